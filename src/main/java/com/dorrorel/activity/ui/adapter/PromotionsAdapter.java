/*
 * Lists promotion news items for a ListView, with each row showing the title and the formatted
 * creation time. Rows are read from the initial PromotionsModel's list until addAll first runs;
 * from then on, mDatas holds the rows.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.PromotionsModel;
import com.dorrorel.activity.ui.base.BaseViewHolder;
import com.dorrorel.activity.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PromotionsAdapter extends BaseAdapter {
    private Context mContext;
    private PromotionsModel mModel;
    private List<PromotionsModel> mDatas;

    public PromotionsAdapter(Context context, PromotionsModel promotionsModel) {
        mContext = context;
        mModel = promotionsModel;
    }


    /**
     * With a non-null model, mDatas is pointed at the model's list before appending; with no model
     * or no list, a new ArrayList is used instead. Null input adds nothing but still notifies the
     * view.
     */
    public void addAll(List<PromotionsModel> promotionsModels) {
        if (mModel != null) {
            mDatas = mModel.getPromotionsModels();
        }

        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        if (promotionsModels != null) {
            mDatas.addAll(promotionsModels);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Count and items are read from mDatas once filled, else from mModel's list. A null
        // model or list gives an empty list.
        List<PromotionsModel> datas = getDatas();
        return datas == null ? 0 : datas.size();
    }

    private List<PromotionsModel> getDatas() {
        if (mDatas != null) {
            return mDatas;
        }
        return mModel == null ? null : mModel.getPromotionsModels();
    }

    @Override
    public PromotionsModel getItem(int position) {
        // Only called for positions below getCount, so the list it reads is non-null at that
        // point.
        return getDatas().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when there is no view to recycle and stores the holder in the view's tag;
        // recycled views reuse that holder. Inflating with a null parent means the inflater does
        // not apply layout params from the root element.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sale_agency_promotions, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PromotionsModel promotionsModel = getItem(position);
        holder.mTextTitle.setText(promotionsModel.getNewsTitle());
        holder.mTextTime.setText(CommonUtil.formatTime(promotionsModel.getNewsCreateTime()));
        return view;
    }

    static class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.text_title)
        TextView mTextTitle;
        @InjectView(R.id.text_time)
        TextView mTextTime;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
