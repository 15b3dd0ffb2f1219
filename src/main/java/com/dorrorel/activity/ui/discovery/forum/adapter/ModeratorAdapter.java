/*
 * Shows a forum's moderators, one avatar and name per item, straight from the list given at
 * construction. ForumDetailsAdapter.ForumHolder creates it for each forum row and attaches its own
 * click listener. getItem and getCount read only mData, so the list passed in is the single source
 * of rows.
 */
package com.dorrorel.activity.ui.discovery.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ModeratorsItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class ModeratorAdapter extends SmartRecyclerAdapter<Object, ModeratorAdapter.Holder> {
    private List<ModeratorsItem> mData;

    public ModeratorAdapter(List<ModeratorsItem> data) {
        mData = data;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        // The third argument is ignored, since every moderator row uses the same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forum_details_moderators, viewGroup, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        // The icon string goes straight to setImageURI with no empty check, so the image view
        // decides how to show a missing icon.
        holder.image.setImageURI(getItem(position).getModeratorIcon());
        holder.name.setText(getItem(position).getModeratorName());
    }

    @Override
    public ModeratorsItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Both views are bound by ButterKnife in the constructor, so onBindViewHolder can use them
     * without null checks.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;
        @BindView(com.dorrorel.comp.chat.R.id.name)
        TextView name;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
