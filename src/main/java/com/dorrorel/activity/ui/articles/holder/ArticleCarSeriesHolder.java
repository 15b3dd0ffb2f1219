/*
 * Binds one car-series article row in a recommendation list: the image, title, price, tag and
 * level labels, and a two-step delete. In the two-step delete, the delete icon asks the listener
 * to show a confirmation panel, and tapping that panel confirms the deletion. Views are bound once
 * in the constructor, and onBindView must run for each item because holders are recycled and all
 * per-item state is reset there. The adapter passed in decides the per-row extras:
 * ArticleRecommendAdapter controls the divider, and ComboAdapter hides the delete icon. The
 * RecommendInterestedInterface methods let outside code reach the confirmation panel and close it.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.RecommendInterestedInterface;
import com.dorrorel.activity.ui.articles.combo.adapter.ComboAdapter;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.Article;

import java.util.List;

@Deprecated
public class ArticleCarSeriesHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    @BindView(com.dorrorel.activity.R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(com.dorrorel.activity.R.id.iv_confirm_delete)
    ImageView mIvConfirm;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_not_interest)
    TextView mTvNotInterest;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.comp.club.R.id.tv_price)
    TextView mTvPrice;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    RelativeLayout mRlConfirmDelete;
    /**
     * Optional; every click handler checks it for null, so rows without a listener ignore taps on
     * the delete icon and the confirmation panel.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleCarSeriesHolder(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // parent only supplies layout params.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_car_series, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    public void onBindView(final Context context, final Article data, RecyclerView.Adapter adapter) {
        // Holders are recycled, so a confirmation panel left open by a previous item is closed at
        // the start of each bind.
        mRlConfirmDelete.setVisibility(View.GONE);
        mTvTitle.setText(data.getTitle());
        // The failure image and the placeholder image use the same themed placeholder resource.
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        List<String> pics = data.getImageUrlList();
        // Only the first URL is used. A null or empty list shows the placeholder as the actual
        // image, and so does a list whose first entry is empty, even if later entries hold URLs.
        if (pics != null && !pics.isEmpty()) {
            String url = pics.get(0);
            if (!TextExtensionKt.isEmpty(url)) {
                mSdv.setImageURI(url);
            } else {
                mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
            }
        } else {
            mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        }
        // With any other adapter type, neither the divider nor the delete icon is touched in this
        // branch.
        if (adapter instanceof ArticleRecommendAdapter) {
            // The row whose adapter position equals the adapter's mRecommendLostPosition hides its
            // divider; every other row shows it.
            if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        } else if (adapter instanceof ComboAdapter) {
            mIvDelete.setVisibility(View.GONE);
        }
        mTvTitle.setText(data.getTitle());
        mTvPrice.setText(data.getPrice());
        // The tag and level labels are hidden when their text is empty, so no blank chip is drawn.
        if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
            mTvLabel.setVisibility(View.GONE);
        } else {
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setText(data.getRecommendTag());
        }
        if (TextExtensionKt.isEmpty(data.getLevel())) {
            mTvCount.setVisibility(View.GONE);
        } else {
            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(data.getLevel());
        }
        mSdv.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_car_series_view_frame, com.dorrorel.activity.R.drawable.ic_car_series_view_frame));

        // 判断是否阅读过
        boolean contains = FootprintManager.INSTANCE.contains(data.getType(), data.getId());
        // Articles found in the footprint store by type and id get the secondary title color; all
        // others get the primary one.
        if (contains) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
        mTvPrice.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_car_series_price, com.dorrorel.activity.R.color.color_topic_item_top));

        // A new listener replaces the old one on each bind, so clicks act on the item currently
        // bound. The current panel visibility is passed so the listener can decide whether to show
        // or hide the panel.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The panel is hidden before the listener runs. The data is the item captured at this
        // bind, while the position is read at click time.
        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.confirmDelete(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ViewExtensionKt.setInvisible(mIvDelete);

        // Themed images, colors and backgrounds are reapplied on every bind, so rows pick up the
        // current theme whenever they rebind.
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_recommend_delete, com.dorrorel.activity.R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_confirm_delete_selector, com.dorrorel.activity.R.drawable.bg_confirm_delete_selector));
        mIvConfirm.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_confirm_delete, com.dorrorel.activity.R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));

        mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
        mTvCount.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mTvCount.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));

        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
    }

    @Override
    public View getView() {
        // Gives RecommendInterestedInterface callers the confirmation panel itself.
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // Only a visible panel is changed; calling this while the panel is already hidden does
        // nothing.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }
}
