// Stand-in for XPopup (com.lxj.xpopup, not served):
// a centred confirm dialog: title, content, cancel and confirm buttons. With a bound layout, its
// views with the ids tv_title, tv_content, tv_cancel and tv_confirm are used; otherwise the dialog
// is made in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private final int bindLayoutId;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
            CharSequence confirmText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
            boolean isHideCancel, int bindLayoutId) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        View root;
        TextView titleView;
        TextView contentView;
        TextView cancelView;
        TextView confirmView;
        if (bindLayoutId != 0) {
            root = LayoutInflater.from(context).inflate(bindLayoutId, this, false);
            titleView = root.findViewById(id("tv_title"));
            contentView = root.findViewById(id("tv_content"));
            cancelView = root.findViewById(id("tv_cancel"));
            confirmView = root.findViewById(id("tv_confirm"));
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            titleView = new TextView(context);
            contentView = new TextView(context);
            cancelView = new Button(context);
            confirmView = new Button(context);
            layout.addView(titleView);
            layout.addView(contentView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.addView(cancelView);
            buttons.addView(confirmView);
            layout.addView(buttons);
            root = layout;
        }
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (contentView != null) {
            contentView.setText(content);
            contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (cancelView != null) {
            cancelView.setText(TextUtils.isEmpty(cancelText) ? "Cancel" : cancelText);
            cancelView.setVisibility(isHideCancel ? GONE : VISIBLE);
            cancelView.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            });
        }
        if (confirmView != null) {
            confirmView.setText(TextUtils.isEmpty(confirmText) ? "OK" : confirmText);
            // Confirm always dismisses here; XPopup dismisses after confirm only when the
            // builder's autoDismiss setting is on, which it is by default.
            confirmView.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            });
        }
        return root;
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
