/*
 * Shows a small transparent dialog that holds an optional message line and either an icon or a
 * white indeterminate spinner. The public setters store state in fields and then try to push it
 * into the views. show() re-applies all three pieces once the window exists, so values set before
 * showing still take effect. mProgress makes the icon and the spinner exclude each other, and the
 * image's drawable is started and stopped as an Animatable on start, stop and destroy.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dorrorel.activity.R;

public class ToastDialog extends AlertDialog {

    private CharSequence mMessage;
    private Drawable mDrawable;
    /**
     * When true, the spinner is shown and the image view is hidden; setIcon clears it and
     * setProgress sets it to the value passed.
     */
    private boolean mProgress = false;

    public ToastDialog(Context context) {
        super(context);
    }

    protected ToastDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is attached here, on creation, so the image, text and progress lookups
        // elsewhere find nothing until the dialog has been created.
        setContentView(R.layout.layout_toast_dialog);
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessage = message;
        setMessage();
    }

    @Override
    public void setIcon(Drawable icon) {
        mDrawable = icon;
        // Choosing an icon turns the spinner state off, so the image is shown instead of the
        // progress bar.
        mProgress = false;
        setIcon();
    }

    @Override
    public void setIcon(int resId) {
        // Loads the drawable and goes through the Drawable overload, so a resource icon also
        // clears the spinner state.
        setIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setProgress(boolean progress) {
        mProgress = progress;
        // Starting progress drops the stored icon. setProgress() below only toggles the progress
        // bar, and the image view follows mProgress the next time setIcon() runs, such as in
        // show().
        if (mProgress) mDrawable = null;
        setProgress();
    }

    public void destroy() {
        // Stops any running drawable animation and detaches the drawable from the image before
        // cancelling, then clears mDrawable so the dialog no longer holds the icon.
        ImageView image = findViewById(com.app.xcar.R.id.image);
        if (image != null) {
            Drawable animation = image.getDrawable();
            if (animation instanceof Animatable) {
                ((Animatable) animation).stop();
            }
            image.setImageDrawable(null);
        }
        if (isShowing()) {
            cancel();
        }
        mDrawable = null;
    }

    @Override
    public void show() {
        // super.show() must run first because it creates the dialog and its content view; only
        // then do the window and view lookups below return non-null.
        super.show();
        Window window = getWindow();
        // The window and content backgrounds are made transparent so no default dialog background
        // shows behind the layout.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View backGround = findViewById(com.app.xcar.R.id.content);
        if (backGround != null) backGround.setBackgroundColor(Color.TRANSPARENT);
        // Re-applies the stored message, spinner and icon, since setter calls made before show()
        // found no views to update.
        setMessage();
        setProgress();
        setIcon();
    }

    private void setIcon() {
        ImageView image = (ImageView) findViewById(com.app.xcar.R.id.image);

        if (image != null) {
            if (!mProgress) {
                image.setImageDrawable(mDrawable);
                // An animated icon starts as soon as it is attached; onStop stops it again while
                // the dialog is not visible.
                if (mDrawable instanceof Animatable) ((Animatable) mDrawable).start();
                image.setVisibility(View.VISIBLE);
            } else {
                image.setImageDrawable(null);
                image.setVisibility(View.GONE);
            }
        }
    }

    private void setProgress() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);

        if (progressBar != null) {
            if (mProgress) {
                Drawable progressDrawable = progressBar.getIndeterminateDrawable();

                if (progressDrawable != null) {
                    // Before API 21 the drawable is wrapped so DrawableCompat can tint it white,
                    // then unwrapped back onto the bar. From API 21 a SRC_IN colour filter paints
                    // its pixels white directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        progressDrawable = DrawableCompat.wrap(progressDrawable);
                        DrawableCompat.setTint(progressDrawable, Color.WHITE);
                        progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(progressDrawable));
                    } else {
                        progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                    }
                }

                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void setMessage() {
        TextView title = (TextView) findViewById(R.id.text);

        if (title != null) {
            // A null or empty message hides the line. setText still runs, so the view never keeps
            // an older text.
            if (mMessage == null || mMessage.length() == 0) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }

            title.setText(mMessage);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts an animated icon whenever the dialog starts again, pairing with the stop in
        // onStop.
        ImageView image = (ImageView) findViewById(com.app.xcar.R.id.image);
        if (image != null) {
            Drawable animation = image.getDrawable();
            if (animation instanceof Animatable) {
                ((Animatable) animation).start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageView image = (ImageView) findViewById(com.app.xcar.R.id.image);
        if (image != null) {
            Drawable animation = image.getDrawable();
            if (animation instanceof Animatable) {
                ((Animatable) animation).stop();
            }
        }
    }
}
