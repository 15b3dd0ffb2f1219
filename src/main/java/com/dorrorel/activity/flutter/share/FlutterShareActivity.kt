package com.dorrorel.activity.flutter.share

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dorrorel.activity.ui.base.FragmentContainerActivity

/**
 * 分享页：Flutter 页面分享时打开，承载 FlutterShareFragment
 *
 */
class FlutterShareActivity : FragmentContainerActivity() {

    override fun getClassName(intent: Intent): String {
        return FlutterShareFragment::class.java.name
    }

    companion object {
        /**
         * The args bundle (ShareInfo under "share") is copied onto the intent as extras.
         */
        @JvmStatic
        fun open(context: Context, args: Bundle) {
            val intent = Intent(context, FlutterShareActivity::class.java)
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
