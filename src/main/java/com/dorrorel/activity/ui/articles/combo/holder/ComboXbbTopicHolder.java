/*
 * Shows one hot-topic card in a RecyclerView list: the constructor inflates the item layout and
 * binds its views, and onBindView fills them from an ArticleXBBInfo. Binding sets the background
 * image, title and view count, then shows or hides the join row depending on whether the pv number
 * is empty. When the row is shown, it fits as many overlapping avatar heads as the screen width
 * allows and rebuilds them inside mRlJoinHead. The view fields are filled by the companion binding
 * class and stay set until it is unbound.
 */
package com.dorrorel.activity.ui.articles.combo.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.RecommendInterestedInterface;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.ArticleXBBInfo;
import com.dorrorel.holder.view.XBBHotTopicView;

public class ComboXbbTopicHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    @BindView(R.id.ll_hot_topic)
    LinearLayout mLlHotTopic;
    @BindView(R.id.iv_bg)
    SimpleDraweeView mIvBg;
    @BindView(R.id.topic_title)
    TextView mTopicTitle;
    @BindView(R.id.tv_topic_pound_left)
    TextView mTopicPoundLeft;
    @BindView(R.id.tv_topic_pound_right)
    TextView mTopicPoundRight;
    @BindView(R.id.v_num_pound_left)
    View mVNumPoundLeft;
    @BindView(R.id.v_num_pound_right)
    View mVNumPoundRight;
    @BindView(R.id.topic_num)
    TextView mTopicNum;
    @BindView(R.id.rl_join)
    RelativeLayout mRlJoin;
    @BindView(R.id.topic_join_num)
    TextView mTvJoinNum;
    @BindView(R.id.rl_join_head)
    RelativeLayout mRlJoinHead;

    private ArticleRecommendAdapter.OnRecommendClickListener mListener;

    public ComboXbbTopicHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_xbb_hot_theme, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBindView(Context context, ArticleXBBInfo entity) {
        // Before new data is applied, heads left from an earlier bind get the current theme's head
        // background again, resolved from the theme attribute with the plain drawable as fallback.
        if (mRlJoin.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < mRlJoinHead.getChildCount(); i++) {
                mRlJoinHead.getChildAt(i).setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_xbb_hot_topic_head_bg, R.drawable.drawable_xbb_hot_topic_head_bg));
            }
        }
        mIvBg.setImageURI(entity.getImgUrl());
        // An empty title or view count leaves the text already in the view unchanged.
        if (!TextExtensionKt.isEmpty(entity.getXbbTitle())) {
            mTopicTitle.setText(entity.getXbbTitle());
        }
        if (!TextExtensionKt.isEmpty(entity.getViewCount())) {
            mTopicNum.setText(String.format(context.getResources().getString(R.string.text_xbb_hot_topic_num), entity.getViewCount()));
        }
        // An empty pv number hides the whole join row, including its heads.
        if (TextExtensionKt.isEmpty(entity.getPvNum())) {
            mRlJoin.setVisibility(View.GONE);
        } else {
            mRlJoin.setVisibility(View.VISIBLE);
            if (!TextExtensionKt.isEmpty(entity.getPvNum())) {
                mTvJoinNum.setText(String.format(context.getResources().getString(R.string.text_xbb_hot_topic_join_num), entity.getPvNum()));
            }

            int iv_size = 0;
            if (entity.getUserImgs() != null && entity.getUserImgs().size() > 0) {
                // Space left for heads is the screen width minus the join text's measured width
                // minus 36dp of margins. The measured width is 0 until the text view has been
                // through a layout pass.
                int width = ContextExtensionKt.getScreenWidth(context) - mTvJoinNum.getMeasuredWidth() - DimenExtensionKt.dp2px(36); // 屏幕宽度-已围观-margin值
                // After a 30dp reserve, each head takes 25dp. For example, in dp, a screen of 360
                // and text of 60 give a width of 264, and (264-30)/25 = 9 heads. If 25dp or less
                // remains, iv_size stays 0 and no heads are drawn.
                if ((width - DimenExtensionKt.dp2px(30)) > DimenExtensionKt.dp2px(25)) {
                    iv_size = (width - DimenExtensionKt.dp2px(30)) / DimenExtensionKt.dp2px(25);
                }
                mRlJoinHead.removeAllViews();
                // Draws the smaller of the fitted count and the number of user images.
                for (int i = 0; i < (iv_size > entity.getUserImgs().size() ? entity.getUserImgs().size() : iv_size); i++) {
                    XBBHotTopicView headView = new XBBHotTopicView(context);
                    headView.setPadding(DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1));
                    headView.setUri(entity.getUserImgs().get(i));
                    headView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.drawable_xbb_hot_topic_head_bg, R.drawable.drawable_xbb_hot_topic_head_bg));
                    // Heads are 32dp square but offset by only 25dp each, so every head overlaps
                    // the previous one by 7dp and later heads are drawn on top.
                    RelativeLayout.LayoutParams headLayoutParams = new RelativeLayout.LayoutParams(DimenExtensionKt.dp2px(Integer.valueOf(32)), DimenExtensionKt.dp2px(Integer.valueOf(32)));
                    headLayoutParams.leftMargin = DimenExtensionKt.dp2px(25) * i;
                    headLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    headView.setLayoutParams(headLayoutParams);
                    mRlJoinHead.addView(headView);
                }
            }
        }
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void setViewGone() {

    }

    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener) {
        mListener = listener;
    }
}
