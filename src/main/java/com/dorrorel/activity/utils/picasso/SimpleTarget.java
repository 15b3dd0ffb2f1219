/*
 * Gives empty onBitmapFailed and onPrepareLoad, so subclasses implement only onBitmapLoaded and
 * ignore failures and placeholders.
 */
package com.dorrorel.activity.utils.picasso;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

/**
 * 只需处理 onBitmapLoaded 的 Picasso Target。
 */
public abstract class SimpleTarget implements Target {

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
