/*
 * Fills an adapter-backed list of car series, each row showing an image, a name, a guide price, a
 * rating, a reason line and an ask-price button. getView inflates a row only when no recycled view
 * is given, and keeps its EasyChooseDetailViewHolder in the view's tag. It then binds the item at
 * that position, or hides the row content when the item is null. Pressing the ask-price button
 * passes that row's item to the Listener set through setListener. The constructor keeps the list
 * as given; a null list counts as empty.
 */
package com.dorrorel.activity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarEasilyFindDetailModel.CarEasyChooseDetailModelSeries;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;

import java.util.List;

public class CarEasilyFindDetailAdapter extends BaseAdapter {
    private List<CarEasyChooseDetailModelSeries> mCarModelList;
    private Listener mListener;

    public CarEasilyFindDetailAdapter(List<CarEasyChooseDetailModelSeries> mCarModelList) {
        this.mCarModelList = mCarModelList;
    }

    public interface Listener{
        void onAskPrice(CarEasyChooseDetailModelSeries details);
    }

    public void setListener(Listener listener){
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; getItem has no such guard.
        return mCarModelList == null ? 0 : mCarModelList.size();
    }

    @Override
    public CarEasyChooseDetailModelSeries getItem(int position) {
        return mCarModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EasyChooseDetailViewHolder mEasyChooseDetailViewHolder;
        // A recycled view already carries its holder in its tag, so the views are looked up only
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_easily_find_detail, parent, false);
            mEasyChooseDetailViewHolder = new EasyChooseDetailViewHolder(convertView);
            convertView.setTag(mEasyChooseDetailViewHolder);
        } else {
            mEasyChooseDetailViewHolder = (EasyChooseDetailViewHolder) convertView.getTag();
        }

        final CarEasyChooseDetailModelSeries mCarEasyChooseDetailModelSeries = getItem(position);
        if(mCarEasyChooseDetailModelSeries != null){
            // Made visible again, because a recycled row may have been hidden for a null item.
            mEasyChooseDetailViewHolder.mRelativeLayout.setVisibility(View.VISIBLE);
            final int resId = UiUtils.getThemedResourceId(parent.getContext(), R.attr.ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);
            // An item without an image URL loads the placeholder resource itself, so a recycled
            // image view does not keep another row's picture.
            if (!TextUtils.isEmpty(mCarEasyChooseDetailModelSeries.getSeriesImage())) {
                // The request is tagged with the context, so requests for this screen can be
                // paused or cancelled as a group through Picasso.
                Picasso.with(parent.getContext()).load(mCarEasyChooseDetailModelSeries.getSeriesImage())
                        .placeholder(resId)
                        .centerInside()
                        .fit()
                        .error(resId)
                        .tag(parent.getContext())
                        .into(mEasyChooseDetailViewHolder.mImageView);
            } else {
                Picasso.with(parent.getContext()).load(resId).placeholder(resId).error(resId).fit().centerCrop().into(mEasyChooseDetailViewHolder.mImageView);
            }
            setBtnClickable(mEasyChooseDetailViewHolder.mbtn,mCarEasyChooseDetailModelSeries.getSaleType());
            // A new listener is set on each bind so the button always reports the item now shown,
            // not the one from the view's earlier position.
            mEasyChooseDetailViewHolder.mbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if(mListener != null){
                        mListener.onAskPrice(mCarEasyChooseDetailModelSeries);
                    }
                }
            });
            mEasyChooseDetailViewHolder.mRate.setRating(mCarEasyChooseDetailModelSeries.getRate());
            setTextContent(mEasyChooseDetailViewHolder.mTvPrice,mCarEasyChooseDetailModelSeries.getGuidePrice());
            setTextContent(mEasyChooseDetailViewHolder.mTvName,mCarEasyChooseDetailModelSeries.getSeriesName());
            // The reason is shown after the text_reason_head string, which serves as its prefix.
            setTextContent(mEasyChooseDetailViewHolder.mTvReason,parent.getContext().getString(R.string.text_reason_head)+mCarEasyChooseDetailModelSeries.getReason());
            setDividerVisible(parent.getContext(),mEasyChooseDetailViewHolder.mDivider,position);
        } else {
            setDismissLayout(mEasyChooseDetailViewHolder.mRelativeLayout);
        }

        return convertView;
    }

    /**
     * Both branches set the text from content.toString(); empty content yields an empty text view.
     */
    protected void setTextContent(TextView tv, Object content){
        if (TextUtil.isEmpty(content.toString())){
            tv.setText("");
        } else {
            tv.setText(content.toString());
        }
    }

    // Sale types 1-3 enable the ask-price button, 4-5 disable it, others leave it unchanged
    private void setBtnClickable(TextView btnAskPrice,int saleType){
        switch (saleType){
            case 1:
            case 2:
            case 3:
                btnAskPrice.setEnabled(true);
                break;
            case 4:
            case 5:
                btnAskPrice.setEnabled(false);
                break;
        }
    }

    private void setDividerVisible(Context context, View view, int position){
        // Only the last row's divider gets new params: full width, divider_height tall,
        // list_view_divider_margin on each side, and pinned to the parent's bottom. Other
        // positions leave the divider's current params as they are.
        if(position == getCount() - 1){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.list_view_divider_margin);
            layoutParams.rightMargin =  context.getResources().getDimensionPixelSize(R.dimen.list_view_divider_margin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides the row's content layout; the row's view itself stays in the list.
     */
    private void setDismissLayout(RelativeLayout mRelativeLayout){
        mRelativeLayout.setVisibility(View.GONE);
    }

    /**
     * Static holder whose annotated fields are filled by id when ButterKnife.inject runs.
     */
    public static class EasyChooseDetailViewHolder{
        @InjectView(R.id.image)
        ImageView mImageView;
        @InjectView(R.id.text_name)
        TextView mTvName;
        @InjectView(R.id.text_price)
        TextView mTvPrice;
        @InjectView(R.id.rate)
        RatingBar mRate;
        @InjectView(R.id.btn_ask_price)
        TextView mbtn;
        @InjectView(R.id.text_reason)
        TextView mTvReason;
        @InjectView(R.id.divider)
        View mDivider;
        @InjectView(R.id.layout_item_car_easy_choose_detail)
        RelativeLayout mRelativeLayout;

        EasyChooseDetailViewHolder(View view){
            // Runs the view binding for this holder's annotated fields against the row view.
            ButterKnife.inject(this, view);
        }
    }
}
