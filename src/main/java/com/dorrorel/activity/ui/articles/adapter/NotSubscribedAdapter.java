/*
 * Holds the channels shown as unsubscribed tabs and draws each one as a single TextView with its
 * title, shortening long titles. The list is copied on construction. update, add and remove change
 * it and send the matching RecyclerView notification.
 */
package com.dorrorel.activity.ui.articles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.TabBean;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NotSubscribedAdapter extends SmartRecyclerAdapter<TabBean, NotSubscribedAdapter.NotSubscribedHolder> {
    private static final String TAG = "NotSubscribedAdapter";
    /**
     * Owned copy of the caller's channels, edited only through this adapter's methods.
     */
    private final List<TabBean> channels = new ArrayList<>();

    public NotSubscribedAdapter(List<TabBean> channels) {
        if (null != channels) {
            this.channels.addAll(channels);
        }
    }

    /**
     * Unlike the constructor, there is no null check here, so channels must not be null.
     */
    public void update(List<TabBean> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    public void add(TabBean channel) {
        this.channels.add(channel);
        // The new channel is appended, so its position is the last index.
        notifyItemInserted(channels.size() - 1);
    }

    /**
     * Removes and returns the channel at position, shifting later channels down by one.
     */
    public TabBean remove(int position) {
        TabBean result = channels.remove(position);
        notifyItemRemoved(position);
        return result;
    }

    /**
     * Returns the live list, so edits made through it reach no RecyclerView notification.
     */
    public List<TabBean> getItems() {
        return channels;
    }

    @Override
    public TabBean getItem(int position) {
        // Positions past the end, and NO_POSITION, return null instead of throwing.
        if (position >= channels.size() || position == RecyclerView.NO_POSITION) {
            return null;
        }
        return channels.get(position);
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public NotSubscribedHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe, parent, false);
        return new NotSubscribedHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, NotSubscribedHolder holder, int position) {
        TabBean channel = getItem(position);
        String title = channel.getTitle();
        // When calculatePlaces reports more than 10 for the title, it is cut at
        // calculateExceedPosition(title, 10) and an ellipsis is appended. Other titles are shown
        // whole.
        String show = TextExtensionKt.calculatePlaces(title) > 10 ?
                title.substring(0, TextExtensionKt.calculateExceedPosition(title, 10)) + "…" : title;
        holder.tv.setText(show);
    }

    static class NotSubscribedHolder extends RecyclerView.ViewHolder {

        TextView tv;

        NotSubscribedHolder(View itemView) {
            super(itemView);
            // The root view of item_subscribe is used directly as the text view, so it must be a
            // TextView.
            tv = (TextView) itemView;
            // The inflated view must already carry RecyclerView.LayoutParams for this cast.
            // Margins are 5dp on each side horizontally and 6dp above and below.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            int spaceHorizontal = DimenExtensionKt.dp2px(8 - 3);
            int spaceVertical = DimenExtensionKt.dp2px(6);
            layoutParams.leftMargin = spaceHorizontal;
            layoutParams.rightMargin = spaceHorizontal;
            layoutParams.topMargin = spaceVertical;
            layoutParams.bottomMargin = spaceVertical;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
