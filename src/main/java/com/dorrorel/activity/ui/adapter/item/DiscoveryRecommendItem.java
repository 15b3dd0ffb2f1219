/*
 * Renders one DiscoveryRecommendModel as a rounded image in a horizontal row, with the row item
 * itself being a RatioImageView. bind loads the image with Picasso and a themed placeholder, and
 * makes a click report the item's one-based position. setFinal changes the right margin: the last
 * item gets 0, and any other item gets back the margin from the layout. The constructor saves that
 * original margin.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryRecommendModel;
import com.dorrorel.activity.ui.adapter.DiscoveryAdapter;
import com.dorrorel.activity.ui.adapter.base.BaseItem;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.PicassoUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;
import com.dorrorel.core.view.RatioImageView;

public class DiscoveryRecommendItem extends BaseItem<DiscoveryRecommendModel> {
    private RatioImageView mImageView;

    private DiscoveryAdapter.Listener mListener;
    private int mRadius;
    /**
     * This is the layout params object held by the image view. It is edited in place and then set
     * again on the view.
     */
    private final ViewGroup.MarginLayoutParams mLayoutParams;
    private int mRightMargin;

    public DiscoveryRecommendItem(View itemView, @NonNull DiscoveryAdapter.Listener
            listener) {
        super(itemView);
        // The row view must itself be a RatioImageView; the cast fails otherwise.
        mImageView = (RatioImageView) itemView;
        mListener = listener;
        mRadius = MyApplication.getContext().getResources().getDimensionPixelSize(R.dimen.radius);
        mLayoutParams = (ViewGroup.MarginLayoutParams) mImageView.getLayoutParams();
        // The margin from the layout is saved before any change, so setFinal(false) can restore it
        // after setFinal(true) set it to 0.
        mRightMargin = mLayoutParams.rightMargin;
    }

    @Override
    public void bind(final int position, final DiscoveryRecommendModel data) {
        Context context = mImageView.getContext();
        String imageUrl = data.getImageUrl();
        Picasso picasso = Picasso.with(context);
        // Cancels any pending load from a previous bind of this recycled view.
        picasso.cancelRequest(mImageView);

        int placeHolderDrawableResId = UiUtils.getThemedResourceId(context, R.attr
                        .ic_place_holder_default_small,
                R.drawable.ic_place_holder_default_small_white);

        //noinspection ConstantConditions
        PicassoUtils.load(picasso, imageUrl, placeHolderDrawableResId)
                .placeholder(placeHolderDrawableResId)
                .error(placeHolderDrawableResId)
                .fit()
                .centerCrop()
                .transform(new RadiusTransformation(mRadius, 0))
                .into(mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The adapter position is zero-based and the listener receives it one-based, so
                // the first card reports 1.
                mListener.onRecommendClicked(position + 1, data);
            }
        });
    }

    /**
     * The final card drops its right margin. Each other card uses the saved margin, which undoes a
     * zero left from an earlier final bind.
     */
    public void setFinal(boolean isFinal) {
        if (isFinal) {
            changeLayoutParams(0);
        } else {
            changeLayoutParams(mRightMargin);
        }
    }

    protected void changeLayoutParams(int rightMargin) {
        // The params are set again only on a real change, which avoids a layout request on every
        // bind.
        if (mLayoutParams.rightMargin != rightMargin) {
            mLayoutParams.rightMargin = rightMargin;
            mImageView.setLayoutParams(mLayoutParams);
        }
    }
}
