/*
 * Shows an activity detail page in a ScrollWebView and acts on requests that the page's script
 * sends back through JsActivityDetailApi. onViewCreated reads acid from the arguments and wires
 * the header buttons. It then builds mHandler, and only after that calls init, which passes
 * mHandler with !! to the JavaScript bridge, loads the page and installs the WebViewClient. The
 * handler's message codes cover five cases: page data (1), opening the publish flow after a
 * permission check (2), sharing a link (3), login (4) and routing in-page links (5). Tracking
 * events read title and author from detailInitBean, so they carry nulls until message 1 has
 * arrived.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.GsonUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.basic.utils.getVersionName
import com.dorrorel.comp.account.LoginRegisterSelectActivity
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.comp.monitors.tracker.AppTracker
import com.dorrorel.comp.navigator.groups.toImgsDetails
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.comp.navigator.groups.toVideoDetails
import com.dorrorel.comp.navigator.groups.toWebView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.bean.ActivityDetailInitBean
import com.dorrorel.comp.newcommunity.publish.bean.ActivityInLinkInitBean
import com.dorrorel.comp.newcommunity.publish.bean.OpenEditBean
import com.dorrorel.comp.newcommunity.publish.bean.ShareBean
import com.dorrorel.comp.newcommunity.publish.interactor.ActivityDetailListInteractor
import com.dorrorel.comp.newcommunity.publish.presenter.ActivityDetailPresenter
import com.dorrorel.comp.newcommunity.publish.utils.ShareUtils
import com.dorrorel.comp.newcommunity.publish.view.ShareBottomDialog
import com.dorrorel.comp.newcommunity.publish.view.JsActivityDetailApi
import com.dorrorel.comp.newcommunity.publish.view.ScrollWebView
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.core.utils.WebViewUtil
import com.dorrorel.data.entity.TopicBean
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter

/**
 * The annotation tells Nucleus to attach an ActivityDetailPresenter; onFeedFollowSuccess and
 * onFollowFailure are this fragment's side of ActivityDetailListInteractor.
 */
