/*
 * Lists category labels for the route editor and lets the user toggle up to three of them.
 * Selection is kept on the CategoryItem objects themselves, so it is shared with whoever holds the
 * list passed in. selectNum counts the selected items, so the limit check needs no rescan.
 * setSelectState seeds the selection from existing tags, taps toggle an item and redraw the list,
 * and getSelectLabelData collects the result.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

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
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorClickListener;
import com.dorrorel.comp.db.net.CategoryItem;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelsAdapter extends SmartRecyclerAdapter<CategoryItem, LabelsAdapter.LabelHolder> {


    /**
     * Replaced by a new list on each getSelectLabelData call.
     */
    List<CategoryItem> selectData = new ArrayList<>();
    private List<CategoryItem> mData;
    private RouteEditorClickListener mListener;
    /**
     * Must equal the number of selected items in mData. Only setSelectState and the tap handler
     * change it, so items selected by other code are not counted.
     */
    private int selectNum;

    public LabelsAdapter(List<CategoryItem> data, RouteEditorClickListener listener) {

        // The list is kept as given, not copied. getCount treats null as empty.
        mData = data;
        mListener = listener;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_label_item, parent, false));
    }


    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, int position) {
        holder.name.setText(getItem(position).getCategoryName());
        // Selected and unselected rows get separate background and text colours; text colours are
        // resolved through ThemeUtil.
        if (getItem(position).isSelected()) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_search_community_no_collect_bg));
            holder.name.setTextColor(ThemeUtil.getColor(context, R.color.color_tab_text_selected));

        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.color_background_pressed));
            holder.name.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary));

        }
        holder.itemView.setOnClickListener((View v) -> {
            // With three selected, selectNum is 3 > 2, so tapping an unselected label only shows
            // the hint. Tapping a selected label still deselects it.
            if (selectNum > 2 && !getItem(position).isSelected()) {
                mListener.onAddLabelLimitHint(context.getResources().getString(R.string.editor_text_label_add_limit_hint));
            } else {
                getItem(position).setSelected(!getItem(position).isSelected());
                if (getItem(position).isSelected()) {
                    selectNum++;
                } else {
                    selectNum--;
                }
                // Redraws every row, not just the tapped one.
                notifyDataSetChanged();
            }


        });

    }

    @Override
    public CategoryItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public List<CategoryItem> getSelectLabelData() {
        // Scans mData in order, so the result keeps list order, not tap order.
        selectData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                selectData.add(mData.get(i));
            }
        }
        return selectData;
    }


    /**
     * Clears every item, then marks each one whose id matches a tag. For example, tags matching
     * two items give selectNum 2, so one more label can be added.
     */
    public void setSelectState(List<CategoryItem> editTags) {
        for (CategoryItem data : mData) {
            data.setSelected(false);
        }
        selectNum = 0;
        for (int i = 0; i < editTags.size(); i++) {
            for (int j = 0; j < mData.size(); j++) {
                if (mData.get(j).getCategoryId() == (editTags.get(i).getCategoryId())) {
                    mData.get(j).setSelected(true);
                    selectNum++;
                }
            }
        }

    }

    /**
     * The name and layout fields are filled by the generated binding when the constructor calls
     * ButterKnife.bind.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {

        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.layout)
        FrameLayout layout;

        public LabelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
