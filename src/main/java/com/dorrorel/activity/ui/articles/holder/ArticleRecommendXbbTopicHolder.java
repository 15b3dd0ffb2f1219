/*
 * Binds one recommended-topic row from an Article: the title, a cover image or themed placeholder,
 * the view count, the join count and a row of overlapping avatars sized to fit the screen width.
 * Top items show the label and hide the delete icon, and other items do the reverse. The adapter
 * type then adjusts the divider or hides the delete icon. Deletion takes two steps: the delete
 * icon asks the listener to show or hide the confirm overlay, and clicking the overlay hides it
 * and reports the article with its position at click time.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.content.res.Resources;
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
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.Article;
import com.dorrorel.holder.view.XBBHotTopicView;

import java.util.List;

/**
 * Topic row holder. It keeps no article field, so the click handlers use the data captured at bind
 * time.
 */
@Deprecated
public class ArticleRecommendXbbTopicHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    @BindView(com.dorrorel.activity.R.id.topic_title)
    TextView mTvTitle;
    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.activity.R.id.topic_num)
    TextView mTvTopicNum;
    @BindView(com.dorrorel.activity.R.id.rl_join_head)
    RelativeLayout mRlJoinHeader;
    @BindView(com.dorrorel.comp.club.R.id.tv_count)
    TextView mTvJoinNum;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.divider)
    View mDivider;

    @BindView(com.dorrorel.activity.R.id.rl_confirm_delete)
    RelativeLayout mRlConfirmDelete;
    @BindView(com.dorrorel.comp.club.R.id.rl_bottom)
    RelativeLayout mRlBottom;

    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ArticleRecommendXbbTopicHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_article_recommend_xbb_topic_holder, parent, false));
        // Sets the @BindView fields before any onBindView call.
        ButterKnife.bind(this, itemView);
    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }

    public void onBindView(Context context, final Article data, RecyclerView.Adapter adapter) {
        mRlConfirmDelete.setVisibility(View.GONE);
        mTvTitle.setText(data.getTitle());
        int placeHolderRes = ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder,
                com.dorrorel.activity.R.drawable.ic_place_holder);
        mSdv.getHierarchy().setFailureImage(placeHolderRes);
        mSdv.getHierarchy().setPlaceholderImage(placeHolderRes);
        final List<String> urls = data.getImageUrlList();
        // A null list, an empty list or an empty first URL each show the themed placeholder as the
        // actual image, replacing whatever the recycled view showed.
        if (urls != null && !urls.isEmpty()) {
            String url = urls.get(0);
            if (!TextExtensionKt.isEmpty(url)) {
                mSdv.setImageURI(url);
            } else {
                mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder,
                        com.dorrorel.activity.R.drawable.ic_place_holder));
            }
        } else {
            mSdv.setActualImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_place_holder,
                    com.dorrorel.activity.R.drawable.ic_place_holder));
        }


        // Top rows show the label and drop the delete icon. Other rows hide the label and show
        // delete and divider, though the adapter check below can still change both.
        if (data.isTop()) {
            mIvDelete.setVisibility(View.GONE);
            mTvLabel.setVisibility(View.VISIBLE);
        } else {
            mTvLabel.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
        }
        Resources resources = context.getResources();
        mTvTopicNum.setText(resources.getString(com.dorrorel.activity.R.string.text_xbb_hot_topic_num, data.getViewCount()));

        String mJoinNum = data.getPvNum();
        // With no join count, the whole bottom area goes INVISIBLE, which keeps its layout space.
        if (TextExtensionKt.isEmpty(mJoinNum)) {
            mRlBottom.setVisibility(View.INVISIBLE);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            mTvJoinNum.setText(context.getString(com.dorrorel.activity.R.string.text_xbb_hot_topic_join_num, mJoinNum));

            List<String> mPushUser = data.getPushUser();
            // Clears avatars from the previous bind so a recycled row never keeps them, even when
            // the new list is empty.
            mRlJoinHeader.removeAllViews();
            if (mPushUser != null && !mPushUser.isEmpty()) {
                // Avatars get the screen width minus 120dp, less a further 30dp, at one avatar per
                // 25dp step, and none if 25dp or less remains. Taking dp2px as one pixel per dp, a
                // screen 360 wide gives 240, then 210, and 210 / 25 = 8 avatars; the next check
                // caps that at the list size.
                int joinHeaderWidth = ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(120);
                int headerNum = 0;
                if ((joinHeaderWidth - DimenExtensionKt.dp2px(30)) > DimenExtensionKt.dp2px(25)) {
                    headerNum = (joinHeaderWidth - DimenExtensionKt.dp2px(30)) / DimenExtensionKt.dp2px(25);
                }
                mRlJoinHeader.removeAllViews();
                if (headerNum > mPushUser.size()) {
                    headerNum = mPushUser.size();
                }
                for (int i = 0; i < headerNum; i++) {
                    XBBHotTopicView xbbHotTopicView = new XBBHotTopicView(context);
                    xbbHotTopicView.setPadding(DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1));
                    xbbHotTopicView.setUri(mPushUser.get(i));
                    xbbHotTopicView.setBackgroundResource(ThemeUtil.getResourcesId(context,
                            com.dorrorel.activity.R.attr.drawable_xbb_hot_topic_head_bg,
                            com.dorrorel.activity.R.drawable.drawable_xbb_hot_topic_head_bg));
                    // Each avatar is 32dp square but starts 25dp after the previous one, so
                    // neighbours overlap by 7dp; avatar i sits at 25dp × i, centred vertically.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenExtensionKt.dp2px(32), DimenExtensionKt.dp2px(32));
                    layoutParams.leftMargin = DimenExtensionKt.dp2px(25) * i;
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    xbbHotTopicView.setLayoutParams(layoutParams);
                    mRlJoinHeader.addView(xbbHotTopicView);
                }
            }
        }

        // 设置分割线
        if (adapter instanceof ArticleRecommendAdapter) {
            // Here the row at mRecommendLostPosition drops its divider entirely (GONE), overriding
            // the visibility set above.
            if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        } else if (adapter instanceof ComboAdapter) {
            mIvDelete.setVisibility(View.GONE);
        }

        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    // Passes the overlay and its current visibility; the listener decides whether
                    // to open or close it.
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null) {
                    // getAdapterPosition is read at click time, so it gives the row's adapter
                    // position when the user confirms, not at bind time.
                    mListener.confirmDelete(v, data, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewExtensionKt.setInvisible(mIvDelete);
    }

    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        // Hides the overlay only if it is showing.
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }
}
