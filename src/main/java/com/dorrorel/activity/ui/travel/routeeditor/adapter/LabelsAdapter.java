/*
 * Shows selectable category labels in a list and caps how many can be chosen at once. Each row's
 * colours follow the item's selected flag, a tap flips that flag and the selectNum counter
 * together, and the whole list is then redrawn. setSelectState marks the rows that match a given
 * set of categories by id and rebuilds the counter. getSelectLabelData gathers the rows selected
 * at that moment. The listener is told when a tap would go past the limit.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.routeeditor.RouteEditClickListener;
import com.dorrorel.comp.db.net.CategoryItem;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelsAdapter extends SmartRecyclerAdapter<CategoryItem, LabelsAdapter.LabelHolder> {


    /**
     * One list reused for every getSelectLabelData call, so a list returned earlier changes when
     * the method is called again.
     */
    List<CategoryItem> selectData = new ArrayList<>();
    /**
     * Number of currently selected items, changed on each tap and reset by setSelectState; it only
     * matches the list's flags once setSelectState has run or all selections came from taps.
     */
    private int selectNum;
    /**
     * The caller's list is kept by reference, so the selected flags set here can be seen on the
     * caller's CategoryItem objects.
     */
    private List<CategoryItem> mData;

    private RouteEditClickListener mListener;

    public LabelsAdapter(List<CategoryItem> data, RouteEditClickListener listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new LabelHolder(inflater.from(container.getContext()).inflate(R.layout.item_route_edit_label_item, container, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, int position) {
        holder.name.setText(getItem(position).getCategoryName());
        // Selected rows get the highlight background and text colours, and others get the plain
        // pair; every bind sets both branches so a recycled holder never keeps the old row's
        // colours.
        if (getItem(position).isSelected()) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_search_community_no_collect_bg));
            holder.name.setTextColor(ThemeUtil.getColor(context, R.color.color_tab_text_selected));
        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_background_pressed));
            holder.name.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary));
        }

        holder.itemView.setOnClickListener((view) -> {
            // The limit is three: with selectNum at 0, 1 or 2 a new selection goes through, and at
            // 3 tapping an unselected row only shows the limit hint. Tapping a selected row always
            // deselects it.
            if (selectNum > 2 && !getItem(position).isSelected()) {
                mListener.onAddLabelLimitHint(context.getResources().getString(R.string.editor_text_label_add_limit_hint));
                return;
            }
            getItem(position).setSelected(!getItem(position).isSelected());
            if (getItem(position).isSelected()) {
                selectNum++;
            } else {
                selectNum--;
            }
            // Redraws every row, so the tapped row takes on its new colours.
            notifyDataSetChanged();

        });

    }

    @Override
    public CategoryItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are created.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Refills selectData with the selected items and returns that list.
     */
    public List<CategoryItem> getSelectLabelData() {
        // Cleared before refilling so items from an earlier call are not duplicated; the result
        // follows the order of mData.
        selectData.clear();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                selectData.add(mData.get(i));
            }
        }
        return selectData;
    }

    /**
     * Replaces the whole selection: every item is cleared first, then each entry in data selects
     * the items in mData with the same categoryId. Each match adds one to selectNum, so an id
     * listed twice in data counts twice. This method does not refresh the rows, so the caller must
     * notify the adapter.
     */
    public void setSelectState(List<CategoryItem> data) {
        for (CategoryItem bean : mData) {
            bean.setSelected(false);
        }
        selectNum = 0;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                if (mData.get(j).getCategoryId() == data.get(i).getCategoryId()) {
                    mData.get(j).setSelected(true);
                    selectNum++;
                }
            }
        }

    }

    public class LabelHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.layout)
        FrameLayout layout;

        public LabelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
