/*
 * Loading dialog whose content is inflated from a layout holding a progress bar and a text view;
 * the Builder copies the text and the progress flag into the dialog's fields, and onCreate applies
 * them once when the views are made.
 */
package com.dorrorel.activity.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrorel.activity.R;

public class ProgressLoadingDialog extends AlertDialog {

    protected String mText;
    protected boolean mProgressBarEnable;

    protected TextView mTextView;
    protected ProgressBar mProgressBar;

    protected ProgressLoadingDialog(Context context) {
        super(context);
    }

    protected ProgressLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ProgressLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    /**
     * Runs from onCreate, so mText and mProgressBarEnable must be set before the dialog is first
     * shown; later changes to those fields do not reach the views.
     */
    private void setup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_loading_dialog, null);
        setContentView(view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mTextView = (TextView) view.findViewById(R.id.text_view);

        mTextView.setText(mText);
        // With the flag false the bar is GONE, leaving only the text.
        mProgressBar.setVisibility(mProgressBarEnable ? View.VISIBLE : View.GONE);
    }

    public static class Builder {
        private Context mContext;

        protected String mText;
        protected boolean mProgressEnable;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setText(int resId) {
            return setText(mContext.getString(resId));
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setProgressBarEnable(boolean enable) {
            mProgressEnable = enable;
            return this;
        }

        /**
         * Constructors are protected, so outside this package and its subclasses the Builder is
         * the way to get an instance; each call makes a new dialog with the values set so far.
         */
        public ProgressLoadingDialog build() {
            ProgressLoadingDialog dialog = new ProgressLoadingDialog(mContext);
            dialog.mText = mText;
            dialog.mProgressBarEnable = mProgressEnable;
            return dialog;
        }
    }
}
