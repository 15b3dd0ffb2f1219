/*
 * Holds one RecyclerView row and looks up its views once, in the constructor, through ButterKnife;
 * each later onBindView call only writes the item's forum name into that row.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.db.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.PostMoveForumInfos;

/**
 * Row showing a target forum's name. Its ids come from two resource modules, com.dorrorel.data and
 * com.dorrorel.comp.db.
 */
public class PostMoveTargetHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PostMoveForumInfos> {

    @BindView(com.dorrorel.data.R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.divider)
    public View     mDivider;

    /**
     * The fields stay null until ButterKnife.bind runs here, so onBindView must not run before
     * construction finishes.
     */
    public PostMoveTargetHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, PostMoveForumInfos item) {
        // The text is replaced on every bind, so a recycled row shows the new item's name.
        mTvName.setText(item.getForumName());
    }
}
