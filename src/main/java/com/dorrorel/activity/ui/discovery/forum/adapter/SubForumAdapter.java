/*
 * Shows a forum's sub-forums, each with an image, a name and two counts, from the list given at
 * construction. ForumDetailsAdapter.SubForumHolder places it in a horizontal strip and sends taps
 * to the post list. getItem and getCount read only mData.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class SubForumAdapter extends SmartRecyclerAdapter<Object, SubForumAdapter.Holder> {

    private List<SubForum> mData;

    public SubForumAdapter(List<SubForum> data) {
        mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // Each row reuses the forum row layout from search results, so the ids bound in Holder
        // must exist in that layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result_layout_forums, viewGroup, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.image.setImageURI(getItem(position).getForumImage());
        // The name is parsed as HTML, so markup in it is rendered as styled text and entities are
        // decoded, not shown literally.
        holder.title.setText(Html.fromHtml(getItem(position).getForumName()));
        // Both counts go directly to setText as returned by SubForum, with no formatting.
        holder.tvMainPost.setText(getItem(position).getForumPostCount());
        holder.tvPost.setText(getItem(position).getForumReplyCount());
    }

    @Override
    public SubForum getItem(int position) {
        // The position must lie within the list. The strip's click handler reads subForumList with
        // the same index.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list is treated as having no rows.
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(2131300950)
        TextView tvMainPost;
        @BindView(2131301122)
        TextView tvPost;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
