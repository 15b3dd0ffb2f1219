/*
 * Lists the labels the user has picked, each with a delete icon. A tap on the icon removes that
 * entry from the list the caller passed in, redraws the whole list, and tells the listener to
 * refresh its header once the last label is gone.
 */
package com.dorrorel.activity.ui.travel.routeeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.travel.routeeditor.RouteEditClickListener;
import com.dorrorel.comp.db.net.CategoryItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class SelectLabelAdapter extends SmartRecyclerAdapter<CategoryItem, SelectLabelAdapter.LabelHolder> {


    /**
     * Shared with the caller by reference, so removals here change the caller's list too.
     */
    private List<CategoryItem> mData;


    private RouteEditClickListener mListener;

    public SelectLabelAdapter(List<CategoryItem> data, RouteEditClickListener listener) {
        mData = data;
        mListener = listener;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new LabelHolder(inflater.from(container.getContext()).inflate(R.layout.item_route_edit_select_label_item, container, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, int position) {
        holder.name.setText(getItem(position).getCategoryName());

        holder.del.setOnClickListener((view) -> {
            // Removes by the position captured when the row was bound. notifyDataSetChanged then
            // rebinds every row, so the later rows get listeners with their shifted positions.
            mData.remove(position);
            notifyDataSetChanged();
            // The header refresh fires only once the list is empty, not on every removal.
            if (mData.size() == 0) {
                mListener.onRefreshHeader();
            }
        });

    }

    @Override
    public CategoryItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mData != null ? mData.size() : 0;
    }


    public class LabelHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;
        @BindView(R.id.del)
        ImageView del;

        public LabelHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
