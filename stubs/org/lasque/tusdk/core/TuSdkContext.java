// Stand-in for the TuSDK (not served): context helpers (dp to px).
package org.lasque.tusdk.core;

import android.content.res.Resources;

public class TuSdkContext {
    public static int dip2px(float dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }
}

