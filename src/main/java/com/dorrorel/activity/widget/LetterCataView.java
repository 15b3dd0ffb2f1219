/*
 * Builds a vertical strip of letter labels, one TextView per entry with an equal share of the
 * given height, and turns touches on the strip into letter selections. setCataLetter must run
 * first: it stores the list and the per-letter height that onTouchEvent divides the touch Y by to
 * get an index. The touch handler reports the index and the trimmed letter to a LetterListener,
 * marks that label by giving it focus, and shows the background drawable only from touch down
 * until up or cancel.
 */
package com.dorrorel.activity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 字母目录
 */
public class LetterCataView extends LinearLayout {

    /**
     * Upper bound, in pixels, for a label's text size, whatever the letter height.
     */
    private static final int MAX_TEXT_HEIGHT = 60;
    private Drawable mDrawable;
    private List<String> letters = null;
    /**
     * Height in pixels given to each letter, used to map a touch Y to an index; stays 0 until
     * letters are set.
     */
    private int onHeight = 0;
    // 拖动的字母回调触发信息
    private LetterListener mListener;
    private Context context;

    public LetterCataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LetterCataView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Uses the view's background, if one is set; its alpha is kept at 0 so the strip only shows
     * while touched. The view stays invisible until letters are supplied.
     */
    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(5, 0, 5, 0);
        setClickable(true);
        setVisibility(View.INVISIBLE);
        mDrawable = getBackground();
        if (mDrawable != null) mDrawable.setAlpha(0);
        setCachedBackground();
        invalidate();
    }

    /**
     * Does nothing for a null or empty list, leaving earlier labels and visibility as they were.
     * Integer division drops any remainder: height 530 over 26 letters gives 20 px per letter.
     */
    public void setCataLetter(List<String> letters, int height, int cataPosition, int pointSize) {
        if (letters == null || letters.size() == 0) {
            return;
        }
        this.letters = letters;
        onHeight = height / letters.size();
        // Clears the previous labels so repeated calls replace them rather than append.
        removeAllViews();

        if (this.letters != null) {
            int cataLetterHeight = height / this.letters.size();
            for (int i = 0; i < this.letters.size(); i++) {
                String text = this.letters.get(i);
                TextView letter = new TextView(context);
                // Focusable in touch mode so invalidateTextColor can mark the touched letter with
                // requestFocus.
                letter.setFocusable(true);
                letter.setFocusableInTouchMode(true);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cataLetterHeight);
                letter.setText(text);

                // Text takes three quarters of the letter height: 20 px gives 15 px, while 100 px
                // gives 75, which is capped to 60.
                int textSize = (cataLetterHeight * 3) / 4;
                if (textSize > MAX_TEXT_HEIGHT) {
                    textSize = MAX_TEXT_HEIGHT;//限制最大尺寸
                }
                letter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                letter.setGravity(Gravity.CENTER);
                letter.setTextColor(UiUtils.getThemedResourceColorStateList(getContext(), R.attr.text_color_letter));
                addView(letter, params);
                //定位的字母需要放大字体
                if (i == cataPosition) {
                    // This one-argument setTextSize takes scaled pixels rather than the pixel unit
                    // used above, and overrides that size for the located letter.
                    letter.setTextSize(pointSize);
                }
                // Blank entries are hidden but still occupy an index in letters and in the child
                // list.
                if (TextUtil.isEmpty(text)) {
                    letter.setVisibility(View.GONE);
                }
            }
            setVisibility(View.VISIBLE);
        }

    }

    /**
     * Recolours each label from the given context's theme and swaps in a new background, which
     * must be non-null because its alpha is set directly; it stays hidden until the next touch.
     */
    public void updateTheme(Context context, Drawable mDrawable) {
        int cnt = getChildCount();
        for (int i = 0; i < cnt; ++i) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                tv.setTextColor(UiUtils
                        .getThemedResourceColorStateList(context, R.attr.text_color_letter));
            }
        }
        this.mDrawable = mDrawable;
        this.mDrawable.setAlpha(0);
        setCachedBackground();
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent ev) {
        int position;
        // Each move event reports the letter under the finger, even when it is the same one as the
        // last event.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float evY = ev.getY();
            // The cast truncates toward zero: with 20 px letters, y 45 gives index 2, and y -10
            // gives -0.5, which becomes 0.
            position = (int) (evY / onHeight);
            if (mListener != null && letters != null && position >= 0 && position < letters.size()) {
                mListener.onLetterSelected(position, letters.get(position).trim());
                invalidateTextColor(position);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mDrawable != null) mDrawable.setAlpha(0);
            setCachedBackground();
            invalidate();
            if (mListener != null) {
                mListener.onTouchEnd();
            }
            // -1 matches no index, so every label loses focus.
            invalidateTextColor(-1);
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The background becomes fully opaque for the duration of the touch.
            if (mDrawable != null) mDrawable.setAlpha(255);
            setCachedBackground();
            invalidate();
            if (mListener != null) {
                float evY = ev.getY();
                position = (int) (evY / onHeight);
                if (!(letters == null || position < 0 || position >= letters.size())) {
                    mListener.onLetterSelected(position, letters.get(position).trim());
                    invalidateTextColor(position);
                }
            }
        }
        // Consuming every event, including down, is what lets the view receive the following move
        // and up events.
        return true;
    }

    /**
     * Child index i lines up with letter index because setCataLetter adds one child per letter, in
     * order.
     */
    private void invalidateTextColor(int position) {
        int cnt = getChildCount();

        for (int i = 0; i < cnt; ++i) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                if (position != -1 && i == position) {
                    childAt.requestFocus();
                } else {
                    childAt.clearFocus();
                }
            }
        }
    }

    public void setLetterListener(LetterListener listener) {
        this.mListener = listener;
    }

    public interface LetterListener {
        void onLetterSelected(int position, String str);

        void onTouchEnd();
    }

    /**
     * setBackground exists from API 16; older versions use setBackgroundDrawable.
     */
    private void setCachedBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(mDrawable);
        } else {
            setBackgroundDrawable(mDrawable);
        }
    }
}
