/*
 * Shows a motorcycle model detail page. The car and dealer ids from the arguments go into the
 * presenter in onCreate, and the current city comes from CityMemory. Each city change triggers
 * presenter.refresh. The presenter reports back through the MotoInfoInteractor callbacks:
 * onLoading, the refresh success or failure callbacks, and the contrast count, status and join
 * callbacks. These fill the adapter, the bottom dealer and contrast bar, and the header. The
 * fragment shares state across these callbacks: isExist, mBrandId, mBrandName and mInfo are set by
 * earlier callbacks and read later for dealer navigation and sharing. Adapter clicks and the share
 * panel route back into this fragment as listeners.
 */
package com.dorrorel.activity.ui.newcar

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.ui.motorcycle.dealer.dealerlist.entity.MotoDealerResp
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoInteractor
import com.dorrorel.activity.ui.motorcycle.motoinfo.MotoInfoPresenter
import com.dorrorel.activity.ui.motorcycle.motoinfo.adapter.MotoInfoAdapter
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.MotoInfoResp
import com.dorrorel.activity.ui.motorcycle.motoinfo.entity.RecommendCarListResp
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.PhoneUtil
import com.dorrorel.basic.utils.resetClickTime
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.articles.PlaceHolders
import com.dorrorel.comp.articles.PlaceHoldersListener
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.data.CurrentCity
import com.dorrorel.comp.geo.utils.CityMemory
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.getDemotion
import com.dorrorel.comp.navigator.isDemotion
import com.dorrorel.comp.navigator.groups.toDemotionManage
import com.dorrorel.comp.share.EmptyShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.trackAppClick
import com.dorrorel.core.utils.trackAppClickWithProperty
import com.dorrorel.core.utils.zhugeTrackEvent
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView

import nucleus5.factory.RequiresPresenter

/**
 * The annotation ties the fragment to a MotoInfoPresenter, which every callback below reaches
 * through presenter.
 */
