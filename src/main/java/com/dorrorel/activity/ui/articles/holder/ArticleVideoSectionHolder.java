/*
 * Header row holder that inflates a section layout and shows a given string as its title.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;

public class ArticleVideoSectionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<String> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public ArticleVideoSectionHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_article_video_section, parent, false));
        // Binds mTvTitle from the inflated row; onBindView relies on it being set.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, String name) {
        // The name is written as is; a null name leaves the title empty.
        mTvTitle.setText(name);
    }
}
