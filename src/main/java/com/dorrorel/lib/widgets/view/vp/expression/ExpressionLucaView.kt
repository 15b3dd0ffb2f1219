/*
 * A LinearLayout that inflates a layout containing an ExpressionLucaVp and a ViewPagerIndicator,
 * then hands the pager to the indicator's setViewPager. Every constructor runs the same setup, so
 * instances built in code or from XML end up alike.
 */
package com.dorrorel.lib.widgets.view.vp.expression

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.dorrorel.lib.widgets.R
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator

class ExpressionLucaView : LinearLayout {

    constructor(context: Context) : super(context) {
        setupViews()
    }

    fun setupViews() {
        // Inflating with this as root attaches the children here, which lets the findViewById
        // calls below find them.
        View.inflate(context, R.layout.layout_epression_luca, this)

        // The !! throws if the inflated layout has no view with this id.
        val vpExpressionsIndicator = findViewById<ViewPagerIndicator>(R.id.vp_expressions_indicator)!!
        vpExpressionsIndicator.setViewPager(findViewById<ExpressionLucaVp>(R.id.vp_expressions))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    @RequiresApi(api = 21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setupViews()
    }
}
