/*
 * Reuses the parent list adapter's row for each post, then overwrites two of its fields: the
 * author slot shows the forum name, and the date slot shows the reply time formatted as yyyy-MM-dd
 * HH:mm.
 */
package com.dorrorel.activity.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dorrorel.activity.model.CommunityPostModel;
import com.dorrorel.activity.model.CommunityPostSet;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DiscoveryHotAdapter extends CommunityPostListAdapter {
    /**
     * Formats in the device's default locale; one instance per adapter, used from getView.
     */
    private final SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public DiscoveryHotAdapter(Activity context, CommunityPostSet data, String forumTitle) {
        super(context, data, forumTitle);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityPostModel item = getItem(position);
        View view = super.getView(position, convertView, parent);
        // Relies on super.getView having already inflated the row and stored the parent's
        // ViewHolder as its tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.mTextAuthor.setText(item.getForumName());
        String date = mFormatter.format(item.getReplyMillis());
        holder.mTextDate.setText(date);
        return view;
    }
}
