/*
 * Hands a payment URL to an external app through an ACTION_VIEW intent, chosen by the URL's scheme
 * prefix. Both methods return true when the prefix is one they handle, whether or not the launch
 * succeeded. They return false for a null helper, an empty URL or any other prefix, which leaves
 * such URLs to the caller. When a launch fails, a dialog explains it, and the alipay dialog also
 * offers to open a download page in the browser. navigateToPay handles the weixin and alipay
 * prefixes, ParkingToPay only the alipay ones.
 */
package com.dorrorel.activity.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dorrorel.activity.R;
import com.dorrorel.comp.navigator.ContextHelper;

public class PayUtil {

    private static final String SCHEMA_WECHAT = "weixin://";
    private static final String SCHEMA_APLIPAYS_ONE = "alipay";
    private static final String SCHEMA_APLIPAYS_TWO = "alipays:";
    private static final String INTENT_ACTION = "android.intent.action.VIEW";

    public static boolean navigateToPay(final ContextHelper helper, String url) {
        if (helper == null || TextUtil.isEmpty(url)) return false;

        if (url.startsWith(SCHEMA_WECHAT)) {

            Intent intent = new Intent(INTENT_ACTION);
            // The weixin URL is decoded through TextUtil.decode before parsing, while alipay URLs
            // are parsed as given.
            Uri uri = Uri.parse(TextUtil.decode(url));
            intent.setData(uri);
            // startActivity throws when no installed app handles the intent. The catch turns that
            // into a tips dialog whose only button just dismisses it.
            try {
                helper.startActivity(intent);
            } catch (Exception e) {
                Context context = helper.getContext();
                new AlertDialog.Builder(context)
                        .setMessage(context.getResources().getString(R.string.text_weixin_tips))
                        .setPositiveButton(context.getResources().getString(R.string.text_weixin_tips_button), null)
                        .show();
            }
            // Returns true even after a failed launch, because the dialog has already dealt with
            // the URL.
            return true;
        }

        if (url.startsWith(SCHEMA_APLIPAYS_ONE) || url.startsWith(SCHEMA_APLIPAYS_TWO)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(INTENT_ACTION, uri);
                helper.startActivity(intent);
            } catch (Exception e) {
                Context context = helper.getContext();
                new AlertDialog.Builder(context)
                        .setMessage(context.getResources().getString(R.string.text_alipay_tips))
                        .setPositiveButton(context.getResources().getString(R.string.text_alipay_tips_positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens a fixed download page through the same
                                // VIEW action.
                                Uri uri = Uri.parse("https://d.alipay.com");
                                Intent intent = new Intent(INTENT_ACTION, uri);
                                helper.startActivity(intent);
                            }
                        })
                        .setNegativeButton(context.getResources().getString(R.string.text_alipay_tips_negative), null)
                        .show();
            }
            return true;
        }

        return false;
    }
    /**
     * Behaves the same as the alipay branch of navigateToPay, but weixin URLs fall through and
     * return false here.
     */
    public static boolean ParkingToPay(final ContextHelper helper, String url) {
        if (helper == null || TextUtil.isEmpty(url)) return false;
         if (url.startsWith(SCHEMA_APLIPAYS_ONE) || url.startsWith(SCHEMA_APLIPAYS_TWO)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(INTENT_ACTION, uri);
                helper.startActivity(intent);
            } catch (Exception e) {
                Context context = helper.getContext();
                new AlertDialog.Builder(context)
                        .setMessage(context.getResources().getString(R.string.text_alipay_tips))
                        .setPositiveButton(context.getResources().getString(R.string.text_alipay_tips_positive), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse("https://d.alipay.com");
                                Intent intent = new Intent(INTENT_ACTION, uri);
                                helper.startActivity(intent);
                            }
                        })
                        .setNegativeButton(context.getResources().getString(R.string.text_alipay_tips_negative), null)
                        .show();
            }
            return true;
        }

        return false;
    }

}
