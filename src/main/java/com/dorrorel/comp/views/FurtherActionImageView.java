/*
 * An image view that shows one of two drawables given in its XML attributes, a day image or a
 * night image. The choice follows ThemeUtil.THEME when the view is created and again each time
 * dayOrNight is called.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorrorel.comp.theme.ThemeUtil;

public class FurtherActionImageView extends AppCompatImageView {


    private int mSrc;
    private int mSrcNight;

    public FurtherActionImageView(Context context) {
        super(context);
        init(context, null);
    }

    public FurtherActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FurtherActionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes both ids stay 0, so the view shows no image.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FurtherActionImageView);
            mSrc = typedArray.getResourceId(R.styleable.FurtherActionImageView_faiv_src, 0);
            mSrcNight = typedArray.getResourceId(R.styleable.FurtherActionImageView_faiv_src_night, 0);
            typedArray.recycle();
        }
        // The layout editor always shows the day image, without reading the theme state.
        if (isInEditMode()) {
            setImageResource(mSrc);
        } else {
            dayOrNight();
        }
    }

    /**
     * Reads only the static theme. The view does not subscribe to theme events, so callers must
     * call this again after a change.
     */
    public void dayOrNight() {
        if (ThemeUtil.THEME == ThemeUtil.Theme.DAY) {
            setImageResource(mSrc);
        } else {
            setImageResource(mSrcNight);
        }
    }
}
