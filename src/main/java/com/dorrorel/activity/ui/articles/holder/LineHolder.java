/*
 * Shows a plain divider row in an article list: the constructor inflates the row layout and binds
 * its divider view, and each bind only restyles the divider from the current theme.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;

public class LineHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Article> {

    @BindView(R.id.divider)
    View divider;

    public LineHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to parent itself.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_item_line, parent, false));
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void onBindView(Context context, Article data) {
        divider.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
    }

}
