/*
 * Shows a share panel for a ShareInfo passed in the fragment arguments and turns each panel choice
 * into a share call or a poster. onViewCreated reads the info, enables the poster option for
 * qualifying type 1 content, and registers the fragment as the panel's listener for actions,
 * favourites, sharing and display. onShareCalled dispatches on the channel code, records a
 * tracking event for type 1 content, and then closes the panel. Poster results come back through
 * the PicShareInteractor callbacks, which open the poster screen. The lifecycle overrides only
 * report to the monitoring agent around the superclass calls.
 */
package com.dorrorel.activity.flutter.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toSharePoster
import com.dorrorel.comp.share.EmptyShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.comp.share.picture.DrawSharePicUtil
import com.dorrorel.comp.share.picture.PicShareInteractor
import com.dorrorel.comp.views.FurtherActionView
import com.dorrorel.comp.views.internal.FurtherAction
import com.dorrorel.comp.views.internal.FurtherActionListener
import com.dorrorel.comp.views.internal.FurtherFavoriteListener
import com.dorrorel.comp.views.internal.FurtherShareActionListener
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.PicShareInfo
import com.dorrorel.data.entity.ShareInfo
import com.dorrorel.lib.rx.BasePresenter

class FlutterShareFragment : BaseFragment<BasePresenter<Any?>?>(), FurtherActionListener, FurtherFavoriteListener,
        FurtherShareActionListener, FurtherActionView.DisplayListener, PicShareInteractor {
    /**
     * Created on the first poster request and reused afterwards, with this fragment as its
     * callback target.
     */
    private var mDrawSharePicUtil: DrawSharePicUtil? = null
    /**
     * Null until onViewCreated reads the arguments; every use below either checks it first or runs
     * inside such a check.
     */
    var mShareInfo: ShareInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name, "com.dorrorel.activity.flutter.share.FlutterShareFragment", container)
        var v: View? = null
        v = setContentViewKt(R.layout.fragment_flutter_share_page,inflater,container)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name, "com.dorrorel.activity.flutter.share.FlutterShareFragment")
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the parcel stored under DATA_SHARE; a missing bundle or key leaves the field null.
        mShareInfo = arguments?.getParcelable(DATA_SHARE)
        if (mShareInfo == null) {
            ToastUtil.toastShortMessage("分享数据丢失，分享失败")
            // Execution continues after finish(), so the panel listeners below are still
            // registered even when the data is missing.
            finish()
        }
            if (mShareInfo != null) {
                // The poster option is enabled only for type 1 content with a positive top value
                // and a logged-in user; for example, top 0 keeps it off.
                if (mShareInfo!!.type == 1) {
                    if (mShareInfo!!.top > 0) {
                        val b = LoginUtil.getInstance().checkLogin()
                        if (b) {
                            requireView().findViewById<FurtherActionView>(R.id.fav).setCreatePosterEnable(true)
                        }
                    }
                }
                // FurtherAction.ID_FURTHER_SHARE_ACTION is set on the panel only when share data
                // is present.
                requireView().findViewById<FurtherActionView>(R.id.fav).setAction(FurtherAction.ID_FURTHER_SHARE_ACTION)
            }
            requireView().findViewById<FurtherActionView>(R.id.fav).setActionListener(this)
            requireView().findViewById<FurtherActionView>(R.id.fav).setFavoriteListener(this)
            requireView().findViewById<FurtherActionView>(R.id.fav).setShareActionListener(this)
            requireView().findViewById<FurtherActionView>(R.id.fav).setDisplayListener(this)
    }

    /**
     * Shows the returned message whether the share succeeded or failed.
     */
    private val shareResultList: EmptyShareActionListener =
        object : EmptyShareActionListener() {
            override fun onResult(result: Boolean, message: String) {
                if (result) {
                    ToastUtil.toastShortMessage(message)
                } else {
                    ToastUtil.toastShortMessage(message)
                }
            }

        }

    override fun onFavoriteClicked(view: View) {}
    /**
     * Channel codes are 1 WeChat friend (a mini program when isMiniApp), 2 Moments, 3 QQ friend, 4
     * QQ zone, 5 Weibo, 6 copy link and 8 poster. Other codes and missing data share nothing, but
     * the panel is still closed.
     */
    override fun onShareCalled(shareType: Int) {
        if (mShareInfo != null) {
        when (shareType) {
            1 -> {
                run {
                    // 微信好友
                    point("微信好友")
                    // A mini-program share also sends the path and userName fields alongside the
                    // web link.
                    if (mShareInfo!!.isMiniApp) {
                        ShareUtil.shareWeChatProgram(1, mShareInfo!!.title, mShareInfo!!.content,
                            mShareInfo!!.webLink,
                            mShareInfo!!.imageUrl, mShareInfo!!.path, mShareInfo!!.userName, shareResultList)

                    } else {
                        ShareUtil.shareWeChat(1, mShareInfo!!.title, mShareInfo!!.content, mShareInfo!!.webLink,
                            mShareInfo!!.imageUrl, shareResultList)
                    }
                }
            }
            2 -> {
                // 微信朋友圈
                point("朋友圈")
                ShareUtil.shareMoment(1, mShareInfo!!.title, mShareInfo!!.content, mShareInfo!!.webLink,
                    mShareInfo!!.imageUrl, shareResultList)
            }
            3 -> {
                // 官方QQ好友
                point("QQ好友")
                ShareUtil.shareQQ(1, mShareInfo!!.title, mShareInfo!!.content,
                    mShareInfo!!.webLink, mShareInfo!!.imageUrl, shareResultList)
            }
            4 -> {
                // 官方QQ空间
                point("QQ空间")
                ShareUtil.shareQZone(1, mShareInfo!!.title, mShareInfo!!.content, mShareInfo!!.webLink,
                    mShareInfo!!.imageUrl, shareResultList)
            }
            5 -> {
                // 官方微博
                point("微博")
                // Weibo receives only the title and image, with no content or link.
                ShareUtil.shareWeibo(1, mShareInfo!!.title, mShareInfo!!.imageUrl, shareResultList)
            }
            6 -> {
                // 官方复制链接
                point("复制链接")
                ShareUtil.shareLink(mShareInfo!!.webLink, shareResultList)
            }
            8 -> {
                // 生成海报
                point("生成海报")
                // The poster takes its title and description from the date fields, the user's name
                // and portrait from the login state, and userTop from top.
                val info = PicShareInfo()
                info.title = mShareInfo!!.dateTitle
                info.describe = mShareInfo!!.dateDesc
                info.userName = LoginUtil.getInstance().uname
                info.portraitPath = LoginUtil.getInstance().icon
                info.userLink = mShareInfo!!.userLink
                info.userTop = mShareInfo!!.top
                if (mDrawSharePicUtil == null) mDrawSharePicUtil = DrawSharePicUtil(context, this)
                if (mDrawSharePicUtil != null) mDrawSharePicUtil!!.createSharePic(info, 2009)
            }
        }
        }
        // Runs for every code, so the panel closes even when nothing was shared.
        requireView().findViewById<FurtherActionView>(R.id.fav).close()
    }

    override fun onFontSizeChanged(fontSize: Int) {}
    override fun onImageModeChanged(imageMode: Int) {}
    override fun onClose() {
        finish()
    }

    /**
     * Always reports true to the panel, whatever the content.
     */
    override fun isFavorite(): Boolean {
        return true
    }

    override fun onShow() {}
    override fun onPicCreateStart() {}
    /**
     * An empty path is ignored; otherwise the poster screen opens with that path.
     */
    override fun onPicCreateSuccess(imgPath: String) {
        if (!TextUtils.isEmpty(imgPath)) {
            context.toSharePoster(imgPath)
        }
    }

    override fun onPicCreateFailure(msg: String) {
        ToastUtil.toastShortMessage(msg)
    }

    /**
     * Records a content_consume event only for type 1 content. It requires mShareInfo to be
     * non-null, which onShareCalled checks before calling.
     */
    private fun point(buttonName: String) {
        if (mShareInfo!!.type == 1) {
            setZhugeTrack(
                AssembleMapUtil.get()
                    .init()
                    .add("content_type", "列表页")
                    .add("page_name", "爱咖号-排行榜")
                    .add("button_name", buttonName)
                    .add("refer_page_name", AppTracker.getReferer())
                    .build(),
                "content_consume"
            )
        }
    }

    /**
     * This and the following lifecycle overrides only bracket the superclass call with
     * monitoring-agent session markers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,"com.dorrorel.activity.flutter.share.FlutterShareFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,"com.dorrorel.activity.flutter.share.FlutterShareFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.activity.flutter.share.FlutterShareFragment",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.activity.flutter.share.FlutterShareFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}

/**
 * The argument key under which callers must store the ShareInfo parcel that onViewCreated reads.
 */
internal const val DATA_SHARE = "share"
