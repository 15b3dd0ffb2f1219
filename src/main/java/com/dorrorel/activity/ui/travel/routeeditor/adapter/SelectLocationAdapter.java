/*
 * Shows the chosen locations for one entry of an enclosing list, each with its title and a delete
 * icon. The parent position given at construction is kept, so when deleting empties this list the
 * listener learns which outer entry to refresh. Deleting removes straight from the caller's list
 * and redraws every row.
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
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class SelectLocationAdapter extends SmartRecyclerAdapter<SearchLocationItem, SelectLocationAdapter.LabelHolder> {


    private List<SearchLocationItem> mData;


    private RouteEditClickListener mListener;
    /**
     * Used only as the argument to onRefreshItem, to say which outer row this nested list belongs
     * to.
     */
    private int mParentPosition;

    public SelectLocationAdapter(List<SearchLocationItem> data, RouteEditClickListener listener, int parentPosition) {
        mData = data;
        mListener = listener;
        mParentPosition = parentPosition;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new LabelHolder(inflater.from(container.getContext()).inflate(R.layout.item_route_edit_select_location_label_item, container, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, int position) {
        // The row's label is the location's POI title.
        holder.name.setText(getItem(position).getPoiTitle());

        holder.del.setOnClickListener((view) -> {
            // Removes from the list shared with the caller. The full rebind that follows gives the
            // remaining rows listeners with their new positions; without it a later tap could
            // remove the wrong entry or go out of range.
            mData.remove(position);
            notifyDataSetChanged();
            // Only the removal that empties the list reports back, passing the stored parent
            // position.
            if (mData.size() == 0) {
                mListener.onRefreshItem(mParentPosition);
            }
        });

    }

    @Override
    public SearchLocationItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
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