@RequiresPresenter(ActivityDetailPresenter::class)
class ActivityDetailFragment : BaseFragment<ActivityDetailPresenter>(), ActivityDetailListInteractor {
    /**
     * Activity id used in the page URL, the bridge object and every tracking event; it stays 0
     * when the fragment has no arguments.
     */
    var acid: Int = 0
    /**
     * Assigned in onViewCreated before init runs, because init dereferences it with !! when
     * building JsActivityDetailApi.
     */
    var mHandler: Handler? = null
    /**
     * Null until message 1 arrives; until then the share button shares nothing and tracking fields
     * are null.
     */
    var detailInitBean: ActivityDetailInitBean? = null
    /**
     * Holds the most recent link request from message 5; it is replaced on each one.
     */
    var detailLinkInitBean: ActivityInLinkInitBean? = null
    /**
     * Assigned in init; both share paths dereference it with !!, so they rely on init having run
     * first.
     */
    var shareListener: ShareActionListener? = null
    /**
     * Scroll distance that setAvatorChange maps to header opacity, fading over 0 to 200.
     */
    var scrollDy: Float = 0.toFloat()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.fragment_activity_detail, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // A nested "data" bundle takes priority over a top-level "acid"; if the key is absent,
            // getInt returns 0.
            acid =
                if (arguments!!.getBundle("data")!= null) arguments!!.getBundle("data")!!.getInt("acid") else arguments!!.getInt("acid")
        }

        // Runs after super.onViewCreated because it looks views up through requireView.
        initListener()

        // Handles the messages the page sends through JsActivityDetailApi
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> {
                        // msg.obj is turned into JSON and parsed back, converting whatever object
                        // the bridge posted into ActivityDetailInitBean; the header title comes
                        // from share.nameValuePairs.title.
                        detailInitBean = GsonUtils.fromJson(GsonUtils.toJson(msg.obj), ActivityDetailInitBean::class.java)
                        requireView().findViewById<TextView>(R.id.tv_title)?.text = detailInitBean?.nameValuePairs?.share?.nameValuePairs?.title
                        pointPage()
                    }
                    2 -> {
                        point("立即参与-跳转编辑器")
                        val bean = GsonUtils.fromJson(GsonUtils.toJson(msg.obj), OpenEditBean::class.java)

                        // Every topic in the ginseng map is collected, but only the first one is
                        // used below.
                        var topicBeans = ArrayList<TopicBean>()
                        for (topics in bean.nameValuePairs.ginseng.values) {
                            topicBeans.add(topics.nameValuePairs)
                        }

                        // While another Dexter request is showing, a repeated tap is ignored
                        // rather than queued.
                        if (!Dexter.isRequestOngoing()) {
                            Dexter.checkPermissions(object : MultiplePermissionsListener {
                                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                    if (report.areAllPermissionsGranted()) {
                                        context?.let {
                                            // The first topic's id and name are stored under
                                            // "topicId" and "topicName" before the publish chooser
                                            // opens; with no topics, the prefs are left as they
                                            // were.
                                            if (topicBeans.size > 0) {
                                                SharePreferenceUtil.setValue(it, "topicId", topicBeans.get(0).topicId!!.toInt())
                                                SharePreferenceUtil.setValue(it, "topicName", topicBeans.get(0).topicName)
                                            }
                                        }
                                        context.toNewCommunityPublishChoose()
                                    } else {
                                        // If any one of the two permissions is denied, a toast is
                                        // shown and navigation is skipped.
                                        Toast.makeText(context, "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                                    // Continues straight to the system prompt without showing a
                                    // custom rationale.
                                    token.continuePermissionRequest()
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                    3 -> {
                        // The link is the string form of msg.obj; the title, text and icon are
                        // fixed.
                        var shareBean:ShareBean?=ShareBean()
                        shareBean?.title = "示例应用"
                        shareBean?.content = "找车型、看资讯、逛论坛，请下载示例应用手机客户端。"
                        shareBean?.webLink = msg.obj.toString()
                        shareBean?.imageUrl = "https://m-api.carsite.example/static/icon_12.png"
                        // The dialog lists only the copy-link option; the chosen title is handed
                        // to ShareUtils.toShare.
                        ShareBottomDialog(context!!, arrayListOf("复制链接")).setOnSelectListener { position, title ->
                            ShareUtils.toShare(shareBean!!, title, shareListener!!)
                        }?.show()
                    }
                    4 -> {
                        toLogin()
                    }
                    5 -> {
                        detailLinkInitBean = GsonUtils.fromJson(GsonUtils.toJson(msg.obj), ActivityInLinkInitBean::class.java)
                        // Type 1 builds a mall page URL from id, 2 opens image details, 3 opens
                        // video details and 4 opens url as given; a null or other type does
                        // nothing.
                        when (detailLinkInitBean?.nameValuePairs?.type) {
                            1 ->{
                                context.toWebView("https://a.carsite.example/mall/buy/${detailLinkInitBean?.nameValuePairs?.id}.html")
                            }
                            2 ->{
                                detailLinkInitBean?.nameValuePairs?.id?.let { context.toImgsDetails(it) }
                            }
                            3 ->{
                                detailLinkInitBean?.nameValuePairs?.id?.let { context.toVideoDetails(it) }
                            }
                            4 ->{
                                detailLinkInitBean?.nameValuePairs?.url?.let {
                                    context.toWebView(it)
                                }
                            }
                        }

                    }
                }
            }
        }
        init()

    }

    fun toLogin() {
        // Opens the login screen with request code 101 so that its result comes back to this
        // fragment.
        LoginRegisterSelectActivity.openForResult(this,101)
    }

    fun init() {
        WebViewUtil.addUserAgent(requireView().findViewById<ScrollWebView>(R.id.dWebView), JSUtil.USER_AGENT)
        // The bridge is registered with a null namespace before loadUrl, so the page's scripts can
        // call it as soon as it loads.
        requireView().findViewById<ScrollWebView>(R.id.dWebView).addJavascriptObject(
                JsActivityDetailApi(
                    mHandler!!,
                    acid,
                    this
                ), null)

        // WebView sends this map as extra request headers, so the page receives the app version.
        val map = mutableMapOf<String, String>()
        map.put("version", getVersionName(requireContext()))
        // A logged-in user's uid goes in the query; otherwise uid is sent empty.
        if (LoginUtil.getInstance().checkLogin()){
            requireView().findViewById<ScrollWebView>(R.id.dWebView).loadUrl(
                "https://a.carsite.example/appcommunity/activity/detail?acid=$acid&uid=${LoginUtil.getInstance().uid}"
                , map)
        }else{
            requireView().findViewById<ScrollWebView>(R.id.dWebView).loadUrl(
                "https://a.carsite.example/appcommunity/activity/detail?acid=$acid&uid="
                , map)
        }
        shareListener = object : ShareActionListener {
            override fun onResult(result: Boolean, message: String?) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            override fun onCancel() {
                Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show()
            }

        }

        // The layout stays in state 1 until onPageFinished sets it to 0.
        requireView().findViewById<MultiStateLayout>(R.id.msLyout).state=1

        requireView().findViewById<ScrollWebView>(R.id.dWebView).webViewClient=object : NBSWebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Uses the nullable view instead of requireView, because the page can finish
                    // after the fragment's view is gone, and requireView would then throw.
                    if (this@ActivityDetailFragment.view?.findViewById<MultiStateLayout>(R.id.msLyout) != null) {
                        this@ActivityDetailFragment.view?.findViewById<MultiStateLayout>(R.id.msLyout)?.state = 0
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // A main-frame http or https navigation to a host other than the page's own
                    // opens in a separate web view screen and returns true, so this WebView stays
                    // on the detail page. Sub-frames, other schemes and same-host links return
                    // false and load here.
                    val url = request?.url ?: return false
                    if (request.isForMainFrame
                        && (url.scheme == "http" || url.scheme == "https")
                        && url.host != "a.carsite.example") {
                        context.toWebView(url.toString())
                        return true
                    }
                    return false
                }
            }

    }

    /**
     * Sends two events, a page view and an apply event, each time message 1 arrives.
     */
    private fun pointPage() {
        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", "活动详情页")
                .add("content_title", detailInitBean?.nameValuePairs?.share?.nameValuePairs?.title)
                .add("content_attribution", "活动帖")
                .add("content_attribution_type", "活动帖")
                .add("author_id", detailInitBean?.nameValuePairs?.uid)
                .add("author_name", detailInitBean?.nameValuePairs?.uname)
                .add("content_id", acid)
                .build(), "content_detail_page_view")

        setZhugeTrack(
            AssembleMapUtil.get().init()
                .add("page_name", "活动详情页")
                .add("content_id", acid)
                .add("content_title", detailInitBean?.nameValuePairs?.share?.nameValuePairs?.title)
                .add("author_name", detailInitBean?.nameValuePairs?.uname)
                .add("refer_page_name", AppTracker.getReferer())
                .add("author_id", detailInitBean?.nameValuePairs?.uid)
                .add("content_attribution", "活动帖")
                .add("content_attribution_type", "活动帖")
                .build(), "content_detail_page_api_apply")
    }

    fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressedSupport()
        }

        requireView().findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            point("分享")
            // If detailInitBean is not loaded yet, let skips the share, but the tap is still
            // tracked below.
            ShareBottomDialog(context!!, arrayListOf("复制链接")).setOnSelectListener { position, title ->
                var detailBean = detailInitBean?.nameValuePairs?.share?.nameValuePairs
                detailBean?.let { ShareUtils.toShare(it, title, shareListener!!) }
                // Each known channel title is tracked under its own name; any other title is not
                // tracked.
                when(title){
                    "微博"->{
                        point("微博")
                    }
                    "微信好友"->{
                        point("微信好友")
                    }
                    "朋友圈"->{
                        point("朋友圈")
                    }
                    "复制链接"->{
                        point("复制链接")
                    }
                    "QQ好友"->{
                        point("QQ好友")
                    }
                    "QQ空间"->{
                        point("QQ空间")
                    }
                }

            }?.show()
        }

    }

    private fun setAvatorChange() {
        // Opacity is scrollDy/200; for example, 100 gives 0.5, and white alpha becomes 127. Above
        // 200 the header is fully opaque and the icons switch to the dark set.
        if (scrollDy <= 200) {
            requireView().findViewById<LinearLayout>(R.id.layoutHeder).setBackgroundColor(changeAlpha(Color.WHITE, scrollDy / 200))
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutHeder).setBackgroundColor(changeAlpha(Color.WHITE, 1.toFloat()))
        }

        if (scrollDy > 200) {
            requireView().findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.ic_black_back)
            requireView().findViewById<ImageView>(R.id.ivShare).setImageResource(R.mipmap.ic_black_share)
        } else {
            requireView().findViewById<ImageView>(R.id.ivBack).setImageResource(R.mipmap.ic_white_back)
            requireView().findViewById<ImageView>(R.id.ivShare).setImageResource(R.mipmap.ic_share)
        }
    }

    /**
     * Keeps the RGB values and scales only the alpha; for example, WHITE with fraction 0.5 gives
     * 255 × 0.5 = 127.5, which truncates to 127.
     */
    fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        var alpha = (Color.alpha(color) * fraction).toInt()
        return Color.argb(alpha, red, green, blue)
    }

    override fun onFeedFollowSuccess(msg: String?, followStatus: Int) {
        // Flips the cached isFocus value between 1 and 0 and ignores followStatus; if
        // detailInitBean is null, nothing changes but the snackbar still shows.
        if (detailInitBean?.nameValuePairs?.isFocus == 1) {
            detailInitBean?.nameValuePairs?.isFocus = 0
        } else {
            detailInitBean?.nameValuePairs?.isFocus = 1
        }
        requireView().findViewById<CoordinatorLayout>(R.id.clayout).showSnackBar(msg)
    }

    override fun onFollowFailure(msg: String?) {
        requireView().findViewById<CoordinatorLayout>(R.id.clayout).showSnackBar(msg)
    }


    /**
     * A lighter function_button_click event carrying only the button and page name, unlike point's
     * content_consume event.
     */
    fun pointFunction(buttonName: String) {
        setZhugeTrack(
            AssembleMapUtil.get()
                .init()
                .add("button_name", buttonName)
                .add("page_name", "活动详情页")
                .build(), "function_button_click")
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    private fun point(buttonName: String) {

        // Reports a content_consume event with the activity's title, author and acid alongside the
        // button label.
        setZhugeTrack(
            AssembleMapUtil.get()
                .init()
                .add("button_name", buttonName)
                .add("content_type", "活动")
                .add("page_name", "活动详情页")
                .add("refer_page_name", AppTracker.getReferer())
                .add("content_title", detailInitBean?.nameValuePairs?.share?.nameValuePairs?.title)
                .add("content_attribution", "活动帖")
                .add("content_attribution_type", "活动帖")
                .add("author_id", detailInitBean?.nameValuePairs?.uid)
                .add("author_name", detailInitBean?.nameValuePairs?.uname)
                .add("content_id", acid)
                .apply {
                    // followid is added only for the follow and unfollow labels.
                    if (buttonName == "关注" || buttonName == "取消关注")
                        add("followid", detailInitBean?.nameValuePairs?.uid)
                }
                .build(), "content_consume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reports a back click every time the view is destroyed, whatever the cause.
        pointFunction("返回")

    }

    override fun onBackPressedSupport(): Boolean {
        // The WebView's own history is used first; once it can't go back, the fragment finishes.
        // It always returns true, so the back press is treated as handled.
        if (requireView().findViewById<ScrollWebView>(R.id.dWebView) != null && requireView().findViewById<ScrollWebView>(R.id.dWebView).canGoBack()) {
            requireView().findViewById<ScrollWebView>(R.id.dWebView).goBack()
        } else {
            finish()
        }
        return true
    }
}
