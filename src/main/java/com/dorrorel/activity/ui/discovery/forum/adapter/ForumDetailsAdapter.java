/*
 * Fills a forum details screen from one flat list of ForumBaseData entries, where each entry's
 * type field selects one of three rows: the forum's own info with its moderators, a horizontal
 * strip of sub-forums, or a two-column grid of related forums. replaceAll installs the list.
 * getViewType reads the type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * passes the entry to that holder. Each holder builds a nested adapter for its child list and
 * sends child clicks to the shared ForumDetailsListener through toHomePage or toPostList.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.discovery.forum.ForumDetailsListener;
import com.dorrorel.activity.ui.discovery.forum.entity.ForumBaseData;
import com.dorrorel.activity.ui.discovery.forum.entity.RelatedForumInfo;
import com.dorrorel.activity.ui.discovery.forum.entity.SubForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ModeratorsItem;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.RelatedForumItem;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class ForumDetailsAdapter extends SmartRecyclerAdapter<ForumBaseData, RecyclerView.ViewHolder> {
    /**
     * Stays null until replaceAll is first called; getCount reports 0 rows while it is null.
     */
    private List<ForumBaseData> mData;
    /**
     * Shared by all three holder types and may be null, so every click handler checks it before
     * use.
     */
    private ForumDetailsListener mListener;

    public ForumDetailsAdapter(ForumDetailsListener listener) {
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The view type comes from ForumBaseData.type through getViewType. An entry of type 1 must
        // be a ForumInfo, type 2 a SubForumInfo, and type 3 a RelatedForumInfo, because each
        // holder binds its own entity class.
        switch (viewType) {
            // forum info
            case 1:
                View viewForum = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_forum_info, parent, false);
                return new ForumHolder(viewForum);
            // sub forums
            case 2:
                View viewSub = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sub_forum_info, parent, false);
                return new SubForumHolder(viewSub);
            // related forums
            case 3:
                View viewRelated = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_related_forum_info, parent, false);
                return new RelatedForumHolder(viewRelated);
        }
        return null;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The entry is passed through the raw RecyclerHolderBinder interface without a check. A
        // type value that does not match the entity class fails here with a ClassCastException
        // instead of a compile error.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(holder.itemView.getContext(), mData.get(position));
        }
    }

    @Override
    public ForumBaseData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getViewType(int position) {
        // The entry's own type field decides the layout. For example, an entry with type 2 becomes
        // a SubForumHolder row.
        return getItem(position).type;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Takes ownership of data. If a different list was held before, that old list is emptied, so
     * callers must not keep using it. Passing the same list again skips the clear, which would
     * otherwise wipe the new contents.
     */
    public void replaceAll(List<ForumBaseData> data) {
        if (mData != null && mData != data) {
            mData.clear();
        }
        mData = data;
        // Redraws every row, because the new list may differ in length and in the types it
        // contains.
        notifyDataSetChanged();
    }

    /**
     * Shows the forum's image, name and two counts, and a horizontal row of moderators below them.
     */
    public class ForumHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ForumInfo> {
        @BindView(2131297751)
        SimpleDraweeView image;
        @BindView(R.id.text_forum_name)
        TextView tvForumName;
        @BindView(R.id.text_main_post_num)
        TextView tvMainPostNum;
        @BindView(R.id.text_post_num)
        TextView tvPostName;
        @BindView(com.dorrorel.comp.db.R.id.rv)
        RecyclerView rv;
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView tvTitle;

        ForumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, ForumInfo forumInfo) {
            // A null imageUrl makes Uri.parse throw, so the entry must always carry a URL string.
            image.setImageURI(Uri.parse(forumInfo.imageUrl));
            tvForumName.setText(forumInfo.forumName);
            tvMainPostNum.setText(forumInfo.postCount);
            tvPostName.setText(forumInfo.replayCount);
            // The title and the moderator list are shown or hidden together. Both branches set
            // visibility, so a recycled row never keeps the state of an earlier forum.
            if (forumInfo.moderators != null && forumInfo.moderators.size() > 0) {
                rv.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(forumInfo.title);
                // A new layout manager and ModeratorAdapter are built on every bind. This replaces
                // whatever this row showed before it was recycled.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv.setLayoutManager(layoutManager);
                ModeratorAdapter adapter = new ModeratorAdapter(forumInfo.moderators);
                rv.setAdapter(adapter);
                adapter.setOnItemClick(new OnItemClickListener() {
                    @Override
                    public void onItemClick(SmartRecyclerAdapter clickedAdapter, View view, int position, Object object) {
                        if (mListener != null) {
                            // The click position indexes the same moderators list that the nested
                            // adapter displays, so the two stay aligned.
                            ModeratorsItem item = forumInfo.moderators.get(position);
                            mListener.toHomePage(item.getModeratorUid(), item.getModeratorName());
                        }
                    }
                });
            } else {
                // With no moderators, both views are removed from the layout instead of being left
                // as empty space.
                tvTitle.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a titled horizontal strip of sub-forums, rebuilt from subForumList on each bind.
     */
    public class SubForumHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SubForumInfo> {
        @BindView(com.dorrorel.comp.db.R.id.rv)
        RecyclerView rv;
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView tvTitle;

        SubForumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, SubForumInfo subForumInfo) {
            tvTitle.setText(subForumInfo.title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv.setLayoutManager(layoutManager);
            SubForumAdapter adapter = new SubForumAdapter(subForumInfo.subForumList);
            rv.setAdapter(adapter);
            adapter.setOnItemClick(new OnItemClickListener() {
                @Override
                public void onItemClick(SmartRecyclerAdapter clickedAdapter, View view, int position, Object object) {
                    if (mListener != null) {
                        SubForum subForum = subForumInfo.subForumList.get(position);
                        // The click is recorded before navigation. The call passes true as its
                        // last argument, where related forums pass false.
                        TrackUtilKt.trackAppClick("bbsInfor_branchbbs");
                        mListener.toPostList(subForum.getForumId(), subForum.getForumName(), true);
                    }
                }
            });
        }
    }

    /**
     * Shows a titled grid of related forums, two per row.
     */
    public class RelatedForumHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<RelatedForumInfo> {
        @BindView(com.dorrorel.comp.db.R.id.rv)
        RecyclerView rv;
        @BindView(com.dorrorel.data.R.id.tv_title)
        TextView tvTitle;

        RelatedForumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, RelatedForumInfo relatedForumInfo) {
            tvTitle.setText(relatedForumInfo.title);
            // A span count of 2 places items side by side. For example, five related forums fill
            // three rows, and the last row holds one item.
            GridLayoutManager onVerticallyLayoutManager = new GridLayoutManager(context, 2);
            rv.setLayoutManager(onVerticallyLayoutManager);
            RelatedForumAdapter adapter = new RelatedForumAdapter(relatedForumInfo.relatedForum);
            rv.setAdapter(adapter);
            adapter.setOnItemClick(new OnItemClickListener() {
                @Override
                public void onItemClick(SmartRecyclerAdapter clickedAdapter, View view, int position, Object object) {
                    if (mListener != null) {
                        RelatedForumItem item = relatedForumInfo.relatedForum.get(position);
                        // Items with a forumId of 0 or less ignore taps: nothing is tracked and
                        // toPostList is not called.
                        if (item.getForumId() > 0) {
                            TrackUtilKt.trackAppClick("bbsInfor_relatebbs");
                            mListener.toPostList(item.getForumId(), item.getForumName(), false);
                        }
                    }
                }
            });
        }
    }
}
