/*
 * Lists SectionHeader entries as directory rows and marks the selected one through the text view's
 * pressed state. refreshData replaces the whole list and the selection together. Each bind
 * compares the row's text with the selection's text. A tap is only passed to
 * DiractroySelectListener; the selection changes only when the caller calls refreshData again.
 */
package com.dorrorel.activity.ui.cars.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.data.R;
import com.dorrorel.lib.widgets.data.SectionHeader;

import java.util.ArrayList;
import java.util.List;

public class CarContrastDiractoryAdapter extends RecyclerView.Adapter<CarContrastDiractoryAdapter.DiractoryViewHolder> {

    private List<SectionHeader>mData = new ArrayList<>();

    private SectionHeader mSelected;

    private DiractroySelectListener mListener;

    public interface DiractroySelectListener{
        void onItemClick(SectionHeader header);
    }

    /**
     * The listener is stored before refreshData, which needs a non-null list because it calls
     * addAll.
     */
    public CarContrastDiractoryAdapter(List<SectionHeader>datas, SectionHeader selected, DiractroySelectListener listener){
        mListener = listener;
        refreshData(datas, selected);
    }

    public void refreshData(List<SectionHeader>datas, SectionHeader selected){
        mData.clear();
        mData.addAll(datas);
        mSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public DiractoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiractoryViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(DiractoryViewHolder holder, int position) {
        holder.bindView(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class DiractoryViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.tv_name)
        TextView mTvName;

        public DiractoryViewHolder(Context context, ViewGroup parent){
            // The layout comes from the activity module's R, while the bound id comes from the
            // data module's R.
            super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_car_contrast_diractory, parent, false));
            ButterKnife.bind(this,itemView);
        }

        /**
         * With no selection, the first entry is taken as selected and kept in mSelected for later
         * binds. An empty list never reaches here, since there are no rows to bind.
         */
        private void bindView(final SectionHeader sectionHeader){
            if(mSelected == null){
                mSelected = mData.get(0);
            }
            // Rows match by text(), not by identity, so two headers with equal text are both
            // highlighted.
            if(sectionHeader.text().equals(mSelected.text())){
                mTvName.setPressed(true);
            }else{
                mTvName.setPressed(false);
            }
            mTvName.setText(sectionHeader.text());
            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.onItemClick(sectionHeader);
                    }
                }
            });
        }
    }
}
