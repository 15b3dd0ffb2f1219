/*
 * Fills the value rows of the comparison grid. For each parameter row it takes the entry at that
 * row from every inner list of the backup model, keeps one child view per entry in the row's
 * container, writes the values and colours them by whether they all match. Section rows reuse the
 * superclass binding but stay invisible, so they keep their space. Row height comes from measuring
 * the title area with the row's longest text. A blank extra child is appended when needExtraView()
 * is on and there are fewer than MAX_VIEW_COUNT entries.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.model.CarParameters;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;
import com.dorrorel.activity.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "Convert2Diamond"})
public class CarCompareContentAdapter extends CarCompareSectionAdapter {

    // Used as a view tag that marks the blank extra child, so bindColors can tell it apart from
    // the value children.
    private static final String TAG = CarCompareContentAdapter.class.getSimpleName();
    // The index adapter also uses this to cap how many items can be checked; a row with fewer
    // entries than this gets the extra child.
    public static final int MAX_VIEW_COUNT = 10;
    // Only read in addItemView, so children already in a container keep the width they were
    // created with; set it before rows are bound.
    private int mItemWidth;  //每个item的宽度
    private boolean mNeedExtraView = true;

    public CarCompareContentAdapter(CarCompareDisplayModel model) {
        super(model);
    }

    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
    }

    public void setNeedExtraView(boolean needExtraView) {
        mNeedExtraView = needExtraView;
    }

    public boolean needExtraView() {
        return mNeedExtraView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_SECTION) {
            // Binds the header text like any section row, then hides it with INVISIBLE rather than
            // GONE so it still takes up its space.
            super.onBindViewHolder(holder, position);
            //don't show
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            Context context = itemHolder.mContainer.getContext();
            // One entry per inner list of the backup, each taken at this same position.
            List<SectionPosition> data = getItem(position);
            // ensureItemViews has to run before bindValues, because bindValues reads data.get(i)
            // for each non-extra child and so needs the child count to already match.
            int itemCount = data.size();

            //sync item view in item holder
            ensureItemViews(itemHolder, itemCount);

            //bind each item view of item holder
            bindValues(itemHolder, context, data);
            // Sets the container height to the height of the title area, measured with the longest
            // text of this row.
            ensureMaxHeight((ItemHolder) holder, position, itemHolder);

            if (itemCount > 0) {
                // Passes the first entry with false, just as the superclass does for item rows.
                setParams(itemHolder.itemView, data.get(0), false);
            }
        }
    }

    // Walks the children, skipping the trailing extra child, and tracks whether every value equals
    // the first and which value is longest. For the values "2.0T", "2.0T", "1.5T", same ends false
    // and maxTextValue is "2.0T", since a later value replaces it only when it is strictly longer.
    private void bindValues(ItemHolder itemHolder, Context context, List<SectionPosition> data) {
        String tempText = null;
        boolean same = true;
        String maxTextValue = null;

        //bind each item view of item holder
        int count = itemHolder.mContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = itemHolder.mContainer.getChildAt(i);
            TextView tvChild = (TextView) childView.findViewById(R.id.text);

            // The last child is the extra one only under the same test that ensureItemViews used
            // to add it; it is hidden and tagged so that bindColors keeps it hidden.
            if (needExtraView() && hasExtraView(data.size()) && i == count - 1) {
                tvChild.setVisibility(View.INVISIBLE);
                childView.setTag(TAG);
            } else {
                // Child i matches entry i, because the extra child, when present, is always last.
                String text = ((CarParameters.Parameter) data.get(i)).getValue();

                if (tempText == null) {
                    tempText = text;
                }
                if (!tempText.equals(text)) {
                    same = false;
                }

                if (maxTextValue == null || maxTextValue.length() < text.length()) {
                    maxTextValue = text;
                }

                tvChild.setText(text);
                if (childView.getVisibility() != View.VISIBLE) {
                    childView.setVisibility(View.VISIBLE);
                }
                // Clears the marker, since a recycled child may have been the extra one in an
                // earlier binding.
                childView.setTag(null);
            }
        }

        bindColors(itemHolder, context, same, maxTextValue, count);
    }

    // Every child gets the longest value as its hint. Value children are shown in one colour when
    // all values matched and in the other when any differed, while the tagged extra child stays
    // invisible.
    private void bindColors(ItemHolder itemHolder, Context context, boolean same, String maxTextValue, int count) {
        int sameTextColor = UiUtils.getThemedResourceColor(context, R.attr.text_color_of_content, R.color.text_color_of_content_selector_white);
        int difColor = UiUtils.getThemedResourceColor(context, R.attr.color_ff4b4b, R.color.color_ff4b4b);
        for (int i = 0; i < count; i++) {
            View childView = itemHolder.mContainer.getChildAt(i);
            Object tag = childView.getTag();
            TextView tvChild = (TextView) childView.findViewById(R.id.text);
            if (tag instanceof String && tag.equals(TAG)) {
                tvChild.setHint(maxTextValue);
                tvChild.setVisibility(View.INVISIBLE);
            } else {
                tvChild.setHint(maxTextValue);
                tvChild.setTextColor(same ? sameTextColor : difColor);
                tvChild.setVisibility(View.VISIBLE);
            }
        }
    }

    // Puts the row's longest text into the title, measures the title area, copies that height onto
    // the container and then hides the title area; holder and itemHolder are the same object here.
    private void ensureMaxHeight(ItemHolder holder, int position, ItemHolder itemHolder) {
        String maxValue = getMaxValue(getBackup(), position);
        holder.mTvTitle.setText(maxValue);
        UiUtils.measureView(itemHolder.mVTitle);
        int newHeight = itemHolder.mVTitle.getMeasuredHeight();
        ViewGroup.LayoutParams lp = holder.mContainer.getLayoutParams();
        // A container with no layout params yet gets match-parent width and wrap-content height,
        // and its height is then overwritten.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = newHeight;
        holder.mContainer.setLayoutParams(lp);

        itemHolder.mVTitle.setVisibility(View.INVISIBLE);
    }

    // Picks the same or the different nested lists by isSame() and returns a new list holding the
    // element at position from each inner list; an empty outer list gives an empty result.
    private List<SectionPosition> getItem(int position) {
        List<List<SectionPosition>> data;
        if (isSame()) {
            data = getBackup().getTheSame();
        } else {
            data = getBackup().getTheDifference();
        }

        List<SectionPosition> returnData = new ArrayList<SectionPosition>();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            returnData.add(data.get(i).get(position));
        }
        return returnData;
    }

    // Grows or shrinks the container to count children, plus one for the extra view, adding at the
    // end and removing from the end. For count 3 with the extra view on, realCount is 4: a
    // container with 2 children gets 2 added, and one with 6 loses 2. After any add,
    // containerChildCount stays below realCount, so the removal loop does nothing.
    private void ensureItemViews(ItemHolder holder, int count) {
        LinearLayout container = holder.mContainer;
        int containerChildCount = container.getChildCount();
        int realCount = needExtraView() && hasExtraView(count) ? count + 1 : count;

        for (int i = containerChildCount; i < realCount; i++) {
            containerChildCount = container.getChildCount();
            addItemView(container.getContext(), container);
        }
        for (int i = containerChildCount; i > realCount; i--) {
            int childCount = holder.mContainer.getChildCount();
            holder.mContainer.removeViewAt(childCount - 1);
        }
    }

    // True below MAX_VIEW_COUNT; because it is protected, a subclass can override when the extra
    // child appears.
    protected boolean hasExtraView(int count) {
         return count < MAX_VIEW_COUNT ? true : false;
    }

    private void addItemView(Context context, LinearLayout parent) {
        View childView = LayoutInflater.from(context).inflate(R.layout.layout_item_compare_result, parent, false);

        //fix item width
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added with a fixed width of mItemWidth and the parent's full height.
        parent.addView(childView, lp);
    }
}
