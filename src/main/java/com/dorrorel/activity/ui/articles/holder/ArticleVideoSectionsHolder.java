/*
 * Holder that inflates a layout with three relative-layout bodies and exposes them as fields. It
 * has no bind method, so filling the bodies is left to code outside this class.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticleVideoSectionsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rl_acticle_video_body1)
    RelativeLayout mRlArticleVideoBody1;
    @BindView(R.id.rl_acticle_video_body2)
    RelativeLayout mRlArticleVideoBody2;
    @BindView(R.id.rl_acticle_video_body3)
    RelativeLayout mRlArticleVideoBody3;

    public ArticleVideoSectionsHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_article_video_sections, parent, false));
        // The three body fields are null until this bind runs.
        ButterKnife.bind(this, itemView);
    }

}
