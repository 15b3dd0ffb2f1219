/*
 * Shows one promotion recommendation as a picture, adding a promotion label for entities of type
 * 3, and forwards taps on the picture to a listener supplied by the adapter. onBindView stores the
 * bound entity, so the click handler reports whichever entity the recycled row shows at that
 * moment. The adapter hands over the listener through injector, and taps before that are dropped.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.PromotionRecommendAdapter;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.data.entity.PromotionRecommendEntity;

public class PromotionContentHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<PromotionRecommendEntity>, PromotionRecommendAdapter.Injector {
    @BindView(com.dorrorel.holder.R.id.rl_content)
    RelativeLayout mRlContent;

    @BindView(R.id.sdv_picture)
    SimpleDraweeView mPicture;

    @BindView(R.id.tv_promotion)
    TextView mTvPromotion;

    private PromotionRecommendAdapter.PromotionRecommendAdapterListener mListener;

    /**
     * Latest bound entity, which is null before the first bind; it is passed to the listener as it
     * stands.
     */
    PromotionRecommendEntity promotionRecommendEntity;

    public PromotionContentHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_recommend, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, PromotionRecommendEntity data) {
        // Sets a themed placeholder background behind the picture before the image URI is set.
        mPicture.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_place_holder, R.color.color_xbb_place_holder));
        promotionRecommendEntity = data;
        mPicture.setImageURI(data.getImage());
        // Type 3 shows the promotion label; every other type hides it with GONE, so it takes no
        // space.
        if (data.getType() == 3) {
            mTvPromotion.setVisibility(View.VISIBLE);
        } else {
            mTvPromotion.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sdv_picture)
    public void onItemClick(View view) {
        if (mListener != null) {
            mListener.onItemClick(promotionRecommendEntity);
        }

    }

    @Override
    public void injector(PromotionRecommendAdapter.PromotionRecommendAdapterListener listener) {
        mListener = listener;
    }
}
