/*
 * RecyclerView that sizes itself. An exact measure spec is kept as given; otherwise width falls
 * back to the screen width and height to the content height reported by its NewFlowLayoutManager
 * plus vertical padding.
 */
package com.dorrorel.activity.ui.cars.pub;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class NewFlowRecyclerView extends RecyclerView {

    public NewFlowRecyclerView(Context context) {
        super(context);
    }

    public NewFlowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFlowRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Requires a NewFlowLayoutManager to be set. For example, a non-exact height with a total
        // content height of 600, top padding 10 and bottom padding 20 measures 630.
        NewFlowLayoutManager layoutManager = (NewFlowLayoutManager) getLayoutManager();
        int widthSpecMode = MeasureSpec.getMode(widthSpec);
        int widthSpecSize = MeasureSpec.getSize(widthSpec);
        int heightSpecMode = MeasureSpec.getMode(heightSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);
        int width = (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : getContext().getResources().getDisplayMetrics().widthPixels;
        int height = (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : layoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);


    }
}
