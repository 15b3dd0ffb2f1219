/*
 * Overlay that, on show, rebuilds itself as a centred progress spinner plus an optional message
 * over a translucent background, and on dismiss hides itself and notifies an OnCancelListener. The
 * message and cancel-on-tap setters only store values, which take effect at the next show.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class LoadingView extends LinearLayout {
    private OnCancelListener mOnCancellistener;
    private ProgressBar mProgressBar;
    private TextView mTextView;
    private CharSequence mMessage;
    private boolean mCanceledOnTouchOutside;
    private Context mContext;

    public LoadingView(Context context) {
        super(context);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Rebuilds all children each time, so settings changed since the last show are picked up; a
     * null or empty message adds no text view.
     */
    protected void create() {
        removeAllViews();
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#80000000"));
        mProgressBar = new ProgressBar(mContext);
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mProgressBar);
        if (!TextUtils.isEmpty(mMessage)) {
            mTextView = new TextView(mContext);
            mTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTextView.setText(mMessage);
            addView(mTextView);
        }

        // Clickable even when not cancelable, so taps are consumed by the overlay instead of
        // reaching views beneath it.
        setClickable(true);
        if (mCanceledOnTouchOutside) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tap to NBSEventTrace before the overlay dismisses itself.
                    NBSEventTrace.onClickEvent(v);
                    dismiss();
                }
            });
        } else {
            setOnClickListener(null);
        }
    }

    public void setMessage(int resId) {
        mMessage = mContext.getString(resId);
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.mCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void show() {
        create();
        setVisibility(VISIBLE);
    }

    /**
     * The listener is called on every call, even when the view was already hidden, and also when a
     * tap dismisses the overlay.
     */
    public void dismiss() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }

        if (mOnCancellistener != null) {
            mOnCancellistener.onCancel();
        }
    }

    public void setOnCancelListener(OnCancelListener cancellistener) {
        this.mOnCancellistener = cancellistener;
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
