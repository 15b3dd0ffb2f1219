/*
 * Gives a WebView's JavaScript a way to ask the app to start a QR scan and to hand over one key
 * and value pair. Only the @JavascriptInterface methods are callable from script; Java code reads
 * the stored pair through getKey() and getValue().
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class KuaidianJsBridge {

    /**
     * Optional; while null, a scan request from script is ignored.
     */
    private OnStartScanQrListener onStartScanQrListener;
    /**
     * Both stay null until script calls setExtraInfoHead; each call overwrites the previous pair,
     * so only the latest is kept.
     */
    private                             String                key = null;
    private                             String                value = null;

    private Context context;

    KuaidianJsBridge(Context context) {
        this.context = context;
    }

    public void setOnStartScanQrListener(OnStartScanQrListener onStartScanQrListener) {
        this.onStartScanQrListener = onStartScanQrListener;
    }

    /**
     * Script calls this on a WebView thread rather than the UI thread, so the listener runs there
     * too.
     */
    @JavascriptInterface
    public void getScancode(String callback) {
        if (onStartScanQrListener != null){
            onStartScanQrListener.onStartScanQr();
        }
    }

    @JavascriptInterface
    public void setExtraInfoHead(String key, String val) {
        setKey(key);
        setValue(val);
    }

    public String getKey() {
        return key;
    }
    private void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }
    private void setValue(String value) {
        this.value = value;
    }
}
