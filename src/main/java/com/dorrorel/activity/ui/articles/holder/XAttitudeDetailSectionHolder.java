/*
 * Renders the fixed heading above the hot comments in the attitude detail list: a hot icon and a
 * title string. The views are bound once in the constructor, and onBindView ignores its data
 * argument, so every bind shows the same content.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.lib.R;

public class XAttitudeDetailSectionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    @BindView(com.dorrorel.comp.club.R.id.tv_section)
    TextView mTvTitle;
    @BindView(R.id.iv)
    ImageView mIvHot;

    public XAttitudeDetailSectionHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_comment_section, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Object data) {
        // The icon's resource id comes from ThemeUtil, which is given both the theme attribute and
        // the matching drawable.
        mIvHot.setImageResource(ThemeUtil.getResourcesId(context,
                com.dorrorel.activity.R.attr.ic_comment_section_hot,
                com.dorrorel.activity.R.drawable.ic_comment_section_hot));
        mTvTitle.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_hot_section));
    }
}
