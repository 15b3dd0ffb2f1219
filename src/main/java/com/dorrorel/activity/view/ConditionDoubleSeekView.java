/*
 * Draws a two-cursor range slider: a row of text marks over a horizontal bar, with a left and a
 * right cursor drawable bounding a selected span of mark indices. Cursor positions are fractional
 * mark indices; drags add pixel deltas divided by mPartLength, and on release they round to
 * integer targets that two Scrollers animate toward. computeScroll turns each scroller's pixel
 * position back into an index. onMeasure must run before drawing or touching, because it sets the
 * track rect and mPartLength, and touch-down tap detection uses click rects that onDraw builds
 * lazily. The listener hears of changes on release, on taps, from the set*Selection methods and,
 * while a cursor is held, from every onDraw.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;

public class ConditionDoubleSeekView extends View {

    /**
     * Fallback scroll duration for when the styled attribute is absent; a view built without
     * attributes keeps mDuration at 0 instead.
     */
    private static final int DEFAULT_DURATION = 80;

    /**
     * Sentinel in mLeftPointerID and mRightPointerID meaning that no pointer owns that cursor.
     */
    private static final int INVALID_POINTER = -1;

    // Marks kept between the two cursors while one is dragged.
    private int mCursorSpaceBetween = 1;

    /**
     * Tag passed to Logger for the index traces in computeScroll.
     */
    private static final String TAG = ConditionDoubleSeekView.class.getSimpleName();
    /**
     * Kept so the cursor setters and changeTheme can resolve drawables and theme colors after
     * construction.
     */
    private Context mContext;

    /**
     * Copy of the padding, kept in step by the constructor and setPadding; onMeasure lays out from
     * it and handleTouchMove clamps the left cursor against its left edge.
     */
    private Rect mPaddingRect;

    /**
     * Same bounds as mSeekbarRect, filled with the background color before the track is drawn over
     * it.
     */
    private RectF mSeekbarBackgroundRect;
    /**
     * Full track from the first mark centre to the last; set in onMeasure and the origin of every
     * index-to-pixel conversion.
     */
    private RectF mSeekbarRect;
    /**
     * Span between the cursors; top and bottom come from onMeasure, left and right are recomputed
     * each onDraw from the fractional cursor indices.
     */
    private RectF mSeekbarRectSelected;
    /**
     * One hit rect per mark, filled lazily by onDraw and then left alone; before the first draw
     * the entries are null and taps on marks are ignored.
     */
    private Rect[] mClickRectArray;
    private int mSeekbarBackgroundColor;
    private int mTextColorNormal;
    private int mTextColorSelected;
    private int mSeekbarColorNormal;
    private int mSeekbarColorSelected;
    private int mSeekbarLineSize;
    /**
     * Pixel gap between adjacent marks: track width divided by mark count minus one, e.g. a 600 px
     * track with 7 marks gives 100. It stays 0 when there is only one mark.
     */
    private float mPartLength;
    private int mCursorShowBGColor;
    private int mShowTextColor;
    private int mShowTextSize;
    private int mCursorArcSize;
    private int mCursorArcMargin;
    private Drawable mLeftCursorBG;
    private Drawable mRightCursorBG;
    /**
     * Outer edge the right cursor drawable may reach: track right plus half the right cursor
     * width, i.e. its right edge when centred on the last mark.
     */
    private int mRightBoundary;
    private int mMarginBetween;
    private Paint mPaint;
    private int mTextSize;
    private int mTextRoundSize;
    private int mSeekbarHeight;

    /**
     * Cached measured widths of the marks so onDraw need not measure text every frame;
     * index-aligned with mTextArray.
     */
    private float[] mTextWidthArray;
    /**
     * Applied to the cursor drawable on press so a state-list drawable shows its pressed look; the
     * next array restores it on release.
     */
    private int[] mPressedEnableState = {
            android.R.attr.state_pressed, android.R.attr.state_enabled
    };
    private int[] mUnPresseEanabledState = {
            -android.R.attr.state_pressed, android.R.attr.state_enabled
    };
    /**
     * Mark labels; layout, drawing and touch code all index into it, so it must be non-null and
     * non-empty before the first layout.
     */
    private CharSequence[] mTextArray;

    /**
     * True while a pointer holds the right cursor; onDraw draws the value bubble over a held
     * cursor, and the right one wins if both are held.
     */
    private boolean mRightHited;

    private boolean mLeftHited;
    /**
     * Last x of the pointer dragging the left cursor; each move adds the difference from it to the
     * index.
     */
    private float mLeftPointerLastX;
    private float mRightPointerLastX;
    //  记录左滑块所在位置 下标。如0，2，10。 从 0- n
    // paintDraw时起作用
    private float mLeftCursorIndex = 0;
    //  记录右滑块所在位置 下标。如1，5，9。
    // paintDraw时起作用
    private float mRightCursorIndex = 1;
    //  手松开时滑向的目标位置
    private int mLeftCursorNextIndex = 0;
    /**
     * Rounded target for the right cursor, updated by calculationTextIndex during drawing and by
     * handleTouchUp on release.
     */
    private int mRightCursorNextIndex = 1;

    /**
     * Cursor drawable bounds, recomputed each onDraw and used by handleTouchDown as the hit area
     * for grabbing a cursor.
     */
    private Rect mLeftCursorRect;
    private Rect mRightCursorRect;

    /**
     * Pointer ids that own each cursor, so two fingers can drag the two cursors independently.
     */
    private int mLeftPointerID = INVALID_POINTER;
    private int mRightPointerID = INVALID_POINTER;

    /**
     * Scrollers animate in pixel space (index times mPartLength); computeScroll divides by
     * mPartLength to get an index back.
     */
    private Scroller mLeftScroller;
    private Scroller mRightScroller;
    private OnCursorChangeListener mListener;

    /**
     * Mark hit by the current touch-down, or -1; a move off its rect and every UP or CANCEL clear
     * it.
     */
    private int mClickIndex = -1;

    /**
     * Sign of a drag delta; a zero delta counts as RIGHT.
     */
    private enum DIRECTION {
        LEFT,
        RIGHT
    }

    /**
     * Scroll duration in milliseconds for every snap and selection animation.
     */
    private int mDuration;

    /**
     * Coordinates of the last touch-down outside both cursors, reset to -1 on UP and CANCEL.
     */
    private int mClickDownLastX = -1;
    private int mClickDownLastY = -1;

    public ConditionDoubleSeekView(Context context) {
        this(context, null);
    }

    public ConditionDoubleSeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * applyConfig runs first so the text array is known before the width and click arrays are
     * sized, and initPaint must come before initTextWidthArray because measuring needs the text
     * size. Without a text array from attributes those arrays stay null until setTextMarks.
     */
    public ConditionDoubleSeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        applyConfig(context, attrs);

        // setPadding also creates this rect lazily, so the check allows either to run first.
        if (mPaddingRect == null) {
            mPaddingRect = new Rect();
        }

        mPaddingRect.left = getPaddingLeft();
        mPaddingRect.top = getPaddingTop();
        mPaddingRect.right = getPaddingRight();
        mPaddingRect.bottom = getPaddingBottom();

        mLeftCursorRect = new Rect();
        mRightCursorRect = new Rect();

        mSeekbarBackgroundRect = new RectF();
        mSeekbarRect = new RectF();
        mSeekbarRectSelected = new RectF();

        if (mTextArray != null) {
            mTextWidthArray = new float[mTextArray.length];
            mClickRectArray = new Rect[mTextArray.length];
        }

        // The decelerating interpolator makes each snap slow down as it reaches its target mark.
        mLeftScroller = new Scroller(context, new DecelerateInterpolator());
        mRightScroller = new Scroller(context, new DecelerateInterpolator());

        initPaint();
        initTextWidthArray();

        // Draw and click flags: clickable makes super.onTouchEvent consume the DOWN, so the MOVE
        // and UP events of a drag keep arriving.
        setWillNotDraw(false);
        setFocusable(true);
        setClickable(true);
    }

    /**
     * With null attributes it returns at once, leaving both cursor drawables and the text array
     * null and sizes at 0; onMeasure dereferences them, so a view built in code needs setTextMarks
     * and both cursor backgrounds before layout. Otherwise each value is read by styleable index,
     * falling back to a ThemeUtil color or a dimension resource.
     */
    private void applyConfig(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DoubleSeekView);
        mDuration = array.getInteger(0, DEFAULT_DURATION);

        // Keeps the field's initial 1 when the attribute is missing.
        mCursorSpaceBetween = array.getInteger(4, mCursorSpaceBetween);

        mLeftCursorBG = array.getDrawable(5);
        mRightCursorBG = array.getDrawable(7);

        mTextColorNormal = array.getColor(20, ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mTextColorSelected = array.getColor(21, ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mShowTextColor = array.getColor(17, ThemeUtil.getColor(context, R.attr.color_snack_bar_text, R.color.color_text_white));

        mSeekbarBackgroundColor = array.getColor(8, ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mSeekbarColorNormal = array.getColor(10, ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        mSeekbarColorSelected = array.getColor(11, ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mCursorShowBGColor = array.getColor(1, ThemeUtil.getColor(context, R.attr.bg_double_seek_cursor, R.color.color_bg_double_seek_cursor));

        mSeekbarHeight = (int) array.getDimension(12, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_bar_height));
        mTextSize = (int) array.getDimension(22, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_tv_size));

        mShowTextSize = (int) array.getDimension(22, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_show_text_size));

        mCursorArcSize = (int) array.getDimension(3, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_cursor_show_size));
        mCursorArcMargin = (int) array.getDimension(2, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_show_text_margin));

        mMarginBetween = (int) array.getDimension(19, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_between_margin));
        // When labels are given, both cursors start at the ends, e.g. 5 marks put the left at 0
        // and the right, with its target, at 4.
        mTextArray = array.getTextArray(6);
        if (mTextArray != null && mTextArray.length > 0) {
            mLeftCursorIndex = 0;
            mRightCursorIndex = mTextArray.length - 1;
            mRightCursorNextIndex = (int) mRightCursorIndex;
        }
        mSeekbarLineSize = (int) array.getDimension(14, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_bar_line_height));
        mTextRoundSize = (int) array.getDimension(18, getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_show_text_round_size));

        // The TypedArray is recycled only after every read.
        array.recycle();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // Text size must be on the paint before initTextWidthArray measures the labels.
        mPaint.setTextSize(mTextSize);
    }

    /**
     * Measures each label with the paint's current text size and stores it at the same index in
     * mTextWidthArray.
     */
    private void initTextWidthArray() {
        if (mTextArray != null && mTextArray.length > 0) {
            for (int i = 0, size = mTextArray.length; i < size; i++) {
                String text = mTextArray[i].toString();
                mTextWidthArray[i] = mPaint.measureText(text);
            }
        }
    }

    /**
     * Mirrors new padding into mPaddingRect, because onMeasure reads that rect rather than the
     * View padding getters.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);

        if (mPaddingRect == null) {
            mPaddingRect = new Rect();
        }

        mPaddingRect.left = left;
        mPaddingRect.top = top;
        mPaddingRect.right = right;
        mPaddingRect.bottom = bottom;
    }

    /**
     * Forces the height to at least max(bar height, taller cursor) plus margin, text size and
     * vertical padding, e.g. bar 10, cursor 40, margin 8, text 24, no padding gives 82, so a
     * parent offering 50 still gets 82. Width is taken as given and the track is laid out inside
     * it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int topDrawableHeight = Math.max(mLeftCursorBG.getIntrinsicHeight(), mRightCursorBG.getIntrinsicHeight());
        int newHeightMeasure = Math.max(MeasureSpec.getSize(heightMeasureSpec),
                Math.max(mSeekbarHeight, topDrawableHeight) + mMarginBetween + mTextSize + mPaddingRect.top + mPaddingRect.bottom);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeightMeasure, MeasureSpec.EXACTLY);

        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Track ends are inset by half a cursor width so a cursor centred on the first or last
        // mark stays inside the padding.
        mSeekbarRect.left = mPaddingRect.left + mLeftCursorBG.getIntrinsicWidth() / 2;
        mSeekbarRect.right = measureWidth - mPaddingRect.right - mRightCursorBG.getIntrinsicWidth() / 2;
        // The track sits below a stack of top padding, text size, margin, round size and the left
        // cursor's height.
        mSeekbarRect.top = mPaddingRect.top + mTextSize + mMarginBetween + mTextRoundSize + mLeftCursorBG.getIntrinsicHeight();
        mSeekbarRect.bottom = mSeekbarRect.top + mSeekbarHeight;

        mSeekbarRectSelected.top = mSeekbarRect.top;
        mSeekbarRectSelected.bottom = mSeekbarRect.bottom;

        mSeekbarBackgroundRect.left = mSeekbarRect.left;
        mSeekbarBackgroundRect.right = mSeekbarRect.right;
        mSeekbarBackgroundRect.top = mSeekbarRect.top;
        mSeekbarBackgroundRect.bottom = mSeekbarRect.bottom;

        // A single mark would divide by zero, so mPartLength then keeps its previous value.
        if (mTextArray.length - 1 != 0) {
            mPartLength = (mSeekbarRect.right - mSeekbarRect.left) / (mTextArray.length - 1);
        }

        // Rounded to int because drag clamping compares it with integer rect edges.
        mRightBoundary = (int) (mSeekbarRect.right + mRightCursorBG.getIntrinsicWidth() / 2);

        // The height spec was rebuilt as EXACTLY, so the measured height becomes the computed
        // minimum or the parent size, whichever is larger.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Draws in order: labels and tick lines (building click rects on first pass), background,
     * track and selected span, then both cursors after calculationTextIndex updates the targets,
     * and finally the value bubble over a held cursor with a listener call.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /*
            绘制刻度文字
         */
        // 辅助线间隔
        int textLineInterval = getResources().getDimensionPixelOffset(R.dimen.car_condition_doubleseek_line_bottom);

        int len = mTextArray.length;
        mPaint.setTextSize(mTextSize);
        String text = null;
        float textWidth = 0;
        for (int i = 0; i < len; i++) {
            mPaint.setColor(mTextColorNormal);

            text = mTextArray[i].toString();
            textWidth = mTextWidthArray[i];
            // Mark centre x is track left plus mPartLength times the index, e.g. left 20, gap 100,
            // index 3 gives 320; the label starts half its width before that.
            float selectedTextStartX = mSeekbarRect.left + mPartLength * i;
            float textStartX = selectedTextStartX - textWidth / 2;

            // Only interior even indices enter, and of those only multiples of 10 get a label and
            // tick; the rest continue and get no click rect. With 21 marks, index 10 is labelled,
            // indices 0, 20 and the odd ones only get click rects, and 2, 4, 6, 8, 12 and so on
            // get neither, so taps on those do nothing.
            if (i != 0 && i != len - 1 && i % 2 != 1) {
                if (i % 5 != 0) {
                    continue;
                }


                // 绘制未选择时的文字
                float txtDrawX = textStartX;
                // Label baseline sits above the track by text size, margin and the tick-line
                // interval.
                float txtDrawY = mSeekbarRect.top - mTextSize - mMarginBetween - textLineInterval;

                canvas.drawText(text, txtDrawX, txtDrawY, mPaint);

                mPaint.setColor(mSeekbarBackgroundColor);
                // 绘制中间线段
                float lineStartX = textStartX + textWidth / 2;
                float lineEndX = textStartX + textWidth / 2;

                // Tick is mSeekbarLineSize long and ends textLineInterval above the track.
                float lineStartY = mSeekbarRect.top - mSeekbarLineSize - textLineInterval;
                float lineEndY = mSeekbarRect.top - textLineInterval;
                canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, mPaint);

            }

            // Built once: spans the label width and from top padding down by text size, margin and
            // bar height; later layout changes do not rebuild it.
            if (mClickRectArray[i] == null) {
                Rect textClickRect = new Rect();

                textClickRect.top = mPaddingRect.top;
                textClickRect.bottom = textClickRect.top + mTextSize + mMarginBetween + mSeekbarHeight;
                textClickRect.left = (int) textStartX;
                textClickRect.right = (int) (textClickRect.left + textWidth);
                mClickRectArray[i] = textClickRect;
            }
        }
        // A negative left target skips drawing the bar, cursors and bubble for this frame.
        if (mLeftCursorNextIndex < 0) return;

        // 设置左右游标可滑动区域
        mSeekbarRectSelected.left = mSeekbarRect.left + mPartLength * mLeftCursorIndex;
        mSeekbarRectSelected.right = mSeekbarRect.right - mPartLength * (mTextArray.length - 1 - mRightCursorIndex);

        // 绘制整体背景
        mPaint.setColor(mSeekbarBackgroundColor);
        canvas.drawRect(mSeekbarBackgroundRect, mPaint);

        // Exact float comparison: only when both cursors sit exactly on the end marks is the whole
        // track painted in the selected color; otherwise the normal track is drawn and the
        // selected span over it.
        if (mLeftCursorIndex == 0 && mRightCursorIndex == (len - 1)) {
            mPaint.setColor(mSeekbarColorSelected);
            canvas.drawRect(mSeekbarRect, mPaint);
        } else {
            mPaint.setColor(mSeekbarColorNormal);
            canvas.drawRect(mSeekbarRect, mPaint);

            mPaint.setColor(mSeekbarColorSelected);
            canvas.drawRect(mSeekbarRectSelected, mPaint);
        }


        // Targets are refreshed here so the bubble text and listener show the mark each cursor
        // would snap to now.
        calculationTextIndex();
        // 计算左游标位置信息
        int leftCursorWidth = mLeftCursorBG.getIntrinsicWidth();
        int leftCursorHeight = mLeftCursorBG.getIntrinsicHeight();
        // Cursor is centred horizontally on the span edge; the top is offset a fixed amount above
        // the track.
        int leftCursorLeft = (int) (mSeekbarRectSelected.left - leftCursorWidth / 2.0f);
        int leftCursorTop = (int) (mSeekbarRect.top - 35);
        mLeftCursorRect.left = leftCursorLeft;
        mLeftCursorRect.top = leftCursorTop;
        mLeftCursorRect.right = (int) (leftCursorLeft + leftCursorWidth);
        mLeftCursorRect.bottom = (int) (leftCursorTop + leftCursorHeight);
        mLeftCursorBG.setBounds(mLeftCursorRect);
        mLeftCursorBG.draw(canvas);


        // 计算右游标位置信息
        int dradableWidth = mRightCursorBG.getIntrinsicWidth();
        int dradableHeight = mRightCursorBG.getIntrinsicHeight();
        int rightCursorLeft = (int) (mSeekbarRectSelected.right - dradableWidth / 2.0f);
        // Both cursors share the left cursor's top so they stay level.
        int rightCursorTop = leftCursorTop;
        mRightCursorRect.left = rightCursorLeft;
        mRightCursorRect.top = leftCursorTop;
        mRightCursorRect.right = (int) (rightCursorLeft + dradableWidth);
        mRightCursorRect.bottom = (int) (rightCursorTop + dradableHeight);
        mRightCursorBG.setBounds(mRightCursorRect);
        mRightCursorBG.draw(canvas);

        /*
            绘制按下游标上方的提示
         */
        int cursorAbougText = getResources().getDimensionPixelOffset(R.dimen.car_condition_doubleseek_cursor_float);
        // The bubble is a circle centred over the span's right edge with the target label centred
        // in it using its text bounds; the listener is called on every frame while the cursor is
        // held, even when the index has not changed.
        if (mRightHited) {
            mPaint.setColor(mCursorShowBGColor);

            float mLeftCursorX = mSeekbarRectSelected.right;
            float mLeftCursorY = (mRightCursorRect.top) - mCursorArcMargin - mCursorArcSize / 2 - cursorAbougText;
            canvas.drawCircle(mLeftCursorX, mLeftCursorY, mCursorArcSize / 2, mPaint);

            mPaint.setColor(mShowTextColor);
            // A negative right target falls back to the first label.
            text = mTextArray[mRightCursorNextIndex < 0 ? 0 : mRightCursorNextIndex].toString();
            Rect showTextBounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), showTextBounds);

            canvas.drawText(text, mLeftCursorX - showTextBounds.width() / 2,
                    mLeftCursorY + showTextBounds.height() / 2, mPaint);
            if (mListener != null) {
                mListener.onRightCursorChanged(mRightCursorNextIndex, text);
            }
        } else if (mLeftHited) {
            mPaint.setColor(mCursorShowBGColor);
            float rightCursorX = mSeekbarRectSelected.left;
            float rightCursorY = (mRightCursorRect.top) - mCursorArcMargin - mCursorArcSize / 2 - cursorAbougText;
            canvas.drawCircle(rightCursorX, rightCursorY, mCursorArcSize / 2, mPaint);

            mPaint.setColor(mShowTextColor);

            text = mTextArray[mLeftCursorNextIndex].toString();
            Rect showTextBounds = new Rect();
            mPaint.getTextBounds(text, 0, text.length(), showTextBounds);

            canvas.drawText(text, rightCursorX - showTextBounds.width() / 2,
                    rightCursorY + showTextBounds.height() / 2, mPaint);

            if (mListener != null) {
                mListener.onLeftCursorChanged(mLeftCursorNextIndex, text);
            }
        }
    }

    /**
     * Rounds each fractional index to the nearest mark: a fraction below 0.5 floors, above 0.5
     * ceils, and exactly 0.5 keeps the previous target. A left cursor rounding up yields to floor
     * when it is within one mark of the right cursor and would land on its target, and the right
     * cursor rounding down yields to ceil in the same way. E.g. left 3.6, right 4.4 with right
     * target 4: left would become 4, which clashes, so it stays 3; right then rounds to 4.
     */
    private void calculationTextIndex() {
        int left = (int) Math.floor(mLeftCursorIndex);
        int right = (int) Math.ceil(mLeftCursorIndex);

        float decimal = mLeftCursorIndex - left;

        if (decimal >= 0) {
            if (decimal < 0.5f) {
                mLeftCursorNextIndex = left;
            } else if (decimal > 0.5f) {
                mLeftCursorNextIndex = (int) right;
                if (Math.abs(mLeftCursorIndex - mRightCursorIndex) <= 1.0f && (mLeftCursorNextIndex == mRightCursorNextIndex)) {
                    mLeftCursorNextIndex = left;
                }
            }
        }

        int mRightLeft = (int) Math.floor(mRightCursorIndex);
        int mRightRight = (int) Math.ceil(mRightCursorIndex);
        float mRightDecimal = mRightCursorIndex - mRightLeft;

        if (mRightDecimal >= 0) {
            if (mRightDecimal > 0.5f) {
                mRightCursorNextIndex = (int) mRightRight;
            } else if (mRightDecimal < 0.5f) {
                mRightCursorNextIndex = mRightLeft;
                if (Math.abs(mLeftCursorIndex - mRightCursorIndex) <= 1.0f && (mRightCursorNextIndex == mLeftCursorNextIndex)) {
                    mRightCursorNextIndex = mRightRight;
                }
            }
        }
    }

    /**
     * Stops a scrolling parent from intercepting horizontal drags. DOWN and POINTER_DOWN go to
     * handleTouchDown, UP, POINTER_UP and CANCEL to handleTouchUp, and UP or CANCEL also clear the
     * tap state; every path returns super.onTouchEvent, which consumes events for this clickable
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // 防止 ScrollView 嵌套时，向上拦截导致无法滑动
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event);

                mClickIndex = -1;

                mClickDownLastX = -1;
                mClickDownLastY = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                handleTouchUp(event);
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                handleTouchDown(event);
                return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Locates the acting pointer from the action's index bits so a second finger is found
     * correctly. The left cursor is tested first, so where the rects overlap the left wins; a
     * cursor already held is not taken over. Otherwise the touch is treated as a tap on the mark
     * row and mClickIndex records the nearest mark.
     */
    private void handleTouchDown(MotionEvent event) {
        int action = event.getAction();
        int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (INVALID_POINTER == index) {
            return;
        }

        int x = (int) event.getX(index);
        int y = (int) event.getY(index);

        if (mLeftCursorRect.contains(x, y)) {
            if (mLeftHited) {
                return;
            }

            mLeftPointerLastX = x;
            mLeftCursorBG.setState(mPressedEnableState);
            mLeftPointerID = event.getPointerId(index);
            mLeftHited = true;
            invalidate();

        } else if (mRightCursorRect.contains(x, y)) {
            if (mRightHited) {
                return;
            }

            mRightPointerLastX = x;
            mRightCursorBG.setState(mPressedEnableState);
            mRightPointerID = event.getPointerId(index);
            mRightHited = true;
            invalidate();

        } else {
            // Runs only once onDraw has filled the first click rect, whose top and bottom serve as
            // the vertical tap band for all marks.
            if (mClickRectArray != null && (mClickRectArray.length <= 0 || mClickRectArray[0] != null)) {
                int clickRectTop = mClickRectArray[0].top;
                int clickRectBottom = mClickRectArray[0].bottom;
                mClickDownLastX = x;
                mClickDownLastY = y;
                if (y < clickRectTop || y > clickRectBottom) {
                    mClickIndex = -1;
                    return;
                }

                // Nearest mark from offset and remainder, e.g. gap 100: offset 340 gives 3 with
                // remainder 40, so 3; offset 370 gives 4. A remainder of exactly half leaves
                // mClickIndex as it was.
                int temp = (int) ((x - mSeekbarRect.left) / mPartLength);

                int value = (int) ((x - mSeekbarRect.left) % mPartLength);
                if (value < mPartLength / 2) {
                    mClickIndex = temp;
                } else if (value > mPartLength / 2) {
                    mClickIndex = temp + 1;
                }

                // Compared with the fractional indices, so only a tap on a mark a cursor sits
                // exactly on is ignored.
                if (mClickIndex == mLeftCursorIndex || mClickIndex == mRightCursorIndex) {
                    mClickIndex = -1;
                    return;
                }

                if (mClickIndex < 0 || mClickIndex > mClickRectArray.length - 1) {
                    mClickIndex = -1;
                    return;
                }

                // The touch must also fall inside that mark's own label rect.
                if (mClickRectArray[mClickIndex] == null) return;
                if (!mClickRectArray[mClickIndex].contains(x, y)) {
                    mClickIndex = -1;
                    return;
                }
            }

        }

    }

    /**
     * Finds the lifted pointer's id. If it owns a cursor, that cursor's index is rounded with the
     * same rule as calculationTextIndex, an idle scroller is started toward the target and the
     * listener gets both targets; the held state is then cleared. Otherwise the release completes
     * a tap on a mark.
     */
    private void handleTouchUp(MotionEvent event) {
        int action = event.getAction();
        int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        int pointId = event.getPointerId(index);

        // 触发左侧滑动条
        if (pointId == mLeftPointerID) {
            if (!mLeftHited) {
                return;
            }

            int left = (int) Math.floor(mLeftCursorIndex);
            int right = (int) Math.ceil(mLeftCursorIndex);

            float decimal = mLeftCursorIndex - left;

            if (decimal >= 0) {
                if (decimal < 0.5f) {
                    mLeftCursorNextIndex = left;
                } else if (decimal > 0.5f) {
                    mLeftCursorNextIndex = (int) right;
                    if (Math.abs(mLeftCursorIndex - mRightCursorIndex) <= 1.0f && (mLeftCursorNextIndex == mRightCursorNextIndex)) {
                        mLeftCursorNextIndex = left;
                    }
                }

                // computeScrollOffset doubles as an idle test and also advances a running
                // animation. E.g. index 3.7, gap 100, target 4: start 370, distance 30.
                if (!mLeftScroller.computeScrollOffset()) {
                    int startX = (int) (mLeftCursorIndex * mPartLength);
                    int distanceX = (int) (mLeftCursorNextIndex * mPartLength - startX);
                    mLeftScroller.startScroll(startX, 0, distanceX, 0, mDuration);

                    triggleLeftAndRightCallback(mLeftCursorNextIndex, mRightCursorNextIndex);
                }
            }

            mLeftPointerLastX = 0;
            mLeftCursorBG.setState(mUnPresseEanabledState);
            mLeftPointerID = INVALID_POINTER;
            mLeftHited = false;
            invalidate();

            // 触发右侧滑动条
        } else if (pointId == mRightPointerID) {
            if (!mRightHited) {
                return;
            }

            int left = (int) Math.floor(mRightCursorIndex);
            int right = (int) Math.ceil(mRightCursorIndex);
            float decimal = mRightCursorIndex - left;

            // A right cursor resting exactly on a mark skips rounding, the scroll and the
            // callback, while the left branch always proceeds.
            if (decimal != 0) {
                if (decimal > 0.5f) {
                    mRightCursorNextIndex = (int) right;
                } else if (decimal < 0.5f) {
                    mRightCursorNextIndex = left;
                    if (Math.abs(mLeftCursorIndex - mRightCursorIndex) <= 1.0f && (mRightCursorNextIndex == mLeftCursorNextIndex)) {
                        mRightCursorNextIndex = (int) right;
                    }
                }

                if (!mRightScroller.computeScrollOffset()) {
                    int startX = (int) (mRightCursorIndex * mPartLength);
                    int distanceX = (int) (mRightCursorNextIndex * mPartLength - startX);
                    mRightScroller.startScroll(startX, 0, distanceX, 0, mDuration);

                    triggleLeftAndRightCallback(mLeftCursorNextIndex, mRightCursorNextIndex);

                }
            }

            mRightPointerLastX = 0;
            mRightCursorBG.setState(mUnPresseEanabledState);
            mRightPointerID = INVALID_POINTER;
            mRightHited = false;
            invalidate();

        } else {
            // 点击刻度文字区域
            int index2 = event.findPointerIndex(pointId);
            int x2 = (int) event.getX(index2);
            int y2 = (int) event.getY(index2);

            // No tap was recorded on the down, or it was cancelled by moving off the mark.
            if (mClickIndex == -1) return;

            if (mClickRectArray != null && mClickRectArray[mClickIndex] != null &&
                    mClickRectArray[mClickIndex].contains(x2, y2)) {

                // 离左侧游标更近时移动左侧游标
                boolean moveLeft = Math.abs(mLeftCursorIndex - mClickIndex) <= Math.abs(mRightCursorIndex - mClickIndex);

                if (moveLeft) {
                    if (!mLeftScroller.computeScrollOffset()) {
                        mLeftCursorNextIndex = mClickIndex;

                        int startX = (int) (mLeftCursorIndex * mPartLength);
                        int distanceX = (int) (mLeftCursorNextIndex * mPartLength - startX);
                        mLeftScroller.startScroll(startX, 0, distanceX, 0, mDuration);

                        // A left move reports only the left side, while a right move reports both
                        // targets.
                        triggleCallback(true, mLeftCursorNextIndex);
                        invalidate();
                    }
                } else {
                    // 触发滑动
                    if (!mRightScroller.computeScrollOffset()) {
                        mRightCursorNextIndex = mClickIndex;
                        int startX = (int) (mRightCursorIndex * mPartLength);
                        int distanceX = (int) (mRightCursorNextIndex * mPartLength - startX);
                        mRightScroller.startScroll(startX, 0, distanceX, 0, mDuration);
                        triggleLeftAndRightCallback(mLeftCursorNextIndex, mRightCursorNextIndex);
                        invalidate();
                    }
                }

            }

        }
    }

    /**
     * Cancels a pending tap once the pointer leaves the mark's rect, then applies each held
     * cursor's pixel delta as index delta / mPartLength. Each cursor is kept mCursorSpaceBetween
     * marks from the other, either by shortening the delta or by animating the other cursor one
     * mark away.
     */
    private void handleTouchMove(MotionEvent event) {
        // 移出点击的刻度文字区域时取消点击
        if (mClickIndex != -1) {

            // MOVE events carry index bits of 0, so this reads the first pointer.
            int action = event.getAction();
            int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

            int x = (int) event.getX(index);
            int y = (int) event.getY(index);

            if (mClickRectArray[mClickIndex] != null &&
                    !mClickRectArray[mClickIndex].contains(x, y)) {
                mClickIndex = -1;
            }
        }


        if (mLeftHited && INVALID_POINTER != mLeftPointerID) {
            int index = event.findPointerIndex(mLeftPointerID);
            float curPointX = event.getX(index);
            float delX = curPointX - mLeftPointerLastX;

            mLeftPointerLastX = curPointX;

            DIRECTION direction = delX < 0 ? DIRECTION.LEFT : DIRECTION.RIGHT;
            float cursorMarginPadding = 0;
            //  左滑动到最左侧
            if (direction == DIRECTION.LEFT && mLeftCursorIndex == 0) {
                return;
            }

            //  到达左侧滑块左边界
            if (mLeftCursorRect.left + delX < mPaddingRect.left) {
                mLeftCursorIndex = 0;
                invalidate();
                return;
            }


            // 到达右侧滑块游标: the left cursor stays mCursorSpaceBetween marks before the right one.
            if (mLeftCursorIndex + delX / mPartLength >= mRightCursorIndex - mCursorSpaceBetween) {
                if (mRightHited) {
                    delX = (mRightCursorIndex - mCursorSpaceBetween - mLeftCursorIndex) * mPartLength;
                } else if (mRightCursorIndex == mTextArray.length - 1 || (mRightCursorIndex > mTextArray.length - 2)) {
                    delX = (mRightCursorIndex - mCursorSpaceBetween - mLeftCursorIndex) * mPartLength;
                } else if (mRightScroller.computeScrollOffset()) {
                    delX = (mRightCursorIndex - mCursorSpaceBetween - mLeftCursorIndex) * mPartLength;
                } else {
                    mRightCursorNextIndex = (int) (Math.ceil(mRightCursorIndex + 1));
                    if (!mRightScroller.computeScrollOffset()) {
                        int startX = (int) (mRightCursorIndex * mPartLength);
                        int distance = (int) (mRightCursorNextIndex * mPartLength - startX);
                        mRightScroller.startScroll(startX, 0, distance, 0, mDuration);
                    }
                }

            }

            // Covers no motion and a delta clamped to nothing; no redraw is needed.
            if (delX == 0) {
                return;
            }

            cursorMarginPadding = delX / mPartLength;
            mLeftCursorIndex += cursorMarginPadding;

            // Past the last mark the index is pinned and the method returns without a redraw.
            if (mLeftCursorIndex > mTextArray.length - 1) {
                mLeftCursorIndex = mTextArray.length - 1;
                return;
            }

            invalidate();

        }

        // 右侧游标滑动
        if (mRightHited && INVALID_POINTER != mRightPointerID) {
            int index;
            // A negative index means the owning pointer is not in this event.
            if ((index = event.findPointerIndex(mRightPointerID)) < 0) {
                return;
            }

            float curPointX = event.getX(index);
            float delX = curPointX - mRightPointerLastX;

            mRightPointerLastX = curPointX;

            DIRECTION direction = delX < 0 ? DIRECTION.LEFT : DIRECTION.RIGHT;

            // 右边界
            if (direction == DIRECTION.RIGHT && mRightCursorIndex == mTextArray.length - 1) {
                return;
            }

            // Caps the delta so the drawable's right edge stops at mRightBoundary, e.g. edge 590,
            // boundary 600, delta 25 becomes 10.
            if (mRightCursorRect.right + delX > mRightBoundary) {
                delX = mRightBoundary - mRightCursorRect.right;
            }


            if (direction == DIRECTION.RIGHT && mRightCursorIndex == mTextArray.length - 1) {
                return;
            }

            // 到达左侧滑块游标: the right cursor stays mCursorSpaceBetween marks after the left one.
            if (mRightCursorIndex + delX / mPartLength < mLeftCursorIndex + mCursorSpaceBetween) {
                if (mLeftHited || mLeftCursorIndex == 0 || mLeftCursorIndex < 1) {
                    delX = (mLeftCursorIndex + mCursorSpaceBetween - mRightCursorIndex) * mPartLength;

                } else if (mLeftScroller.computeScrollOffset()) {
                    delX = (mLeftCursorIndex + mCursorSpaceBetween - mRightCursorIndex) * mPartLength;

                } else {
                    mLeftCursorNextIndex = (int) (mLeftCursorIndex - 1);
                    if (!mLeftScroller.computeScrollOffset()) {
                        int startX = (int) (mLeftCursorIndex * mPartLength);
                        int distance = (int) (mLeftCursorNextIndex * mPartLength - startX);
                        mLeftScroller.startScroll(startX, 0, distance, 0, mDuration);
                    }
                }
            }

            if (delX == 0) {
                return;
            }


            float cursorMarginPadding = delX / mPartLength;
            mRightCursorIndex += cursorMarginPadding;

            // Index 1 is the right cursor's floor; it returns without a redraw, as the left branch
            // does at its ceiling.
            if (mRightCursorIndex < 1) {
                mRightCursorIndex = 1;
                return;
            }

            invalidate();
        }
    }

    /**
     * Called by the framework while drawing; each running scroller's x becomes an index, e.g. x
     * 385 with gap 100 gives 3.85, and invalidate requests further frames until both scrollers
     * finish, so both cursors can animate together.
     */
    @Override
    public void computeScroll() {
        if (mLeftScroller.computeScrollOffset()) {
            mLeftCursorIndex = (float) mLeftScroller.getCurrX() / mPartLength;
            Logger.d(TAG, "mLeftCursorIndex=" + mLeftCursorIndex);

            invalidate();
        }

        if (mRightScroller.computeScrollOffset()) {
            mRightCursorIndex = (float) mRightScroller.getCurrX() / mPartLength;
            Logger.d(TAG, "mRightCursorIndex=" + mRightCursorIndex);
            invalidate();
        }
    }

    /**
     * Clamps the index into the label range and calls only the left or right single-side callback.
     */
    private void triggleCallback(boolean isLeftCallBack, int nextIndex) {

        if (mListener == null) return;

        if (nextIndex < 0) {
            nextIndex = 0;
        }
        if (nextIndex >= mTextArray.length) {
            nextIndex = mTextArray.length - 1;
        }
        if (isLeftCallBack) {
            mListener.onLeftCursorChanged(nextIndex, mTextArray[nextIndex].toString());
        } else {
            mListener.onRightCursorChanged(nextIndex, mTextArray[nextIndex].toString());
        }
    }

    /**
     * Suppressed when the left target exceeds the right; otherwise both indices are clamped into
     * the label range before onCursorChanged.
     */
    private void triggleLeftAndRightCallback(int leftNextIndex, int rightNextIndex) {
        if (mListener == null) return;

        if (leftNextIndex > rightNextIndex) {
            return;
        }

        if (leftNextIndex < 0) {
            leftNextIndex = 0;
        }
        if (leftNextIndex >= mTextArray.length) {
            leftNextIndex = mTextArray.length - 1;
        }

        if (rightNextIndex < 0) {
            rightNextIndex = 0;
        }
        if (rightNextIndex >= mTextArray.length) {
            rightNextIndex = mTextArray.length - 1;
        }

        mListener.onCursorChanged(leftNextIndex, mTextArray[leftNextIndex].toString(),
                rightNextIndex, mTextArray[rightNextIndex].toString());
    }

    /**
     * @param index 目标游标位置。0 - mTextArray.length - 2 包含
     */
    public void setLeftSelection(int index) {
        // Checked against the fractional index, so a cursor mid-way between marks always moves. A
        // running animation is aborted first; the index keeps its last drawn value, and the new
        // scroll starts from there. The callback fires at once, before the animation.
        if (index >= mTextArray.length - 1 || index < 0) {
            throw new IllegalArgumentException("Index should from 0 to size of text array minus 2!");
        }
        if ((float) index == mLeftCursorIndex) {
            return;
        }
        if (!mLeftScroller.isFinished()) {
            mLeftScroller.abortAnimation();
        }
        mLeftCursorNextIndex = index;

        int startX = (int) (mLeftCursorIndex * mPartLength);
        int distanceX = (int) (index * mPartLength - startX);
        mLeftScroller.startScroll(startX, 0, distanceX, 0, mDuration);
        triggleCallback(true, mLeftCursorNextIndex);
        invalidate();
    }

    /**
     * @param index 目标游标位置。 1 - mTextArray.length - 1 包含
     */
    public void setRightSelection(int index) {
        // Mirrors setLeftSelection for the right cursor, with its own range and a right-side
        // callback.
        if (index >= mTextArray.length || index <= 0) {
            throw new IllegalArgumentException("Index should from 1 to size of text array minus 1!");
        }

        if ((float) index == mRightCursorIndex) {
            return;
        }

        if (!mRightScroller.isFinished()) {
            mRightScroller.abortAnimation();
        }

        mRightCursorNextIndex = index;

        int startX = (int) (mRightCursorIndex * mPartLength);
        int distanceX = (int) (index * mPartLength - startX);

        mRightScroller.startScroll(startX, 0, distanceX, 0, mDuration);
        triggleCallback(false, mRightCursorNextIndex);
        invalidate();
    }

    /**
     * requestLayout is needed because onMeasure derives the track insets and view height from the
     * drawable's intrinsic size.
     */
    public void setLeftCursorBackground(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Do you want to make left cursor invisible?");
        }

        mLeftCursorBG = drawable;
        requestLayout();
        invalidate();
    }

    public void setLeftCursorBackground(int resId) {
        // Only a negative id is rejected; the drawable is then resolved through the stored
        // context.
        if (resId < 0) {
            throw new IllegalArgumentException("Do you want to make left cursor invisible?");
        }

        mLeftCursorBG = ContextCompat.getDrawable(mContext, resId);
        requestLayout();
        invalidate();
    }

    public void setRightCursorBackground(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Do you want to make right cursor invisible?");
        }

        mRightCursorBG = drawable;
        requestLayout();
        invalidate();
    }

    public void setRightCursorBackground(int resId) {
        if (resId < 0) {
            throw new IllegalArgumentException("Do you want to make right cursor invisible?");
        }

        mRightCursorBG = getResources().getDrawable(resId);
        requestLayout();
        invalidate();
    }

    /**
     * A color of 0 is fully transparent in ARGB and is rejected; the new color shows on the next
     * draw.
     */
    public void setTextMarkColorNormal(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make text mark invisible?");
        }

        mTextColorNormal = color;
        invalidate();
    }

    public void setTextMarkColorSelected(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make text mark invisible?");
        }

        mTextColorSelected = color;
        invalidate();
    }

    /**
     * Same transparency check for the unselected part of the track.
     */
    public void setSeekbarColorNormal(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make seekbar invisible?");
        }

        mSeekbarColorNormal = color;
        invalidate();
    }

    public void setSeekbarColorSelected(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make seekbar invisible?");
        }

        mSeekbarColorSelected = color;
        invalidate();
    }

    /**
     * Only stored; the track rect picks it up at the next onMeasure.
     */
    public void setSeekbarHeight(int height) {
        if (height <= 0) {
            throw new IllegalArgumentException("Height of seekbar can not less than 0!");
        }
        mSeekbarHeight = height;
    }

    /**
     * 文字与进度条的间隔
     */
    public void setSpaceBetween(int space) {
        if (space < 0) {
            throw new IllegalArgumentException("Space between text mark and seekbar can not less than 0!");
        }

        // requestLayout because onMeasure uses this margin for both the height and the track's
        // top.
        mMarginBetween = space;
        requestLayout();
        invalidate();
    }

    /**
     * Resets both cursors to the full range, rebuilds the width cache and gives the click rects a
     * fresh null array that the next onDraw refills.
     */
    public void setTextMarks(CharSequence... params) {
        if (params == null || params.length == 0) {
            throw new IllegalArgumentException("Text array is null, how can i do...");
        }

        mTextArray = params;
        mLeftCursorIndex = 0;
        mRightCursorIndex = mTextArray.length - 1;
        mRightCursorNextIndex = (int) mRightCursorIndex;
        mTextWidthArray = new float[params.length];
        mClickRectArray = new Rect[params.length];
        initTextWidthArray();

        requestLayout();
        invalidate();
    }

    public void setTextMarkSize(int size) {
        // Negative sizes are ignored; onDraw and onMeasure read mTextSize on their next pass.
        if (size < 0) {
            return;
        }

        mTextSize = size;
        mPaint.setTextSize(size);
    }

    /**
     * Re-reads cursor drawables and colors from the current theme through ThemeUtil;
     * postInvalidate can be called from a non-UI thread, and only a redraw is requested.
     */
    public void changeTheme() {
        mLeftCursorBG = ThemeUtil.getDrawable(mContext, R.attr.bg_condition_price_bar);
        mRightCursorBG = ThemeUtil.getDrawable(mContext, R.attr.bg_condition_price_bar);
        mTextColorNormal = ThemeUtil.getColor(mContext, R.attr.color_blue_normal, R.color.color_blue_normal);
        mTextColorSelected = ThemeUtil.getColor(mContext, R.attr.color_blue_normal, R.color.color_blue_normal);
        mShowTextColor = ThemeUtil.getColor(mContext, R.attr.color_snack_bar_text, R.color.color_text_white);

        mSeekbarBackgroundColor = ThemeUtil.getColor(mContext, R.attr.color_blue_normal, R.color.color_blue_normal);
        mSeekbarColorNormal = ThemeUtil.getColor(mContext, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal);
        mSeekbarColorSelected = ThemeUtil.getColor(mContext, R.attr.color_blue_normal, R.color.color_blue_normal);
        mCursorShowBGColor = ThemeUtil.getColor(mContext, R.attr.bg_double_seek_cursor, R.color.color_bg_double_seek_cursor);

        postInvalidate();
    }

    /**
     * The listener is called from the UI thread during drawing and touch handling, including on
     * every frame while a cursor is held.
     */
    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * onCursorChanged fires on drag release and on a right-cursor tap, with both targets clamped.
     * The single-side methods fire from onDraw while a cursor is held, from set*Selection, and,
     * for the left side, from a tap.
     */
    public interface OnCursorChangeListener {
        void onCursorChanged(int leftIndex, String leftText, int rightIndex, String rightText);

        void onLeftCursorChanged(int index, String text);

        void onRightCursorChanged(int index, String text);
    }
}
