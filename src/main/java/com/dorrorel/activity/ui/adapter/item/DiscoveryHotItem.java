/*
 * Renders one DiscoveryHotModel as an image cell with rounded corners in a two-column grid. bind
 * loads the image with Picasso and uses a themed placeholder when the URL is empty. It also sets a
 * click handler that calls one of two listener callbacks. Finally, it pads the cell by its column,
 * which it reads from the GridLayoutManager passed to the constructor.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryHotModel;
import com.dorrorel.activity.ui.adapter.DiscoveryAdapter;
import com.dorrorel.activity.ui.adapter.base.BaseItem;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.RadiusTransformation;

public class DiscoveryHotItem extends BaseItem<DiscoveryHotModel> {
    @InjectView(R.id.iv_image)
    ImageView mImageView;

    private GridLayoutManager mGridLayoutManager;
    private DiscoveryAdapter.Listener mListener;
    private int mRadius;

    public DiscoveryHotItem(View itemView, GridLayoutManager layoutManager, DiscoveryAdapter.Listener
            listener) {
        super(itemView);
        mGridLayoutManager = layoutManager;
        mListener = listener;
        // The corner radius is read once per holder from app resources and reused on every bind.
        mRadius = MyApplication.getContext().getResources().getDimensionPixelSize(R.dimen.radius);
    }

    @Override
    public void bind(int position, final DiscoveryHotModel data) {
        Context context = mImageView.getContext();
        String imageUrl = data.getImageUrl();
        Picasso picasso = Picasso.with(context);
        // Cancels any load still pending from an earlier bind of this recycled view, so an old
        // image cannot land after the new one.
        picasso.cancelRequest(mImageView);
        RequestCreator requestCreator;
        int placeHolderDrawableResId = UiUtils.getThemedResourceId(context, R.attr
                        .discovery_ic_hot_place_holder, R.drawable
                .discovery_ic_hot_place_holder_white);
        // With no URL the placeholder itself is loaded, so crop, fit and the corner transform
        // still apply to it.
        if (TextUtil.isEmpty(imageUrl)) {
            requestCreator = picasso
                    .load(placeHolderDrawableResId);
        } else {
            requestCreator = picasso
                    .load(imageUrl);
        }
        requestCreator.centerCrop()
                .placeholder(placeHolderDrawableResId)
                .error(placeHolderDrawableResId)
                .fit()
                .transform(new RadiusTransformation(mRadius, 0))
                .into(mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Hot entries go to the subject callback with no arguments; others pass their
                // index and model.
                if (data.isHot()) {
                    mListener.onHotSubjectClicked();
                } else {
                    mListener.onHotClicked(data.getIndex(), data);
                }
            }
        });

        // Index of the cell's column in a 2-span grid, where 0 is the left column. Left cells get
        // 13 on the outer edge and 7 on the inner edge, and right cells mirror this. Both values
        // pass through dip2px.
        int spanIndex = mGridLayoutManager.getSpanSizeLookup().getSpanIndex(position, 2);

        if (spanIndex == 0) {
            itemView.setPadding(dip2px(13), itemView.getPaddingTop(), dip2px(7), itemView
                    .getPaddingBottom());
        } else {
            itemView.setPadding(dip2px(7), itemView.getPaddingTop(), dip2px(13), itemView
                    .getPaddingBottom());
        }
    }
}
