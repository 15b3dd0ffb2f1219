/*
 * Static factories that build AlertDialogs without showing them: a message dialog with optional
 * positive and negative buttons, a variant whose custom view shows two centred lines in separate
 * colours, and a list-selection dialog. Callers must call show() on the returned dialog.
 */
package com.dorrorel.activity.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogManager {

    public static AlertDialog getDialog(Context context, String message, String positiveText, String negativeText,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener,
                                        DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);

        // A button is added only when its text is non-null and non-empty; otherwise its listener
        // is ignored.
        if (positiveText != null && !positiveText.equals("")) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (negativeText != null && !negativeText.equals("")) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        // The cancel listener runs on back press or outside touch, not when a button closes the
        // dialog.
        builder.setOnCancelListener(cancelListener);
        AlertDialog dialog = builder.create();

        return dialog;
    }

    public static AlertDialog getDialog(Context context, String message,
                                        String positiveText, DialogInterface.OnClickListener positiveListener) {
        // Builds a dialog with only a positive button and no cancel listener.
        return getDialog(context, message, positiveText, null, positiveListener, null, null);
    }

    /**
     * msgColor and msgColor2 are colour-state-list resource ids, not colour values. An unknown id
     * throws Resources.NotFoundException when it is resolved.
     */
    public static AlertDialog getDialog(Context context,
                                        String message,
                                        int msgColor,
                                        String message2,
                                        int msgColor2,
                                        String positiveText,
                                        String negativeText,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener,
                                        DialogInterface.OnCancelListener cancelListener) {
        ColorStateList colorStateList = context.getResources().getColorStateList(msgColor);
        ColorStateList colorStateList2 = context.getResources().getColorStateList(msgColor2);

        // 布局
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The padding is 20 raw pixels per side, so its on-screen size varies with screen density.
        linearLayout.setPadding(20, 20, 20, 20);

        // 内容
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(colorStateList);
        textView.setGravity(Gravity.CENTER);

        TextView textView2 = new TextView(context);
        textView2.setText(message2);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(colorStateList2);

        // Both text views are added with this one params object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // 添加
        linearLayout.addView(textView, layoutParams);
        linearLayout.addView(textView2, layoutParams);
        linearLayout.setGravity(Gravity.CENTER);

        // 构建
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(linearLayout);

        if (positiveText != null && !positiveText.equals("")) {
            builder.setPositiveButton(positiveText, positiveListener);
        }

        if (negativeText != null && !negativeText.equals("")) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        builder.setOnCancelListener(cancelListener);
        AlertDialog dialog = builder.create();

        return dialog;
    }

    /**
     * An item click passes the index into listStr as the which argument, and choosing an item also
     * dismisses the dialog.
     */
    public static AlertDialog getListDialog(final Context context, String title, String[] listStr,
                                            String cancelText, DialogInterface.OnClickListener listener,
                                            DialogInterface.OnClickListener cancelListener,
                                            DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(listStr, listener);
        // Unlike the other factories, this one sets the cancel button without checking its text.
        builder.setNegativeButton(cancelText, cancelListener);
        builder.setOnCancelListener(onCancelListener);
        return builder.create();
    }
}
