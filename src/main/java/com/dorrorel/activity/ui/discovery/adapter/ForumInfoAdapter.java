/*
 * Turns a ForumInfoEntity into a flat list of (view type, payload) pairs and shows them in a
 * four-column grid. buildAdapterData adds a moderator heading text row, then one row per
 * moderator, then a closing text row with the two counts. getItemViewType reads each pair's first
 * value, and onBindViewHolder hands the second value to the holder. The span lookup from
 * createLayoutManager gives moderator rows one column and every other row the full width, so
 * moderators sit four to a line between two full-width text rows.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.viewholder.ForumInfoModeratorHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ForumInfoSectionHolder;
import com.dorrorel.activity.ui.discovery.viewholder.ForumInfoTextHolder;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.ForumInfoEntity;
import com.dorrorel.data.entity.Moderator;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumInfoAdapter extends SmartRecyclerAdapter<Pair<Integer, Object>, RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_MODERATOR = VIEW_TYPE_TEXT + 1;
    private static final int VIEW_TYPE_SECTION = VIEW_TYPE_MODERATOR + 1;
    /**
     * Each position's view type and payload come from the same pair, so they cannot drift apart.
     */
    private List<Pair<Integer, Object>> data = new ArrayList<>();

    public ForumInfoAdapter(Context context, ForumInfoEntity entity) {
        buildAdapterData(context, entity);
    }

    /**
     * Clearing first stops rows from doubling up; if either argument is null the list stays empty
     * and nothing is shown.
     */
    public void refresh(Context context, ForumInfoEntity entity){
        data.clear();
        buildAdapterData(context, entity);
        notifyDataSetChanged();
    }

    @Override
    public Pair<Integer, Object> getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).first;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MODERATOR) {
            return new ForumInfoModeratorHolder(LayoutInflater.from(parent.getContext()), parent);
        } else if (viewType == VIEW_TYPE_SECTION) {
            return new ForumInfoSectionHolder(LayoutInflater.from(parent.getContext()), parent);
        } else if (viewType == VIEW_TYPE_TEXT) {
            return new ForumInfoTextHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The holder's own context is passed instead of the argument, and the raw cast assumes
        // each holder type implements RecyclerHolderBinder.
        Object entity = data.get(position).second;
        ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), entity);
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        int spanCount = 4;
        GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Example: with 5 moderators the seven rows are text, four moderators on one line, one
        // moderator alone, then text.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getItemViewType(position) == VIEW_TYPE_MODERATOR) {
                    return 1;
                }
                return 4;
            }
        });
        return manager;
    }

    private void buildAdapterData(Context context, ForumInfoEntity entity) {
        if (entity == null || context == null) return;

        // A null or empty moderator list fills the heading's format argument with the "no
        // moderator" string; otherwise an empty string is inserted.
        ForumInfoTextHolder.DataHolder dataHolder = ForumInfoTextHolder.text1(context.getString(R.string.text_forum_info_moderator_pre, ((entity.getModerators() == null || entity.getModerators().size() == 0) ? context.getString(R.string.text_forum_info_moderator_no) : "")));
        data.add(Pair.create(VIEW_TYPE_TEXT, dataHolder));
        if (entity.getModerators() != null)
        for (Moderator moderator : entity.getModerators()) {
            data.add(Pair.create(VIEW_TYPE_MODERATOR, moderator));
        }
        // getThemeNum fills the first text and getPostNum the second, with a line drawn above the
        // row.
        dataHolder = ForumInfoTextHolder.text1(context.getString(R.string.text_forum_info_post_count_pre, entity.getThemeNum()))
                .text2(context.getString(R.string.text_forum_info_reply_count_pre, entity.getPostNum()))
                .showTopLine();
        data.add(Pair.create(VIEW_TYPE_TEXT, dataHolder));
    }
}
