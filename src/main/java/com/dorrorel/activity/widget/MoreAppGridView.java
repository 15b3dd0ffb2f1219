package com.dorrorel.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that sits inside a scrolling list: it is as tall as all its rows, so it never scrolls by
 * itself.
 */
public class MoreAppGridView extends GridView {

    public MoreAppGridView(Context context) {
        super(context);
    }

    public MoreAppGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreAppGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
