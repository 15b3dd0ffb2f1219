/*
 * Shows a list of SearchLocationItem entries as labels, each with a title and a delete icon;
 * tapping the icon removes that entry from the backing list and redraws. The list passed in is
 * kept as a reference, so removals also change the caller's list. When the last entry is removed,
 * the listener receives the parent position given at construction, so the enclosing row can
 * refresh.
 */
package com.dorrorel.activity.ui.travel.routelist.adapter;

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
import com.dorrorel.activity.ui.travel.routelist.RouteListClickListener;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class SelectLocationAdapter extends SmartRecyclerAdapter<SearchLocationItem, SelectLocationAdapter.LabelHolder> {

    private List<SearchLocationItem> mData;
    private RouteListClickListener    mListener;
    /**
     * Position of the enclosing item in its own list; it is only passed back to the listener.
     */
    private int                       mParentPosition;

    public SelectLocationAdapter(List<SearchLocationItem> data, RouteListClickListener listener, int parentPosition) {
        this.mData = data;
        this.mListener = listener;
        this.mParentPosition = parentPosition;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_edit_select_location_label_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, int position) {
        holder.name.setText(getItem(position).getPoiTitle());
        // The index is fixed when the row is bound, so a tap removes whatever entry sits at that
        // index in mData at the time of the tap.
        final int count = position;
        holder.del.setOnClickListener(v -> {
            mData.remove(count);
            notifyDataSetChanged();
            // Example: with one label left, removing it at index 0 leaves size 0, so
            // onRefreshItem(mParentPosition) fires.
            if(mData.size() == 0) {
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
        // A null list reports zero rows rather than failing.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Holds one label's title view and delete icon, which ButterKnife.bind fills in the
     * constructor.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView   name;
        @BindView(R.id.del)
        ImageView del;

        public LabelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
