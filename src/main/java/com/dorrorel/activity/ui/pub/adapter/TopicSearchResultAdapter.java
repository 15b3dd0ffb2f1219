/*
 * Lists SearchThemeItem topic results in a RecyclerView using two row layouts chosen per item:
 * items with an image get the image row, and the others get a text row with an optional message.
 * getViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the item to the holder through RecyclerHolderBinder. The constructor
 * fills the list, update replaces it and addMore extends it, and all three ignore null or empty
 * input.
 */
package com.dorrorel.activity.ui.pub.adapter;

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
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.SearchThemeItem;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicSearchResultAdapter extends SmartRecyclerAdapter<SearchThemeItem, RecyclerView.ViewHolder> {

    /**
     * Codes returned by getViewType and tested in onCreateViewHolder; any value other than
     * TYPE_IMAGE falls through to the normal layout.
     */
    private static final int TYPE_NORMAL = 2;
    private static final int TYPE_IMAGE  = 1;

    /**
     * Final, so the same list instance is kept and update clears it in place.
     */
    private final List<SearchThemeItem> items = new ArrayList<>();

    public TopicSearchResultAdapter(List<SearchThemeItem> list) {
        addItems(list);
    }

    public void update(List<SearchThemeItem> list) {
        items.clear();
        // With null or empty input the list ends up empty, because addItems adds nothing.
        addItems(list);
        notifyDataSetChanged();
    }

    public void addMore(List<SearchThemeItem> list) {
        addItems(list);
        notifyDataSetChanged();
    }

    private void addItems(List<SearchThemeItem> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            return new SearchImagesHolder(inflater.inflate(R.layout.item_topic_search_result_image, parent, false));
        } else {
            return new SearchNormalHolder(inflater.inflate(R.layout.item_topic_search_result_normal, parent, false));
        }
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Both holder classes implement RecyclerHolderBinder, so this cast reaches their own
        // onBindView.
        if (holder instanceof RecyclerHolderBinder) {
            ((RecyclerHolderBinder) holder).onBindView(context, getItem(position));
        }
    }

    @Override
    public SearchThemeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewType(int position) {
        // Example: when TextExtensionKt.isEmpty reports the image empty the row is TYPE_NORMAL
        // (2), and when the item has an image URI it is TYPE_IMAGE (1).
        if (TextExtensionKt.isEmpty(getItem(position).getImage())) {
            return TYPE_NORMAL;
        } else {
            return TYPE_IMAGE;
        }
    }

    /**
     * Row for items with an image; ButterKnife.bind in the constructor fills the fields before
     * onBindView can run.
     */
    class SearchImagesHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchThemeItem> {

        @BindView(R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(R.id.tv_title)
        TextView         mTvTitle;
        @BindView(R.id.tv_count)
        TextView         mTvCount;

        SearchImagesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, SearchThemeItem item) {
            // The title is wrapped in '#' on both sides and then parsed as HTML, so a title ab
            // shows as #ab# and any markup in it is rendered.
            mTvTitle.setText(TextExtensionKt.fromHtml("#" + item.getTitle() + "#"));
            // The count goes into the same string resource that the normal row uses.
            mTvCount.setText(context.getString(R.string.text_xbb_hot_topic_num, item.getCount()));
            mSdv.setImageURI(item.getImage());
        }
    }

    class SearchNormalHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchThemeItem> {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        SearchNormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, SearchThemeItem item) {
            mTvTitle.setText(TextExtensionKt.fromHtml("#" + item.getTitle() + "#"));
            mTvCount.setText(context.getString(R.string.text_xbb_hot_topic_num, item.getCount()));
            String message = item.getMessage();
            // Hiding and showing are both set explicitly, because a recycled holder may still be
            // hidden from an earlier item with no message.
            if (TextExtensionKt.isEmpty(message)) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(message);
            }
        }
    }
}
