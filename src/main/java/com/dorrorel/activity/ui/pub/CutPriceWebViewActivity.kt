/*
 * Opens a WebViewFragment inside the shared fragment container, logging an arouse event with a
 * fixed link on creation and greying the background on every start. buildArguments turns
 * navigation params from the intent into the fragment's arguments, and getClassName names the
 * fragment the container builds.
 */
package com.dorrorel.activity.ui.pub

import android.content.Intent
import android.os.Bundle

import com.dorrorel.activity.tracker.trackArouseEvent
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.activity.util.ToolsUtil
import com.dorrorel.comp.js.utils.JsParamsParser
import com.dorrorel.comp.js.utils.NavigationUtil

class CutPriceWebViewActivity : FragmentContainerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackArouseEvent("", "", "appdemo://cutprice.demo.example?params={\"from\":\"xiaomi_search\"}")
    }

    override fun onStart() {
        super.onStart()
        setBackgroundGrey()
    }

    override fun buildArguments(intent: Intent): Bundle {
        // When params exist, the intent's extras, or a new Bundle, get the parsed "from" value,
        // the fixed cut-price URL and forced sharing; without params the base arguments are used
        // unchanged.
        val params = NavigationUtil.getParams(intent)
        if (params != null) {
            var extras = intent.extras
            if (extras == null) extras = Bundle()
            val jsParamsParser = JsParamsParser(params.toString())
            extras.putString("key_from", jsParamsParser.getString("from"))
            extras.putString("url", ToolsUtil.CUT_PRICE_URL)
            extras.putBoolean("force_share_enabled", true)
            return extras
        }
        return super.buildArguments(intent)
    }



    override fun getClassName(intent: Intent): String {
        return WebViewFragment::class.java.name
    }

}
