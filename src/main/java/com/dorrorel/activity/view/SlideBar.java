/*
 * Vertical letter index whose height is split into equal slots, one per entry given to setData,
 * with each letter centred in its slot. A touch or drag maps the finger's y to a slot, marks it
 * with a filled circle and reports its letter. Lifting or cancelling reports up without clearing
 * the mark. setSelectPosition and getPosition let a list keep the bar in step with its own
 * scrolling.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index at the side of the brand lists: draws its letters top to bottom, reports the
 * letter under the finger while it is touched and marks the selected one with a round background.
 */
public class SlideBar extends View {

    public interface OnTouchLetterChangeListener {

        void onLetterChange(String letter);

        void up();
    }

    private final List<String> mData = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener mListener;
    /**
     * -1 means no letter is marked.
     */
    private int mSelectPosition = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(Color.DKGRAY);
        mFocusPaint.setColor(Color.BLUE);
    }

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        invalidate();
    }

    public void setFocusBgColor(int color) {
        mFocusPaint.setColor(color);
        invalidate();
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        invalidate();
    }

    /** Index of the letter in the bar, -1 when the bar has no such letter. */
    public int getPosition(String letter) {
        return mData.indexOf(letter);
    }

    public void setOnSideBarTouchListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    /**
     * Zero when there are no letters; onTouchEvent returns before dividing by it in that case.
     */
    private float itemHeight() {
        return mData.isEmpty() ? 0 : (float) getHeight() / mData.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            // Slot centre: with height 260 and 26 letters, slots are 10 tall and letter 3 is
            // centred at 35.
            float cy = h * i + h / 2;
            if (i == mSelectPosition) {
                // The radius is the smaller of half the width and half the slot height, so the
                // circle stays inside its slot.
                canvas.drawCircle(x, cy, Math.min(x, h / 2), mFocusPaint);
                // The text colour is set on every pass because the paint is shared: white on the
                // circle, dark grey elsewhere.
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.DKGRAY);
            }
            // Shifts the baseline by half of ascent plus descent so the glyphs sit vertically
            // centred on cy.
            canvas.drawText(mData.get(i), x, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return super.onTouchEvent(event);
        int action = event.getAction();
        // Ends the gesture; the selection mark stays where it was.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mListener != null) mListener.up();
            return true;
        }
        // Truncates y over the slot height, so y 35 with 10-tall slots gives index 3. Indexes
        // outside the list, such as from a drag below the bar, are skipped, but the event is still
        // consumed.
        int index = (int) (event.getY() / itemHeight());
        if (index >= 0 && index < mData.size()) {
            setSelectPosition(index);
            // Called on every move event inside a slot, not only when the slot changes.
            if (mListener != null) mListener.onLetterChange(mData.get(index));
        }
        return true;
    }
}
