/*
 * Renders one DiscoveryPostModel as a grid card with an image whose top corners are rounded, a
 * view count, a title and a read-state dot. On every bind, it reapplies all themed backgrounds and
 * colours, so a recycled card picks up the current theme and read state. The read state comes from
 * a ReadUtil instance created once per holder. Column padding is based on the span index in the
 * current GridLayoutManager, which setLayoutManager can replace.
 */
package com.dorrorel.activity.ui.adapter.item;

import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.DiscoveryPostModel;
import com.dorrorel.activity.ui.adapter.DiscoveryAdapter;
import com.dorrorel.activity.ui.adapter.base.BaseItem;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.ReadUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.PicassoUtils;
import com.dorrorel.activity.utils.picasso.RadiusCornerTransformation;
import com.dorrorel.activity.widget.CircleImageView;

public class DiscoveryPostItem extends BaseItem<DiscoveryPostModel> {
    @InjectView(R.id.iv_image)
    ImageView mIvImage;
    @InjectView(R.id.tv_count)
    TextView mTvCount;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_dot)
    CircleImageView mIvDot;
    @InjectView(R.id.v_content)
    View mVContent;

    private GridLayoutManager mGridLayoutManager;
    private DiscoveryAdapter.Listener mListener;
    private int mRadius;
    private ReadUtil mUtil;

    public DiscoveryPostItem(View itemView, GridLayoutManager layoutManager, DiscoveryAdapter
            .Listener listener) {
        super(itemView);
        mGridLayoutManager = layoutManager;
        mListener = listener;
        // The corner radius is read once and reused for each image transform.
        mRadius = getContext().getResources().getDimensionPixelSize(R.dimen.radius);
        mUtil = ReadUtil.getInstance(MyApplication.getContext());
    }

    /**
     * Lets the adapter swap the grid manager. The next bind reads span indices from the new one.
     */
    public void setLayoutManager(GridLayoutManager mGridLayoutManager) {
        this.mGridLayoutManager = mGridLayoutManager;
    }

    @Override
    public void bind(int position, final DiscoveryPostModel data) {
        String imageUrl = data.getImageUrl();
        Picasso picasso = Picasso.with(getContext());

        int placeHolderDrawableResId = UiUtils.getThemedResourceId(getContext(), R.attr
                .ic_place_holder_default_small, R.drawable.ic_place_holder_default_small_white);

        //noinspection ConstantConditions
        PicassoUtils.load(picasso, imageUrl, placeHolderDrawableResId)
                .placeholder(placeHolderDrawableResId)
                .error(placeHolderDrawableResId)
                .centerCrop()
                .fit()
                .transform(new RadiusCornerTransformation(mRadius, RadiusCornerTransformation
                        .Corners.TOP))
                .into(mIvImage);

        // CommonUtil formats the raw view count into mTvCount.
        CommonUtil.showViewClickNumber(mTvCount, data.getViewCount());
        mTvTitle.setText(data.getTitle());
        // The whole card is clickable, and the click hands the bound model to the listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                mListener.onPostClicked(data);
            }
        });
        // The card background and count colour are set on every bind, so the current theme always
        // applies.
        itemView.setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr.drawable_of_white,
                R.drawable.drawable_of_white));
        mTvCount.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_ffffff, R.color
                .color_ffffff));
        mVContent.setBackgroundResource(UiUtils.getThemedResourceId(getContext(), R.attr
                .shape_rect_with_radius_selector, R.drawable.shape_rect_with_radius_selector_white));

        // read-state type 2 marks discovery posts
        if (mUtil.contains(2, data.getId())) {
            // Read posts get a grey dot and a grey title. Both branches set both the dot and the
            // title colour, so a recycled card never keeps the previous post's read look.
            mIvDot.setImageDrawable(new ColorDrawable(UiUtils.getThemedResourceColor(getContext(), R.attr
                    .color_858a95, R.color.color_858a95)));
            mTvTitle.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_858a95, R
                    .color.color_858a95));
        } else {
            // Unread posts show the themed blue dot and the normal content text colour.
            mIvDot.setImageDrawable(UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_blue));
            mTvTitle.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr
                    .text_color_of_content, R.color.text_color_of_content_selector_white));
        }

        // Left-column cells get 13 outer and 7 inner padding, and right-column cells mirror this.
        // Both values pass through dip2px.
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
