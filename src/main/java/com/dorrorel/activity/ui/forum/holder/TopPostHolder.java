/*
 * Shows a pinned or advertised post as a single-line row made of a tag label and the title. The
 * caller picks the tag text by calling isAds or isTopPost before binding, and onBindView then
 * copies it into the tag view. onBindView dims the title if FootprintManager already records the
 * post. It also shows or hides the bottom divider depending on whether the next adapter item is a
 * Post, which needs setAdapter to have been called.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.adapter.PostListPagerAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Post;

public class TopPostHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Post> {

    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView tvTag;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_line)
    View line;

    /**
     * Set by isAds or isTopPost and read on each bind. It is null until one of them has been
     * called, and whichever was called last wins.
     */
    private String tag;
    private PostListPagerAdapter mAdapter;

    public TopPostHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_post, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void isAds(@NonNull Context context) {
        tag = context.getResources().getString(R.string.text_post_ads_tag);
    }

    public void isTopPost(@NonNull Context context) {
        tag = context.getString(R.string.text_post_top_post_tag);
    }

    /**
     * onBindView sets the line's visibility itself, so this takes effect only when called after
     * binding. True gives INVISIBLE, which keeps the line's space in the layout.
     */
    public void hideBomLine(boolean togglePost) {
        line.setVisibility(togglePost?View.INVISIBLE :View.VISIBLE);
    }

    @Override
    public void onBindView(@NonNull Context context, @NonNull Post entity) {
        // An empty title leaves the view unchanged, so a recycled row keeps showing the previous
        // post's title.
        if (!TextUtil.isEmpty(entity.getPostTitle())) {
            tvTitle.setText(entity.getPostTitle());
        }

        tvTag.setText(tag);

        if (FootprintManager.INSTANCE.contains(2, entity.getPostId())) {
            tvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            tvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }

        // Hides the divider when the following item is not a Post. For example, at position 3 with
        // a count of 5, if item 4 is some other type the line is GONE. When the adapter is null or
        // this row is the last one, the line stays VISIBLE.
        if (mAdapter != null && getAdapterPosition() + 1 < mAdapter.getCount() && !(mAdapter.getItem(getAdapterPosition() + 1) instanceof Post)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter(PostListPagerAdapter adapter) {
        mAdapter = adapter;
    }
}
