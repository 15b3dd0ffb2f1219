/*
 * Overlay that shows an icon and a progress bar while volume or brightness is adjusted. Every
 * constructor inflates the layout into this view and then hides it, so it starts out taking no
 * space. show picks the icon by type and level, applies max and progress, and makes the view
 * visible; hide removes it from layout again.
 */
package com.dorrorel.comp.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * 显示声音和亮度调节的浮层
 */
public class VideoSystemOverlay extends FrameLayout {

    public enum SystemType {
        VOLUME, BRIGHTNESS;
    }

    private ImageView      mSystemImage;

    private ProgressBar mProgressBar;

    public VideoSystemOverlay(Context context) {
        super(context);
        initialize(context);
    }

    public VideoSystemOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public VideoSystemOverlay(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_overlay_system, this);
        mSystemImage = findViewById(R.id.system_ui_image);
        mProgressBar = findViewById(R.id.system_ui_seek_bar);
        hide();
    }

    public void show(SystemType type, int max, int progress) {
        // A progress of 0 selects the muted or dark icon variant; a null type leaves the previous
        // icon in place.
        if (type == SystemType.BRIGHTNESS)
            mSystemImage.setImageResource(progress == 0 ? R.drawable.system_ui_no_brightness : R.drawable.system_ui_brightness);
        else if (type == SystemType.VOLUME)
            mSystemImage.setImageResource(progress == 0 ? R.drawable.system_ui_no_volume : R.drawable.system_ui_volume);
        // Max is set before progress because ProgressBar clamps progress to the current max.
        mProgressBar.setMax(max);
        mProgressBar.setProgress(progress);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        setVisibility(View.GONE);
    }
}
