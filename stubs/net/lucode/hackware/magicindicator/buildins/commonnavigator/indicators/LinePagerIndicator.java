// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware, not served): a line along
// the bottom of the selected title. Mode 0 spans the whole title; other modes the middle half of it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTitle = new Rect();
    private float mLineHeight;
    private int mMode;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /**
     * Only the first colour counts here; MagicIndicator fades between all listed colours.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0 && colors[0] != null) {
            mPaint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position, Rect titleBounds) {
        mTitle.set(titleBounds);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle.isEmpty()) {
            return;
        }
        float left = mTitle.left;
        float right = mTitle.right;
        // Non-zero modes draw the middle half here; MagicIndicator fits the text or a set line
        // width.
        if (mMode != 0) {
            float inset = mTitle.width() / 4f;
            left += inset;
            right -= inset;
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
