/*
 * Drives a sticky-header list of comparison rows made of section headers and parameters, backed by
 * two flat lists, one for the same set and one for the different set. mSame picks which list every
 * count, type lookup and row lookup reads, and same(boolean) switches it. A shallow copy of the
 * model is kept as the backup; position is used as the same index into the flat list and into
 * every nested list of the backup. Headers bind their text, and items bind the parameter name with
 * the row's longest text as the hint.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.model.CarParameters;
import com.dorrorel.activity.ui.adapter.base.BaseStickyAdapter;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class CarCompareSectionAdapter extends BaseStickyAdapter {

    /**
     * Returned by getItemViewType for SectionHeader entries; every other entry is VIEW_TYPE_ITEM.
     */
    public static final int VIEW_TYPE_SECTION = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private List<SectionPosition> mTheSame;
    private List<SectionPosition> mTheDifference;
    /**
     * Starts on the same set; read by getItemCount, getSectionForPosition, getSections and
     * getMaxValue.
     */
    private boolean mSame = true;
    /**
     * Source of the nested lists read by getMaxValue and by the content subclass.
     */
    private CarCompareDisplayModel mBackup;

    public CarCompareSectionAdapter(CarCompareDisplayModel model) {
        init(model);
    }

    /**
     * Always notifies; a null model keeps the current data.
     */
    public void replace(CarCompareDisplayModel model) {
        init(model);
        notifyDataSetChanged();
    }

    /**
     * Copies the section lists into new ArrayLists, so later changes to the model's lists don't
     * reach the adapter; a null model changes nothing.
     */
    private void init(CarCompareDisplayModel model) {
        if (model != null) {
            mBackup = model.shallowCopy();
            mTheSame = new ArrayList<>(model.getTheSameSections());
            mTheDifference = new ArrayList<>(model.getTheDifferentSections());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type decides both the layout and the holder class, and onBindViewHolder casts
        // by the same test.
        if (viewType == VIEW_TYPE_SECTION) {
            holder = new SectionHolder(inflater.inflate(R.layout.layout_pinner_compare, parent, false));
        } else {
            holder = new ItemHolder(inflater.inflate(R.layout.item_compare_result, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_SECTION) {
            SectionHeader sectionHeader = (SectionHeader) getSectionForPosition(position);
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.mTvPinner.setText(sectionHeader.text());
            setParams(holder.itemView, sectionHeader, true);
        } else {
            CarParameters.Parameter data= (CarParameters.Parameter) getSectionForPosition(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.mTvTitle.setText(data.getName());
            itemHolder.mTvTitle.setHint(getMaxValue(mBackup,position));
            setParams(itemHolder.itemView, data, false);
        }
    }

    /**
     * Looks at the element at position in every inner list of the set that mSame picks, not the
     * model's own flag. The first element's name seeds the result, and any value longer than the
     * current result replaces it. For the name "Engine" with the values "2.0T" and "2.0L Turbo",
     * the result stays "Engine" (4 < 6) and then becomes "2.0L Turbo". An empty outer list returns
     * null.
     */
    public String getMaxValue(CarCompareDisplayModel model,int position) {
        List<List<SectionPosition>> data;
        if (mSame) {
            data = model.getTheSame();
        } else {
            data = model.getTheDifference();
        }

        int count = data.size();
        String maxValue = null;
        for (int i = 0; i < count; i++) {
            CarParameters.Parameter parameter = (CarParameters.Parameter) data.get(i).get(position);

            String name = parameter.getName();
            if (maxValue == null) {
                maxValue = name;
            }
            String result = parameter.getValue();
            if (maxValue.length() < result.length()) {
                maxValue = result;
            }
        }
        return maxValue;
    }

    @Override
    public int getItemCount() {
        return mSame ? mTheSame.size() : mTheDifference.size();
    }

    @Override
    public int getItemViewType(int position) {
        SectionPosition sectionPosition = getSectionForPosition(position);
        return sectionPosition instanceof SectionHeader ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    public SectionPosition getSectionForPosition(int position) {
        return mSame ? mTheSame.get(position) : mTheDifference.get(position);
    }

    /**
     * Notifies only when the set actually changes, so repeated calls with the same value do no
     * work.
     */
    public void same(boolean same) {
        if (mSame != same) {
            mSame = same;
            notifyDataSetChanged();
        }
    }

    public boolean isSame() {
        return mSame;
    }

    public CarCompareDisplayModel getBackup() {
        return mBackup;
    }

    /**
     * Collects the headers of the set in use, in list order, into a new list.
     */
    public List<SectionHeader> getSections() {
        List<SectionHeader> returnData = new ArrayList<>();

        for (SectionPosition sectionPosition : isSame() ? mTheSame : mTheDifference) {
            if (sectionPosition instanceof SectionHeader)
                returnData.add(((SectionHeader) sectionPosition));
        }

        return returnData;
    }

   public static class SectionHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_pinner)
        TextView mTvPinner;

        public SectionHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * mVTitle is the title area the content subclass measures for the row height; mContainer holds
     * the value children that the content subclass adds.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view_title)
        View mVTitle;

        @InjectView(R.id.text_title)
        TextView mTvTitle;

        @InjectView(R.id.container)
        LinearLayout mContainer;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
