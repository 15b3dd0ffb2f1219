/*
 * Lists post directories, each with a zero-padded index and a title, drawing the entry whose id
 * equals mDirId in blue. The selection is kept as a directory id, and update turns that id into a
 * list position with a linear search. The highlight itself compares ids, so currentPosition only
 * reports where the selected entry sits.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Directory;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

public class PostDetailDirectoryAdapter extends SmartRecyclerAdapter<Directory, PostDetailDirectoryAdapter.Holder> {

    private List<Directory> mData;
    /**
     * The id of the highlighted directory; the constructor starts it at the first entry's id.
     */
    private int mDirId;
    private int currentPosition = 0;

    public PostDetailDirectoryAdapter(List<Directory> list) {
        // A null or empty list leaves mData null, which getCount maps to zero rows.
        if (list != null && list.size() > 0) {
            mDirId = list.get(0).getId();
            mData = list;
            currentPosition = 0;
        }
    }

    public void update(int dirId) {
        mDirId = dirId;
        currentPosition = getSelectedPosition(dirId);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first entry with this id, or 0 when none matches, so an unknown id
     * reports position 0 while no row is highlighted.
     */
    private int getSelectedPosition(int dirId) {
        for (int i = 0; i < mData.size(); i++) {
            if (dirId == mData.get(i).getId())
                return i;
        }
        return 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only stores the value; it neither changes the highlighted row nor notifies the list.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_post_detail_directory, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, Holder holder, int position) {
        Directory item = getItem(position);

        holder.mTvIndex.setText(getIndexString(position));
        holder.mTvDirTitle.setText(item.getTitle());

        // For the selected id the index and title both turn blue; otherwise the index takes the
        // secondary text colour and the title the primary one.
        if (item.getId() == mDirId) {
            holder.mTvIndex.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
            holder.mTvDirTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        } else {
            holder.mTvIndex.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            holder.mTvDirTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }
    }

    @Override
    public Directory getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        // mData stays null when the adapter was created with no directories
        return mData == null ? 0 : mData.size();
    }

    private String getIndexString(int position) {
        // Positions below 9 get a leading zero: position 0 gives "01/", position 8 gives "09/" and
        // position 9 gives "10/".
        return position < 9 ? "0" + (position + 1) + "/" : (position + 1) + "/";
    }

    protected class Holder extends RecyclerView.ViewHolder {

        TextView mTvIndex;
        TextView mTvDirTitle;

        public Holder(View itemView) {
            super(itemView);
            mTvIndex = itemView.findViewById(R.id.tv_index);
            mTvDirTitle = itemView.findViewById(R.id.tv_dir_title);
        }
    }
}
