/*
 * Shows text after Expressions.parseExpressions has converted it, optionally with links from
 * attachLink and images from parseForeImg, and can collapse it to a set line count with an
 * ellipsis. Each setIText overload stores the raw text, listener and image list, renders the text,
 * estimates its line count and marks the view expandable only when a collapse count is configured
 * and exceeded. setExpand then switches between the full text, rebuilt from the stored original,
 * and the collapsed form. Call setMetrics before the listener overloads, since their line estimate
 * uses that width.
 */
package com.dorrorel.lib.widgets.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import java.util.List;

/**
 * TextView that collapses to a configured number of lines when its text is longer.
 */
public class ExpandableTextView extends LinksClickableTextView {

    /**
     * Line cap when collapsed; -1, also the default when the attribute is absent, disables
     * collapsing because setIText then never marks the text expandable.
     */
    private int mCollapseLines = -1;
    private boolean mExpandable;
    private boolean mExpanded;
    /**
     * From the layout; when true, setIText collapses any text found to be expandable right away,
     * otherwise the text stays as set until setExpand is called.
     */
    private boolean mDefaultCollapse;
    private TextUtils.TruncateAt mEllipsize;
    /**
     * Raw text before parsing; setExpand(true) rebuilds the display from it so links and images
     * are generated again.
     */
    private CharSequence mOriginCharSequence;
    private SpanClickListener mListener;
    private List<Integer> mImgList;
    /**
     * Width for the line estimate in the listener overloads and calculateLineCount; stays 0 until
     * setMetrics is called.
     */
    private int mWidth;

    public ExpandableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs after the superclass constructor has applied the layout, so mEllipsize starts as the
     * ellipsize set there.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            mCollapseLines = array.getInt(R.styleable.ExpandableTextView_etv_collapse_lines, -1);
            mDefaultCollapse = array.getBoolean(R.styleable.ExpandableTextView_etv_default_collapse, false);
            array.recycle();
        }
        mEllipsize = getEllipsize();
    }

    public void setIText(final CharSequence charSequence) {
        mOriginCharSequence = charSequence;
        mImgList = null;
        CharSequence sequence = Expressions.parseExpressions(getContext(), charSequence, (int) getTextSize());
        setText(sequence);
        // Unlike the other overloads, this estimate uses the raw text and the measured width,
        // which is 0 before the first measure pass.
        int lineCount = TextExtensionKt.calculateLines(charSequence, getMeasuredWidth(), (int) getTextSize());
        // Example: a collapse count of 3 and an estimate of 5 lines make the text expandable, and
        // it is collapsed at once only with default collapse on.
        if (mCollapseLines != -1 && lineCount > mCollapseLines) {
            mExpandable = true;
            if (mDefaultCollapse) setExpand(false);
        } else {
            mExpandable = false;
            setExpand(false);
        }
    }

    public void setIText(final CharSequence charSequence, SpanClickListener listener) {
        mOriginCharSequence = charSequence;
        mImgList = null;
        mListener = listener;
        CharSequence spannableString = attachLink(charSequence, listener);
        CharSequence builder = Expressions.parseExpressions(getContext(), spannableString, (int) getTextSize());
        setText(builder);
        int lineCount = TextExtensionKt.calculateLines(builder, mWidth, (int) getTextSize());
        if (mCollapseLines != -1 && lineCount > mCollapseLines) {
            mExpandable = true;
            if (mDefaultCollapse) setExpand(false);
        } else {
            mExpandable = false;
            setExpand(false);
        }
    }

    public void setIText(final CharSequence charSequence, List<Integer> imgList, SpanClickListener listener) {
        mOriginCharSequence = charSequence;
        mImgList = imgList;
        mListener = listener;
        CharSequence spannableString = attachLink(charSequence, listener);
        CharSequence builder = Expressions.parseExpressions(getContext(), spannableString, (int) getTextSize());
        // Images are added only to the displayed text; the line count below is estimated from the
        // text without them.
        setText(parseForeImg(builder, imgList));
        int lineCount = TextExtensionKt.calculateLines(builder, mWidth, (int) getTextSize());
        if (mCollapseLines != -1 && lineCount > mCollapseLines) {
            mExpandable = true;
            if (mDefaultCollapse) setExpand(false);
        } else {
            mExpandable = false;
            setExpand(false);
        }
    }

    public boolean isExpandable() {
        return this.mExpandable;
    }

    /**
     * Does nothing unless the current text is expandable. Expanding clears the ellipsis, lifts the
     * line cap and re-renders from the original with the stored listener and image list.
     * Collapsing only restores the recorded ellipsize and the cap over the text already shown.
     */
    public void setExpand(boolean expand) {
        if (mExpandable) {
            if (expand) {
                super.setEllipsize(null);
                setMaxLines(Integer.MAX_VALUE);
                CharSequence text;
                if (mListener == null) {
                    text = Expressions.parseExpressions(getContext(), mOriginCharSequence, (int) getTextSize());
                } else {
                    CharSequence spannableString = attachLink(mOriginCharSequence, mListener);
                    text = Expressions.parseExpressions(getContext(), spannableString, (int) getTextSize());
                }
                setText(mImgList == null ? text : parseForeImg(text, mImgList));

            } else {
                setEllipsize(mEllipsize);
                setMaxLines(mCollapseLines);
            }
            this.mExpanded = expand;
        }
    }

    /**
     * False whenever the current text is not expandable, even if mExpanded is still true from
     * earlier text.
     */
    public boolean isExpanded() {
        return this.mExpandable && this.mExpanded;
    }

    public void setMetrics(int width) {
        mWidth = width;
    }

    /**
     * Records every value set by callers, but not the null set when expanding; setExpand(false)
     * reapplies the last one recorded.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        super.setEllipsize(where);
        this.mEllipsize = where;
    }

    /**
     * Measures the pixel width of the whole string as one run and divides it by mWidth, rounding
     * up. For example, 950 px at a width of 300 gives ceil(3.17) = 4. Line breaks and word
     * wrapping are not counted, and the result is -1 while the width is unset.
     */
    private int calculateLineCount(CharSequence charSequence) {
        int w = mWidth;
        int lineCount;
        if (w != 0) {
            TextPaint paint = getPaint();
            Rect textRect = new Rect();
            String text = charSequence == null ? "" : charSequence.toString();
            paint.getTextBounds(text, 0, text.length(), textRect);
            lineCount = (int) Math.ceil((float) textRect.width() / w);
        } else {
            lineCount = -1;
        }
        return lineCount;
    }

}
