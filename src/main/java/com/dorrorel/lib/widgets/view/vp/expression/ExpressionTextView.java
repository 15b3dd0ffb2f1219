/*
 * A TextView that, when expressions are enabled, passes all text set on it through
 * parseExpressions, which calls Expressions.parseExpressions with the current text size and a
 * big-expression flag. Both flags come from the ExpressionEditText styleable, so this view accepts
 * the same attributes as the editable view plus eet_isbig_expressions.
 */
package com.dorrorel.lib.widgets.view.vp.expression;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorel.lib.widgets.R;

public class ExpressionTextView extends AppCompatTextView {
    protected boolean mExpressionsEnabled;
    private boolean isBigEnabled;
    protected CharSequence showText;

    public ExpressionTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ExpressionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpressionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpressionEditText);
        mExpressionsEnabled = a.getBoolean(R.styleable.ExpressionEditText_eet_enable_expressions, true);
        isBigEnabled = a.getBoolean(R.styleable.ExpressionEditText_eet_isbig_expressions, false);
        a.recycle();
        // During the superclass constructor the flag still held false, so text applied then was
        // not parsed; setting it again here parses it, and unlike ExpressionEditText this runs
        // even for empty text.
        if (mExpressionsEnabled) {
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        text = mExpressionsEnabled ? parseExpressions(text) : text;
        super.setText(text, type);
    }

    /**
     * Subclasses may override this to change the transform; setText calls it only while
     * expressions are enabled, and isBigEnabled defaults to false where ExpressionEditText always
     * passes true.
     */
    protected CharSequence parseExpressions(CharSequence text) {
        return Expressions.parseExpressions(getContext(), text, (int) getTextSize(), isBigEnabled);
    }

    public boolean isExpressionsEnable() {
        return mExpressionsEnabled;
    }
}
