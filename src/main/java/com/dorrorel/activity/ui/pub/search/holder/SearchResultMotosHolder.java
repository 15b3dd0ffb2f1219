/*
 * Binds one motorcycle model entry of the mixed search results. onBindView fills the icon, brand
 * and model name, a cylinder and displacement line, the type, the guide price, and a price colour
 * picked from the sale status. A tap on the explain view opens the configuration page with a
 * one-element id array. A tap on the root opens the model home page and records tracking. Both go
 * through the SearchMultiResultListener and do nothing when it is null.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.xcar.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.ui.pub.search.entity.MotoListItem;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultListener;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.SaleTypeUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;

public class SearchResultMotosHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<MotoListItem> {

    @BindView(R.id.image)SimpleDraweeView image;
    @BindView(com.dorrorel.data.R.id.tv_name)TextView tvName;
    @BindView(com.dorrorel.activity.R.id.tv_info)TextView tvInfo;
    @BindView(com.dorrorel.activity.R.id.tv_type)TextView tvType;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)TextView tvPrice;
    @BindView(com.dorrorel.activity.R.id.tv_explain)TextView tvExplain;
    @BindView(com.dorrorel.activity.R.id.rl_root_view)RelativeLayout rlRootView;

    /**
     * A single one-element array held for the holder's lifetime; each explain tap overwrites slot
     * 0 with the current car id and passes this same array instance on.
     */
    private long[] ids=new long[1];
    private SearchMultiResultListener mListener;


    public SearchResultMotosHolder(SearchMultiResultListener listener, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_search_result_layout_motos, parent, false));
        ButterKnife.bind(this, itemView);
        mListener=listener;
    }

    @Override
    public void onBindView(final Context context,final MotoListItem data) {
        image.setImageURI(data.getCarIcon());
        // The brand and model are joined with one space; a null part prints as "null" through Java
        // string concatenation.
        tvName.setText(data.getBrandName()+" "+data.getCarName());
        // The cylinder and displacement values are joined the same way, with one space between
        // them.
        tvInfo.setText(data.getmCylinder()+" "+ data.getmDisl());
        tvType.setText(data.getTypeName());
        tvPrice.setText(data.getGuidePrice());
        // The price colour comes from SaleTypeUtil for the item's sale status and is set on every
        // bind, so recycled rows are recoloured.
        tvPrice.setTextColor(SaleTypeUtil.getColor(context,data.getSaleStatus()));

        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The id is written at tap time, not at bind time, so the array always holds
                    // the id of the item bound when the tap happened.
                    ids[0] = data.getCarId();
                    mListener.toMotoConfigurationPage(ids);
                }
            }
        });
        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The long car id is narrowed to int for the home page, keeping only its low
                    // 32 bits.
                    mListener.toMotoHomePage((int) data.getCarId());
                    // Click tracking
                    TrackCommonUtilsKt.trackEvent("AppClick", "搜索综合-摩托车车型");
                    // Tracking keeps the full long car id, together with the item type and the
                    // adapter position read at tap time.
                    FeedTrackUtilKt.trackFeedClick(itemView, 1, getAdapterPosition(), data.getCarId(), data.type);
                }
            }
        });
    }
}
