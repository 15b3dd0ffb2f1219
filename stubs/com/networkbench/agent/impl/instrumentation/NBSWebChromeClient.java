// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// no JavaScript monitor is installed.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;

public class NBSWebChromeClient {

    public static void initJSMonitor(WebView view, int newProgress) {
    }
}
