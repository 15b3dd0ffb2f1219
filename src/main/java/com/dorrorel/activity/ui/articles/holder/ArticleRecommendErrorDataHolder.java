/*
 * Holds the article recommendation error row, inflating its layout and hiding the row each time an
 * article is bound.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Article;

public class ArticleRecommendErrorDataHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Article> {

    public ArticleRecommendErrorDataHolder(Context context, ViewGroup parent) {
        // Passing false lets the RecyclerView attach the view itself, while parent still supplies
        // the layout parameters.
        super(LayoutInflater.from(context).inflate(R.layout.item_article_recommend_error, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Article entity) {
        // The article is never read; any value, null included, collapses the row.
        itemView.setVisibility(View.GONE);
    }
}
