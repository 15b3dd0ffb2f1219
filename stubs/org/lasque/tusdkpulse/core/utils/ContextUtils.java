// Stand-in for the TuSDK (not served): context helpers.
package org.lasque.tusdkpulse.core.utils;

import android.content.Context;

public class ContextUtils {
    public static int dip2px(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}

