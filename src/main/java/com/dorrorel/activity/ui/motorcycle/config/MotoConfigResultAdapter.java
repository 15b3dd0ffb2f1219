/*
 * Adapter that shows motorcycle configuration results as a sectioned list of name/value rows on
 * top of SuperSlimAdapterImpl. It turns each incoming list of MotoConfigList into a flat mItems
 * list through build. The base class reads that list through getItem and getCount, and places
 * section headers using the layout and text IDs returned here. Every row is a
 * MotoConfigResultHolder that is bound with a MotoValues item.
 */
package com.dorrorel.activity.ui.motorcycle.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.MotoConfigList;
import com.dorrorel.data.entity.MotoValues;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.data.SectionPosition;
import com.dorrorel.lib.widgets.view.recyclerview.SuperSlimAdapterImpl;

import java.util.ArrayList;
import java.util.List;

public class MotoConfigResultAdapter extends SuperSlimAdapterImpl<RecyclerView.ViewHolder> {

    /**
     * Flat backing list shared by the constructor, update, getItem and getCount. It is never
     * replaced, only cleared and refilled.
     */
    private final List<Object> mItems;

    public MotoConfigResultAdapter(List<MotoConfigList> data) {
        this.mItems = new ArrayList<>();
        // A null or empty input leaves mItems empty, so getCount returns 0.
        if (data != null && !data.isEmpty()) {
            List<Object> items = build(data);
            mItems.addAll(items);
        }
    }

    /**
     * Replaces all rows and then redraws the whole list. Passing null or an empty list clears it.
     */
    public void update(List<MotoConfigList> data) {
        mItems.clear();

        if (data != null && !data.isEmpty()) {
            List<Object> items = build(data);
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Casts the item to SectionPosition, so the item at this position must implement it. The
     * method scans getHeaders linearly and returns the first header whose section index matches,
     * or null if none matches.
     */
    public SectionHeader getSectionForPosition(int position) {
        SectionPosition sp = (SectionPosition) getItem(position);
        for (SectionHeader header : getHeaders()) {
            if (header.getSectionPosition() == sp.getSectionPosition()) {
                return header;
            }
        }
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new MotoConfigResultHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // Rows whose holder does not implement RecyclerHolderBinder are left unbound. The raw cast
        // means the item is passed on without a type check, so a non-MotoValues item would fail
        // inside onBindView.
        if (holder instanceof RecyclerHolderBinder) {
            @SuppressWarnings("rawtypes")
            RecyclerHolderBinder binder = (RecyclerHolderBinder) holder;
            binder.onBindView(context, getItem(position));
        }
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    protected int getSectionLayoutId() {
        return R.layout.layout_section_contrast;
    }

    @Override
    protected int getSectionTextId() {
        // The section text ID is taken from the club component's R class, so it must exist in
        // layout_section_contrast.
        return com.dorrorel.comp.club.R.id.tv_section;
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class MotoConfigResultHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MotoValues> {
        @BindView(com.dorrorel.data.R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_value) TextView mTvValue;

        MotoConfigResultHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_moto_full_config, parent, false));
            // Binding must happen after super has set itemView, because the generated binding
            // looks up both TextViews under it.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBindView(Context context, MotoValues data) {
            mTvName.setText(data.getName());
            mTvValue.setText(data.getValue());
        }
    }
}
