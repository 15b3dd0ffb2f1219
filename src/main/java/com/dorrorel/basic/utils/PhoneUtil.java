/*
 * Opens the phone dialer for a number and can turn the part after the last "-" into an extension
 * reached through dial pauses. Each showPhoneDialog overload ends in the six-argument one. That
 * method first reports eventId and eventLabel to the static MobClickListener, if one is set, then
 * picks extension handling from status and dials. No dialog is built on this path, and the
 * OnCallPhoneClickListener is passed down to the dial helpers, which do not call it. The listener
 * and mAlertDialog are static, so they are shared by every caller until they are reset.
 */
package com.dorrorel.basic.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    /**
     * In a dialer string a comma is a pause, so the digits after it are sent once the call
     * connects.
     */
    private static final String TAG_COM = ",";
    private static final String TAG_DOUBLE_COM = ",,";

    /**
     * Used only by showExtPhone to show the extension as readable text instead of dialing it.
     */
    private static final String TAG_EXT_MSG = " 分机号：";

    /** 拨打时处理分机号. */
    private static final int TYPE_PHONE_SMALL = 1;

    /** 拨打时处理分机号. */
    private static final int TYPE_PHONE_NORMAL = TYPE_PHONE_SMALL+1;

    /** 直接拨打，不处理分机号. */
    private static final int TYPE_PHONE_NONE = -1;

    /** 取消按钮文字. */
    private static final String TEXT_CANCEL = "取消";

    /** 呼叫按钮文字. */
    private static final String TEXT_CALL = "呼叫";

    private static final String TAG_SPLIT = "-";

    /**
     * destroyDialog cancels this dialog if it is showing and then resets it to null.
     */
    private static AlertDialog mAlertDialog;

    /**
     * Set once through setMobClickListener and used by every later showPhoneDialog call until it
     * is replaced.
     */
    private static MobClickListener mMobClickListener;

    public interface OnCallPhoneClickListener {

        void onConfirmPhoneClick();
    }

    public interface MobClickListener {

        void onMobClick(String eventId,String eventLabel);
    }

    /**
     * Uses ACTION_DIAL, which opens the dialer with the number filled in rather than placing the
     * call. Without showExtension, the number goes into the tel: URI unchanged.
     */
    public static void dialWithExtension(Context context, String mobile,
            boolean showExtension) {
        String extensionPhone = mobile;
        if (showExtension) {
            extensionPhone = replace(context,mobile);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        extensionPhone = "tel:" + extensionPhone;
        intent.setData(Uri.parse(extensionPhone));
        // With a null context the intent is built but not started.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Only the last "-" is replaced, so "010-8888-123" becomes "010-8888 分机号：123".
     */
    private static String showExtPhone(String phoneNumber) {
        String newPhone = phoneNumber;

        if (newPhone.contains(TAG_SPLIT)) {
            newPhone = phoneNumber.substring(0, phoneNumber.lastIndexOf(TAG_SPLIT)) + TAG_EXT_MSG
                    + phoneNumber.substring(phoneNumber.lastIndexOf(TAG_SPLIT) + 1);
        }
        return newPhone;
    }

    /**
     * Only the last "-" is replaced, so "0571-88-6" becomes "0571-88,,6" when getMobileType
     * returns CTCC and "0571-88,6" otherwise. A number with no "-" is returned unchanged.
     */
    private static String replace(Context context, String mobile) {
        String extensionPhone = mobile;
        if (extensionPhone.contains(TAG_SPLIT)) {
            if (MNCType.CTCC == DeviceUtilKt.getMobileType(context.getApplicationContext())) {
                extensionPhone = extensionPhone.substring(0, extensionPhone.lastIndexOf("-"))
                        + TAG_DOUBLE_COM + extensionPhone.substring(extensionPhone.lastIndexOf("-") + 1);
            } else {
                extensionPhone = extensionPhone.substring(0, extensionPhone.lastIndexOf("-"))
                        + TAG_COM + extensionPhone.substring(extensionPhone.lastIndexOf("-") + 1);
            }
        }
        return extensionPhone;
    }

    /**
     * Dials at once; nothing here asks the user to confirm first.
     */
    public static void dialWithWarning(final Context context,final String mobile,
            final boolean showExtension,final OnCallPhoneClickListener listener) {
        dialWithExtension(context,mobile,showExtension);
    }

    private static void dialWithExtWarning(final Context context,final String mobile,
            final boolean showExtension,final OnCallPhoneClickListener listener) {

        dialWithExtension(context,mobile,showExtension);
    }

    /**
     * TYPE_PHONE_NONE dials the number exactly as given, with no extension handling.
     */
    public static void showPhoneDialog(Context context, String mobile){
        showPhoneDialog(context, TYPE_PHONE_NONE, mobile, "", "", null);
    }
    
    /**
     *
     * @param context 上下文.
     * @param mobile 拨打的电话号码.
     * @param mobClickListener 呼叫的监听器.
     */
    public static void showPhoneDialog(Context context, int status, String mobile, OnCallPhoneClickListener mobClickListener) {
        showPhoneDialog(context,status,mobile,"","",mobClickListener);
    }

    /**
     *
     * @param context 上下文.
     * @param mobile 拨打的电话号码.
     * @param eventId 上报的id.
     * @param eventLabel 上报的label.
     */
    public static void showPhoneDialog(Context context, int status, String mobile, String eventId, String eventLabel, OnCallPhoneClickListener mobClickListener) {
        // The event is reported before dialing, even when eventId and eventLabel are the empty
        // strings passed by the shorter overloads.
        if(mMobClickListener!=null){
            mMobClickListener.onMobClick(eventId,eventLabel);
        }
        // TYPE_PHONE_SMALL and TYPE_PHONE_NORMAL both dial with the extension turned into pauses;
        // any other status, including -1, dials the raw number.
        if (status == TYPE_PHONE_SMALL) {
            dialWithExtWarning(context, mobile, true, mobClickListener);
        } else if (status == TYPE_PHONE_NORMAL) {
            dialWithWarning(context, mobile, true, mobClickListener);
        } else {
            dialWithWarning(context, mobile, false, mobClickListener);
        }
    }

    public static void destroyDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
        mAlertDialog = null;
    }

    public static void setMobClickListener(MobClickListener mobClickListener) {
        mMobClickListener = mobClickListener;
    }

    /**
     * Returns true for null and for "", and Character.isDigit also accepts digits from other
     * scripts. For example, "12a" stops at 'a' and returns false.
     */
    public static boolean isNumeric(String str){

        if(str!=null){
            for (int i = 0; i < str.length(); i++) {

                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
        }

        return true;
    }
}
