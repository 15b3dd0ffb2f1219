/*
 * Starts phone calls and rewrites phone-related text for display. dialWithExtension builds a tel:
 * URI, optionally turning the last hyphen into a comma so the extension is dialled as well, and
 * fires ACTION_CALL. showPhoneDialog shows a confirmation dialog whose call button goes through
 * that same path. One static dialog reference is shared by all callers, so a dialog still on
 * screen is cancelled before a new one opens, and the call button, the cancel button and a cancel
 * each clear the reference. replaceStr and mask only reformat strings.
 */
package com.dorrorel.activity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;

public class PhoneUtils {
    /**
     * Hyphen that separates an extension from the main number, and the comma that replaces it; a
     * comma in a dial string makes the dialer pause and then send the digits after it.
     */
    public static final String TAG_SPLIT = "-";
    public static final String TAG_COM = ",";
    /**
     * The dialog last opened by showPhoneDialog; it is reset to null when that dialog is answered
     * or cancelled.
     */
    public static AlertDialog mAlertDialog;

    /**
     * 拨号
     */
    public static void dialWithExtension(final Context context, final String phone, final boolean isExtExists) {
        MobclickAgent.onEvent(context, "bodadianhua");

        // 含有分机号，替换中划线，实现自动拨打分机号
        String tempPhone = isExtExists ? replace(phone) : phone;

        // ACTION_CALL places the call at once without showing the dialer, so the app must hold the
        // CALL_PHONE permission.
        Intent intent = new Intent();
        // 意图：系统拨打电话的动作
        intent.setAction(Intent.ACTION_CALL);
        // 设置拨打电话的协议：put URL
        intent.setData(Uri.parse("tel:" + tempPhone));
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 拨打电话
     */
    public static void dial(Context context, String tel) {
        // Unlike dialWithExtension, no "tel:" prefix is added here, so tel must already be a full
        // URI such as "tel:12345".
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse(tel));
            context.startActivity(intent);
        }
    }

    /**
     * 将号码中最后一个中划线替换为逗号，以自动拨打分机号
     */
    private static String replace(String phone) {
        if (phone.contains(TAG_SPLIT)) {
            // Only the last hyphen is replaced: "010-1234-567" becomes "010-1234,567".
            return phone.substring(0, phone.lastIndexOf(TAG_SPLIT)) + TAG_COM + phone.substring(phone.lastIndexOf(TAG_SPLIT) + 1);
        }
        return phone;
    }

    /**
     * 展示拨打电话的对话框
     *
     * @param isExtExists 是否含有分机号
     */
    public static void showPhoneDialog(final Context context, final String phone, final boolean isExtExists) {
        // 如果对话框已经打开，则先关闭
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(phone).setPositiveButton(R.string.text_call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialWithExtension(context, phone, isExtExists);
                mAlertDialog = null;
            }
        }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mAlertDialog = null;
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mAlertDialog = null;
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
        ((TextView) mAlertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    /**
     * 替换地区号码里的逗号
     */
    public static String replaceStr(String areas) {
        // replaceAll takes a regex, but a comma has no special meaning in one: "A,B,C" becomes
        // "A、B、C".
        if (!TextUtil.isEmpty(areas) && areas.contains(TAG_COM)) {
            // 替换为顿号
            return areas.replaceAll(TAG_COM, "\u3001");
        }
        return areas;
    }

    /**
     * 隐藏手机号
     */
    public static String mask(String phone) {
        if (!TextUtil.isEmpty(phone)) {
            char[] numberChars = phone.toCharArray();
            for (int i = 0, len = numberChars.length; i < len; i++) {
                // Indices 2 to 6 are masked, so "13812345678" becomes "13*****5678"; a string of
                // two characters or fewer comes back unchanged.
                if (i < 2 || i > 6) {
                    continue;
                }
                numberChars[i] = '*';
            }
            return new String(numberChars);
        }
        return phone;
    }
}
