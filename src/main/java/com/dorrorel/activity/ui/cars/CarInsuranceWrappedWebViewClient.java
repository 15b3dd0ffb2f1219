/*
 * A WebViewClient that records whether the current page load failed. onPageStarted() clears the
 * flag, both onReceivedError() overloads set it, and a caller reads it through isFailure(). The
 * request-based URL override forwards to the string overload, and SSL errors cancel the load. The
 * constructor also creates an OkHttp cache under the application cache directory.
 */
package com.dorrorel.activity.ui.cars;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.configuration.XcarKt;

import java.io.File;

import okhttp3.Cache;

public class CarInsuranceWrappedWebViewClient extends NBSWebViewClient {
    private static final String TAG = "CarInsuranceWrappedWebViewClient";
    private Cache cache;
    /**
     * Reset at each page start and set by any reported error, so it describes only the latest
     * load.
     */
    private boolean isFailure;

    public CarInsuranceWrappedWebViewClient() {
        // The size is 10 * 1024 * 1024 = 10485760 bytes, in a "webview" folder under the cache
        // dir; construction needs XcarKt to already supply the application context.
        cache = new Cache(new File(XcarKt.sGetApplicationContext().getCacheDir(), "webview"), (long) (10 * 1024 * 1024));
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        isFailure = false;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // On Lollipop and above, the request's URL is passed to the string overload, which returns
        // the superclass's decision.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // When hasM() is true, the four-argument overload also runs, so both superclass error
        // callbacks see the failure.
        if (OSVersionUtilsKt.hasM()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
        isFailure = true;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        isFailure = true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }

    /**
     * Meaningful only after a load has started, since the flag is reset only in onPageStarted().
     */
    public boolean isFailure() {
        return isFailure;
    }
}
