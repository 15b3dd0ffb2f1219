/*
 * Shows move-target forums grouped under section headers, using one flat row list produced by
 * build() that mixes SectionHeader objects and PostMoveForumInfos. Section and item rows are
 * recoloured from theme attributes on every bind, and each item's divider is aligned to the forum
 * name, released from that alignment before a section header, or hidden on the final row.
 */
package com.dorrorel.activity.ui.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.viewholder.PostMoveTargetHolder;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.PostMoveForumInfos;
import com.dorrorel.data.entity.PostMoveForumList;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class PostMoveTargetAdapter extends SuperSlimAdapterImpl<PostMoveTargetHolder> {

    /**
     * Flat row list read by getItem and getCount; update replaces it wholly and then redraws.
     */
    private final List<Object> data = new ArrayList<>();
    
    public PostMoveTargetAdapter(List<PostMoveForumList> data) {
        List<Object> list = build(data);
        this.data.addAll(list);
    }

    public void update(List<PostMoveForumList> data) {
        List<Object> allData = build(data);
        this.data.clear();
        this.data.addAll(allData);
        notifyDataSetChanged();
    }

    @Override
    protected SectionHolder onBindSection(SectionHolder holder, SectionHeader item) {

        // The base binding runs first so the theme colours are applied to the bound holder, and
        // the base method runs again for the return value.
        SectionHolder sectionHolder = super.onBindSection(holder, item);
        Context context = sectionHolder.itemView.getContext();
        sectionHolder.itemView.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        sectionHolder.mTvSection.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        sectionHolder.itemView.findViewById(com.dorrorel.comp.db.R.id.divider).setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
        return super.onBindSection(sectionHolder, item);
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_secondary_background;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    @Override
    protected PostMoveTargetHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PostMoveTargetHolder(inflater.inflate(R.layout.item_post_move_target, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, PostMoveTargetHolder holder, int position) {
        // Rows reaching this method are cast to PostMoveForumInfos.
        holder.onBindView(context, (PostMoveForumInfos) getItem(position));

        // Alignment and visibility are reset on every bind because holders are recycled; without
        // this a holder reused from a section end or the last row would keep its earlier alignment
        // or hidden divider.
        RelativeLayout.LayoutParams divider = (RelativeLayout.LayoutParams) holder.mDivider.getLayoutParams();
        divider.addRule(RelativeLayout.ALIGN_LEFT, com.dorrorel.data.R.id.tv_name);
        holder.mDivider.setVisibility(View.VISIBLE);

        // 该条item不是数组最后一条，并且下一条是section，则分割线不再与名称左对齐
        if (position < getItemCount() - 1) {
            Object item = getItem(position + 1);
            // Only a SectionHeader whose isHeader() is true changes the alignment.
            if (item instanceof SectionHeader && ((SectionHeader) item).isHeader())
                divider.addRule(RelativeLayout.ALIGN_LEFT, -1);
        } else { // 该条item是数组最后一条
            holder.mDivider.setVisibility(View.INVISIBLE);
        }
        holder.mDivider.setLayoutParams(divider);

        // Background, name colour and divider colour are looked up through ThemeUtil from an
        // attribute and a resource on each bind.
        holder.itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
        holder.mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        holder.mDivider.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

}
