/*
 * Lists forums in a sectioned list, with the rows held as Objects in one list that the inherited
 * build method produces from the raw input. Each forum row gets its name, a themed selector
 * background and a themed text colour on every bind, so rows recycled after a theme change still
 * pick up the current theme.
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

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.Forum;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class CommonForumsAdapter extends SuperSlimAdapterImpl<CommonForumsAdapter.ForumsHolder> {

    private final List<Object> items = new ArrayList<>();

    public CommonForumsAdapter(List list) {
        items.addAll(build(list));
    }

    /**
     * The new rows are built before the old ones are cleared, so an exception in build leaves the
     * previous list in place.
     */
    public void update(List list) {
        List<Object> changed = build(list);
        items.clear();
        items.addAll(changed);
        notifyDataSetChanged();
    }

    /**
     * Supplies the section row layout and the id of its text view to the base class.
     */
    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_brand_selector;
    }

    @Override
    protected int getSectionTextId() {
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    @Override
    protected ForumsHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ForumsHolder(inflater.inflate(R.layout.item_common_forums, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ForumsHolder holder, int position) {
        // The cast assumes the item at this position is a Forum.
        holder.onBindView(context, (Forum) getItem(position));
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public class ForumsHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Forum> {

        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;

        public ForumsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, Forum forum) {
            mTvName.setText(forum.getName());
            itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
            mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            bindDivider(context);
        }

        /**
         * An empty hook, called last in onBindView; a subclass of the holder can override it to
         * draw a divider.
         */
        protected void bindDivider(Context context) {

        }
    }

}
