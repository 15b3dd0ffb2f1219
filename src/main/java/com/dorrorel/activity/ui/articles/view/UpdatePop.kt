/*
 * Shows a full-screen update prompt filled in from a CheckVersion. Call init after construction
 * and before the popup is dismissed, because onDismiss dereferences both fields with !!. The
 * confirm button opens this app's store page through a market: URI. If nothing can handle that
 * URI, it opens checkVersion.url in a browser instead. When the update is optional, each dismissal
 * adds one to a counter kept per day and per version in the "update_cancel_time" preferences. The
 * close and confirm buttons each send a tracking event.
 */
package com.dorrorel.activity.ui.articles.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.pub.util.TimeUtils
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack
import com.dorrorel.data.entity.CheckVersion

/**
 * 更新弹窗
 */
class UpdatePop(context: Context) : FullScreenPopupView(context) {

    /**
     * Set only in init; onDismiss throws if init was never called.
     */
    private var mCheckVersion: CheckVersion? = null
    private var mPreferences: SharedPreferences? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_update
    }

    override fun onCreate() {
        super.onCreate()
        //关闭
        findViewById<ImageView>(R.id.iv_close)?.setOnClick {
            dismiss()
            setZhugeTrack(AssembleMapUtil.get().init().add("button_name", "更新弹窗点击关闭").add("page_name", "首页").build(), "function_button_click")
        }
    }

    fun init(checkVersion: CheckVersion) {
        mCheckVersion = checkVersion
        mPreferences = context.getSharedPreferences("update_cancel_time", Context.MODE_PRIVATE)

        // When isUpdate is true the close button is hidden, and onDismiss records nothing for that
        // version.
        if (checkVersion.isUpdate) {
            findViewById<ImageView>(R.id.iv_close)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.tv_title)?.text = checkVersion.title
        findViewById<TextView>(R.id.tv_content)?.text = checkVersion.content
        // Lets long release notes scroll inside the fixed-size TextView.
        findViewById<TextView>(R.id.tv_content)?.movementMethod = ScrollingMovementMethod()
        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = Uri.parse("market://details?id=" + sGetApplicationContext().packageName)
            intent.data = uri
            // Lets startActivity work even when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // The same intent is reused with the DEFAULT and BROWSABLE categories added and
            // checkVersion.url as its data, so a browser can take it.
            if (NavigationUtil.resolveActivity(context, intent) == null) {
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.data = Uri.parse(checkVersion.url)
            }

            context.startActivity(intent)
            dismiss()
            setZhugeTrack(AssembleMapUtil.get().init().add("button_name", "更新弹窗点击立即体验").add("page_name", "首页").build(), "function_button_click")
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        with(mCheckVersion!!) {
            if (!isUpdate) {
                // The key is the current month-and-day string followed by versionCode. For
                // example, with a date part of "0312" and versionCode 25 the key is "031225", and
                // it goes from 0 to 1 on the first dismissal and from 1 to 2 on the second.
                val count = mPreferences!!.getInt(TimeUtils.getCurrentMonthAndDay() + versionCode.toString(), 0) + 1
                mPreferences!!.edit().putInt(TimeUtils.getCurrentMonthAndDay() + versionCode.toString(), count).apply()
            }
        }
    }
}
