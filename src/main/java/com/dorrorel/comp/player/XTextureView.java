package com.dorrorel.comp.player;

import android.content.Context;
import android.view.TextureView;

/**
 * The TextureView an XPlayer draws into. It measures itself to the video's aspect ratio inside the
 * space it is given, so the picture is not stretched.
 */
public class XTextureView extends TextureView {

    private int mVideoWidth;
    private int mVideoHeight;

    public XTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A rotation of 90 or 270 swaps the video's sides.
        int rotation = (int) getRotation();
        boolean swap = rotation == 90 || rotation == 270;
        int videoWidth = swap ? mVideoHeight : mVideoWidth;
        int videoHeight = swap ? mVideoWidth : mVideoHeight;
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fits the video inside width x height, keeping its aspect ratio.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        if (swap) {
            setMeasuredDimension(height, width);
        } else {
            setMeasuredDimension(width, height);
        }
    }
}
