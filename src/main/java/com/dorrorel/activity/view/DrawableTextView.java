/*
 * A TextView that centers its text together with its right compound drawable as one group: before
 * the normal drawing, it measures text plus drawable, pads the right side and shifts the canvas.
 */
package com.dorrorel.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }
    public DrawableTextView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public DrawableTextView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Index 2 is the right drawable, since the array is ordered left, top, right, bottom.
            Drawable rightDrawable = drawables[2];
            if (rightDrawable != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float rightDrawableWidth = rightDrawable.getIntrinsicWidth();
                float bodyWidth = textWidth + rightDrawableWidth + drawablePadding;
                // Example: width 300, text 100, drawable 24, padding 8 give a body of 132, so a
                // right padding of 168 pulls the drawable beside the text.
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                // Shifting by (300 - 132) / 2 = 84 centers that 132-wide group.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
