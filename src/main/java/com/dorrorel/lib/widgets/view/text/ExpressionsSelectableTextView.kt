/*
 * Extends the selectable click text view by routing its text through Expressions.parseExpressions,
 * along with the view's text size and a background color that depends on selectable mode.
 */
package com.dorrorel.lib.widgets.view.text

import android.content.Context
import android.util.AttributeSet

import com.dorrorel.lib.widgets.view.vp.expression.Expressions

/**
 * TextView support selectable, parse express
 */
open class ExpressionsSelectableTextView : com.dorrorel.lib.widgets.view.text.SelectableUserClickTextView {

    public constructor(context: Context) : super(context) {}

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    public constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * The float text size is truncated to Int. The color argument is 0 outside selectable mode,
     * and the final flag is always true.
     */
    override fun parseExpressions(text: CharSequence?): CharSequence {
        return Expressions.parseExpressions(context, text, textSize.toInt(),
                if (isTextSelectableMode()) getSelectableModeBackgroundColor() else 0, true)
    }
}
