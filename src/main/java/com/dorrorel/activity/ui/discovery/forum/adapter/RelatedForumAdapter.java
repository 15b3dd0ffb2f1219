/*
 * Lists related forums by name, one text row each, from the list given at construction.
 * ForumDetailsAdapter.RelatedForumHolder lays these rows out in a two-column grid and handles the
 * clicks. Rows whose forum has no name are collapsed instead of shown blank.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.RelatedForumItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class RelatedForumAdapter extends SmartRecyclerAdapter<Object, RelatedForumAdapter.Holder> {
    private List<RelatedForumItem> mData;

    public RelatedForumAdapter(List<RelatedForumItem> data) {
        mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forum_details_related_forum, viewGroup, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        // TextUtils.isEmpty is true for both null and "", so either case hides the name.
        if (TextUtils.isEmpty(getItem(position).getForumName())) {
            holder.name.setVisibility(View.GONE);
        } else {
            // Visibility is restored in this branch because recycled holders may have been hidden
            // by an earlier nameless item.
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(getItem(position).getForumName());
        }
    }

    @Override
    public RelatedForumItem getItem(int position) {
        // Positions are trusted to be within the list size. The click handler in
        // ForumDetailsAdapter indexes the same list.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields a count of 0 instead of a NullPointerException.
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
