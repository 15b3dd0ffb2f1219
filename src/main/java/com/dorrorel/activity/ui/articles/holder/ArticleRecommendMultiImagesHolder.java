/*
 * Binds an Article to a recommendation row with up to three images, a count, a label, a reason and
 * a two-step delete control. onBindView resets the confirm panel and fills the content. It then
 * picks which controls show from the top flag, the ad flag and the adapter's type, reattaches two
 * click listeners and applies theme resources. Deleting goes through the listener given to
 * setListener: the delete icon asks it to show the confirm panel, and tapping the panel hides it
 * and reports the bound Article and current position. The adapter can close an open panel through
 * getView and setViewGone.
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
import butterknife.BindViews;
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
import com.dorrorel.holder.utils.NumberUtils;

import java.util.List;

@Deprecated
public class ArticleRecommendMultiImagesHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    @BindView(com.dorrorel.activity.R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.tv_reason)
    TextView mTvReason;
    @BindView(com.dorrorel.activity.R.id.iv_confirm_delete)
    ImageView mIvConfirm;
    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    RelativeLayout mRlConfirmDelete;
    @BindView(com.dorrorel.activity.R.id.tv_not_interest)
    TextView mTvNotInterest;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;

    /**
     * The id order fixes the image order: index 0 is sdv1, so the i-th image URL goes to the i-th
     * view.
     */
    @BindViews({com.dorrorel.comp.club.R.id.sdv1, com.dorrorel.comp.club.R.id.sdv2, com.dorrorel.comp.club.R.id.sdv3})
    List<SimpleDraweeView> mSdvs;

    /**
     * Null until setListener is called; both click handlers check for null, so earlier taps do
     * nothing beyond the panel hide.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleRecommendMultiImagesHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_recommend_images, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    public void onBindView(Context context, Article data, RecyclerView.Adapter adapter) {
        // Hiding the confirm panel first keeps a panel left open on a recycled row from appearing
        // on the new item.
        mRlConfirmDelete.setVisibility(View.GONE);
        mTvTitle.setText(data.getTitle());
        List<String> list = data.getImageUrlList();
        if (null != list) {
            // Caps the count at three views: 5 URLs fill sdv1 to sdv3, while 2 URLs fill only sdv1
            // and sdv2 and leave sdv3 untouched.
            int size = list.size() < 3 ? list.size() : 3;
            for (int i = 0; i < size; i++) {
                mSdvs.get(i).getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
                mSdvs.get(i).getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
                mSdvs.get(i).setImageURI(list.get(i));
            }
        }
        int type = data.getType();
        // Special resources hide the count whatever their type. Otherwise type 1 shows the comment
        // count, type 2 shows the reply count and other types hide it; for example type 2 with
        // reply count "5" shows text_post_reply_count with "5".
        if (data.isSpecialResource()) {
            mTvCount.setVisibility(View.GONE);
        } else if (type == 1) {
            if (TextExtensionKt.isEmpty(data.getCommentCount())) {
                mTvCount.setVisibility(View.GONE);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_reply_count, data.getCommentCount()));
            }
        } else if (type == 2) {
            if (TextExtensionKt.isEmpty(data.getReplyCount())) {
                mTvCount.setVisibility(View.GONE);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_post_reply_count, data.getReplyCount()));
            }
        } else {
            mTvCount.setVisibility(View.GONE);
        }
        // Top items hide the delete icon and the reason and get the fixed top label. Their label
        // colors are set here, whereas other items get theirs at the end of the method.
        if (data.isTop()) {
            hideDelete();
            mTvLabel.setVisibility(View.VISIBLE);
            mTvLabel.setText(context.getString(com.dorrorel.activity.R.string.text_type_top));
            mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.color.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
            mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.bg_top_label_primary, com.dorrorel.activity.R.drawable.bg_top_label_primary));
            mTvReason.setVisibility(View.GONE);
        } else {
            if (data.isAd()) {
                hideDelete();
            } else {
                showDelete();
            }
            // The divider is made INVISIBLE only on the row whose adapter position equals
            // ArticleRecommendAdapter's mRecommendLostPosition. A ComboAdapter row instead hides
            // delete and shows a time formatted from getSeconds.
            if (adapter instanceof ArticleRecommendAdapter) {
                if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                    mDivider.setVisibility(View.INVISIBLE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                mIvDelete.setVisibility(View.GONE);
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText(NumberUtils.getFormatTime(data.getSeconds()));
            }
            if (type == 1) {
                mTvLabel.setVisibility(View.GONE);
            } else {
                mTvLabel.setVisibility(View.VISIBLE);
            }
            mTvLabel.setText(data.getLabel());
            // Ads and operating items never show a reason; others show the recommend tag only when
            // it is non-empty.
            if (data.isAd() || data.isOperating()) {
                mTvReason.setVisibility(View.GONE);
            } else {
                if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                    mTvReason.setVisibility(View.GONE);
                } else {
                    mTvReason.setVisibility(View.VISIBLE);
                    mTvReason.setText(data.getRecommendTag());
                }
            }
            ViewExtensionKt.setInvisible(mIvDelete);
        }
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }
        // Listeners are set on every bind. The delete handler only tells the listener whether the
        // panel is currently visible and leaves showing or hiding it to the listener.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The panel hides itself before confirmDelete is called. The position is read at click
        // time, while data is the Article captured when this bind ran.
        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRlConfirmDelete.setVisibility(View.GONE);
                if (null != mListener) {
                    mListener.confirmDelete(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These theme resources are resolved through ThemeUtil on each bind rather than once in
        // the constructor.
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_recommend_delete, com.dorrorel.activity.R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_confirm_delete_selector, com.dorrorel.activity.R.drawable.bg_confirm_delete_selector));
        mIvConfirm.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_confirm_delete, com.dorrorel.activity.R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvCount.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
        // Non-top label styling runs after the theme block: ads get color_text_secondary_dark on
        // bg_top_ads_label, others get color_text_secondary on bg_normal_label.
        if (!data.isTop()) {
            if (data.isAd()) {
                mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
                mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
            } else {
                mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
                mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_normal_label);
            }
        }
    }

    private void showDelete() {
        mIvDelete.setVisibility(View.VISIBLE);
    }

    private void hideDelete() {
        mIvDelete.setVisibility(View.GONE);
    }

    /**
     * Returns the confirm panel, the same view handed to the listener's showConfirmView.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    /**
     * Lets the adapter close an open confirm panel; a panel that is GONE or INVISIBLE is left as
     * it is.
     */
    @Override
    public void setViewGone() {
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) mRlConfirmDelete.setVisibility(View.GONE);
    }
}
