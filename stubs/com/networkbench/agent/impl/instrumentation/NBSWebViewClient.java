// Stand-in for the Tingyun APM agent (not served): the instrumentation calls its build plugin injects;
// a plain WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
