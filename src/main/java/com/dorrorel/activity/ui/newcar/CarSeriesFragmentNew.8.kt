package com.dorrorel.activity.ui.newcar

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.appClickTrack
import com.dorrorel.activity.tracker.shareTrack
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.activity.tracker.trackAppClickWithContentName
import com.dorrorel.activity.ui.cars.Interactor.CarSeriesInteractor
import com.dorrorel.activity.ui.cars.adapter.CarSeriesChannelAdapter
import com.dorrorel.activity.ui.cars.adapter.CarSeriesRecommendSeriesAdapter
import com.dorrorel.activity.ui.cars.fragment.CarSeriesCarsFragment
import com.dorrorel.activity.ui.cars.presenter.CarSeriesPresenterNew
import com.dorrorel.activity.ui.pub.TitledWebViewFragment
import com.dorrorel.activity.util.ExposeExtension
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.sensor.trackShare
import com.dorrorel.comp.db.data.CarContrast
import com.dorrorel.comp.geo.service.GeoLocateService
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.navigator.groups.toTitleWebView
import com.dorrorel.comp.navigator.groups.images.toCarSeriesInfo
import com.dorrorel.comp.share.EmptyShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.share.picture.PicShareParameter
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.trackFeedClick
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.CarSeries
import com.dorrorel.data.entity.CarSeriesInfo
import com.dorrorel.data.entity.LoanItem
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.SecondHandCar
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarSeriesPresenterNew::class)
class CarSeriesFragmentNew : AbsFragment<CarSeriesPresenterNew>(), CarSeriesInteractor, FurtherShareActionListener,
    FurtherFavoriteListener, CarSeriesCarsFragment.CarListListener, PicShareInteractor,
    CarSeriesRecommendSeriesAdapter.OnHeaderRecommendListener, GeoLocateService.OnLocateListener {

    override fun onCarSeriesClicked(adapter: SmartRecyclerAdapter<*, *>, view: View, data: CarSeries) {
        // The handler goes on only when click(view) yields a value; on null it stops before
        // tracking or navigating.
        click(view) ?: return
        appClickTrack("series", data.id, null, view, this.javaClass)
        context?.toCarSeriesInfo(data.id, data.name)
    }

    override fun onSecondHandCarClicked(view: View?, position: Int, data: SecondHandCar?) {
        click(view) ?: return
        // Navigation needs both an entry and a non-empty carUrl; otherwise the click is dropped
        // without tracking. A missing name becomes an empty title.
        if (data != null && !TextUtils.isEmpty(data.carUrl)) {
            trackAppClickWithContentName(
                "carSeriesDetail_RUsedCar",
                position.toString(),
                data.name
            )
            context.toTitleWebView(
                data.carUrl,
                data.name ?: ""
            )
        }
    }

    // 车系推荐
    override fun onRecommendCarSeriesClicked(view: View?, position: Int, data: CarSeries) {
        click(view) ?: return
        trackAppClickWithContentName("carSeriesDetail_recommend", "${position}", data.name)
        context?.toCarSeriesInfo(data.id, data.name)
    }

    override fun onCarAdClicked(adapter: SmartRecyclerAdapter<*, *>, view: View, data: BaseFeedEntity?) {
        click(view) ?: return
        // Opening the feed detail needs the host activity to be a ContextHelper, but the click
        // exposure below is reported either way, even when data is null.
        if (data != null && activity is ContextHelper) {
            (activity as ContextHelper).toFeedDetail(data)
        }
        ExposeExtension.exposeClickUrls(data?.clickExposureUrl)
    }

    override fun onItemClick(adapter: SmartRecyclerAdapter<*, *>?, itemView: View?, position: Int, data: Any?) {
        click(view) ?: return
        if (data is CarSeriesInfo.BInfo) {
            CarSeriesSelectFragment.open(this, data.bid, data.bname ?: "")
        } else if (data is LoanItem) {
            trackAppClick("carSeriesDetail_LoanProgram")
            TitledWebViewFragment.open(
                this,
                data.loansLink,
                getString(R.string.text_use_car_loan_buy_car)
            )
        } else if (data is CarSeriesInfo.InnerCar) {
            appClickTrack("car", data.id, null, itemView, this.javaClass)
            CarInfoFragment.open(this, data.id, "车系")
            trackFeedClick(itemView, 1, position, data.id)
        }
    }

    private var mInfo: CarSeriesInfo? = null

    /**
     * Stays 0 until set, so shares and tracking before then report series id 0.
     */
    private var mId: Long = 0

    private var mFavorite: Boolean = false
    private var mChannelsAdapter: CarSeriesChannelAdapter? = null
    private var mContrastList: List<CarContrast>? = null

    override fun onShareCalled(shareType: Int) {
        // Every branch below dereferences mInfo with !!, so this early return is what keeps them
        // from throwing while no series info has loaded.
        mInfo ?: return
        val listener = object : EmptyShareActionListener() {
            public override fun onResult(result: Boolean, message: String) {
                if (result) {
                    UIUtils.showSuccessSnackBar(requireView().findViewById(R.id.msv), message)
                } else {
                    UIUtils.showFailSnackBar(requireView().findViewById(R.id.msv), message)
                }
            }
        }
        // Each branch must assign channel exactly once, because the tracking calls after the chain
        // read it.
        val channel: String
        if (shareType == 8) {
            //图片分享
            val picShareInfo = PicShareInfo()
            picShareInfo.coverPic = mInfo?.imageUrl
            picShareInfo.name = mInfo?.name
            picShareInfo.price = mInfo?.guidePrice
            picShareInfo.shareLink = mInfo?.webLink

            // Created on first poster request and reused after that. The result comes back through
            // onPicCreateSuccess or onPicCreateFailure, not through channel or the snackbar
            // listener.
            if (mDrawSharePicUtil == null) mDrawSharePicUtil = DrawSharePicUtil(context, this)
            val picShareParameter = PicShareParameter()
            picShareParameter.seriesId = mId
            mDrawSharePicUtil?.createSharePic(picShareInfo, 2001, picShareParameter)

            channel = "create_poster"
        } else if (shareType == 1) {
            val shareInfo = mInfo!!.shareInfo
            // 微信分享
            if (shareInfo != null && shareInfo.isMiniApp) {
                ShareUtil.shareWeChatProgram(
                    1,
                    mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                    getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                    mInfo!!.webLink,
                    mInfo!!.imageUrl,
                    shareInfo.path,
                    shareInfo.userName,
                    listener
                )
                channel = "wechat_app"
            } else {
                ShareUtil.shareWeChat(
                    1,
                    mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                    getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                    mInfo!!.webLink,
                    mInfo!!.shareImageUrl,
                    listener
                )
                channel = "wechat"
            }
        } else if (shareType == 2) {
            // 微信朋友圈分享
            ShareUtil.shareMoment(
                1,
                getString(R.string.text_share_moment_car_series_mask, mInfo!!.name, mInfo!!.guidePrice),
                getString(R.string.text_share_moment_car_series_mask, mInfo!!.name, mInfo!!.guidePrice),
                mInfo!!.webLink,
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "moments"
        } else if (shareType == 3) {
            // QQ分享
            ShareUtil.shareQQ(
                1,
                mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                mInfo!!.webLink,
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "qq"
        } else if (shareType == 4) {
            // QQ空间分享
            ShareUtil.shareQZone(
                1,
                mInfo!!.name + "精彩内容和优惠信息尽在车友汇",
                getString(R.string.text_share_car_series_mask, mInfo!!.guidePrice),
                mInfo!!.webLink,
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "qqzone"
        } else if (shareType == 5) {
            // 微博分享
            ShareUtil.shareWeibo(
                1,
                getString(
                    R.string.text_https_share_weibo_car_series_mask,
                    mInfo!!.name,
                    mInfo!!.guidePrice,
                    mInfo!!.webLink
                ),
                mInfo!!.shareImageUrl,
                listener
            )
            channel = "webo"
        } else {
            ShareUtil.shareLink(mInfo!!.webLink, listener)
            channel = "copy"
        }
        // The same share event goes to two trackers with identical arguments.
        trackShare("nest_carSeriesDetail", channel, "series", mId.toString(), "-1")

        shareTrack("nest_carSeriesDetail", channel, "series", mId.toString(), "-1")

        // Closes the action panel right after the share is handed off, before its result arrives.
        requireView().findViewById<FurtherActionView>(R.id.fav).close()
    }

    private var mDrawSharePicUtil: DrawSharePicUtil? = null

    override fun onPicCreateSuccess(imgPath: String) {
        // An empty path is ignored: no poster screen opens, the panel stays open and no message is
        // shown.
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
            requireView().findViewById<FurtherActionView>(R.id.fav).close()
        }
    }

    override fun onPicCreateFailure(msg: String) {
        UIUtils.showFailSnackBar(requireView().findViewById(R.id.msv), msg)
    }

    override fun onFavoriteClicked(view: View?) {
        // The panel closes before the toggle request starts.
        requireView().findViewById<FurtherActionView>(R.id.fav).close()
        addOrRemoveFavorite()
    }

    override fun isFavorite(): Boolean {
        return mFavorite
    }

    override fun addOrRemoveFavoriteFailure(message: String) {
        UIUtils.showFailSnackBarShort(requireView().findViewById(R.id.msv), message)
        // Completion runs on both the failure and the success path.
        addOrRemoveFavoriteComplete()
    }

    override fun addOrRemoveFavoriteSuccess(message: String, add: Boolean) {
        UIUtils.showFailSnackBarShort(requireView().findViewById(R.id.msv), message)
        val imageView = requireView().findViewById<ImageView>(R.id.v_favorite)
        // The icon takes the new state first. isFavorite() keeps returning the old value until
        // mFavorite is updated after completion.
        imageView.isSelected = add
        addOrRemoveFavoriteComplete()
        mFavorite = add
    }

    override fun onContrastListLoaded(data: List<CarContrast>) {
        this.mContrastList = data
        // The adapter may still be null, and then only the cached list and the count are updated.
        mChannelsAdapter?.updateContrastList(data)
        // Safe to dereference because mContrastList was just set to the non-null data. An empty
        // list gives a count of 0.
        changeContrastCount(mContrastList!!.size)
    }

}
