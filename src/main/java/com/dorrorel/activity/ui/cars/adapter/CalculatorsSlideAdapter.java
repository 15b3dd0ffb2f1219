/*
 * Lists commercial sub-insurance choices and marks the one whose description matches the current
 * selection text. The constructor copies the choices and keeps the selection text. Each bind
 * compares that text with the row's description to set the selected state and show or hide the
 * radio image.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.data.entity.CommercialSubInsurance;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalculatorsSlideAdapter extends SmartRecyclerAdapter<CommercialSubInsurance, CalculatorsSlideAdapter.ViewHolder> {
    private final List<CommercialSubInsurance> mData = new ArrayList<>();
    /**
     * Holds the currently chosen description, passed in as type. Rows are matched against it by
     * exact string equality.
     */
    private String mSubTitle = "";

    public CalculatorsSlideAdapter(List<CommercialSubInsurance> data, String type) {
        mSubTitle = type;
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_calculator_slide_fragment, parent, false));
    }

    @Override
    protected void onBindViewHolder(Context context, ViewHolder holder, int position) {
        CommercialSubInsurance item = getItem(position);

        String desc = item.getDesc();
        holder.mTvName.setText(item.getDesc());
        // The selected state and radio visibility change only when both strings are non-empty. For
        // example, with a selection of "A", a row "A" is selected with its radio visible, and a
        // row "B" is not selected with its radio hidden. With an empty selection, both stay as the
        // layout or the recycled row left them.
        if (!TextExtensionKt.isEmpty(mSubTitle) && !TextExtensionKt.isEmpty(desc)) {
            holder.mTvName.setSelected(mSubTitle.equals(desc));
            holder.mIvRadio.setVisibility(mSubTitle.equals(desc) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public CommercialSubInsurance getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Row holder whose name and radio views are bound by the generated binding class when it is
     * constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.image_radio)
        ImageView mIvRadio;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
