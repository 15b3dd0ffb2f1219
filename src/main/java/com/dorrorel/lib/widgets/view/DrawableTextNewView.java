/*
 * A TextView that paints up to four drawables hugging its centered text rather than pinned to the
 * view's edges. The constructor reads each side's drawable and pixel size from layout attributes
 * into three parallel arrays indexed by the side constants. onDraw first shifts the canvas so the
 * whole text-plus-drawables group is centered, then lets the superclass draw the text. After that
 * it places each drawable around the measured text width and font height, spaced by the compound
 * drawable padding. Both setters replace array entries and request a redraw.
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorel.lib.widgets.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableTextNewView extends AppCompatTextView {
    /**
     * A null entry means nothing is painted on that side; these are drawn by onDraw, not handed to
     * TextView's compound drawables.
     */
    public Drawable[] drawables = new Drawable[4];

    /**
     * Pixel sizes parallel to drawables; each drawable is stretched into exactly this box.
     */
    public int[] drawableWidths = new int[4];

    public int[] drawableHeights = new int[4];

    /**
     * Indices shared by all three arrays and by setDrawable's drawGravity.
     */
    public static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    /**
     * Lets lint flag drawGravity arguments that are not one of the four side constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LEFT, TOP, RIGHT, BOTTOM})
    public @interface DrawGravity {
    }

    public DrawableTextNewView(Context context) {
        this(context, null);
    }

    public DrawableTextNewView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableTextNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centered text keeps onDraw's midpoint-based placement aligned with where the text
        // actually lands.
        setGravity(Gravity.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        drawables[LEFT] = typedArray.getDrawable(R.styleable.DrawableTextView_leftDrawable);
        drawables[TOP] = typedArray.getDrawable(R.styleable.DrawableTextView_topDrawable);
        drawables[RIGHT] = typedArray.getDrawable(R.styleable.DrawableTextView_rightDrawable);
        drawables[BOTTOM] = typedArray.getDrawable(R.styleable.DrawableTextView_bottomDrawable);

        // Missing size attributes default to 0, which gives that drawable empty bounds.
        drawableWidths[LEFT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, 0);
        drawableWidths[TOP] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, 0);
        drawableWidths[RIGHT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, 0);
        drawableWidths[BOTTOM] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableWidth, 0);

        drawableHeights[LEFT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, 0);
        drawableHeights[TOP] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, 0);
        drawableHeights[RIGHT] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, 0);
        drawableHeights[BOTTOM] = typedArray.getDimensionPixelSize(R.styleable.DrawableTextView_bottomDrawableHeight, 0);
        typedArray.recycle();
    }

    /**
     * Shifts the canvas by half the extra room the drawables take, so the group, not the text
     * alone, ends up centered.
     */
    public final void translateForDrawables(Canvas canvas, int drawablePadding) {
        int perspectiveX = 0;
        int perspectiveY = 0;

        //Centered horizontal priority
        if (drawables[LEFT] != null && drawables[RIGHT] != null) {
            // With both sides set, the shift is half the width difference: widths 40 and 20 give
            // 10 px to the right.
            perspectiveX = (drawableWidths[LEFT] - drawableWidths[RIGHT]) / 2;
        } else if (drawables[LEFT] != null) {
            // Left only: width 40 and padding 8 give (40 + 8) / 2 = 24 px to the right, making
            // room for the icon.
            perspectiveX = (drawableWidths[LEFT] + drawablePadding) / 2;
        } else if (drawables[RIGHT] != null) {
            perspectiveX = -(drawableWidths[RIGHT] + drawablePadding) / 2;
        }

        // Centered vertical second
        if (drawables[TOP] != null && drawables[BOTTOM] != null) {
            perspectiveY = (drawableHeights[TOP] - drawableHeights[BOTTOM]) / 2;
        } else if (drawables[TOP] != null) {
            perspectiveY = (drawableHeights[TOP] + drawablePadding) / 2;
        } else if (drawables[BOTTOM] != null) {
            perspectiveY = -(drawableHeights[BOTTOM] - drawablePadding) / 2;
        }
        // Not undone here, so the shift applies to the text and to every drawable onDraw paints
        // afterwards.
        canvas.translate(perspectiveX, perspectiveY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int drawablePadding = getCompoundDrawablePadding();
        // Must precede super.onDraw so the text is drawn already shifted.
        translateForDrawables(canvas, drawablePadding);

        super.onDraw(canvas);

        // Midpoint of the content area: width 200 with left padding 20 and right padding 0 gives
        // 110.
        int center_X = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        int center_Y = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;

        CharSequence hint = getHint();
        // Half the text width, or half the hint's width when the text is empty, or 0 when there is
        // no hint.
        float centerToLeft = getPaint().measureText(getText().toString().isEmpty() ? (hint == null ? "" : hint.toString()) : getText().toString()) / 2;

        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Half the line height from ascent to descent, used to place the top and bottom drawables
        // just outside the text line.
        float halfFontsHeight = (fontMetrics.descent - fontMetrics.ascent) / 2f;

        if (drawables[LEFT] != null) {
            // Puts the drawable's right edge one padding to the left of the text's left edge.
            int left = (int) (center_X - drawablePadding - centerToLeft - drawableWidths[LEFT]);
            int top = (int) (center_Y - drawableHeights[LEFT] / 2);
            drawables[LEFT].setBounds(left, top, left + drawableWidths[LEFT], top + drawableHeights[LEFT]);
            canvas.save();
            drawables[LEFT].draw(canvas);
            canvas.restore();
        }
        if (drawables[RIGHT] != null) {
            int left = (int) (center_X + centerToLeft + drawablePadding);
            int top = (int) (center_Y - drawableHeights[RIGHT] / 2);
            drawables[RIGHT].setBounds(left, top, left + drawableWidths[RIGHT], top + drawableHeights[RIGHT]);
            canvas.save();
            drawables[RIGHT].draw(canvas);
            canvas.restore();
        }
        if (drawables[TOP] != null) {
            int left = (int) (center_X - drawableWidths[TOP] / 2);
            // The drawable's bottom edge sits one padding above the top of the text line.
            int bottom = (int) (center_Y - halfFontsHeight - drawablePadding);
            drawables[TOP].setBounds(left, bottom - drawableHeights[TOP], left + drawableWidths[TOP], bottom);
            canvas.save();
            drawables[TOP].draw(canvas);
            canvas.restore();
        }
        if (drawables[BOTTOM] != null) {
            int left = (int) (center_X - drawableWidths[BOTTOM] / 2);
            // Mirrors the top case: the top edge sits one padding below the text line.
            int top = (int) (center_Y + halfFontsHeight + drawablePadding);
            drawables[BOTTOM].setBounds(left, top, left + drawableWidths[BOTTOM], top + drawableHeights[BOTTOM]);
            canvas.save();
            drawables[BOTTOM].draw(canvas);
            canvas.restore();
        }
    }

    /**
     * drawGravity must be 0 to 3, or the array write throws; postInvalidate also allows calls from
     * non-UI threads.
     */
    public void setDrawable(@DrawGravity int drawGravity, Drawable drawable, int width, int height) {
        drawables[drawGravity] = drawable;
        drawableWidths[drawGravity] = width;
        drawableHeights[drawGravity] = height;
        postInvalidate();
    }

    /**
     * Arrays shorter than 4 make the call a silent no-op; the arrays are kept by reference, so
     * later changes the caller makes show up on the next redraw.
     */
    public void setDrawables(Drawable[] drawables, int[] drawableWidths, int[] drawableHeights) {
        if (drawables == null || drawables.length < 4)
            return;
        if (drawableWidths == null || drawableWidths.length < 4)
            return;
        if (drawableHeights == null || drawableHeights.length < 4)
            return;
        this.drawables = drawables;
        this.drawableWidths = drawableWidths;
        this.drawableHeights = drawableHeights;
        postInvalidate();
    }
}
