/*
 * Row holder for a top or ad post: it shows the post title, a tag string chosen beforehand, and a
 * bottom line whose visibility depends on the next item in the pager adapter. isAds or isTopPost
 * must be called before binding to choose the tag, and setAdapter must be called before binding
 * for the next-item check to run. hideBomLine only lasts if called after onBindView, which sets
 * the line's visibility itself.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.adapter.ArticlePostListPagerAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Post;

public class ArticleTopPostHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Post> {
    @BindView(R.id.v_line)
    View line;

    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView tvTitle;

    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView tvTag;

    private ArticlePostListPagerAdapter mAdapter;
    /**
     * Tag text set by isAds or isTopPost; while it is still null, the tag view shows no text.
     */
    private String tag;

    public ArticleTopPostHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_post, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void isAds(Context context) {
        this.tag = context.getResources().getString(R.string.text_post_ads_tag);
    }

    public void isTopPost(Context context) {
        this.tag = context.getString(R.string.text_post_top_post_tag);
    }

    public void hideBomLine(boolean hide){
        line.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onBindView(Context context, Post entity) {
        // An empty title leaves the view's existing text in place.
        if (!TextUtil.isEmpty(entity.getPostTitle())) {
            tvTitle.setText(entity.getPostTitle());
        }
        tvTag.setText(tag);
        // footprint type 2 marks posts
        if (FootprintManager.INSTANCE.contains(2, entity.getPostId())) {
            tvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            tvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }

        // The line is hidden only when a next item exists and is not a Post; e.g. position 2 of 5
        // checks item 3, while the last row or a missing adapter keeps the line visible.
        if (mAdapter != null && getAdapterPosition() + 1 < mAdapter.getCount() && !(mAdapter.getItem(getAdapterPosition() + 1) instanceof Post)) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter(ArticlePostListPagerAdapter adapter) {
        this.mAdapter = adapter;
    }
}