@RequiresPresenter(MotoInfoPresenter::class)
class MotoInfoFragment : BaseFragment<MotoInfoPresenter>(), MotoInfoInteractor, MotoInfoAdapter.OnMotoInfoClickListener, FurtherShareActionListener {
    private val mRlBottom: RelativeLayout by bindView(R.id.rl_bottom)
    private val mIvClose: ImageView by bindView(R.id.iv_back)
    private val mTvCity: TextView by bindView(R.id.tv_city)
    private val mIvShare: ImageView by bindView(R.id.iv_share)
    /**
     * The recycler shows both the loaded data and the placeholder views, which are created with
     * mRv as their parent.
     */
    val mRv: LoadMoreRecyclerView by bindView(R.id.rv_moto_info)
    private val mRlGoContrast: RelativeLayout by bindView(R.id.rl_go_contrast)
    private val mTvGoContrast: TextView by bindView(R.id.tv_go_contrast)
    private val mLlDealers: LinearLayout by bindView(R.id.ll_dealers)
    private val mTvDealerCount: TextView by bindView(R.id.tv_dealer_count)
    private val mCl: CoordinatorLayout by bindView(R.id.cl)
    private val mFav: FurtherActionView by bindView(R.id.fav)
    private val mRlToolbar: RelativeLayout by bindView(R.id.rl_toolbar)
    /**
     * The placeholder factory holds the loading, empty and failure layouts used as the adapter's
     * empty views.
     */
    val mPlaceHolders: PlaceHolders  by lazy {
        PlaceHolders(R.layout.basicui_layout_loading, R.layout.layout_empty, R.layout.basicui_layout_failure)
    }
    /**
     * The loading view is created lazily once and then reused each time onLoading runs or a retry
     * starts.
     */
    val mLoadingView by lazy {
        mPlaceHolders.getLoadingView(context, mRv)
    }
    private val mEmptyView by lazy {
        mPlaceHolders.getEmptyView(context, mRv)
    }
    /**
     * The failure view's click handler swaps the loading view back in and refreshes with the city
     * id already set on the presenter.
     */
    private val mFailueView by lazy {
        mPlaceHolders.getErrorView(context, mRv, object : PlaceHoldersListener {
            override fun onPlaceHolderClicked(view: View) {
                mAdapter.setEmptyView(mLoadingView)
                presenter.refresh(this@MotoInfoFragment)
            }
        })
    }
    /**
     * This is the running sum of every dy delta the recycler reports. It approximates the scroll
     * offset that sets the toolbar alpha.
     */
    private var mDy: Int = 0
    /**
     * The adapter gets this fragment as its click listener, so dealer, phone, image, contrast,
     * config and recommendation clicks all come back here.
     */
    val mAdapter: MotoInfoAdapter = MotoInfoAdapter(this)
    /**
     * CityMemory supplies the current city here and is released in onDestroyView.
     */
    private val mCityMemory = CityMemory()
    companion object {
        const val KEY_CAR_ID = "carId"
        const val KEY_DEALER_ID = "dealerId"
        @JvmStatic
        fun open(helper: ContextHelper, carId: Long, dealerId: Long = 0L) {
            if (isDemotion(112)) {
                helper.context.toDemotionManage(getDemotion(112), carId.toString())
                return
            }
            val bundle = Bundle()
            bundle.putLong(KEY_CAR_ID, carId)
            bundle.putLong(KEY_DEALER_ID, dealerId)
            FragmentContainerActivity.open(helper, MotoInfoFragment::class.java.name, FragmentContainerActivity::class.java, bundle, 1)
        }
    }
    /**
     * The ids must reach the presenter before any refresh or query uses them. A missing key reads
     * as 0 from getLong, and null arguments leave the presenter untouched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            val carId = bundle.getLong(KEY_CAR_ID)
            val dealerId = bundle.getLong(KEY_DEALER_ID)
            presenter.carId = carId
            presenter.seDealerId(dealerId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            setContentViewKt(R.layout.fragment_moto_info, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * The adapter is attached before the city lookup so that placeholders set later have a target.
     * A refresh starts only when the city is non-null, so a null city leaves the list unfilled.
     */
    private fun initView() {
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        mCityMemory.get(object : CityMemory.Listener() {
            override fun onSuccess(city: CurrentCity?) {
                city?.let {
                    mTvCity.text = it.name
                    presenter.setCityId(it.cityId)
                    presenter.refresh(this@MotoInfoFragment)
                }
            }
        })
        // Registering here makes share choices from the panel arrive in onShareCalled.
        mFav.setShareActionListener(this)
        mIvClose.setOnClick {
            finish()
        }
        // This only opens the panel's share action; the actual share happens when a choice comes
        // back through onShareCalled.
        mIvShare.setOnClick {
            mFav.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
        }

        mTvCity.setOnClick {
            mTvCity.trackAppClick("moto_info_city_click")
            GeoProvinceFragment.openAsSlideForUpdateCity(this@MotoInfoFragment)
        }

        mRlGoContrast.setOnClick {
            mRlGoContrast.trackAppClick("moto_info_bottomPk_click")
            MotoCompareFragment.open(this@MotoInfoFragment)
        }

        mLlDealers.setOnClick {
            mLlDealers.trackAppClick("moto_info_bottomDealers_click")
            // mBrandId and mBrandName stay 0 and empty until the first successful refresh sets
            // them.
            MotoDealerListFragment.open(this@MotoInfoFragment, mBrandId, mBrandName, presenter.getCityId(), mTvCity.text.toString())
        }
        // Fade the toolbar background in over the first mScroolHeight pixels of scrolling
        mRv.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            // The alpha scales linearly with integer division. For example, if mScroolHeight were
            // 720 px and mDy 360, the alpha would be 360*255/720 = 127. When mDy equals
            // mScroolHeight exactly, the else branch yields 255.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                mDy += dy
                when {
                    mDy <= 0 -> {
                        mRlToolbar.setBackgroundColor(Color.argb(0, 0, 136, 255))
                    }

                    mDy > mScroolHeight -> {
                        mRlToolbar.setBackgroundColor(Color.argb(255, 0, 136, 255))
                    }
                    else ->{
                        val alpha = mDy * 255 / mScroolHeight
                        mRlToolbar.setBackgroundColor(Color.argb(alpha, 0, 136, 255))
                    }
                }
            }
        })
    }

    /**
     * A refresh runs only when CityMemory reports the city as changed, for instance after the city
     * picker opened from mTvCity.
     */
    override fun onResume() {
        super.onResume()
        mCityMemory.isChange(object : CityMemory.Listener() {
            override fun onChange(changed: Boolean, city: CurrentCity) {
                if (changed) {
                    mTvCity.text = city.name
                    presenter.setCityId(city.cityId)
                    presenter.refresh(this@MotoInfoFragment)
                }
            }
        })
    }

    /**
     * These queries run on every visibility, not just the first. The contrast badge and car status
     * therefore update again after returning from pages such as the compare screen. The page view
     * is tracked manually here, with the car id as action_id, because needPageView returns false.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        resetClickTime()
        presenter.queryContrastCount(this@MotoInfoFragment)
        presenter.queryCar(presenter.carId,this@MotoInfoFragment)
        AssembleMapUtil.get().init().add("page_name",getAppTrackName()).add("action_id",presenter.carId).build().setZhugeTrack("page_view")
    }

    /**
     * The first back press closes an open share panel and consumes the event; otherwise returning
     * false leaves back handling to the default.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mFav.isShowing) {
            mFav.close()
            return true
        }
        return false
    }
    override fun onDestroyView() {
        super.onDestroyView()
        mCityMemory.dispose()
    }

    override fun onLoading() {
        mAdapter.setEmptyView(mLoadingView)
    }

    /**
     * On failure the city label, share icon and bottom bar are hidden, and the retry-capable
     * failure view replaces the list content.
     */
    override fun onRefreshFailure(msg: String) {
        UIUtils.showSuccessSnackBar(mCl, msg)
        refreshHeadAndBottom(false)
        mAdapter.setEmptyView(mFailueView)
    }

    /**
     * The data takes the isExist value from the last onRefreshContrastStatus before the adapter
     * sees it. Load-more is disabled because the page loads in one piece. mInfo is kept for
     * sharing, and the brand fields are kept for the dealer list.
     */
    override fun onRefreshSuccess(data: MotoInfoResp) {
        data.isExist = isExist
        mAdapter.setData(data)
        mRv.setLoadMoreEnable(false)
        refreshBottom(data)
        refreshHeadAndBottom(true)
        mBrandId = data.brandId
        mBrandName = data.brandName
        this.mInfo = data
        presenter.insertHistory(data.carName, data.carIcon, data.guidePrice)
        zhugeTrackEvent("viehcle_api_apply",
                AssembleMapUtil.get().init()
                        .add("first_category","摩托车")
                        .add("series_id",mInfo?.brandId)
                        .add("series",mInfo?.brandName)
                        .add("model",mInfo?.carName)
                        .add("model_id",mInfo?.carId)
                        .add("series_or_model","车系")
                        .add("page_name","摩托车车型页")
                        .build())
    }

    private fun refreshHeadAndBottom(isShow: Boolean) {
        mTvCity.visibility = if(isShow) View.VISIBLE else View.GONE
        mIvShare.visibility = if(isShow) View.VISIBLE else View.GONE
        mRlBottom.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    /**
     * This picks one of four cases from the two counts. For example, localDealer 3 with
     * nationDealer 0 uses the local-only text with the city label and 3. When both counts are zero
     * or less, the line is emptied and set to GONE.
     */
    private fun refreshBottom(data: MotoInfoResp) {
        if (data.localDealer > 0 && data.nationDealer > 0) {
            mTvDealerCount.text = getString(R.string.text_moto_info_dealer_count_all, mTvCity.text.toString(), data.localDealer, data.nationDealer)
            mTvDealerCount.visibility = View.VISIBLE
        } else if (data.localDealer > 0 && data.nationDealer <= 0) {
            mTvDealerCount.text = getString(R.string.text_moto_info_dealer_count_only_local, mTvCity.text.toString(), data.localDealer)
            mTvDealerCount.visibility = View.VISIBLE
        } else if (data.localDealer <= 0 && data.nationDealer > 0) {
            mTvDealerCount.text = getString(R.string.text_moto_info_dealer_count_only_nation, data.nationDealer)
            mTvDealerCount.visibility = View.VISIBLE
        } else {
            mTvDealerCount.text = ""
            mTvDealerCount.visibility = View.GONE
        }
    }

    /**
     * A count of zero or less blanks the badge and makes it INVISIBLE, so it still keeps its
     * layout space.
     */
    override fun onRefreshContrastCount(count: Long) {
        if (count > 0) {
            mTvGoContrast.text = count.toString()
            mTvGoContrast.visibility = View.VISIBLE
        } else {
            mTvGoContrast.text = ""
            mTvGoContrast.visibility = View.INVISIBLE
        }
    }

    private var isExist: Boolean = false
    override fun onRefreshContrastStatus(isExist: Boolean) {
        this.isExist = isExist
        mAdapter.refreshContrastState(isExist)
    }

    override fun onItemClick(view: View, data: MotoDealerResp) {
        view.trackAppClickWithProperty("moto_info_dealer_click", data.toString())
        MotoDealerDetailFragment.open(this@MotoInfoFragment, data)
    }

    override fun onPhoneClick(view: View, data: MotoDealerResp) {
        view.trackAppClickWithProperty("moto_info_phoneCall_click", data.toString())
        PhoneUtil.showPhoneDialog(context, data.telephone)
    }

    override fun onImageClick(view: View, serieId: Long, carId: Long, carName: String) {
        view.trackAppClick("moto_info_headPic_click")
        MotoImageListHomeFragment.open(this@MotoInfoFragment, serieId, "", carId, carName)
    }

    override fun onJoinContrast(data: MotoInfoResp) {
        presenter.joinContrast(this@MotoInfoFragment, data)
    }

    /**
     * The map starts with action_id, the car id as text (0 if absent), and action_type 112. The
     * base properties are merged in afterwards, skipping null values, so base keys overwrite these
     * on a clash.
     */
    override fun getTrackProperties(context: Context): Map<String, Any>? {
        val properties: MutableMap<String, Any> = HashMap()
        arguments?.let {
            val actionParam = it.getLong(KEY_CAR_ID,0L)
            properties["action_id"] = actionParam.toString()
        }
        properties["action_type"] = 112
        val base = super.getTrackProperties(context)
        if (base != null) {
            for (key in base.keys) {
                val value = base[key]
                if (value != null) {
                    properties[key] = value
                }
            }
        }
        return properties
    }
    /**
     * The badge increments from its displayed text instead of re-querying: empty text becomes "1",
     * and "2" becomes "3". The adapter is also switched to the joined state.
     */
    override fun onJoinContrastSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            val count = mTvGoContrast.text.toString()
            val result = (if (count.isEmpty()) 1 else count.toInt() + 1).toString()
            mTvGoContrast.text = result
            mTvGoContrast.visibility = View.VISIBLE
            mAdapter.refreshContrastState(true)
        }
    }

    override fun onConfigClick(data: MotoInfoResp) {
        MotoConfigurationFragment.open(this, longArrayOf(data.carId))
    }

    /**
     * A recommended car opens another instance of this page with the default dealer id 0.
     */
    override fun onCarItemClick(view: View, pos: Int, data: RecommendCarListResp) {
        view.trackAppClickWithProperty("motoInfo_recommend_click", "${pos}_${data}")
        MotoInfoFragment.open(this@MotoInfoFragment, data.carId)
    }

    override fun needPageView(): Boolean {
        return false
    }

    private var mBrandId: Long = 0
    private var mBrandName: String = ""
    private var mInfo: MotoInfoResp? = null
    /**
     * Nothing happens until a successful refresh has set mInfo. Types 1 to 4 pass a title built
     * from the brand and car name, the web link and the share image to the matching ShareUtil
     * method. Type 5 embeds the title and link in one text, and any other type shares only the
     * link. The panel closes afterwards.
     */
    override fun onShareCalled(shareType: Int) {
        if (mInfo != null) {
            when (shareType) {
                1 -> {
                    val title = getString(R.string.text_moto_info_car_name, mInfo!!.brandName, mInfo!!.carName)
                    ShareUtil.shareWeChat(1, title, null, mInfo!!.webLink, mInfo!!.shareInfo?.imageUrl, mShareListener)
                }

                2 -> {
                    val title = getString(R.string.text_moto_info_car_name, mInfo!!.brandName, mInfo!!.carName)
                    ShareUtil.shareMoment(1, title, null, mInfo!!.webLink, mInfo!!.shareInfo?.imageUrl, mShareListener)
                }

                3 -> {
                    val title = getString(R.string.text_moto_info_car_name, mInfo!!.brandName, mInfo!!.carName)
                    ShareUtil.shareQQ(1, title, null, mInfo!!.webLink, mInfo!!.shareInfo?.imageUrl, mShareListener)
                }

                4 -> {
                    val title = getString(R.string.text_moto_info_car_name, mInfo!!.brandName, mInfo!!.carName)
                    ShareUtil.shareQZone(1, title, null, mInfo!!.webLink, mInfo!!.shareInfo?.imageUrl, mShareListener)
                }

                5 -> {
                    val title = getString(R.string.text_moto_info_share_weibo_mask, getString(R.string.text_moto_info_car_name, mInfo!!.brandName, mInfo!!.carName), mInfo!!.webLink)
                    ShareUtil.shareWeibo(1, title, mInfo!!.shareInfo?.imageUrl, mShareListener)
                }

                else -> ShareUtil.shareLink(mInfo!!.webLink, mShareListener)
            }
            mFav.close()
        }
    }
    /**
     * The result of every share call made in onShareCalled is reported here as a success or
     * failure snackbar.
     */
    private val mShareListener = object : EmptyShareActionListener() {
        override fun onResult(result: Boolean, message: String) {
            if (result)
                UIUtils.showSuccessSnackBar(mCl, message)
            else
                UIUtils.showFailSnackBar(mCl, message)
        }
    }
    /**
     * This is the scroll distance, converted from 240 dp to pixels, over which the toolbar goes
     * from transparent to opaque. It is the divisor in the alpha calculation.
     */
    private val mScroolHeight = dp2px(240)
}
