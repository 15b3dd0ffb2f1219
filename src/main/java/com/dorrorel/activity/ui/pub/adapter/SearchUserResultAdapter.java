/*
 * Holds an in-memory list of SearchUser results for a RecyclerView, filled by the constructor,
 * replaced by update and extended by add, each of which skips null or empty input. Binding gives
 * each UserResultHolder the current click listener and then its item, and attaching a row's view
 * reports that user's uid to ExposureTools. The listener reaches rows only when they bind, so rows
 * already bound keep the listener they had until they are bound again.
 */
package com.dorrorel.activity.ui.pub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.pub.holder.UserResultHolder;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.data.entity.SearchUser;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchUserResultAdapter extends SmartRecyclerAdapter<SearchUser, UserResultHolder> {

    /**
     * Backing list for getItem, getCount and indexItem; update empties it and add appends to it.
     */
    private List<SearchUser> items = new ArrayList<>();

    private SearchUserResultAdapter.OnSearchUserResultClickListener mListener;

    public SearchUserResultAdapter(List<SearchUser> list) {
        addItems(list);
    }

    public void setOnSearchUserResultClickListener(SearchUserResultAdapter.OnSearchUserResultClickListener listener){
        mListener = listener;
    }

    public void update(List<SearchUser> list) {
        // Clearing first means a null or empty list leaves no results, because addItems then adds
        // nothing.
        items.clear();
        addItems(list);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only positions below the item count are looked up, so a holder left over from a longer
        // list is not reported.
        if(holder.getAdapterPosition()<this.getCount()) {
            ExposureTools.getInstance().onAttachWindow(holder,getItem(holder.getAdapterPosition()).getUid(),0);
        }
    }

    public void add(List<SearchUser> list) {
        addItems(list);
        notifyDataSetChanged();
    }

    @Override
    protected UserResultHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new UserResultHolder(parent.getContext(),parent);
    }

    @Override
    protected void onBindViewHolder(Context context, UserResultHolder holder, int position) {
        // Set on every bind so a recycled holder carries the adapter's current listener.
        holder.setOnSearchUserResultClickListener(mListener);
        holder.onBindView(context,getItem(position));
    }

    @Override
    public SearchUser getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public int indexItem(SearchUser user){
        // Relies on SearchUser equality and returns -1 when the user is not in the list.
        return items.indexOf(user);
    }

    private void addItems(List<SearchUser> list) {
        // Null or empty input is ignored, so callers can pass a response list without checking it.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
    }

    /**
     * Callback handed to every row holder; onFocusClick receives the SearchUser of the row.
     */
    public interface OnSearchUserResultClickListener{
        void onFocusClick(SearchUser relative);
    }
}
