/*
 * Draws a horizontal price bar with two cursors over a row of evenly spaced price marks, and keeps
 * each cursor's place as a fractional mark index. The constructor and initAttributes load sizes,
 * colours, cursor drawables and the marks. onMeasure then lays out barRect and the pixel stepWidth
 * between marks, so it has to run before onDraw. setLeftSelection and setRightSelection animate
 * the cursors through two Scrollers, and computeScroll turns the scroll offsets back into
 * positions. onDraw uses priceRanges, once setData supplies at least four tiers, to size each
 * tier's part of the bar and to draw tier labels below it.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.CarSeriesPriceRange;

import java.util.List;

public class PriceSpanView extends View {
    /**
     * Fractional mark indices of the two cursors; during an animation they pass through values
     * between marks, and adjustIndices rounds them into leftIndex and rightIndex.
     */
    public float leftPosition = 0;
    public float rightPosition = 1;

    public OnCursorChangeListener cursorChangeListener;

    public Rect leftCursorBounds;
    public Drawable leftCursor;

    public Rect rightCursorBounds;
    public Drawable rightCursor;

    public RectF seekbarRect;
    public RectF barRect;       //background 背景
    public RectF selectedRect;  //price区间的区块

    public int cursorTextColor;
    public int textMarkColorNormal;

    public int priceLineColor;  //线条和分割块的颜色
    /**
     * Pixel distance between neighbouring marks, set in onMeasure as bar width divided by mark
     * count minus one, and used to convert indices to pixels and back.
     */
    public float stepWidth;

    public int seekbarColorNormal;

    public int seekbarColorSelected;

    /**
     * Set by onDraw from getScale() and returned by getScale(int) whenever a tier width cannot be
     * worked out.
     */
    public float scale;

    public int lineHeight;//海拔高度，线条高度

    /**
     * Whole mark indices used for the cursor price text and the listener callbacks.
     */
    public int leftIndex = 0;
    public int rightIndex = 1;

    public Scroller leftScroller;
    public Scroller rightScroller;

    public int scrollDuration;

    public CharSequence[] textMarks;

    public float[] textWidths;

    public int seekbarHeight;

    public int spaceBetween;

    public int textMarkSize;

    public int showTextSize;

    public Paint paint;

    /**
     * Hit rectangles for each mark, built lazily on the first draw and kept until setTextMarks
     * allocates a new array.
     */
    public Rect[] textMarkRects;

    public Rect paddingRect;

    public int textRoundSize;
    /**
     * When set, onDraw shrinks the selection to a 9 px sliver at its left edge, centres the left
     * cursor on it and skips the right cursor.
     */
    public boolean sameValue;//相同值

    /**
     * Price tiers ordered by price; their price strings must match mark texts for tier boundaries
     * and labels to be found.
     */
    public List<CarSeriesPriceRange> priceRanges;

    public float totalWidth;
    public Context context;

    public PriceSpanView(Context context) {
        this(context, null, 0);
    }

    public PriceSpanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceSpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept so the int overload of setLeftCursorBackground can resolve a drawable later.
        this.context = context;

        // Attributes are read first because they may supply textMarks, which decides below whether
        // the width and rect arrays get allocated.
        initAttributes(context, attrs);
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        paddingRect.left = getPaddingLeft();
        paddingRect.top = getPaddingTop();
        paddingRect.right = getPaddingRight();
        paddingRect.bottom = getPaddingBottom();

        leftCursorBounds = new Rect();
        rightCursorBounds = new Rect();

        seekbarRect = new RectF();
        barRect = new RectF();
        selectedRect = new RectF();

        // When no marks come from attributes these arrays stay null until setTextMarks creates
        // them.
        if (textMarks != null) {
            textWidths = new float[textMarks.length];
            textMarkRects = new Rect[textMarks.length];
        }

        leftScroller = new Scroller(context, new DecelerateInterpolator());
        rightScroller = new Scroller(context, new DecelerateInterpolator());

        // The paint must exist before measureTextWidths, which measures with the text size set
        // here.
        initPaint();
        measureTextWidths();

        // A plain View skips onDraw by default when it has no background, so this flag is needed
        // for the bar to appear.
        setWillNotDraw(false);

        setFocusable(true);
        setClickable(true);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // With no attributes every colour, size and drawable keeps its zero or null default, so
        // the cursors and marks must then come from the setters before layout.
        if (attrs == null) return;

        // Values are read by attribute position in the styleable array, each with a resource
        // default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DoubleSeekView);

        scrollDuration = ta.getInteger(0, 80);

        leftCursor = ta.getDrawable(5);
        rightCursor = ta.getDrawable(7);

        textMarkColorNormal = ta.getColor(20,
                getResources().getColor(R.color.color_maintaince_blue_normal));
        ta.getColor(21,
                getResources().getColor(R.color.color_maintaince_blue_normal));

        cursorTextColor = ta.getColor(17,
                getResources().getColor(R.color.color_text_white));

        priceLineColor = ta.getColor(8,
                getResources().getColor(R.color.color_maintaince_blue_normal));

        seekbarColorNormal = ta.getColor(10,
                getResources().getColor(R.color.bg_color_double_seek_background));
        seekbarColorSelected = ta.getColor(11,
                getResources().getColor(R.color.color_maintaince_blue_normal));


        ta.getColor(1,
                getResources().getColor(R.color.bg_color_double_seek_show_message));

        seekbarHeight = (int) ta.getDimension(12,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_bar_height));

        textMarkSize = (int) ta.getDimension(22,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_tv_size));

        showTextSize = (int) ta.getDimension(22,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_show_text_size));

        ta.getDimension(3,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_cursor_show_size));

        ta.getDimension(2,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_show_text_margin));

        //标签和海拔高度的距离
        spaceBetween = (int) ta.getDimension(19,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_between_margin));

        textMarks = ta.getTextArray(6);

        // A fresh set of marks starts fully selected: left cursor on the first mark, right cursor
        // on the last.
        if (textMarks != null && textMarks.length > 0) {
            leftPosition = 0;
            rightPosition = textMarks.length - 1;
            rightIndex = (int) rightPosition;
        }

        lineHeight = (int) ta.getDimension(14,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_bar_line_height));

        textRoundSize = (int) ta.getDimension(18,
                getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_show_text_round_size));


        ta.recycle();
    }

    public final void initPaint() {
        // Text size is set to the mark size here; onDraw switches between mark size and cursor
        // text size on each frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(textMarkSize);
    }

    public final void measureTextWidths() {
        // textWidths must already have the same length as textMarks, as the constructor and
        // setTextMarks ensure.
        if (null == textMarks || textMarks.length <= 0) return;
        int length = textMarks.length;
        for (int i = 0; i < length; i++) {
            textWidths[i] = paint.measureText(textMarks[i].toString());
        }
    }

    /**
     * 返回指定标签所在的价格区间序号，无法确定时返回1
     */
    public int computationalRegion(int currentIndex) {
        // Finds the first tier whose price is at or above the mark's price. With tier prices 0,
        // 50000, 100000, 200000, 500000 and a mark of 80000, tiers 0 and 1 are below it and tier 2
        // is returned. A mark equal to the first tier returns 0, and 1 is returned for fewer than
        // four tiers, an index outside the marks, or a price above every tier.
        if (priceRanges == null || priceRanges.size() < 4) return 1;
        if (textMarks == null || textMarks.length <= 0 || currentIndex < 0 || currentIndex > textMarks.length - 1)
            return 1;

        double currentprices = parsePrice(textMarks[currentIndex].toString());
        for (int i = 0; i < priceRanges.size(); i++) {
            CarSeriesPriceRange carSeriesPriceRange = priceRanges.get(i);
            // Tiers that are null or have empty price text are skipped rather than ending the
            // search.
            if (carSeriesPriceRange == null || TextExtensionKt.isEmpty(carSeriesPriceRange.getPrice())) continue;

            if (currentprices <= parsePrice(carSeriesPriceRange.getPrice())) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Sets the pixel left and right edges of the selected span. The positions passed in only
     * choose each cursor's tier; the offsets themselves use leftPosition and rightPosition. For
     * tiers 2 to 4 the edge is the sum of the full widths of the earlier tiers (stepWidth times
     * that tier's scale times its mark count) plus the scaled distance into the current tier. Tier
     * 0, tier 1 and any other value use the position times stepWidth times that tier's scale,
     * measured from the bar's left end.
     */
    public void computationalRegion(float startposition, float endposition) {
        int startRegion = computationalRegion(Math.round(startposition));
        int endRegion = computationalRegion(Math.round(endposition));
        if (startRegion == 4) {
            float firstRegionwidth = stepWidth * getScale(1) * computationalTextArrayRegionCount(1);
            float secondRegionwidth = stepWidth * getScale(2) * computationalTextArrayRegionCount(2);
            float thridRegionwidth = stepWidth * getScale(3) * computationalTextArrayRegionCount(3);
            // On the left side a distance into the tier that is zero or negative is replaced by
            // one step, so the left edge sits at least one scaled step past the tier boundary.
            float cursorRegionWidth = stepWidth * getScale(startRegion) * (leftPosition - getTextArrayRegion(3) > 0 ? leftPosition - getTextArrayRegion(3) : 1);
            selectedRect.left = barRect.left + firstRegionwidth + secondRegionwidth + thridRegionwidth + cursorRegionWidth;
        } else if (startRegion == 3) {
            float firstRegionwidth = stepWidth * getScale(1) * computationalTextArrayRegionCount(1);
            float secondRegionwidth = stepWidth * getScale(2) * computationalTextArrayRegionCount(2);
            float cursorRegionWidth = stepWidth * getScale(startRegion) * (leftPosition - getTextArrayRegion(2) > 0 ? leftPosition - getTextArrayRegion(2) : 1);
            selectedRect.left = barRect.left + firstRegionwidth + secondRegionwidth + cursorRegionWidth;
        } else if (startRegion == 2) {
            float firstRegionwidth = stepWidth * getScale(1) * computationalTextArrayRegionCount(1);
            float cursorRegionWidth = stepWidth * getScale(startRegion) * (leftPosition - getTextArrayRegion(1) > 0 ? leftPosition - getTextArrayRegion(1) : 1);
            selectedRect.left = barRect.left + firstRegionwidth + cursorRegionWidth;
        } else {
            // Example: leftPosition 1.5 in tier 1 with scale 2 and stepWidth 40 puts the left edge
            // 120 px from the bar start.
            selectedRect.left = barRect.left + stepWidth * getScale(startRegion) * leftPosition;
        }

        if (endRegion == 4) {
            float firstRegionwidth = stepWidth * getScale(1) * computationalTextArrayRegionCount(1);
            float secondRegionwidth = stepWidth * getScale(2) * computationalTextArrayRegionCount(2);
            float thridRegionwidth = stepWidth * getScale(3) * computationalTextArrayRegionCount(3);
            // The right side has no one-step floor; with boundaries at marks 2, 4 and 6 and
            // rightPosition 7, the distance into tier 4 is one step.
            float cursorRegionWidth = stepWidth * getScale(4) * (rightPosition - getTextArrayRegion(3));
            selectedRect.right = barRect.left + firstRegionwidth + secondRegionwidth + thridRegionwidth + cursorRegionWidth;
        } else if (endRegion == 3) {
            float firstRegionwidth = stepWidth * getScale(1) * computationalTextArrayRegionCount(1);
            float secondRegionwidth = stepWidth * getScale(2) * computationalTextArrayRegionCount(2);
            float cursorRegionWidth = stepWidth * getScale(3) * (rightPosition - getTextArrayRegion(2));
            selectedRect.right = barRect.left + firstRegionwidth + secondRegionwidth + cursorRegionWidth;
        } else if (endRegion == 2) {
            float firstRegionwidth = stepWidth * getScale(1) * computationalTextArrayRegionCount(1);
            float cursorRegionWidth = stepWidth * getScale(endRegion) * (rightPosition - getTextArrayRegion(1));
            selectedRect.right = barRect.left + firstRegionwidth + cursorRegionWidth;
        } else {
            selectedRect.right = barRect.left + stepWidth * getScale(endRegion) * rightPosition;
        }
    }

    /**
     * Number of mark steps a tier covers, taken as the difference between its boundary mark index
     * and the previous tier's. Tier 1, and any value other than 2 to 4, counts from mark 0 to the
     * tier 1 boundary.
     */
    public int computationalTextArrayRegionCount(int currentRegion) {
        if (currentRegion == 4) {
            return getTextArrayRegion(4) - getTextArrayRegion(3);
        } else if (currentRegion == 3) {
            return getTextArrayRegion(3) - getTextArrayRegion(2);
        } else if (currentRegion == 2) {
            return getTextArrayRegion(2) - getTextArrayRegion(1);
        } else {
            return getTextArrayRegion(1);
        }
    }

    public int getTextArrayRegion(int currentRegion) {
        // Returns the index of the mark whose price equals the given tier's price, or 0 for tier 0
        // or an index out of range, fewer than four tiers, an empty tier price, no marks, or no
        // match.
        if (priceRanges == null || priceRanges.size() < 4 || currentRegion <= 0 || currentRegion >= priceRanges.size())
            return 0;
        CarSeriesPriceRange carSeriesPriceRange = priceRanges.get(currentRegion);
        if (carSeriesPriceRange == null || TextExtensionKt.isEmpty(carSeriesPriceRange.getPrice()))
            return 0;
        if (textMarks == null || textMarks.length <= 0) return 0;

        for (int i = 0; i < textMarks.length; i++) {
            // The comparison is numeric after parsing, so "50000" and "50000.0" count as the same
            // price.
            if (parsePrice(textMarks[i].toString()) == parsePrice(carSeriesPriceRange.getPrice())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Scrollers run on pixel offsets along x, so dividing by stepWidth turns the current offset
     * back into a fractional mark position. Calling invalidate while an animation runs makes the
     * next frame call this method again.
     */
    @Override
    public void computeScroll() {
        if (leftScroller.computeScrollOffset()) {
            leftPosition = leftScroller.getCurrX() / stepWidth;
            if (leftPosition < 100)
                invalidate();
        }

        if (rightScroller.computeScrollOffset()) {
            rightPosition = rightScroller.getCurrX() / stepWidth;
            invalidate();
        }
    }

    /**
     * Draws, in this order: tier labels under the marks, the base line, the bar and selection, and
     * then each cursor with its price text. Needs textMarks, textWidths, textMarkRects and both
     * cursor drawables to be present, and onMeasure to have set barRect and stepWidth.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float offset;
        float textWidth;
        float startX = barRect.left;
        int textMarkNum = textMarks.length;
        paint.setTextSize(textMarkSize);

        for (int i = 0; i < textMarkNum; i++) {
            paint.setColor(textMarkColorNormal);
            String mark = textMarks[i].toString();
            textWidth = textWidths[i];
            // Left x that centres the mark text under its evenly spaced point; with stepWidth 50
            // and a 30 px wide text, mark 2 starts 85 px after the bar start.
            offset = startX + stepWidth * i - textWidth / 2;
            if (priceRanges != null && priceRanges.size() >= 4) {
                // Tiers 1 to 3 place their labels at the mark's x times this scale, while the
                // first and fifth tiers use the plain evenly spaced offset.
                scale = getScale();
                // Tier labels are matched by exact string equality with the mark text, unlike the
                // numeric matching in getTextArrayRegion.
                if (mark.equals(priceRanges.get(0).getPrice())) {
                    drawPriceLabel(canvas, 30, mark, textWidth, offset, "很省");
                }

                if (mark.equals(priceRanges.get(1).getPrice())) {
                    drawPriceLabel(canvas, 30, mark, textWidth, startX + i * stepWidth * scale - textWidth / 2, "略低");
                }

                if (mark.equals(priceRanges.get(2).getPrice())) {
                    drawPriceLabel(canvas, 30, mark, textWidth, startX + i * stepWidth * scale - textWidth / 2, "适中");
                }

                if (mark.equals(priceRanges.get(3).getPrice())) {
                    drawPriceLabel(canvas, 30, mark, textWidth, startX + i * stepWidth * scale - textWidth / 2, "偏高");
                }

                if (priceRanges.size() > 4 && mark.equals(priceRanges.get(4).getPrice())) {
                    drawPriceLabel(canvas, 30, mark, textWidth, offset, "很贵");
                }
            }

            // Hit rects span from the top padding down through the text, the gap and the bar
            // height.
            if (textMarkRects[i] == null) {
                Rect rect = new Rect();
                rect.top = paddingRect.top;
                rect.bottom = rect.top + textMarkSize + spaceBetween + seekbarHeight;
                rect.left = (int) offset;
                rect.right = (int) (rect.left + textWidth);

                textMarkRects[i] = rect;
            }
        }
        // Both branches compute the selection from the current positions; the same-value branch
        // then cuts it down to a 9 px sliver.
        if (sameValue) {
            computationalRegion(leftPosition, rightPosition);
            selectedRect.right = selectedRect.left + 9;
        } else {
            computationalRegion(leftPosition, rightPosition);
        }

        paint.setColor(priceLineColor);
        canvas.drawRect(seekbarRect, paint);

        // With the full range selected the whole bar takes the selected colour and the separate
        // selection rectangle is not drawn.
        if (leftPosition == 0 && rightPosition == textMarkNum - 1) {  //选择全部，全部高亮
            paint.setColor(seekbarColorSelected);
            canvas.drawRect(barRect, paint);
        } else {
            paint.setColor(seekbarColorNormal);
            canvas.drawRect(barRect, paint);

            paint.setColor(seekbarColorSelected);
            canvas.drawRect(selectedRect, paint);
        }

        // Rounds the positions before the cursor texts below read leftIndex and rightIndex.
        adjustIndices();

        int leftCursorWidth = leftCursor.getIntrinsicWidth();
        int leftCursorHeight = leftCursor.getIntrinsicHeight();
        int leftTextWidth;
        // The left cursor normally sits just left of the selection start; in the same-value case
        // it is centred on it.
        if (sameValue) {
            leftTextWidth = (int) (selectedRect.left - leftCursorWidth / 2.0F);
        } else {
            leftTextWidth = (int) (selectedRect.left - leftCursorWidth);
        }
        // Cursors sit above the bar, raised by the cursor margin dimension plus their own height.
        int leftCursorTop = (int) ((selectedRect.top - getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_cursor_margin_bottom)) - leftCursorHeight);

        //左边按钮显示位置
        leftCursorBounds.left = leftTextWidth;
        leftCursorBounds.top = leftCursorTop;
        leftCursorBounds.right = leftTextWidth + leftCursorWidth;
        leftCursorBounds.bottom = leftCursorTop + leftCursorHeight;
        leftCursor.setBounds(leftCursorBounds);
        leftCursor.draw(canvas);
        paint.setColor(cursorTextColor);
        paint.setTextSize(showTextSize);
        // Mark prices are shown in units of ten thousand. For "85000" the value is 8.5 and the
        // text is "8.5万"; for "100000" the value 10.0 equals its rounded value, so the int form
        // "10万" is shown. An unparsable mark gives -1 and thus -1.0E-4.
        double cl_leftprices = parsePrice(textMarks[leftIndex].toString()) / 10000;

        String leftTextValue;
        int cl_leftprice = (int) (cl_leftprices);
        if (cl_leftprices - Math.round(cl_leftprices) == 0) {
            leftTextValue = cl_leftprice + "万";
        } else {
            leftTextValue = cl_leftprices + "万";
        }

        Rect leftTextBounds = new Rect();
        paint.getTextBounds(leftTextValue, 0, leftTextValue.length(), leftTextBounds);

        // Centres the text over the cursor drawable, with a 5 px upward nudge applied to the
        // baseline.
        canvas.drawText(leftTextValue,
                leftCursorBounds.left + leftCursorWidth / 2 - leftTextBounds.width() / 2,
                leftCursorBounds.top + leftCursorHeight / 2 + leftTextBounds.height() / 2 - 5,
                paint);

        if (!sameValue) {
            int rightCursorWidth = rightCursor.getIntrinsicWidth();
            int rightCursorHeight = rightCursor.getIntrinsicHeight();
            // The right cursor starts at the selection's right edge, mirroring the left one, which
            // ends at the selection's left edge.
            int rightTextWidth = (int) selectedRect.right;
            int rightCursorTop = (int) ((selectedRect.top - getResources().getDimensionPixelSize(R.dimen.car_condition_doubleseek_cursor_margin_bottom)) - rightCursorHeight);

            //右边按钮显示位置
            rightCursorBounds.left = rightTextWidth;
            rightCursorBounds.top = rightCursorTop;
            rightCursorBounds.right = rightTextWidth + rightCursorWidth;
            rightCursorBounds.bottom = rightCursorTop + rightCursorHeight;
            rightCursor.setBounds(rightCursorBounds);
            rightCursor.draw(canvas);
            paint.setColor(cursorTextColor);
            paint.setTextSize(showTextSize);
            paint.setColor(cursorTextColor);
            paint.setTextSize(showTextSize);
            double cl_prices = parsePrice(textMarks[rightIndex].toString()) / 10000;

            String value;
            int cl_price = (int) (cl_prices);
            if (cl_prices - Math.round(cl_prices) == 0) {
                value = cl_price + "万";
            } else {
                value = cl_prices + "万";
            }

            Rect textBounds = new Rect();
            paint.getTextBounds(value, 0, value.length(), textBounds);

            canvas.drawText(value,
                    rightCursorBounds.left + rightCursorWidth / 2 - textBounds.width() / 2,
                    rightCursorBounds.top + rightCursorHeight / 2 + textBounds.height() / 2 - 5,
                    paint);
        }
    }

    //在横条下方绘制价格标签、海拔线和价格评级文字
    public final void drawPriceLabel(Canvas canvas, int margin, String text, float textWidth, float priceOffset, String priceText) {
        // Uses the same ten-thousand formatting as the cursor text, followed by the 元 suffix. The
        // price text is drawn in whatever colour the paint already has; the vertical line from the
        // bar bottom and the rating word 70 px lower are both drawn in the line colour, and that
        // colour is still set on return.
        double cl_prices = parsePrice(text) / 10000;

        String value;
        int cl_price = (int) (cl_prices);
        if (cl_prices - Math.round(cl_prices) == 0) {
            value = cl_price + "万元";
        } else {
            value = cl_prices + "万元";
        }
        //标签
        canvas.drawText(value, priceOffset, barRect.bottom + textMarkSize + spaceBetween + (margin), paint);

        //海拔线
        paint.setColor(priceLineColor);
        canvas.drawLine(
                priceOffset + textWidth / 2,
                barRect.bottom + lineHeight,
                priceOffset + textWidth / 2,
                barRect.bottom,
                paint);

        //价格评级文字，很贵，很省级别的文字
        canvas.drawText(priceText,
                priceOffset + textWidth / 4,
                barRect.bottom + textMarkSize + spaceBetween + (margin) + 70, paint);

        paint.setColor(priceLineColor);
    }

    /**
     * Only stored; the change shows on the next draw.
     */
    public void setSameValue(boolean sameValue) {
        this.sameValue = sameValue;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is at least the space needed for the tallest cursor (or bar), the gap and the
        // mark text plus vertical padding, and is then forced to EXACTLY so the parent cannot
        // shrink it.
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int leftCursorHeight = leftCursor.getIntrinsicHeight();
        int rightCursorHeight = rightCursor.getIntrinsicHeight();

        int rightCursorTop = Math.max(leftCursorHeight, rightCursorHeight);
        int seekBarHeight = Math.max(seekbarHeight, rightCursorTop);

        int seekHeight = seekBarHeight + spaceBetween + textMarkSize;
        int contentHeight = seekHeight + paddingRect.top + paddingRect.bottom;
        int heightSize = Math.max(heightSpecSize, contentHeight);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int centerOffset = rightCursor.getIntrinsicWidth() / 2;
        // The bar is inset by half of each cursor's width.
        barRect.left = paddingRect.left + leftCursor.getIntrinsicWidth() / 2;
        barRect.right = widthSize - paddingRect.right - rightCursor.getIntrinsicWidth() / 2;

        // The bar top leaves room above it for the mark text, the gap, the round size and the
        // cursor drawable.
        barRect.top = paddingRect.top + textMarkSize + spaceBetween
                + textRoundSize + leftCursor.getIntrinsicHeight();
        barRect.bottom = barRect.top + seekbarHeight;

        selectedRect.top = barRect.top;
        selectedRect.bottom = barRect.bottom;

        seekbarRect.top = barRect.top;
        seekbarRect.bottom = barRect.bottom;

        seekbarRect.left = barRect.left;
        seekbarRect.right = barRect.right;
        // With a single mark stepWidth keeps its earlier value (zero at first) rather than
        // dividing by zero.
        if (textMarks.length - 1 != 0) {
            totalWidth = barRect.right - barRect.left;
            stepWidth = totalWidth / (textMarks.length - 1);
        }
        float getBarRight = barRect.right;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Share of the bar for tier 1 to 4 relative to an even split, computed as the total price span
     * divided by four times the tier's own span. With tier prices 0, 50000, 100000, 200000, 400000
     * tier 1 gives 400000/200000 = 2 and tier 4 gives 0.5. Prices are parsed as ints here, so
     * decimal prices parse to -1.
     */
    public float getScale(int startIndex) {
        if (priceRanges == null || priceRanges.size() < 4) return scale;
        float totalValue = parsePriceInt(priceRanges.get(priceRanges.size() - 1).getPrice()) - parsePriceInt(priceRanges.get(0).getPrice());
        float currentValue = 0;
        if (startIndex == 1) {
            currentValue = (parsePriceInt(priceRanges.get(1).getPrice()) - parsePriceInt(priceRanges.get(0).getPrice()));

        } else if (startIndex == 2) {
            currentValue = (parsePriceInt(priceRanges.get(2).getPrice()) - parsePriceInt(priceRanges.get(1).getPrice()));
        } else if (startIndex == 3) {
            currentValue = (parsePriceInt(priceRanges.get(3).getPrice()) - parsePriceInt(priceRanges.get(2).getPrice()));
        } else if (startIndex == 4) {
            currentValue = (parsePriceInt(priceRanges.get(4).getPrice()) - parsePriceInt(priceRanges.get(3).getPrice()));
        }

        // A tier with a zero or negative span, or an index outside 1 to 4, falls back to the
        // stored scale.
        if (currentValue > 0)
            return totalValue / (currentValue * 4);
        return scale;
    }

    /**
     * Scale of the first tier, worked out as total span divided by four and then divided by the
     * tier 1 span; 1 when fewer than four tiers are set.
     */
    public float getScale() {
        float scale = 1;
        if (priceRanges == null || priceRanges.size() < 4) return scale;
        float totalValue = parsePriceInt(priceRanges.get(priceRanges.size() - 1).getPrice()) - parsePriceInt(priceRanges.get(0).getPrice());
        float currentValue = (parsePriceInt(priceRanges.get(1).getPrice()) - parsePriceInt(priceRanges.get(0).getPrice()));
        scale = totalValue / 4 / currentValue;
        return scale;
    }

    public final double parsePrice(String price) {
        // Returns -1 for empty text and for text Double.parseDouble rejects, printing the stack
        // trace in the second case.
        if (TextExtensionKt.isEmpty(price)) return -1;
        double p = -1;
        try {
            p = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Integer form of parsePrice with the same -1 result, so "12.5" also yields -1.
     */
    public final int parsePriceInt(String price) {
        if (TextExtensionKt.isEmpty(price)) return -1;
        int p = -1;
        try {
            p = Integer.parseInt(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // No custom touch handling; cursor moves come only through the selection setters.
        return super.onTouchEvent(event);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The null check covers a call made before the constructor creates the rect; onMeasure
        // reads these values when laying out the bar.
        if (paddingRect == null) {
            paddingRect = new Rect();
        }
        paddingRect.left = left;
        paddingRect.top = top;
        paddingRect.right = right;
        paddingRect.bottom = bottom;
    }

    public void setRightSelection(int rightIndex) {
        // Valid right indices are 1 through last; 0 is excluded so a left index below it can
        // always exist.
        if (rightIndex >= textMarks.length || rightIndex <= 0) {
            throw new IllegalArgumentException("Index should from 1 to size of text array minus 1!");
        }

        // The new index is compared with the current fractional position, so asking again for the
        // mark the cursor already rests on does nothing.
        if (rightIndex != this.rightPosition) {
            if (!rightScroller.isFinished()) {
                rightScroller.abortAnimation();
            }

            this.rightIndex = rightIndex;
            float rightOffset = stepWidth * this.rightPosition;
            int startRightOffset = (int) rightOffset;
            // The animation starts at the cursor's current pixel offset and moves by the
            // difference to the target. Example: stepWidth 100, rightPosition 4 and target 2 give
            // a start of 400 and a dx of -200.
            rightScroller.startScroll(startRightOffset, 0, (int) (this.rightIndex * stepWidth - startRightOffset), 0, scrollDuration);
            notifyCursorChanged(false, this.rightIndex);

            // When the right cursor would land on or before the left one, the left cursor is also
            // animated to one mark before it, which keeps left below right.
            if (leftPosition >= this.rightIndex) {
                if (!leftScroller.isFinished()) {
                    leftScroller.abortAnimation();
                }
                this.leftIndex = this.rightIndex - 1;
                float leftOffset = stepWidth * this.leftPosition;
                int startLeftOffset = (int) leftOffset;
                leftScroller.startScroll(startLeftOffset, 0, (int) (this.leftIndex * stepWidth - startLeftOffset), 0, scrollDuration);
                notifyCursorChanged(true, leftIndex);
            }

            invalidate();
        }
    }

    public void setLeftSelection(int leftIndex) {
        // Valid left indices are 0 through last minus one, leaving room for the right cursor after
        // it.
        if (leftIndex >= textMarks.length - 1 || leftIndex < 0) {
            throw new IllegalArgumentException("Index should from 0 to size of text array minus 2!");
        }

        if (leftIndex != this.leftPosition) {
            if (!leftScroller.isFinished()) {
                leftScroller.abortAnimation();
            }
            this.leftIndex = leftIndex;

            float leftOffset = stepWidth * this.leftPosition;
            int startLeftOffset = (int) leftOffset;
            leftScroller.startScroll(startLeftOffset, 0, (int) (this.leftIndex * stepWidth - startLeftOffset), 0, scrollDuration);
            notifyCursorChanged(true, this.leftIndex);

            // Mirror of setRightSelection: a right cursor at or before the new left index is
            // pushed to the next mark.
            if (rightPosition <= this.leftIndex) {
                if (!rightScroller.isFinished()) {
                    rightScroller.abortAnimation();
                }
                this.rightIndex = this.leftIndex + 1;

                float rightOffset = stepWidth * this.rightPosition;
                int startRightOffset = (int) rightOffset;
                rightScroller.startScroll(startRightOffset, 0, (int) (this.rightIndex * stepWidth - startRightOffset), 0, scrollDuration);
                notifyCursorChanged(false, this.rightIndex);
            }

            invalidate();
        }
    }

    /**
     * Only stores the tiers; the bar uses them from the next draw, and callers must request that
     * draw themselves.
     */
    public void setData(List<CarSeriesPriceRange> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public interface OnCursorChangeListener {
        void onCursorChanged(int leftIndex, String leftValue, int rightIndex, String rightValue);

        void onLeftCursorChanged(int leftIndex, String leftValue);

        void onRightCursorChanged(int rightIndex, String rightValue);
    }

    public final void notifyCursorChanged(boolean left, int index) {
        if (cursorChangeListener == null) return;
        // The index is clamped into the mark range before reading the mark text, so out-of-range
        // values report the first or last mark.
        index = index < 0 ? 0 : index;
        index = index >= textMarks.length ? textMarks.length - 1 : index;
        if (left) {
            cursorChangeListener.onLeftCursorChanged(index, textMarks[index].toString());
        } else {
            cursorChangeListener.onRightCursorChanged(index, textMarks[index].toString());
        }
    }

    /**
     * Rounds each fractional position to the nearest mark. A fraction of exactly 0.5 leaves the
     * previous index in place. Example: leftPosition 2.3 gives leftIndex 2; rightPosition 2.4
     * first gives 2, and because that equals leftIndex within one step it is raised to ceil, 3. At
     * a whole-number position ceil equals floor, so the raise has no effect.
     */
    public final void adjustIndices() {
        int minLeft = (int) Math.floor(leftPosition);
        int maxLeft = (int) Math.ceil(leftPosition);
        float offset = leftPosition - minLeft;
        if (offset >= 0) {
            if (offset < 0.5f) {
                leftIndex = minLeft;
            } else if (offset > 0.5f) {
                leftIndex = maxLeft;
            }
        }

        int minRight = (int) Math.floor(rightPosition);
        int maxRight = (int) Math.ceil(rightPosition);
        offset = rightPosition - minRight;
        if (offset >= 0) {
            if (offset > 0.5f) {
                rightIndex = maxRight;
            } else if (offset < 0.5f) {
                rightIndex = minRight;

                if (Math.abs(leftPosition - rightPosition) <= 1 && (rightIndex == leftIndex)) {
                    rightIndex = maxRight;
                }
            }
        }
    }


    public void setLeftCursorBackground(Drawable drawable) {
        // onMeasure reads the cursor's intrinsic size, so a change needs both relayout and redraw.
        if (drawable == null) {
            throw new IllegalArgumentException("Do you want to make left cursor invisible?");
        }

        this.leftCursor = drawable;
        requestLayout();
        invalidate();
    }

    public void setLeftCursorBackground(int resId) {
        // Only negative ids are rejected; any other id is resolved through ContextCompat using the
        // stored context.
        if (resId < 0) {
            throw new IllegalArgumentException("Do you want to make left cursor invisible?");
        }

        this.leftCursor = ContextCompat.getDrawable(this.context, resId);
        requestLayout();
        invalidate();
    }

    public void setRightCursorBackground(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Do you want to make right cursor invisible?");
        }

        this.rightCursor = drawable;
        requestLayout();
        invalidate();
    }

    public void setRightCursorBackground(int resId) {
        if (resId < 0) {
            throw new IllegalArgumentException("Do you want to make right cursor invisible?");
        }

        this.rightCursor = getResources().getDrawable(resId);
        requestLayout();
        invalidate();
    }

    public void setTextMarkColorNormal(int color) {
        // Colour 0 is fully transparent black, so the setter rejects it.
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make text mark invisible?");
        }
        this.textMarkColorNormal = color;
        invalidate();
    }

    public void setTextMarkColorSelected(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make text mark invisible?");
        }

        invalidate();
    }

    public void setSeekbarColorNormal(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make seekbar invisible?");
        }

        this.seekbarColorNormal = color;
        invalidate();
    }

    public void setSeekbarColorSelected(int color) {
        if (color == 0) {
            throw new IllegalArgumentException("Do you want to make seekbar invisible?");
        }

        this.seekbarColorSelected = color;
        invalidate();
    }

    public void setTextMarkSize(int textSize) {
        // Negative sizes are ignored; the paint is updated now, but the bar layout that depends on
        // this size changes only on the next measure.
        if (textSize < 0) {
            return;
        }
        this.textMarkSize = textSize;
        paint.setTextSize(textSize);
    }


    public void setSeekbarHeight(int seekbarHeight) {
        if (seekbarHeight <= 0) {
            throw new IllegalArgumentException("Height of seekbar can not less than 0!");
        }

        // Stored without a relayout request, so barRect picks up the new height on the next
        // measure pass.
        this.seekbarHeight = seekbarHeight;
    }

    public void setSpaceBetween(int spaceBetween) {
        if (spaceBetween < 0) {
            throw new IllegalArgumentException("Space between text mark and seekbar can not less than 0!");
        }

        this.spaceBetween = spaceBetween;
        requestLayout();
        invalidate();
    }

    public void setTextMarks(CharSequence... textArray) {
        if (textArray == null || textArray.length == 0) {
            throw new IllegalArgumentException("Text array is null, how can i do...");
        }

        // New marks reset the selection to the full range and replace the width and hit rect
        // arrays, so the cached hit rects are rebuilt on the next draw.
        this.textMarks = textArray;
        leftPosition = 0;
        rightPosition = textMarks.length - 1;
        rightIndex = (int) rightPosition;

        textWidths = new float[textArray.length];
        textMarkRects = new Rect[this.textMarks.length];

        measureTextWidths();

        // A new mark count changes stepWidth, which only onMeasure recomputes.
        requestLayout();
        invalidate();
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.cursorChangeListener = listener;
    }
}
