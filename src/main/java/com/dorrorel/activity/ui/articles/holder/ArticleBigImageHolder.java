/*
 * Binds one recommended Article into a large-image row that has a delete button and a
 * confirm-delete overlay. onBindView first hides the overlay and fills the title and the first
 * image. It then sets the label, reason and count from three cases: special resource, ad or
 * operating item, and ordinary recommendation. Clicks go to the OnRecommendClickListener given
 * through setListener. The delete button asks the listener to toggle the overlay, and a tap on the
 * overlay closes it and reports confirmDelete with the article and its position. getView and
 * setViewGone expose the overlay through RecommendInterestedInterface so other code can close it.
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
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.R;
import com.dorrorel.data.entity.Article;

import java.util.List;

/**
 * 推荐大图
 */
@Deprecated
public class ArticleBigImageHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * 图片
     */
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    /**
     * 标签
     */
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    /**
     * 推荐理由
     */
    @BindView(com.dorrorel.activity.R.id.tv_reason)
    TextView mTvReason;
    /**
     * 参与个数
     */
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvCount;
    /**
     * 删除
     */
    @BindView(com.dorrorel.activity.R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * 确认删除页面
     */
    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    RelativeLayout mRlConfirmDelete;
    /**
     * 确认删除
     */
    @BindView(com.dorrorel.activity.R.id.iv_confirm_delete)
    ImageView mIvConfirm;
    /**
     * 不感兴趣
     */
    @BindView(com.dorrorel.activity.R.id.tv_not_interest)
    TextView mTvNotInterest;
    /**
     * 分割线
     */
    @BindView(R.id.view_divider)
    View mDivider;

    /**
     * This stays null until setListener is called. Both click handlers check it, so until then a
     * delete tap does nothing and an overlay tap only hides the overlay.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleBigImageHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_recommend_big_image, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    /**
     * The adapter is passed in only so its mRecommendLostPosition can be read when deciding
     * divider visibility.
     */
    public void onBindView(Context context, Article data, ArticleRecommendAdapter adapter) {
        // The overlay is hidden first on each bind, so a recycled row that was showing the confirm
        // view for another article starts closed.
        mRlConfirmDelete.setVisibility(View.GONE);

        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));

        mTvTitle.setText(data.getTitle());
        // Only the first URL is used: for urls [a, b], a is loaded. A null or empty list sets the
        // themed placeholder as the actual image instead of loading a URI.
        List<String> imageUrlList = data.getImageUrlList();
        if (imageUrlList == null || imageUrlList.isEmpty()) {
            mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        } else {
            mSdv.setImageURI(imageUrlList.get(0));
        }

        int type = data.getType();

        // The branches are tested in order. An item that is both a special resource and an ad
        // takes only the first branch, which only hides the count.
        if (data.isSpecialResource()) {
            mTvCount.setVisibility(View.GONE);
        } else if (data.isAd() || data.isOperating()) {
            mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary_dark));
            mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_top_ads_label);
            mTvLabel.setVisibility(View.VISIBLE);

            // For type 6 the label text is shown and the count becomes INVISIBLE, which keeps its
            // space in the layout. Type 1 shows the recommend tag with a comment count. Any other
            // type shows the label with a reply count.
            if (type == 6) {
                mTvLabel.setVisibility(View.VISIBLE);
                mTvLabel.setText(data.getLabel());

                mTvCount.setVisibility(View.INVISIBLE);
            } else if (type == 1) {
                mTvLabel.setText(data.getRecommendTag());

                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_reply_count, data.getCommentCount()));
                mTvCount.setVisibility(View.VISIBLE);
            } else {
                mTvLabel.setText(data.getLabel());

                mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_post_reply_count, data.getReplyCount()));
                mTvCount.setVisibility(View.VISIBLE);
            }
            mTvReason.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
        } else {
            // Ordinary recommendations show the delete button, hide the label and show a comment
            // count. The reason line appears only when the recommend tag is non-empty.
            mTvLabel.setTextColor(context.getResources().getColor(com.dorrorel.activity.R.color.color_text_secondary));
            mTvLabel.setBackgroundResource(com.dorrorel.activity.R.drawable.bg_normal_label);

            mIvDelete.setVisibility(View.VISIBLE);
            mTvLabel.setVisibility(View.GONE);

            if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                mTvReason.setVisibility(View.GONE);
            } else {
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(data.getRecommendTag());
            }

            mTvCount.setVisibility(View.VISIBLE);
            mTvCount.setText(context.getString(com.dorrorel.activity.R.string.text_article_reply_count, data.getCommentCount()));
        }

        // The row whose adapter position equals mRecommendLostPosition hides its divider. For
        // example, with the field at 4, the row at 4 hides it and every other row shows it. The
        // check runs on each bind, so it follows the adapter's current value.
        if (getAdapterPosition() == adapter.mRecommendLostPosition) {
            mDivider.setVisibility(View.GONE);
        } else {
            mDivider.setVisibility(View.VISIBLE);
        }

        // The footprint is looked up with the article's own type and id. Read or unread picks the
        // secondary or primary title colour, and both branches set a colour.
        if (FootprintManager.INSTANCE.contains(data.getType(), data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }

        // A new listener is attached on each bind so the handlers use this bind's article. The
        // delete tap passes the overlay and whether it is visible now, and the listener decides
        // how to toggle it.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The overlay is hidden before the listener is told. getAdapterPosition is read at click
        // time, so the reported position reflects any moves since binding.
        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRlConfirmDelete.setVisibility(View.GONE);
                if (null != mListener) mListener.confirmDelete(v, data, getAdapterPosition());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ViewExtensionKt.setInvisible(mIvDelete);

        // Themed drawables and colours are applied after the branching, on every bind, so theme
        // changes reach rebound rows.
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_recommend_delete, com.dorrorel.activity.R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_confirm_delete_selector, com.dorrorel.activity.R.drawable.bg_confirm_delete_selector));
        mIvConfirm.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_confirm_delete, com.dorrorel.activity.R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvCount.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
    }

    /**
     * Returns the confirm-delete overlay so code holding the interface can check or change it.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // The overlay is hidden only when it is visible, so calling this on a closed overlay
        // changes nothing.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }
}
