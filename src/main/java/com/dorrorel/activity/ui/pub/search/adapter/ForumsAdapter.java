/*
 * Lists forums in search results, one row per ForumItem in the list given to the constructor. Rows
 * are inflated from a single layout, and Holder's views are bound by ButterKnife. onBindViewHolder
 * then copies the image, name and two counts into them. getItem and getCount read the stored list
 * directly.
 */
package com.dorrorel.activity.ui.pub.search.adapter;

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
import com.dorrorel.activity.ui.pub.search.entity.ForumItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class ForumsAdapter extends SmartRecyclerAdapter<Object, ForumsAdapter.Holder> {

    private List<ForumItem> mData;

    public ForumsAdapter(List<ForumItem> data) {
        this.mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Uses an inflater built from the parent's context and passes false for attaching, so the
        // RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_search_result_layout_forums, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        holder.image.setImageURI(getItem(position).getImage());
        // The forum name is parsed as HTML, so any tags in it render as styling instead of literal
        // text; the other fields are set as given.
        holder.title.setText(Html.fromHtml(getItem(position).getForumName()));
        // Thread and post values go straight to setText with no formatting.
        holder.tvMainPost.setText(getItem(position).getThreads());
        holder.tvPost.setText(getItem(position).getPosts());
    }

    @Override
    public ForumItem getItem(int i) {
        // Has no range or null check, so positions must stay within 0..getCount()-1.
        return mData.get(i);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(R.id.tv_main_post)
        TextView tvMainPost;
        @BindView(R.id.tv_post)
        TextView tvPost;

        public Holder(View itemView) {
            super(itemView);
            // Fills the four annotated fields before the constructor returns, so onBindViewHolder
            // can use them on any holder this adapter creates.
            ButterKnife.bind(this, itemView);
        }
    }
}
