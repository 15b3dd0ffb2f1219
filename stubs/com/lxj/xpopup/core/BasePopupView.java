// Stand-in for XPopup (com.lxj.xpopup, not served):
// a popup shown in a full-screen dialog window over the current screen: the subclass's layout
// (getImplLayoutId) is inflated on first show, placed by the subclass, and onCreate() runs once.
// Touch outside and back dismiss it as the builder settings say.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View implView;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Makes the popup's own view; by default inflates getImplLayoutId(). */
    protected View createImplView() {
        int layoutId = getImplLayoutId();
        return layoutId == 0 ? new FrameLayout(getContext())
                : LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    /** Where the popup's view sits in the full-screen layer. */
    protected FrameLayout.LayoutParams implLayoutParams(View implView) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
    }

    protected int getMaxHeight() {
        // Always 0 in this stub, so height is capped only where a subclass overrides this; in
        // XPopup it returns the builder's maxHeight setting.
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    public View getPopupImplView() {
        return implView;
    }

    /**
     * Back key hook for subclasses; returning true keeps the popup open.
     */
    protected boolean onBackPressed() {
        return false;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (implView == null) {
            implView = createImplView();
            FrameLayout.LayoutParams lp = implLayoutParams(implView);
            addView(implView, lp);
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.beforeShow(this);
        }
        dialog = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(BasePopupView.this)) {
                    return;
                }
                if (BasePopupView.this.onBackPressed()) {
                    return;
                }
                if (popupInfo.isDismissOnBackPressed) {
                    dismiss();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (popupInfo.isClickThrough || popupInfo.isTouchThrough) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }
        }
        dialog.setOnDismissListener(d -> {
            onDismiss();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onDismiss(this);
            }
            if (popupInfo.isDestroyOnDismiss) {
                removeAllViews();
                implView = null;
                created = false;
            }
        });
        // The dialog appears at once; XPopup plays the popup's show animation, and a dismiss
        // animation too, and this stub has neither.
        dialog.show();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onClickOutside(this);
            }
            if (popupInfo.isDismissOnTouchOutside) {
                dismiss();
            }
        }
        return true;
    }

    public void dismiss() {
        if (isShow()) {
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.beforeDismiss(this);
            }
            dialog.dismiss();
        }
    }

    /** Dismisses, then runs the task. */
    public void dismissWith(Runnable runnable) {
        // Here the task runs as soon as dismiss() returns, so before onDismiss and the callback's
        // onDismiss, which Dialog delivers later; XPopup runs it after the popup has fully
        // dismissed.
        dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }
}
