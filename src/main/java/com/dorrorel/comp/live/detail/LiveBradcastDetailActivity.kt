/*
 * Hosts LiveDetailContainerFragment in a container activity that uses the same theme for day and
 * night and has swipe-back turned off. It keeps a list of IActivityResult listeners. The
 * superclass handles each onActivityResult first, and the activity then passes the result to every
 * registered listener. The fragment's arguments come from navigation params: a liveId read from
 * them is copied into the intent extras under "live_id".
 */
package com.dorrorel.comp.live.detail

import android.content.Intent
import android.os.Bundle

import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.comment.view.IActivityResult
import com.dorrorel.comp.live.comment.view.IActivityResultHelper
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.listener.XcarDialogListener

class LiveBradcastDetailActivity : AbsContainerActivity(), IActivityResultHelper, XcarDialogListener {
    private val mIActivityResults = ArrayList<IActivityResult>()

    override fun getDayTheme(): Int = R.style.AppTheme

    override fun getNightTheme(): Int = R.style.AppTheme

    override fun getClassName(intent: Intent?): String = LiveDetailContainerFragment::class.java.name

    override fun registerIActivityResult(iActivityResult: IActivityResult?) {
        iActivityResult?.let {
            // Duplicates are skipped, so a listener registered twice still gets each result only
            // once.
            if (!mIActivityResults.contains(it)) mIActivityResults.add(it)
        }
    }

    override fun unregisterIActivityResult(iActivityResult: IActivityResult?) {
        mIActivityResults.remove(iActivityResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Listeners are called in the order they registered.
        mIActivityResults.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun isAutoSign(): Boolean = false

    override fun buildArguments(intent: Intent?): Bundle {
        val params = NavigationUtil.getParams(intent)?.let {
            // Falls back to 0 when liveId is missing from the params.
            val liveId = JsParamsParser(it.toString()).getInt("liveId", 0)
            (intent?.extras ?: Bundle()).apply {
                putInt("live_id", liveId)
            }
        }
        // When there are no navigation params, the superclass's default arguments are used.
        return params ?: super.buildArguments(intent)
    }
}
