/*
 * Lists forums from a caller's list, padded with a trailing null when its size is odd so the count
 * is even. getView shows each forum's name and leaves padding cells blank. isEnabled makes those
 * blank cells unselectable.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumModel;

import java.util.ArrayList;

public class CommunitySubForumAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ForumModel> mData;

    public CommunitySubForumAdapter(Context context, ArrayList<ForumModel> data) {
        super();
        mContext = context;
        if (data != null) {
            // The caller's list itself is kept and modified, not a copy, so the added null appears
            // in the caller's list too.
            mData = data;
            final int length = data.size();
            // Odd sizes get one null: five forums become six entries, the last one empty.
            if (length % 2 != 0) {
                mData.add(null);
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list gives a count of zero, so no rows are requested and getItem, which assumes
        // mData is set, is not reached.
        if (mData != null) {
            count = mData.size();
        }
        return count;
    }

    @Override
    public ForumModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_header_post_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ForumModel item = getItem(position);
        if (item != null) {
            holder.mTextName.setText(item.getName());
        } else {
            // Setting null clears text left over from a recycled row.
            holder.mTextName.setText(null);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return null != getItem(position);
    }

    static class ViewHolder {
        @InjectView(R.id.text_name)
        TextView mTextName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
