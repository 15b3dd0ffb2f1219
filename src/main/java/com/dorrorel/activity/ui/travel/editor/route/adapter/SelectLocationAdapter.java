/*
 * Shows a list of SearchLocationItem places as chips, each with its title and a delete icon. A
 * delete tap removes the place from the list passed in and rebinds every chip. When the list
 * becomes empty, it reports the position of the outer row that owns these chips, so the listener
 * can refresh that row.
 */
package com.dorrorel.activity.ui.travel.editor.route.adapter;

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
import com.dorrorel.activity.ui.travel.editor.route.RouteEditorClickListener;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class SelectLocationAdapter extends SmartRecyclerAdapter<SearchLocationItem, SelectLocationAdapter.LabelHolder> {

    /**
     * The caller's list, held by reference, so removals here change the caller's data directly.
     * getCount treats a null list as zero chips.
     */
    private List<SearchLocationItem> mData;
    private RouteEditorClickListener mListener;
    /**
     * The owning row's position in the outer list, fixed at construction. It is passed to
     * onRefreshItem only when the last location is deleted.
     */
    private  int mParentPosition;

    public SelectLocationAdapter(List<SearchLocationItem> data, RouteEditorClickListener listener , int parentPosition) {
        this.mData = data;
        this.mListener = listener;
        this.mParentPosition = parentPosition;
    }

    @Override
    protected LabelHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Uses the location chip layout and leaves it unattached, so RecyclerView can attach it.
        return new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_edit_select_location_label_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LabelHolder holder, final int pos) {
        // Each chip's text is the location's POI title.
        holder.name.setText(getItem(pos).getPoiTitle());
        holder.del.setOnClickListener(v -> {
            // pos is captured at bind time, so the full rebind after removal hands every remaining
            // icon its shifted index. For example, deleting index 0 of [P, Q] leaves [Q], which is
            // rebound at pos 0.
            mData.remove(pos);
            notifyDataSetChanged();
            if(mData.size() == 0){
                // Fires only when the list becomes empty, and tells the listener which outer row
                // lost its last location.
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
        return mData != null ? mData.size() : 0;
    }

    /**
     * An inner class holding one location chip's title text and delete icon.
     */
    public class LabelHolder extends RecyclerView.ViewHolder {

        /**
         * name is looked up in the com.dorrorel.comp.chat R class, while del comes from
         * com.dorrorel.activity.R.
         */
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;

        @BindView(R.id.del)
        ImageView del;

        public LabelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
