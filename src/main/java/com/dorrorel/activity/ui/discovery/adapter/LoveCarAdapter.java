/*
 * Shows brands in a sectioned list: the inherited build method expands the letter list passed in
 * into the row objects held in data. Each bind loads the brand image by URL, sets the name, then
 * reapplies the themed background and text colour. update builds the replacement rows before
 * clearing, so the old list remains if building fails.
 */
package com.dorrorel.activity.ui.discovery.adapter;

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
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.ForumLetters;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class LoveCarAdapter extends SuperSlimAdapterImpl<LoveCarAdapter.LoveCarHolder> {

    /**
     * Holds Objects rather than brands because build returns a List<Object>; only the cast in the
     * bind step narrows a row to a Brand.
     */
    private final List<Object> data = new ArrayList<>();

    public LoveCarAdapter(List<ForumLetters.Letter> list) {
        data.addAll(build(list));
    }

    public void update(List<ForumLetters.Letter> list) {
        List<Object> changed = build(list);
        data.clear();
        data.addAll(changed);
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_brand_selector;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    @Override
    protected LoveCarHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LoveCarHolder(inflater.inflate(R.layout.item_love_car, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, LoveCarHolder holder, int position) {
        // The cast assumes the item at this position is a ForumLetters.Brand.
        holder.onBindView(context, (ForumLetters.Brand) getItem(position));
        // Theme values are set on every bind rather than once in the holder, so a recycled row
        // always takes the current theme.
        holder.itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
        holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; ButterKnife.bind in the constructor
     * fills its fields.
     */
    public static class LoveCarHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ForumLetters.Brand> {
        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        public LoveCarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, ForumLetters.Brand brand) {
            mSdv.setImageURI(brand.getImageUrl());
            mTvName.setText(brand.getName());
        }
    }

}
