/*
 * Provides a singleton ARouter NavigationCallback that logs found, arrival, lost and interrupted
 * events. For lost or interrupted routes whose path appears in its map, it also shows a toast with
 * the screen name, telling the developer to do an integrated build. The instance is created lazily
 * through a private holder object, and its map is filled once in init.
 */
package com.dorrorel.comp.navigator.groups

import android.util.Log
import android.widget.Toast

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.dorrorel.configuration.sGetApplicationContext

/**
 * 用于监听跳转，debug包的时候提示编译对应module
 */
class DebugNavigationCallBack private constructor(): NavigationCallback {
    private val TAG = "DebugNavigationCallBack"
    /**
     * Maps a route path to a display name. Paths not in the map produce only a log line and no
     * toast.
     */
    private val paths = HashMap<String, String>()

    /**
     * The JVM creates sInstance when Holder is first accessed, that is, on the first read of
     * INSTANCE, and does so only once.
     */
    private object Holder {
        val sInstance = DebugNavigationCallBack()
    }

    companion object {
        val INSTANCE: DebugNavigationCallBack
            get() = Holder.sInstance
    }

    init {
        paths["/app/image/commentImages"] = "带评论的图集"
        paths["/app/image/images"] = "普通图集"
        paths[LOGIN_REGISTER] = "登录/注册"
        paths[PERSONAL_PAGE] = "个人主页"
        paths[ARTICLE_DETAIL] = "文章详情"
        paths[MARKET_DETAIL] = "行情文章"
        paths[ARTICLE_REPLY_DETAIL] = "文章-评论详情"
        paths["/app/web/webview"] = "专题/广告"
    }

    override fun onLost(postcard: Postcard?) {
        // A toast appears only when the path is non-null and found in the map. Inside apply, this
        // is the display name.
        postcard?.path?.let { paths[it]?.apply {
            Toast.makeText(sGetApplicationContext(), "name = $this , path = ${postcard.path} 未挂载，请进行集成编译", Toast.LENGTH_SHORT).show()
        } }
        // This warning is logged for every lost route, whether or not a toast was shown.
        Log.w(TAG, "onLost(\n$postcard\n)")
    }

    override fun onFound(postcard: Postcard?) {
        Log.d(TAG, "onFound(\n$postcard\n)")
    }

    override fun onInterrupt(postcard: Postcard?) {
        // Same lookup as onLost, but the toast reports an interruption instead of a missing route.
        postcard?.path?.let { paths[it]?.apply {
            Toast.makeText(sGetApplicationContext(), "name = $this , path = ${postcard.path} 被中断，请进行集成编译", Toast.LENGTH_SHORT).show()
        } }
        Log.w(TAG, "onInterrupt(\n$postcard\n)")
    }

    override fun onArrival(postcard: Postcard?) {
        Log.d(TAG, "onArrival(\n$postcard\n)")
    }
}
