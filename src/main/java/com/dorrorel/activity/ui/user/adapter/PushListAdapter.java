/*
 * Shows push messages grouped under section titles, with a divider between sections, as one mixed
 * list of rows. addAll flattens the grouped input into the single data list. The class of each
 * element then decides the row: a String is a section header, a PushItem is a message, and
 * anything else is a divider. Each holder draws its own element through RecyclerHolderBinder.
 * Message titles are dimmed once FootprintManager has recorded the item.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.viewholder.LinePushListHolder;
import com.dorrorel.activity.ui.discovery.viewholder.PushListSectionHolder;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.PushItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PushListAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    private static final int VIEW_PUSH = 0;
    private static final int VIEW_SECTION = 1;
    private static final int VIEW_LINE = 2;
    private ArrayList<Object> data = new ArrayList<>();

    public PushListAdapter() {

    }

    /**
     * Replaces the whole list. For groups ("A", [p1, p2]) and ("B", [p3]), the loop builds [div,
     * "A", p1, p2, div, "B", p3]. Dropping index 0 then leaves a divider only between sections.
     * With null input the list ends up empty, but observers are still notified.
     */
    public void addAll(List<Pair<String, List<PushItem>>> Alldata) {
        data.clear();
        if (Alldata != null) {
            for (Pair<String, List<PushItem>> pair : Alldata) {
                // A plain Object marks a divider line before each section
                data.add(new Object());
                data.add(pair.first);
                for (PushItem item : pair.second) {
                    data.add(item);
                }
            }
            if (data.size()>0) {
                data.remove(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof PushItem) {
            return VIEW_PUSH;
        } else if(item instanceof String){
            return VIEW_SECTION;
        }else {
            return VIEW_LINE;
        }
    }

    public boolean isEmpty() {
        return data.size() == 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int
            viewType) {
        // Divider and section holders build their own inflater from the parent's context, while
        // message rows use the inflater passed in. An unknown view type returns null.
        if (viewType == VIEW_LINE) {
            return new LinePushListHolder(LayoutInflater.from(parent.getContext()), parent);
        } else if (viewType == VIEW_SECTION) {
            return new PushListSectionHolder(LayoutInflater.from(parent.getContext()), parent);
        } else if (viewType == VIEW_PUSH) {
            return new PushItemHolder(inflater.inflate(R.layout.item_push_list, parent, false));
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), getItem
                (position));
    }


    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    class PushItemHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PushItem> {
        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.sdv_mask)
        FrameLayout mSdvMask;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public PushItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(Context context, PushItem item) {
            // The title color is set on every bind, in both branches, because holders are
            // recycled. A row reused from an item FootprintManager contains would otherwise keep
            // the secondary color.
            if (item == null) return;
            mSdv.setImageURI(item.getImageUrl());
            mTvTitle.setText(item.getTitle());
            int type = item.getType();
            if (FootprintManager.INSTANCE.contains(type, item.getId())) {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, com.dorrorel.data.R
                        .color.color_text_secondary));
            } else {
                mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, com.dorrorel.data.R
                        .color.color_text_primary));
            }
        }

    }
}
