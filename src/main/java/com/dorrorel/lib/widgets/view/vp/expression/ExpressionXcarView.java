package com.dorrorel.lib.widgets.view.vp.expression;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.view.vp.ViewPagerIndicator;

/**
 * The page of the app's own expressions: their pager with its indicator (the Luca page's
 * counterpart).
 */
public class ExpressionXcarView extends LinearLayout {

    public ExpressionXcarView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_epression_xcar, this);
        ViewPagerIndicator indicator = findViewById(R.id.vp_expressions_indicator);
        indicator.setViewPager(findViewById(R.id.vp_expressions));
    }
}
