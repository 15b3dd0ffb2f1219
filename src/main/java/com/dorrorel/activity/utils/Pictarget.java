package com.dorrorel.activity.utils;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

/**
 * Picasso target for callers that only need the loaded bitmap: a failed load or the placeholder
 * phase does nothing.
 */
public abstract class Pictarget implements Target {

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
