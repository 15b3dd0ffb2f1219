/*
 * Shows a full-screen vote popup with two ring progress bars, one for the positive side and one
 * for the opposite side. setData writes the percentage labels and makes both rings count up from
 * zero to their values. Tapping either ring tells the listener which side was chosen and then
 * closes the dialog.
 */
package com.dorrorel.activity.ui.articles.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;

public class XAttitudeVoteDialog extends Dialog {

    private AttitudeClickListener mListener;
    private TextView mTvOppositePercent;
    private TextView mTvPositivePercent;
    private CircleProgressBar mPositivePro;
    private CircleProgressBar mOppositePro;

    public XAttitudeVoteDialog(Context context) {
        super(context);
    }

    public XAttitudeVoteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected XAttitudeVoteDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Neither the back key nor a touch outside closes the popup, so it ends only through a
        // ring tap.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_attitude_vote_pop);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A full-size window with a transparent background leaves only the content layout
            // visible over the screen.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The views are looked up here in onCreate, so setData works only once the dialog has been
        // created, for example after show().
        mTvOppositePercent = findViewById(R.id.tv_opposite_percent);
        mTvPositivePercent = findViewById(R.id.tv_positive_percent);
        mPositivePro = findViewById(R.id.progress_support_positive);
        mOppositePro = findViewById(R.id.progress_support_opposite);
        mPositivePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onPositiveClick();
                dismiss();
            }
        });
        mOppositePro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onOppositeClick();
                dismiss();
            }
        });

    }

    public void setListener(AttitudeClickListener listener) {
        mListener = listener;
    }

    public void setData(int positive, int opposite) {
        mTvOppositePercent.setText(opposite + "%");
        mTvPositivePercent.setText(positive + "%");
        // Both colors are set again on every call: blue for the positive ring and red for the
        // opposite ring.
        mPositivePro.setFrontPaintColor(ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
        // Resetting to 0 before setting the target makes each ring animate up from empty. With a
        // max of 100, a value of 60 ends at a 216 degree arc.
        mPositivePro.setProgress(0);
        mPositivePro.setTargetProgress(positive);
        mOppositePro.setFrontPaintColor(ThemeUtil.getColor(getContext(), R.attr.color_red, R.color.color_red));
        mOppositePro.setProgress(0);
        mOppositePro.setTargetProgress(opposite);
    }

    public interface AttitudeClickListener {
        void onPositiveClick();

        void onOppositeClick();
    }
}
