/*
 * Social sharing built on ShareSDK. initialize must run first to set up MobSDK, and defaultIconUrl
 * must be set before any share that attaches an image, since applyImage throws otherwise. share
 * rejects mode 0 and checks the client is installed, then dispatchShare picks a per-platform
 * builder that turns the Share into ShareParams and hands them to the SDK platform along with a
 * wrapped listener. Wechat and mini-program shares first register Wechat developer info with
 * ShareSDK.
 */
package com.dorrorel.comp.share

import android.content.Context
import android.text.TextUtils
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.mob.MobSDK
import com.dorrorel.comp.share.data.Share

object ShareCore {

    /**
     * Fallback image used by applyImage whenever a share's imageUrl is null or empty; it may be a
     * URL or a local path.
     */
    private var defaultIconUrl: String? = null
    fun defaultIconUrl(url: String) {
        defaultIconUrl = url
    }

    /**
     *  开发环境
     */
    private var develop = true

    /**
     * 默认监听器
     */
    private val mDefaultListener by lazy {
        // No-op listener used when share is called without one, so callers may ignore every
        // callback.
        object : ShareCoreListener {
            override fun onCancel(platform: com.dorrorel.comp.share.data.Platform?, code: Int) {}

            override fun onComplete(platform: com.dorrorel.comp.share.data.Platform?, code: Int, map: HashMap<String, Any>?) {}

            override fun onError(platform: com.dorrorel.comp.share.data.Platform?, code: Int, throwable: Throwable?) {}

            override fun onPlatformNotInstalled(platform: com.dorrorel.comp.share.data.Platform) {}
        }
    }

    /**
     * 开发环境
     */
    fun shareCoreDevelop() = develop


    /**
     * 初始化分享sdk
     */
    fun initialize(context: Context, develop: Boolean) {
        // Stored before SDK init so shareCoreDevelop reflects the flag; it stays true until this
        // runs.
        this.develop = develop
        initialize(context)
    }

    /**
     * 初始化分享sdk
     */
    private fun initialize(context: Context) {
        MobSDK.init(context.applicationContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET")
    }

    /**
     * 是否安装该平台
     *
     */
    fun isInstalled(platform: com.dorrorel.comp.share.data.Platform): Boolean {
        //微博不检查客户端
        if (platform == com.dorrorel.comp.share.data.Platform.WEIBO) {
            // Returns true without querying ShareSDK, so Weibo shares always go on to
            // dispatchShare.
            return true
        }
        val target = ShareSDK.getPlatform(platform.platformName)
        return target != null && target.isClientValid
    }

    /**
     * 分享
     *
     * @param data 分享data 数据源
     * [Share]
     * @param listener 分享回调监听
     * [ShareCoreListener]
     */
    fun share(data: Share, listener: ShareCoreListener = mDefaultListener) {
        // The builders treat mode 1 as a link share with title, text and image and mode 2 as image
        // only; mode 0 fails here.
        if (data.mode == 0) {
            throw IllegalArgumentException("尚未支持纯文本分享")
        }
        if (isInstalled(data.platform)) {
            dispatchShare(data, PlatformActionListenerWrapper(listener))
        } else {
            // No SDK call is made when the client is missing; the caller's listener is told
            // directly.
            listener.onPlatformNotInstalled(data.platform)
        }
    }

    private fun dispatchShare(shareData: Share, listenerWrapper: PlatformActionListenerWrapper) {
        // Each builder reads shareData.mode; a platform without a branch throws before any SDK
        // platform is fetched.
        val shareParams = when {
            shareData.platform == com.dorrorel.comp.share.data.Platform.WEIBO -> buildWeiboParams(shareData)
            shareData.platform == com.dorrorel.comp.share.data.Platform.WECHAT -> buildWechatParams(shareData)
            shareData.platform == com.dorrorel.comp.share.data.Platform.MOMENTS -> buildMomentsParams(shareData)
            shareData.platform == com.dorrorel.comp.share.data.Platform.QQ -> buildQQParams(shareData)
            shareData.platform == com.dorrorel.comp.share.data.Platform.QZONE -> buildQZoneParams(shareData)
            shareData.platform == com.dorrorel.comp.share.data.Platform.WECHATPROGRAM -> buildWechatProgramParams(shareData)
            else -> throw IllegalArgumentException("未支持的分享平台" + shareData.platform)
        }
        // The listener is attached before share so the wrapper receives the SDK's complete, cancel
        // or error callback.
        val platform = ShareSDK.getPlatform(shareData.platform.platformName)
        platform.setPlatformActionListener(listenerWrapper)
        platform.share(shareParams)
    }

    private fun buildQQParams(shareData: Share): Platform.ShareParams = Platform.ShareParams().apply {
        when {
            shareData.mode == 1 -> {
                applyImage(shareData.imageUrl)
                title = shareData.title
                setTextOrEmpty(shareData.content)
                titleUrl = shareData.linkUrl
                shareType = Platform.SHARE_WEBPAGE
            }
            else -> {
                // Any mode other than 1 sends only the image, with no title, text or share type
                // set.
                applyImage(shareData.imageUrl)
            }
        }
    }

    private fun buildQZoneParams(shareData: Share): Platform.ShareParams = Platform.ShareParams().apply {
        when {
            shareData.mode == 1 -> {
                applyImage(shareData.imageUrl)
                title = shareData.title
                setTextOrEmpty(shareData.content)
                titleUrl = shareData.linkUrl
            }
            shareData.mode == 2 -> {
                applyImage(shareData.imageUrl)
                title = ""
                titleUrl = ""
                text = ""
                site = ""
                siteUrl = ""
            }
        }
    }

    /**
     * 构建一个ShareParams对象
     *
     */
    private fun buildWechatParams(shareData: Share): Platform.ShareParams {

        // Called for both Wechat and mini-program shares; it replaces the Wechat developer info
        // with this share's programPath and programId.
        setWechatDevInfo(shareData)

        return Platform.ShareParams().apply {
            when {
                shareData.mode == 1 -> {
                    applyImage(shareData.imageUrl)
                    title = shareData.title
                    text = shareData.content
                    url = shareData.linkUrl
                    shareType = Platform.SHARE_WEBPAGE
                }
                shareData.mode == 2 -> {
                    applyImage(shareData.imageUrl)
                    shareType = Platform.SHARE_IMAGE
                }
            }
        }
    }

    private fun buildWechatProgramParams(shareData: Share): Platform.ShareParams {

        setWechatDevInfo(shareData)

        return Platform.ShareParams().apply {
            // Unlike the other builders, the image URL is copied as given, with no default
            // fallback and no local-path check.
            imageUrl = shareData.imageUrl
            title = shareData.title
            text = shareData.content
            url = shareData.linkUrl

            /**微信小程序类型 */
            shareType = Platform.SHARE_WXMINIPROGRAM
        }
    }

    private fun setWechatDevInfo(shareData: Share) {

        val wechatAppInfo = HashMap<String, Any>()

        wechatAppInfo["Enable"] = "true"
        wechatAppInfo["Id"] = "4"
        wechatAppInfo["SortId"] = "4"

        wechatAppInfo["AppId"] = "YOUR_WECHAT_APP_ID"
        wechatAppInfo["AppSecret"] = "YOUR_WECHAT_APP_SECRET"
        wechatAppInfo["BypassApproval"] = "false"

        // A missing program path becomes an empty string, and a missing program id falls back to a
        // fixed id.
        wechatAppInfo["path"] = shareData.programPath ?: ""
        wechatAppInfo["userName"] = shareData.programId ?: "YOUR_MINI_PROGRAM_ID"

        ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatAppInfo)

    }

