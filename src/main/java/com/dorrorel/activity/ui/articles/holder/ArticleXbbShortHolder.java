/*
 * A RecyclerView holder that renders one recommended article: author header, follow state, title
 * text, praise and comment counts, location, a top or recommend label, and a nested grid of
 * pictures. The constructor inflates the layout, binds views, precomputes picture cell sizes and
 * wires click handlers that read mArticle only when fired, so setListener and onBindView must run
 * before clicks do anything. onBindView stores the article, refreshes every view and, through
 * bindPictures, sizes the nested list and gives it a fresh PictureAdapter. PictureAdapter and
 * PictureHolder are inner classes that share the outer mArticle, mListener, mLayoutManager and
 * cell sizes.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticleRecommendAdapter;
import com.dorrorel.activity.ui.articles.adapter.RecommendInterestedInterface;
import com.dorrorel.activity.ui.articles.combo.adapter.ComboAdapter;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.ArticleSoftPics;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐文章 item
 */

@Deprecated
public class ArticleXbbShortHolder extends RecyclerView.ViewHolder implements RecommendInterestedInterface {

    /**
     * Column count for galleries of three or more pictures, and the divisor in the row count that
     * bindPictures uses.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Used as the longer-side size, in dp, of a lone picture; adjustSinglePicture applies it to
     * either the width or the height.
     */
    private static final int SINGLE_MAX_WIDTH = 234;

    /**
     * Article from the last onBindView; every click handler reads it when fired, so it follows the
     * holder's current item.
     */
    private Article mArticle;
    /**
     * Shared with PictureAdapter: bindPictures resets its span count per article and
     * onBindViewHolder reads it to find the second row.
     */
    private final GridLayoutManager mLayoutManager;
    private ArticleRecommendAdapter.OnRecommendClickListener mListener;
    /**
     * Set by setListener; the praise click does nothing while it is null and casts it to
     * ArticleRecommendFragment when login is still pending.
     */
    private ContextHelper helper;

    /**
     * Gap in pixels between picture cells, 3dp.
     */
    private final int mSpaces;
    /**
     * Square cell edges for two- and three-column galleries, computed once here from the screen
     * width.
     */
    private final int mSizeForTwo;
    private final int mSizeForThree;
    private LoginUtil mUtil = LoginUtil.getInstance();

