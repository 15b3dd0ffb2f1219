/*
 * Displays an attitude-type recommended article row (title, cover image, issue number, positive
 * and negative side texts, label and reason) and drives its two-step "not interested" removal.
 * onBindView fills and styles every view from the article and the theme. It then installs click
 * handlers that go through the listener set by setListener. Tapping the delete icon asks the
 * listener to show or hide the confirmation panel, and tapping that panel hides it and reports the
 * article with its current adapter position. getView and setViewGone expose the same panel to code
 * that holds only the interface.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Article;

import java.util.List;

public class RecommendAttitudeHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.activity.R.id.tv_number)
    TextView mTvNumber;
    @BindView(com.dorrorel.activity.R.id.tv_opposition)
    TextView mTvOpposition;
    @BindView(com.dorrorel.activity.R.id.tv_positive)
    TextView mTvPositive;
    @BindView(com.dorrorel.activity.R.id.ll_attitude)
    LinearLayout mLlAttitude;
    @BindView(com.dorrorel.activity.R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.iv_vs)
    ImageView mIvVs;
    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    RelativeLayout mRlConfirmDelete;
    @BindView(com.dorrorel.activity.R.id.iv_confirm_delete)
    ImageView mIvConfirm;
    @BindView(com.dorrorel.activity.R.id.tv_not_interest)
    TextView mTvNotInterest;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(com.dorrorel.activity.R.id.tv_reason)
    TextView mTvReason;
    /**
     * Receives delete and confirm events; it stays null until setListener is called, and while it
     * is null both click handlers skip the callback.
     */
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public RecommendAttitudeHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_fragment_article_recommend_attitude, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called for each bind of a possibly recycled row. The adapter argument is used only for
     * non-top articles, to decide how the divider and delete icon are handled for the adapter
     * type.
     */
    public void onBindView(Context context, final Article data, RecyclerView.Adapter adapter) {
        // Every bind starts with the confirmation panel closed, so a panel left open on a recycled
        // row does not reappear on another article.
        mRlConfirmDelete.setVisibility(View.GONE);
        mSdv.getHierarchy().setFailureImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder, com.dorrorel.activity.R.drawable.ic_place_holder));
        mTvTitle.setText(data.getTitle());
        List<String> url = data.getImageUrlList();
        // Only the first image URL is shown; with a null or empty list no URI is set.
        if (url != null && !url.isEmpty()) {
            mSdv.setImageURI(url.get(0));
        }
        // Each value is substituted into the format arguments of its string resource.
        mTvNumber.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_number, data.getIssue()));
        mTvPositive.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_positive, data.getPositiveSide()));
        mTvOpposition.setText(context.getString(com.dorrorel.activity.R.string.text_attitude_opposition, data.getNegativeSide()));
        // Top articles get the top label with blue styling and hide both the delete icon and the
        // reason text.
        if (data.isTop()) {
            mTvLabel.setText(context.getString(com.dorrorel.activity.R.string.text_type_top));
            mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.color.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
            mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.drawable.bg_top_label_primary, com.dorrorel.activity.R.drawable.bg_top_label_primary));
            mIvDelete.setVisibility(View.GONE);
            mTvReason.setVisibility(View.GONE);
        } else {
            if (adapter instanceof ArticleRecommendAdapter) {
                // In the recommend adapter, the row at mRecommendLostPosition keeps its divider's
                // space but hides it (INVISIBLE); every other row shows the divider.
                if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                    mDivider.setVisibility(View.INVISIBLE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                mIvDelete.setVisibility(View.GONE);
            }

            mIvDelete.setVisibility(View.VISIBLE);
            mTvLabel.setText(data.getLabel());
            // Reason text is shown only when TextExtensionKt.isEmpty reports the recommend tag as
            // not empty; otherwise it is GONE and takes no space.
            if (TextExtensionKt.isEmpty(data.getRecommendTag())) {
                mTvReason.setVisibility(View.GONE);
            } else {
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(data.getRecommendTag());
            }
            mTvReason.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            mTvReason.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
            mTvLabel.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
            mTvLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_normal_label, com.dorrorel.activity.R.drawable.bg_normal_label));
        }

        // Title color shows whether FootprintManager holds the article id under 1009: the
        // secondary color if it does, the primary color otherwise.
        if (FootprintManager.INSTANCE.contains(1009, data.getId())) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        }

        // Handlers are replaced on every bind, so the data captured by the closures is always the
        // article from the latest bind.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mListener != null) {
                    // The second argument tells the listener whether the panel is currently open,
                    // along with the panel itself.
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The panel is hidden before the callback, so it closes even when no listener is
                // set.
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    // getAdapterPosition() is read at click time, not bind time. It therefore
                    // reflects moves since the bind and can be RecyclerView.NO_POSITION if the row
                    // has left the adapter.
                    mListener.confirmDelete(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewExtensionKt.setInvisible(mIvDelete);

        // The remaining lines restyle icons, colors and backgrounds from the theme for both top
        // and non-top rows.
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_recommend_delete, com.dorrorel.activity.R.drawable.btn_delete_selector));
        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.bg_confirm_delete_selector, com.dorrorel.activity.R.drawable.bg_confirm_delete_selector));
        mIvConfirm.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_confirm_delete, com.dorrorel.activity.R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvNumber.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_white, com.dorrorel.activity.R.color.color_text_white));
        mTvPositive.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_blue_normal, com.dorrorel.activity.R.color.color_blue_normal));
        mTvOpposition.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_red, com.dorrorel.activity.R.color.color_red));
        mIvVs.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_attitude_vs, com.dorrorel.activity.R.drawable.ic_attitude_vs));
        mLlAttitude.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_background_secondary_normal, com.dorrorel.activity.R.color.color_background_secondary_normal));
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_divider, com.dorrorel.activity.R.color.color_divider_secondary));
    }

    /**
     * Exposes the confirmation panel through RecommendInterestedInterface.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // Hides the panel only when it is VISIBLE; an INVISIBLE or already GONE panel is left
        // unchanged.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }

}
