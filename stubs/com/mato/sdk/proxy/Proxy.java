// Stand-in for the Wangsu/ChinaNetCenter accelerator proxy SDK (com.mato, not served): no accelerator
// runs, so WebViews keep their direct connection.
package com.mato.sdk.proxy;

import android.content.Context;

public class Proxy {

    public static void supportWebview(Context context) {
    }
}
