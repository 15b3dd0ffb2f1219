/*
 * Sets up the process at start: it brackets startup with the monitoring agent's begin and end
 * markers, installs MultiDex, builds the global configuration, pre-initializes analytics with the
 * packaging channel, and runs further initialization only when the stored privacy flag is false.
 * The configurator from sInit is filled by chained calls and committed by the final configure().
 * The companion exposes the application context plus the tag and version constants fed into that
 * configuration.
 */
package com.dorrorel.activity

import android.content.Context
import androidx.multidex.MultiDex
import com.calradex.lib.tracker.lifecycle.ITrackerContext
import com.meituan.android.walle.WalleChannelReader
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.umeng.commonsdk.UMConfigure
import com.dorrorel.basic.PrivacyChecker
import com.dorrorel.comp.js.utils.JSUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sInit
import com.dorrorel.core.BaseApplication
import com.dorrorel.core.utils.SharePreferenceUtil

class MyApplication : BaseApplication() , ITrackerContext {
    override fun onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns()
        super.onCreate()

        val configurator = sInit(this)
        configurator.configure()
        configurator.withDevelop(false)
                .withHost(API.HTTPS_HOST)
                .withTag(GLOBAL_TAG)
                .withVersionName(versionName)
                .withVersionCode(versionCode)
                .withUserAgent(JSUtil.USER_AGENT)
                .withConfiguration("js_debug", API.DEBUG)
                .withConfiguration("process_name", packageName)
                .withConfiguration("is_live_share_enable", false)
                .configure()

        // Walle returns the channel written into the package, or "1" when none is found.
        UMConfigure.preInit(sGetApplicationContext(), "YOUR_UMENG_APP_KEY", WalleChannelReader.getChannel(sGetApplicationContext(), "1"))
        // The flag defaults to true when it was never stored, so on a fresh install authorization
        // is false and PreInitializeUtil is skipped; only a stored false turns both on.
        val privacy_protocol = SharePreferenceUtil.getBooleanValue(applicationContext, "user_privacy_protocol", true)
        PrivacyChecker.getInstance().setAuthorized(!privacy_protocol)
        // 初始化操作
        if (!privacy_protocol) {
            PreInitializeUtil().init(this)
        }
        NBSAppInstrumentation.applicationCreateEndIns()
    }

    override fun attachBaseContext(base: Context) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base)
        super.attachBaseContext(base)
        // MultiDex must be installed after the base context is attached and before any code from
        // secondary dex files runs.
        MultiDex.install(this)
        NBSAppInstrumentation.attachBaseContextEndIns()
    }

    companion object {
        const val GLOBAL_TAG = "XCAR_LOG"

        const val INIT_NET_TYPE = "init_net_type"
        const val INIT_PROXY_HOST = "init_proxy_host"
        const val versionName = "11.1.4"
        const val versionCode = 339

        @JvmStatic
        fun getContext(): Context = sGetApplicationContext()
    }


}
