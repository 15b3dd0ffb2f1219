/*
 * Renders one comment row in an attitude detail list: the poster's portrait and name, an optional
 * picture sized to the screen width, text with expressions, nested reply floors and a praise
 * counter. The constructor sizes the picture and registers the click handlers once. onBindView
 * stores the Comment in mData, and every handler reads mData at click time, so a recycled holder
 * acts on the comment it most recently bound. Reply and praise go through the ContextHelper only
 * when it is an ArticleXAttitudeDetailInteractor, which runs them now if checkOrLogin passes and
 * otherwise receives them through post. setLast takes effect at the next onBindView, while helper
 * is read only when a click or long press happens.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorrorel.activity.ui.articles.interactor.ArticleXAttitudeDetailInteractor;
import com.dorrorel.activity.ui.articles.view.FloorsLayout;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ClipListener;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.R;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.CommentFloor;
import com.dorrorel.lib.widgets.view.vp.expression.Expressions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class XAttitudeDetailCommentHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    /**
     * MAX_WIDTH and MAX_HEIGHT serve only as the 150:112 ratio for the picture, not as pixel caps;
     * IMAGE_SCREEN_SIZE is the number of dp subtracted from the screen width.
     */
    private static final int MAX_WIDTH = 150;
    private static final int MAX_HEIGHT = 112;
    private static final int IMAGE_SCREEN_SIZE = 65;

    @BindView(com.dorrorel.activity.R.id.image_vip)
    ImageView mIvVip;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(com.dorrorel.activity.R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(com.dorrorel.activity.R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @BindView(com.dorrorel.activity.R.id.iv_reply)
    ImageView mIvReply;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(com.dorrorel.data.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.dorrorel.activity.R.id.sdv_image)
    SimpleDraweeView mSdvImage;
    @BindView(com.dorrorel.activity.R.id.fl)
    FloorsLayout mFl;
    @BindView(com.dorrorel.activity.R.id.sdv_portrait)
    SimpleDraweeView mSdvIcon;
    @BindView(com.dorrorel.comp.db.R.id.divider)
    View mDivider;
    @BindView(com.dorrorel.activity.R.id.tv_label)
    TextView mTvLabel;
    @BindView(com.dorrorel.activity.R.id.view_praise)
    View mViewPraise;

    /**
     * Set by onBindView and read by every click handler, so clicks only make sense after the first
     * bind.
     */
    private Comment mData;

    protected ContextHelper helper;
    private LoginUtil mUtil = LoginUtil.getInstance();

    /**
     * When true the divider under this row is hidden, applied at the next onBindView.
     */
    private boolean mLast;

    /**
     * Picture size in pixels, computed once in the constructor and reused both for the layout
     * params and for Fresco's resize options.
     */
    private int mImageWidth;
    private int mImageHeight;

    public XAttitudeDetailCommentHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_attitude_detail_comment, parent, false));
        ButterKnife.bind(this, itemView);
        // Image fills the screen width minus margins, keeping a 150:112 aspect ratio
        mImageWidth = ContextExtensionKt.getScreenWidth(context) - DimenExtensionKt.dp2px(IMAGE_SCREEN_SIZE);
        // Multiplying before dividing keeps precision in integer math: on a 1080 px screen where
        // dp2px(65) gives 195, the width is 885 and the height is 885 * 112 / 150 = 660, since
        // 660.8 is truncated.
        mImageHeight = (mImageWidth * MAX_HEIGHT) / MAX_WIDTH;
        // Fresco drawee views need a known size, so the computed dimensions are written into the
        // layout params once, before any image loads.
        ViewGroup.LayoutParams layoutParams = mSdvImage.getLayoutParams();
        layoutParams.width = mImageWidth;
        layoutParams.height = mImageHeight;
        mSdvImage.setLayoutParams(layoutParams);
        // Tapping the portrait or the name opens the poster's home page, using the id and name of
        // the comment bound when the tap happens.
        Consumer action = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                HomePageFragment.open(helper, String.valueOf(mData.getUserId()), mData.getUserName());
            }
        };
        AppUtil.clicks(mSdvIcon, action);
        AppUtil.clicks(mTvName, action);
        action = new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Local comments cannot be quoted, and onBindView also hides their operation bar.
                if (mData.isLocalComment()) return;
                if (helper instanceof ArticleXAttitudeDetailInteractor) {
                    // uiRun checks checkLogin again, so when the runnable is posted instead of
                    // run, the quote happens only if the user is logged in at the time it runs.
                    UIRunnable uiRunnable = new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (mUtil.checkLogin()) {
                                ((ArticleXAttitudeDetailInteractor) helper).
                                        quoteComment(mData.getId(),
                                                mData.getUserId(),
                                                mData.getUserName(),
                                                mData.getContent(),
                                                mData.getType());
                            }
                        }
                    };
                    // If checkOrLogin succeeds the quote runs at once; otherwise the runnable is
                    // handed to the interactor's post.
                    if (mUtil.checkOrLogin(helper)) {
                        uiRunnable.run();
                    } else {
                        ((ArticleXAttitudeDetailInteractor) helper).post(uiRunnable);
                    }
                }
            }
        };
        // Both the reply icon and a tap on the comment text start a quote reply.
        AppUtil.clicks(mIvReply, action);
        AppUtil.clicks(mTvContent, action);

        // A praise is sent to the interactor and shown locally at once: the count rises by one,
        // isPraised becomes true, and adjustPraiseView then turns off the praise area's clickable
        // flag.
        AppUtil.clicks(mViewPraise, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (helper instanceof ArticleXAttitudeDetailInteractor) {
                    UIRunnable uiRunnable = new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (mUtil.checkLogin()) {
                                ((ArticleXAttitudeDetailInteractor) helper).addPraise(mViewPraise, mData.getId(), mData.getType());
                                mData.setPraiseCount(mData.getPraiseCount() + 1);
                                mData.setPraised(true);
                                adjustPraiseView();
                            }
                        }
                    };
                    if (mUtil.checkOrLogin(helper)) {
                        uiRunnable.run();
                    } else {
                        ((ArticleXAttitudeDetailInteractor) helper).post(uiRunnable);
                    }
                }
            }
        });
    }

    public void setHelper(ContextHelper helper) {
        this.helper = helper;
    }

    public void setLast(boolean last) {
        mLast = last;
    }

    @Override
    public void onBindView(Context context, Object data) {
        if (!(data instanceof Comment)) {
            // Any item that is not a Comment is rejected, and the message names the class that was
            // actually passed.
            throw new IllegalArgumentException("需要Comment类型，给出的为" + data.getClass() + "类型");
        }
        mData = (Comment) data;
        // The row itself takes no clicks; only the portrait, name, text, reply and praise views
        // respond.
        itemView.setClickable(false);
        int portraitSize = context.getResources().getDimensionPixelSize(com.dorrorel.activity.R.dimen.xbb_detail_item_portrait_size);
        // The portrait is decoded at the portrait dimension in both directions, and
        // setOldController lets Fresco reuse this view's previous controller when the holder is
        // rebound.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(mData.getIcon()))
                .setResizeOptions(new ResizeOptions(portraitSize, portraitSize))
                .build();
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(mSdvIcon.getController())
                .setImageRequest(request)
                .build();
        mSdvIcon.setController(draweeController);
        // An empty image URL hides the picture with GONE, so the row collapses; otherwise the
        // image is requested at the precomputed size.
        if (TextExtensionKt.isEmpty(mData.getImageUrl())) {
            mSdvImage.setVisibility(View.GONE);
        } else {
            mSdvImage.setVisibility(View.VISIBLE);
            request = ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(mData.getImageUrl()))
                    .setResizeOptions(new ResizeOptions(mImageWidth, mImageHeight))
                    .build();
            draweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(mSdvImage.getController())
                    .setImageRequest(request)
                    .build();
            mSdvImage.setController(draweeController);
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout for users who are not
        // VIP.
        mIvVip.setVisibility(mData.isVIP() ? View.VISIBLE : View.INVISIBLE);
        mTvName.setText(mData.getUserName());
        mTvLabel.setVisibility(View.GONE);
        // A type of 1 selects the positive-side text and background; any other type value gets the
        // opposition text and background.
        mTvLabel.setText(mData.getType() == 1 ? context.getString(com.dorrorel.activity.R.string.text_positive) : context.getString(com.dorrorel.activity.R.string.text_opposition));
        mTvLabel.setBackgroundResource(mData.getType() == 1 ? ThemeUtil.getResourcesId(context,
                com.dorrorel.activity.R.attr.bg_support_positive_side,
                com.dorrorel.activity.R.drawable.bg_support_positive_side)
                : ThemeUtil.getResourcesId(context,
                com.dorrorel.activity.R.attr.bg_support_opposite_side,
                com.dorrorel.activity.R.drawable.bg_support_opposite_side));
        mTvTime.setText(mData.getTime());
        // Expression markup in the content is rendered at the text view's current size, which is
        // cast from float pixels to int.
        mTvContent.setText(Expressions.parseExpressions(context, mData.getContent(), (int) mTvContent.getTextSize()));

        // A null or empty floors list hides the floors layout; otherwise the floors are bound into
        // it.
        if (mData.getFloors() == null || mData.getFloors().isEmpty()) {
            mFl.setVisibility(View.GONE);
        } else {
            mFl.setVisibility(View.VISIBLE);
            bindFloors(mFl, mData.getFloors());
        }
        adjustPraiseView();
        // The last row hides its divider but keeps its space, and local comments hide the
        // operation bar the same way.
        mDivider.setVisibility(mLast ? View.INVISIBLE : View.VISIBLE);
        mLlOperation.setVisibility(mData.isLocalComment() ? View.INVISIBLE : View.VISIBLE);
        // A long press copies the displayed content through clip, with the text passed as both
        // arguments, notifies the helper if it is a ClipListener, and returns true so the long
        // press is consumed.
        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ContextExtensionKt.clip(v.getContext(), mTvContent.getText(), mTvContent.getText());
                if (helper instanceof ClipListener) {
                    ((ClipListener) helper).onClipComplete();
                }
                return true;
            }
        });
    }

    /**
     * Reuses the layout's adapter when it is already a FloorsAdapter, replacing its items and
     * calling notifyItemsChanged; on first use, or when another adapter type is set, a new
     * FloorsAdapter is installed through setAdapter.
     */
    private void bindFloors(FloorsLayout flFloors, List<CommentFloor> floors) {
        FloorsLayout.Adapter adapter = flFloors.getAdapter();
        if (adapter instanceof FloorsAdapter) {
            ((FloorsAdapter) adapter).update(floors);
            flFloors.notifyItemsChanged();
        } else {
            adapter = new FloorsAdapter(floors);
            flFloors.setAdapter(adapter);
        }
    }

    /**
     * Keeps its own list, so the Comment's floors are copied in at construction and on each update
     * rather than held by reference; getCount and getItem read that copy.
     */
    private class FloorsAdapter implements FloorsLayout.Adapter<CommentFloor> {

        private final List<CommentFloor> items = new ArrayList<>();

        FloorsAdapter(List<CommentFloor> items) {
            this.items.addAll(items);
        }

        /**
         * Clears and refills the list in place so the adapter instance held by FloorsLayout stays
         * valid; the caller must notify the layout afterwards.
         */
        public void update(List<CommentFloor> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CommentFloor getItem(int position) {
            return items.get(position);
        }

        @Override
        public View onBindView(final View itemView, CommentFloor data) {
            TextView name = itemView.findViewById(com.dorrorel.data.R.id.tv_name);
            final TextView content = itemView.findViewById(com.dorrorel.data.R.id.tv_content);
            TextView floor = itemView.findViewById(com.dorrorel.activity.R.id.tv_floor);
            name.setText(data.getUserName());
            content.setText(Expressions.parseExpressions(itemView.getContext(), data.getContent(), (int) content.getTextSize()));
            floor.setText(data.getFloorName());
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ContextExtensionKt.clip(itemView.getContext(), content.getText(), content.getText());
                    if (helper instanceof ClipListener) {
                        ((ClipListener) helper).onClipComplete();
                    }
                    return true;
                }
            });
            return itemView;
        }

        @Override
        public int getLayoutResId() {
            return com.dorrorel.activity.R.layout.item_comment_floor;
        }
    }

    /**
     * Keeps the praise views in step with mData: the formatted count, a selected icon and enabled
     * count text once praised, and a praise area that is clickable only while not yet praised. It
     * runs on every bind and after a local praise.
     */
    private void adjustPraiseView() {
        mTvPraiseCount.setText(AppUtil.formatNumber(mData.getPraiseCount()));
        mIvPraise.setSelected(mData.isPraised());
        mTvPraiseCount.setEnabled(mData.isPraised());
        mViewPraise.setClickable(!mData.isPraised());
    }
}