    /**
     * 构建一个ShareParams对象
     *
     */
    private fun buildMomentsParams(shareData: Share): Platform.ShareParams = Platform.ShareParams().apply {
        when {
            shareData.mode == 1 -> {
                applyImage(shareData.imageUrl)
                title = shareData.title
                setTextOrEmpty(shareData.content)
                url = shareData.linkUrl
                shareType = Platform.SHARE_WEBPAGE
            }
            shareData.mode == 2 -> {
                applyImage(shareData.imageUrl)
                shareType = Platform.SHARE_IMAGE
            }
        }
    }

    /**
     * 构建微博ShareParams对象
     *
     */
    private fun buildWeiboParams(shareData: Share): Platform.ShareParams = Platform.ShareParams().apply {
        // Weibo carries the title in text rather than in a title field; mode 2 clears text and
        // sends just the image.
        when (shareData.mode) {
            0 -> text = shareData.title
            1 -> {
                text = shareData.title
                applyImage(shareData.imageUrl)
            }
            2 -> {
                text = ""
                applyImage(shareData.imageUrl)
            }
        }
    }

    private fun Platform.ShareParams.setTextOrEmpty(content: String?) {
        // Maps both null and empty content to an empty string so text is never left null.
        if (TextUtils.isEmpty(content)) {
            text = ""
        } else {
            text = content
        }
    }

    private fun Platform.ShareParams.applyImage(url: String?) {
        // Checked on every call, even when url is present, so a missing default makes every image
        // share fail.
        if (defaultIconUrl == null) {
            throw IllegalArgumentException("未设置默认分享用图片地址")
        }
        // Example: a null or empty url falls back to defaultIconUrl; a value starting with http in
        // any case becomes imageUrl, anything else becomes imagePath.
        val iconUrl = url.takeUnless { it == null || it.isEmpty() }
                ?: defaultIconUrl

        if (isLocalPath(iconUrl!!)) {
            imagePath = iconUrl
        } else {
            imageUrl = iconUrl
        }
    }

    /**
     * Anything not beginning with http, ignoring case, is treated as a local file path.
     */
    private fun isLocalPath(url: String): Boolean =
            !url.startsWith("http", ignoreCase = true)
                    && !url.startsWith("https", ignoreCase = true)
}
