/*
 * Shows short or long toasts one at a time, cancelling any earlier toast before the new one
 * appears.
 */
package com.dorrorel.core.utils;

import android.widget.Toast;

import com.dorrorel.configuration.XcarKt;

public class ToastUtil {

    /**
     * Shared by both methods; holds the toast shown last, so the next call can cancel it.
     */
    public static Toast toast = null;

    public static final void toastShortMessage(String message) {
        // Cancelling first replaces the old message at once instead of queueing behind it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(XcarKt.sGetApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static final void toastLongMessage(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(XcarKt.sGetApplicationContext(), message, Toast.LENGTH_LONG);
        toast.show();
    }

}
