/*
 * Checks a typed phone number, showing a failure snackbar on the given view group and returning
 * false when it is empty or malformed.
 */
package com.dorrorel.activity.util;

import android.view.ViewGroup;

import com.dorrorel.activity.R;
import com.dorrorel.configuration.XcarKt;

public class CheckUtil {

    public static boolean checkTelephone(ViewGroup vgTarget, String phoneNum) {
        if (TextUtil.isEmpty(phoneNum)) {
            UIUtils.showFailSnackBar(vgTarget, obtainString(R.string.text_please_input_your_telephone));
            return false;
        }

        // Only length and the leading character are checked, so "12345678901" passes and the other
        // characters are never inspected.
        if (phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
            UIUtils.showFailSnackBar(vgTarget, obtainString(R.string.text_please_input_correct_telephone));
            return false;
        }

        return true;
    }

    private static String obtainString(int res) {
        return XcarKt.sGetApplicationContext().getString(res);
    }
}
