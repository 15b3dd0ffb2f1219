/*
 * A RecyclerView adapter listing network-test output lines, backed by its own list. add, addItems
 * and clear each change the list and then refresh the whole view. Rows are either a text line or
 * an empty separator, chosen by view type. The flag on each NetworkEntity decides the text color.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.NetworkEntity;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NetworkTestAdapter extends SmartRecyclerAdapter<NetworkEntity, RecyclerView.ViewHolder> {

    private final List<NetworkEntity> lists = new ArrayList<>();

    public void add(NetworkEntity entity) {
        lists.add(entity);
        notifyDataSetChanged();
    }

    /**
     * items must not be null, since ArrayList.addAll throws on null.
     */
    public void addItems(List<NetworkEntity> items) {
        lists.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // view type 1 is the empty separator line
        if (viewType == 1) {
            holder = new EmptyHolder(inflater.inflate(R.layout.item_fragment_network_empty_line, parent, false));
        } else {
            holder = new NetworkHolder(inflater.inflate(R.layout.item_fragment_network, parent, false));
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Both holder types implement the binder, so every row gets bound. The empty holder simply
        // ignores its data.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder<NetworkEntity>) holder).onBindView(context, getItem(position));
        }
    }


    @Override
    public NetworkEntity getItem(int position) {
        return lists.get(position);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    class EmptyHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<NetworkEntity> {

        EmptyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Context context, NetworkEntity data) {

        }
    }

    class NetworkHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<NetworkEntity> {
        @BindView(R.id.tv_value)
        TextView mTvValue;

        NetworkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, NetworkEntity data) {
            mTvValue.setText(data.getValue());
            // A flag of 2 shows the value in the secondary text color, and every other flag shows
            // it in red. Both colors are passed to ThemeUtil as a theme attribute together with a
            // color resource.
            if (data.getFlag() == 2) {
                mTvValue.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            } else {
                mTvValue.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
            }
        }
    }
}
