/*
 * An AlertDialog with its own content layout that shows either an icon or an indeterminate
 * spinner, along with an optional message. Setters store state in the fields message, icon and
 * progress and call the matching update method. An update does nothing when its view is not found,
 * and show() reapplies all three after super.show(). Animatable icons are started in onStart and
 * stopped in onStop. destroy() stops the animation, clears the image, cancels the dialog if it is
 * showing and drops the icon.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dorrorel.lib.widgets.R;

public class ToastDialog extends AlertDialog {

    public CharSequence message;
    public Drawable icon;
    /**
     * True means spinner mode, with the image hidden. setIcon resets it to false, and
     * setProgress(true) clears the icon.
     */
    public boolean progress = false;

    public ToastDialog(@NonNull Context context) {
        super(context);
    }

    public ToastDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public final void updateIcon() {
        ImageView image = findViewById(R.id.image);
        // Returns quietly when the view is not found, for example before the content layout is
        // set; show() applies the stored state again later.
        if (null == image) return;

        if (!progress) {
            image.setImageDrawable(icon);
            if (icon instanceof Animatable)
                ((Animatable) icon).start();
            image.setVisibility(View.VISIBLE);
        } else {
            image.setImageDrawable(null);
            image.setVisibility(View.GONE);
        }
    }

    public final void updateMessage() {
        TextView text = findViewById(R.id.text);
        if (null == text) return;

        // A null or empty message hides the view, but setText still runs, so old text is cleared
        // as well.
        if (TextUtils.isEmpty(message))
            text.setVisibility(View.GONE);
        else
            text.setVisibility(View.VISIBLE);
        text.setText(message);
    }

    public final void updateProgress() {
        ProgressBar progressBar = findViewById(R.id.progress);
        if (null == progressBar) return;

        if (progress) {
            Drawable drawable = progressBar.getIndeterminateDrawable();
            if (null != drawable) {
                // Below API 21 the spinner is tinted white through a DrawableCompat wrapper, and
                // the result is unwrapped and set back. From API 21 on, a SRC_IN color filter
                // paints it white in place.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, Color.WHITE);
                    drawable = DrawableCompat.unwrap(drawable);
                    progressBar.setIndeterminateDrawable(drawable);
                } else
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
            progressBar.setVisibility(View.VISIBLE);
        } else
            progressBar.setVisibility(View.GONE);
    }

    public void destroy() {
        ImageView imageView = findViewById(R.id.image);
        if (null != imageView) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable)
                ((Animatable) drawable).stop();
            imageView.setImageDrawable(null);
        }

        // Cancelling only when showing also fires any cancel listener at that point.
        if (isShowing())
            cancel();
        icon = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_toast_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        ImageView image = findViewById(R.id.image);
        if (null != image) {
            Drawable drawable = image.getDrawable();
            if (drawable instanceof Animatable)
                ((Animatable) drawable).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        ImageView image = findViewById(R.id.image);
        if (null != image) {
            Drawable drawable = image.getDrawable();
            if (drawable instanceof Animatable)
                ((Animatable) drawable).stop();
        }
    }

    /**
     * Switches to icon mode but refreshes only the image; the spinner's visibility changes on the
     * next updateProgress or show().
     */
    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        this.progress = false;
        updateIcon();
    }

    @Override
    public void setIcon(@DrawableRes int resId) {
        setIcon(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        updateMessage();
    }

    /**
     * Refreshes only the spinner; the image is hidden or refilled on the next updateIcon, which
     * show() calls.
     */
    public void setProgress(boolean progress) {
        this.progress = progress;
        if (progress)
            icon = null;
        updateProgress();
    }

    @Override
    public void show() {
        super.show();

        // Read after super.show(), when the window exists, so the transparent background is
        // applied to the shown dialog.
        Window window = getWindow();
        if (null != window)
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置background后，content中有颜色填充
        View content = findViewById(android.R.id.content);
        if (null != content)
            content.setBackgroundColor(Color.TRANSPARENT);

        // Runs after super.show() has created the dialog, so the three update methods can find the
        // views from the content layout.
        updateMessage();
        updateProgress();
        updateIcon();
    }
}
