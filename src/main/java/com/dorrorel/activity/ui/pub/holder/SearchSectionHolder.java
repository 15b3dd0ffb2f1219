/*
 * Shows a section header in the search list: the name rendered from HTML, an indicator that is
 * kept invisible, and a view-more control whose visibility depends on a type given through
 * setType. On each bind the section itself is stored as the view-more control's tag.
 */
package com.dorrorel.activity.ui.pub.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.SearchSection;

public class SearchSectionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<SearchSection> {

    /**
     * Starts at 0, so unless setType is called before onBindView the view-more control stays
     * visible. Only the value 5 hides it.
     */
    private int mFromType;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.view_more)
    TextView mViewMore;
    @BindView(com.dorrorel.activity.R.id.indicator)
    View     mView;

    public SearchSectionHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_section_blue_with_more_arrow, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setType(int type) {
        this.mFromType = type;
    }

    @Override
    public void onBindView(Context context, SearchSection bean) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the header text
        // does not shift.
        mView.setVisibility(View.INVISIBLE);
        mViewMore.setTag(bean);
        mTvName.setText(TextExtensionKt.fromHtml(bean.getName()));
        // Visibility is set in both branches because a recycled holder may have been hidden by an
        // earlier bind.
        if(mFromType == 5){
            mViewMore.setVisibility(View.GONE);
        }else{
            mViewMore.setVisibility(View.VISIBLE);
        }
    }

}