    @BindView(R.id.header_name)
    TextView mTvName;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_praise)
    TextView mTvPraise;
    @BindView(R.id.tv_not_interest_header)
    TextView mTvNotInterest;
    @BindView(R.id.iv_delete_header)
    ImageView mIvDelete;
    @BindView(R.id.rl_confirm_delete_header)
    RelativeLayout mRlConfirmDelete;
    @BindView(R.id.iv_confirm_delete_header)
    ImageView mIvConfirmDelete;
    @BindView(R.id.avatar)
    SimpleDraweeView mSdvIcon;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_praise)
    LinearLayout mLlPraise;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tv_whole)
    TextView mTvWhole;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_content)
    LinksClickableTextView mTvContent;
    @BindView(R.id.tv_bottom_label)
    TextView mTvBottomLabel;
    @BindView(R.id.header_time)
    TextView mTvLevel;
    @BindView(R.id.iv_focus_header)
    ImageView mIvFocus;
    @BindView(R.id.ll_focus)
    LinearLayout mLlFocus;
    @BindView(R.id.tv_focus_header)
    TextView mTvFocus;
    @BindView(R.id.tv_location)
    TextView mTvLoc;
    @BindView(R.id.linear_location)
    LinearLayout mLinearLoc;

    public ArticleXbbShortHolder(Context context, final ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_article_recommend_xbb_short, parent, false));
        ButterKnife.bind(this, itemView);
        // Padding on both sides is subtracted from the screen width before the width is split into
        // cells.
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.padding_horizontal) * 2;
        mSpaces = DimenExtensionKt.dp2px(3);
        // Example: a 1080px screen, 90px of total padding and a 9px gap give (1080 - 90 - 18) / 3
        // = 324px per cell; two columns give (1080 - 90 - 9) / 2 = 490.5, truncated to 490.
        mSizeForThree = (int) ((ContextExtensionKt.getScreenWidth(context) - horizontalPadding - mSpaces * 2) / 3f);
        mSizeForTwo = (int) ((ContextExtensionKt.getScreenWidth(context) - horizontalPadding - mSpaces) / 2f);

        // Starts with three spans; bindPictures sets the real span count on each bind.
        mLayoutManager = new GridLayoutManager(context, SPAN_COUNT);
        mRvPictures.setLayoutManager(mLayoutManager);
        // Avatar and name both open the author's home page for whichever article is bound when
        // clicked.
        Consumer<Object> clickAction = new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                HomePageFragment.open(helper, String.valueOf(mArticle.getUid()), mArticle.getUsername());
            }
        };
        AppUtil.clicks(mSdvIcon, clickAction);
        AppUtil.clicks(mTvName, clickAction);
        AppUtil.clicks(mLlFocus, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The adapter position is read at click time, so it reflects moves made since
                // binding.
                if (mListener != null && mArticle != null){
                    mListener.onFocusClick (mProgress, mLlFocus,mArticle,getAdapterPosition ());
                }
            }
        });

        AppUtil.clicks(mLlPraise, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                // Nothing happens without a ContextHelper. The runnable runs at once when
                // checkOrLogin succeeds; otherwise it is posted to the helper cast as
                // ArticleRecommendFragment, and it rechecks checkLogin before acting.
                if (helper != null) {
                    UIRunnable runnable = new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (mUtil.checkLogin() && mArticle != null) {
                                if (mListener != null)
                                    mListener.onPraiseClick(mArticle, getAdapterPosition());
                                // Count and flag are changed locally after the listener is told;
                                // adjustPraiseView then makes the praise row non-clickable, so the
                                // same item cannot be praised twice from here.
                                mArticle.setPraiseCount(mArticle.getPraiseCount() + 1);
                                mArticle.setPraise(true);
                                adjustPraiseView();
                            }
                        }
                    };
                    if (mUtil.checkOrLogin(helper)) {
                        runnable.run();
                    } else {
                        ((ArticleRecommendFragment) helper).post(runnable);
                    }
                }
            }
        });

        AppUtil.clicks(mLlComment, new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null && mArticle != null)
                    mListener.onCommentClick(mLlComment, mArticle, getAdapterPosition());
            }
        });

        AppUtil.clicks(mIvMore, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mListener != null && mArticle != null)
                    mListener.onMoreClick(mArticle, getAdapterPosition());
            }
        });
    }

    /**
     * Needed before clicks do anything, since every handler checks mListener and the praise
     * handler also needs helper.
     */
    public void setListener(ArticleRecommendAdapter.OnRecommendClickListener listener, ContextHelper helper) {
        this.mListener = listener;
        this.helper = helper;
    }

    /**
     * Rebinds all views of a possibly recycled holder, so most branches set visibility both ways
     * and nothing from the previous article stays; the adapter's type decides the text width, the
     * divider and the delete icon.
     */
    public void onBindView(Context context, final Article article, RecyclerView.Adapter adapter) {
        mArticle = article;
        mRlConfirmDelete.setVisibility(View.GONE);
        mProgress.setVisibility(View.INVISIBLE);
        mSdvIcon.setImageURI(article.getIcon());
        mIvVip.setVisibility(article.isVip() ? View.VISIBLE : View.INVISIBLE);
        mTvName.setText(article.getUsername());
        if (TextExtensionKt.isEmpty(article.getXbbLevel())) {
            mTvLevel.setVisibility(View.GONE);
        } else {
            mTvLevel.setVisibility(View.VISIBLE);
            mTvLevel.setText(article.getXbbLevel());
        }
        // Hides the follow control on the signed-in user's own article, comparing the uids as
        // strings.
        if (LoginUtil.getInstance().getUid().equals(String.valueOf(article.getUid()))){
            mLlFocus.setVisibility(View.GONE);
        }else {
            mLlFocus.setVisibility(View.VISIBLE);
        }

        showFollowStatus(context,article.getFollow());
        if (TextExtensionKt.isEmpty(article.getTitle())) {
            mTvContent.setVisibility(View.GONE);
            mTvWhole.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(article.getTitle(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View view, int keep, String uri) {
                    if (mListener != null) {
                        mListener.onParseUri(view, uri, keep);
                    }
                }
            });
            // Stays 0 when the adapter is neither an ArticleRecommendAdapter nor a ComboAdapter.
            int measuredWidth = 0;
            if (adapter instanceof ArticleRecommendAdapter) {
                measuredWidth = ((ArticleRecommendAdapter) adapter).getExpandableMeasuredWidth();
            } else if (adapter instanceof ComboAdapter) {
                measuredWidth = ((ComboAdapter) adapter).getExpandableMeasuredWidth();
            }
            // The "whole" label shows only when UIUtils.calLines returns true for the title at
            // that width, with arguments 2 and 16.
            if (UIUtils.calLines(mTvContent.getText(), measuredWidth, 2, 16)) {
                mTvWhole.setVisibility(View.VISIBLE);
            } else {
                mTvWhole.setVisibility(View.GONE);
            }
        }

        adjustPraiseView();
        mTvComment.setText(article.getCommentCount());
        // The picture grid shows only for a non-empty list; getSoftPicCount is passed along so the
        // last cell can show the full count.
        List<ArticleSoftPics> pictures = article.getSoftPics();
        if (pictures != null && !pictures.isEmpty()) {
            bindPictures(pictures, article.getSoftPicCount());
            mRvPictures.setVisibility(View.VISIBLE);
        } else {
            mRvPictures.setVisibility(View.GONE);
        }
        // A top article shows the top label and hides the delete icon and the reason; other
        // articles show the recommend tag when it is non-empty.
        if (article.isTop()) {
            mTvBottomLabel.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.GONE);
            mTvBottomLabel.setText(context.getString(R.string.text_type_top));
            mTvBottomLabel.setTextColor(ThemeUtil.getColor(context, R.color.color_blue_normal, R.color.color_blue_normal));
            mTvBottomLabel.setBackgroundResource(ThemeUtil.getResourcesId(context, R.drawable.bg_top_label_primary, R.drawable.bg_top_label_primary));
            mTvReason.setVisibility(View.GONE);
        } else {
            mIvDelete.setVisibility(View.VISIBLE);
            if (adapter instanceof ArticleRecommendAdapter) {
                // The divider is hidden for the row at the adapter's mRecommendLostPosition.
                if (getAdapterPosition() == ((ArticleRecommendAdapter) adapter).mRecommendLostPosition) {
                    mDivider.setVisibility(View.GONE);
                } else {
                    mDivider.setVisibility(View.VISIBLE);
                }
            } else if (adapter instanceof ComboAdapter) {
                // Rows in a ComboAdapter never show the delete icon.
                mIvDelete.setVisibility(View.GONE);
            }
            mTvBottomLabel.setVisibility(View.GONE);
            if (TextExtensionKt.isEmpty(article.getRecommendTag())) {
                mTvReason.setVisibility(View.GONE);
            } else {
                mTvReason.setVisibility(View.VISIBLE);
                mTvReason.setText(article.getRecommendTag());
            }
            mTvReason.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            mTvReason.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_normal_label, R.drawable.bg_normal_label));
        }
        // Content found in FootprintManager for this type and id is drawn in the secondary colour,
        // otherwise in the primary one.
        if (FootprintManager.INSTANCE.contains(article.getType(), article.getId())) {
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }

        // These listeners are attached again on each bind and capture this bind's article; the
        // delete icon tells the listener whether the confirm view is already visible.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mListener != null)
                    mListener.showConfirmView(mRlConfirmDelete, mRlConfirmDelete.getVisibility() == View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRlConfirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The confirm view is hidden before confirmDelete gets the article and the
                // position at click time.
                mRlConfirmDelete.setVisibility(View.GONE);
                if (mListener != null){
                    mListener.confirmDelete(view,article,getAdapterPosition ());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mTvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mListener != null) {
                    mListener.onContentClick(view, article, getAdapterPosition());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (FootprintManager.INSTANCE.contains(article.getType(), article.getId())) {
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        } else {
            mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        }

        // The location row shows only for non-empty text.
        if (article.getLocationInfo() != null && !TextExtensionKt.isEmpty(article.getLocationInfo())){
            mLinearLoc.setVisibility(View.VISIBLE);
            mTvLoc.setText(article.getLocationInfo());
        }else {
            mLinearLoc.setVisibility(View.GONE);
        }
        ViewExtensionKt.setInvisible(mIvDelete);
        // Theme resources are resolved on every bind through ThemeUtil, each from an attribute
        // with a fallback resource.
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_user_vip, R.drawable.ic_vip_user));
        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mTvLevel.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mIvDelete.setImageResource(ThemeUtil.getResourcesId(context, R.attr.bg_recommend_delete, R.drawable.btn_delete_selector));

        mRlConfirmDelete.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_confirm_delete_selector, R.drawable.bg_confirm_delete_selector));
        mIvConfirmDelete.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_confirm_delete, R.drawable.ic_confirm_delete));
        mTvNotInterest.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
        mTvWhole.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));

        mTvComment.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        mDivider.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
    }

    /**
     * Sets the nested list's size and span count from the picture count, then replaces its
     * adapter: one picture gets its own aspect-scaled size, two fill one row, and three or more
     * fill rows of three.
     */
    private void bindPictures(List<ArticleSoftPics> pictures, int total) {
        int size = pictures.size();

        ViewGroup.LayoutParams params = mRvPictures.getLayoutParams();

        if (size == 1) {
            Context context = itemView.getContext();
            adjustSinglePicture(context, pictures.get(0), params);
            mLayoutManager.setSpanCount(1);
        } else if (size == 2) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // One row of two cells plus one gap.
            params.height = mSizeForTwo + mSpaces;
            mLayoutManager.setSpanCount(2);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height fits one cell per row plus two spaces.
            params.height = mSizeForThree * ((size + SPAN_COUNT - 1) / SPAN_COUNT) + mSpaces + mSpaces;
            mLayoutManager.setSpanCount(3);
        }

        mRvPictures.setLayoutParams(params);
        mRvPictures.setAdapter(new PictureAdapter(pictures, total));
    }

    /**
     * Reads mArticle, so an article must already be bound; the praise runnable also calls it after
     * the local increment.
     */
    private void adjustPraiseView() {
        mTvPraise.setText(AppUtil.formatNumber(mArticle.getPraiseCount()));
        mIvPraise.setSelected(mArticle.isPraise());

        if (mArticle.isPraise()) {
            mTvPraise.setTextColor(ThemeUtil.getColor(itemView.getContext(),
                    R.attr.color_red, R.color.color_red));
        } else {
            mTvPraise.setTextColor(ThemeUtil.getColor(itemView.getContext(),
                    R.attr.color_text_secondary_dark, R.color.color_text_secondary_dark));
        }

        // A praised article's praise row stops taking clicks until a bind with an unpraised
        // article.
        mLlPraise.setClickable(!mArticle.isPraise());
    }
    /**
     * 是否关注
     * 0 未关注，1 已关注，2 粉丝，3 相互关注
     *
     * @param data [0,3]
     */
    private void showFollowStatus(Context context,int data) {
        // Values outside 0 to 3 match no case and leave the focus icon and text from the previous
        // bind.
        switch (data) {
            case 0:
            case 2:
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,R.attr.ic_xbb_add_focus, R.drawable.ic_xbb_focus_selector));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
                break;
            case 1:
                mIvFocus.setVisibility(View.VISIBLE);
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,R.attr.ic_xbb_single_focus, R.drawable.ic_xbb_focused_single));
                mTvFocus.setText(context.getResources().getText(R.string.text_xbb_has_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                break;
            case 3:
                mTvFocus.setText(context.getResources().getText(R.string.text_follow_each_other));
                mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,R.attr.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus));
                mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
                break;

        }

    }

    /**
     * Exposes the confirm-delete layout through RecommendInterestedInterface; setViewGone hides it
     * only when it is showing.
     */
    @Override
    public View getView() {
        return mRlConfirmDelete;
    }

    @Override
    public void setViewGone() {
        if (mRlConfirmDelete.getVisibility() == View.VISIBLE) {
            mRlConfirmDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a lone picture's size into params, keeping its aspect ratio with the longer side at
     * SINGLE_MAX_WIDTH dp. A dimension of 0 falls back to half the screen width, so when both are
     * 0 the result is square.
     */
    private void adjustSinglePicture(Context context, ArticleSoftPics picture, ViewGroup.LayoutParams params) {
        int width, height;

        if (picture.getWidth() == 0) {
            width = ContextExtensionKt.getScreenWidth(context) / 2;
        } else {
            width = picture.getWidth();
        }

        if (picture.getHeight() == 0) {
            height = ContextExtensionKt.getScreenWidth(context) / 2;
        } else {
            height = picture.getHeight();
        }

        // Pictures more than twice as tall as wide get a fixed 2:3 box. Example at density 3:
        // 400x1000 gives a height of 702 and a width of 468.
        if (height > 2 * width) {
            // 纵向过长的，高度为max，宽度为高度的2/3
            int maxHeight = DimenExtensionKt.dp2px(SINGLE_MAX_WIDTH);
            height = maxHeight;
            width = (int) (maxHeight * 2 / 3f);
        } else {
            // Example at density 3: 800x600 has a scale of 1.33, giving width 702 and height 526;
            // 600x800 gives height 702 and width 526; a square picture takes the portrait branch.
            float scale = width * 1f / height;
            if (width > height) {
                // 横向的，宽度为max，高度自适应
                width = DimenExtensionKt.dp2px(SINGLE_MAX_WIDTH);
                height = (int) (width / scale);
            } else {
                // 纵向的，高度为max，宽度自适应
                height = DimenExtensionKt.dp2px(SINGLE_MAX_WIDTH);
                width = (int) (height * scale);
            }
        }

        params.width = width;
        params.height = height;
    }

    /**
     * Feeds one article's pictures to the nested list; bindPictures makes a new instance per bind,
     * so mTotal and the item count stay fixed for that article.
     */
    private class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {
        private final List<ArticleSoftPics> mPictures;
        private final int mTotal;

        PictureAdapter(List<ArticleSoftPics> pictures, int total) {
            mPictures = pictures;
            mTotal = total;
        }

        @Override
        public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder gets the total and the shown count, so its click can choose between the
            // two onPicturesClicked forms.
            return new PictureHolder(parent, mTotal, getItemCount());
        }

        @Override
        public void onBindViewHolder(PictureHolder holder, int position) {
            ArticleSoftPics picture = mPictures.get(position);
            Context context = holder.itemView.getContext();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // A lone cell takes the same scaled size as the list itself; other cells are squares
            // at the two- or three-column edge.
            if (getItemCount() == 1) {
                adjustSinglePicture(context, picture, layoutParams);
            } else {
                layoutParams.width = getItemCount() <= 2 ? mSizeForTwo : mSizeForThree;
                layoutParams.height = getItemCount() <= 2 ? mSizeForTwo : mSizeForThree;
                // Only the second row gets top and bottom margins, which spaces three rows with
                // two gaps; two pictures make one row, so neither gets a margin.
                if (position / mLayoutManager.getSpanCount() == 1) {
                    layoutParams.topMargin = mSpaces;
                    layoutParams.bottomMargin = mSpaces;
                } else {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                }
            }

            holder.itemView.setLayoutParams(layoutParams);

            // Loads the small image when present and the full URL otherwise, decoded at the cell
            // size and auto-rotated; passing the old controller lets Fresco reuse it, and
            // animations do not play on their own.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(UriUtil.parseUriOrNull(TextExtensionKt.isEmpty(picture.getSmallImage()) ? picture.getImageUrl() : picture.getSmallImage()))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(new ResizeOptions(layoutParams.width, layoutParams.height))
                    .build();

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(holder.mPicture.getController())
                    .setAutoPlayAnimations(false)
                    .build();

            holder.mPicture.setController(controller);
            String ptag = picture.getPtag();
            // An empty tag hides the label but keeps its space.
            if (TextExtensionKt.isEmpty(ptag)) {
                holder.mTag.setVisibility(View.INVISIBLE);
            } else {
                holder.mTag.setText(ptag);
                holder.mTag.setVisibility(View.VISIBLE);
            }
            // When more pictures exist than are shown, the last cell gets a shadow and the total.
            // Example: nine shown out of fifteen puts "15" on position 8.
            if (mTotal > getItemCount() && position == getItemCount() - 1) {
                holder.mShadow.setVisibility(View.VISIBLE);
                holder.mCount.setText(String.valueOf(mTotal));
                holder.mCount.setVisibility(View.VISIBLE);
            } else {
                holder.mShadow.setVisibility(View.GONE);
                holder.mCount.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mPictures.size();
        }
    }

    class PictureHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.picture)
        SimpleDraweeView mPicture;
        @BindView(R.id.tag)
        TextView mTag;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.shadow)
        View mShadow;

        /**
         * Adapter values taken at creation, compared on click to choose how the gallery opens.
         */
        private int mTotal;
        private int mItemCount;

        PictureHolder(ViewGroup parent, int total, int itemCount) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_article_xbb_short, parent, false));

            ButterKnife.bind(this, itemView);
            mTotal = total;
            mItemCount = itemCount;

            // The click rebuilds the URL list from mArticle and picks the clicked picture's URL by
            // adapter position; url stays null when that position is not in the list.
            AppUtil.clicks(itemView, new Consumer<Object>() {

                @Override
                public void accept(Object o) throws Exception {
                    if (mListener != null) {
                        List<ArticleSoftPics> pictures = mArticle.getSoftPics();
                        int size = pictures.size();

                        List<String> imageUrls = new ArrayList<>(size);
                        String url = null;

                        for (int i = 0; i < size; ++i) {
                            ArticleSoftPics picture = pictures.get(i);
                            imageUrls.add(picture.getImageUrl());
                            if (i == getAdapterPosition()) {
                                url = picture.getImageUrl();
                            }
                        }
                        // 图片总数多于展示数量时按文章打开图集
                        if (mTotal > mItemCount) {
                            mListener.onPicturesClicked(PictureHolder.this.itemView
                                    , mArticle
                                    , mArticle.getUid()
                                    , url
                                    , mArticle.getXid());
                        } else {
                            mListener.onPicturesClicked(PictureHolder.this.itemView, mArticle, imageUrls, url);
                        }
                    }
                }
            });
        }
    }
}
