// Stand-in for LabelsView (com.donkingliang.labels, JitPack only): lays its labels out in wrapping
// rows of TextViews; a tap toggles a label's selection.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    private final ArrayList<Object> mLabelDatas = new ArrayList<>();
    private final ArrayList<Integer> mSelects = new ArrayList<>();

    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabelDatas.clear();
        mSelects.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = new TextView(getContext());
                int pad = (int) (8 * getResources().getDisplayMetrics().density);
                label.setPadding(pad, pad / 2, pad, pad / 2);
                label.setText(provider.getLabelText(label, i, data));
                final int position = i;
                // In this stub, every tap toggles the label's selection. The library's LabelsView
                // selects on tap only when its select type allows it, and its default type selects
                // nothing.
                label.setOnClickListener(v -> toggle(position));
                mLabelDatas.add(data);
                addView(label);
            }
        }
        requestLayout();
    }

    public void setSelects(List<Integer> positions) {
        mSelects.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        if (positions != null) {
            for (Integer p : positions) {
                if (p != null && p >= 0 && p < getChildCount() && !mSelects.contains(p)) {
                    mSelects.add(p);
                    getChildAt(p).setSelected(true);
                }
            }
        }
    }

    /** The data of the selected labels, in label order. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> result = new ArrayList<>();
        for (int i = 0; i < mLabelDatas.size(); i++) {
            if (mSelects.contains(i)) {
                result.add((T) mLabelDatas.get(i));
            }
        }
        return result;
    }

    private void toggle(int position) {
        boolean selected = mSelects.contains(position);
        if (selected) {
            mSelects.remove(Integer.valueOf(position));
        } else {
            mSelects.add(position);
        }
        getChildAt(position).setSelected(!selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (bounded && x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface LabelTextProvider<T> {

        CharSequence getLabelText(TextView label, int position, T data);
    }
}
