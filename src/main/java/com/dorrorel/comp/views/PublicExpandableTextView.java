/*
 * Shows text with inline expressions parsed into images. When the text wraps past a configured
 * line count, it can be collapsed to that many lines with the saved ellipsize mode or expanded to
 * unlimited lines. setIText stores the source text, renders it, and decides expandability by
 * measuring lines. setExpand switches maxLines and ellipsize, re-rendering the stored source on
 * expand, with links when a span listener was given. The collapse limit and default-collapse flag
 * come from XML attributes.
 */
package com.dorrorel.comp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

public class PublicExpandableTextView extends LinksClickableTextView{

    /**
     * Attribute default; while the limit equals it, nothing is marked expandable.
     */
    private static final int NO_LINE_LIMIT = -1;

    private CharSequence mOriginCharSequence;
    private int mCollapseLines = NO_LINE_LIMIT;
    private boolean mDefaultCollapse;
    /**
     * Ellipsize mode restored on collapse; kept in sync by the setEllipsize override, while
     * expanding calls super directly so this value survives.
     */
    private TextUtils.TruncateAt mEllipsize;
    private boolean mExpandable;
    private boolean mExpanded;
    private int mWidth;
    private SpanClickListener mListener;

    public PublicExpandableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PublicExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PublicExpandableTextView);
            mCollapseLines = typedArray.getInt(R.styleable.PublicExpandableTextView_public_etv_collapse_lines, NO_LINE_LIMIT);
            mDefaultCollapse = typedArray.getBoolean(R.styleable.PublicExpandableTextView_public_etv_default_collapse, false);
            typedArray.recycle();
        }
        // Captures any ellipsize given in XML as the collapse mode.
        mEllipsize = getEllipsize();
    }

    public void setIText(CharSequence text) {
        this.mOriginCharSequence = text;
        CharSequence expressions = Expressions.parseExpressions(getContext(), text, (int) getTextSize());
        setText(expressions);

        // Measures the raw text against getMeasuredWidth, which is 0 until the view has been
        // measured. With a limit of 3 and 5 measured lines the text becomes expandable and
        // collapses when default-collapse is set. Otherwise it is marked not expandable, and the
        // following setExpand(false) returns without change.
        int lineCount = TextExtensionKt.calculateLines(text, getMeasuredWidth(), (int) getTextSize());
        if(mCollapseLines != NO_LINE_LIMIT && lineCount > mCollapseLines) {
            mExpandable = true;
            if (this.mDefaultCollapse) {
                setExpand(false);
            }
        } else {
            mExpandable = false;
            setExpand(false);
        }
    }

    public void setIText(CharSequence text, SpanClickListener listener) {
        this.mOriginCharSequence = text;
        this.mListener = listener;
        SpannableStringBuilder spannableStringBuilder = attachLink(text, listener);
        CharSequence expressions = Expressions.parseExpressions(getContext(), spannableStringBuilder, (int) getTextSize());
        setText(expressions);

        // Measures the parsed text against the width given to setMetrics rather than the measured
        // width, so setMetrics has to be called before this.
        int lineCount = TextExtensionKt.calculateLines(expressions, mWidth, (int) getTextSize());
        if(mCollapseLines != NO_LINE_LIMIT && lineCount > mCollapseLines) {
            mExpandable = true;
            if (this.mDefaultCollapse) {
                setExpand(false);
            }
        } else {
            mExpandable = false;
            setExpand(false);
        }

    }

    public boolean isExpandable() {
        return mExpandable;
    }

    public void setExpand(boolean expand) {
        if(mExpandable) {
            if(expand) {
                // Calls super directly so mEllipsize keeps the collapse mode for the next
                // collapse.
                super.setEllipsize(null);
                setMaxLines(Integer.MAX_VALUE);
                if(null != mListener) {
                    // Re-renders from the stored source, rebuilding the link spans when a listener
                    // was supplied.
                    SpannableStringBuilder spannableStringBuilder = attachLink(mOriginCharSequence, mListener);
                    setText(Expressions.parseExpressions(getContext(), spannableStringBuilder, (int) getTextSize()));
                } else {
                    setText(Expressions.parseExpressions(getContext(), mOriginCharSequence, (int) getTextSize()));
                }
            } else {
                setEllipsize(mEllipsize);
                setMaxLines(mCollapseLines);
            }
            mExpanded = expand;
        }
    }

    public boolean isExpanded() {
        if(mExpandable) {
            return mExpanded;
        } else {
            return false;
        }
    }

    public void setMetrics(int width) {
        mWidth = width;
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        super.setEllipsize(where);
        mEllipsize = where;
    }

    private int calculateLineCount(CharSequence text) {
        // Estimates lines by dividing the single-line text width by mWidth and rounding up; for
        // example, 250 px of text in 100 px gives 3. It returns -1 while no width is set.
        if(mWidth != 0) {
            TextPaint paint = getPaint();
            Rect rect = new Rect();
            text = text == null ? "" : text.toString();
            paint.getTextBounds(text.toString(), 0, text.length(), rect);
            return (int) Math.ceil(rect.width() / (float) mWidth);
        }
        return -1;
    }

}
