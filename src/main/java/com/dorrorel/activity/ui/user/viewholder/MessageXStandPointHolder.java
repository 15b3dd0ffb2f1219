/*
 * A swipeable list row for one message-center entry, with a delete button behind the row. The
 * constructor inflates the layout, binds the views and routes clicks on the header or avatar, the
 * reply button, the delete button and the row body to a listener supplied through inject.
 * onBindView fills the views from a MessageCenterListItem, choosing between praise and text
 * content, showing or hiding the quoted original content, picking a remote image or a local icon
 * and styling deleted entries, then reapplies theme colors and swipe limits. Click handlers read
 * the mItem and mListener fields when the click happens, so a recycled holder always reports the
 * item bound last.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.MessageCenterAdapter;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.MessageCenterListItem;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

import io.reactivex.functions.Consumer;

import java.util.Arrays;

public class MessageXStandPointHolder extends AbstractSwipeableItemViewHolder implements MessageCenterAdapter.MessageCenterHolderBinder, MessageCenterAdapter.Injector {
    /**
     * Text size handed to calculateLines when estimating how many lines the content takes.
     */
    private static final int CONTENT_TEXT_SIZE = 16;
    @BindView(com.dorrorel.comp.chat.R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.view_badge)
    View mViewBadge;
    @BindView(cn.jpush.client.android.R.id.frame)
    FrameLayout mFrame;
    @BindView(com.dorrorel.comp.chat.R.id.name)
    TextView mName;
    @BindView(butterknife.R.id.time)
    TextView mTime;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.iv_focus)
    ImageView mIvFocus;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.rl_fan_follow_progress)
    RelativeLayout mRlFanFollowProgress;
    @BindView(R.id.ll_focus)
    FrameLayout mLlFocus;
    @BindView(R.id.btn_reply)
    TextView mBtnReply;
    @BindView(com.app.xcar.R.id.content)
    ExpandableTextView mContent;
    @BindView(R.id.expand_or_collapse)
    TextView mExpandOrCollapse;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.view_seperate)
    View mViewSeperate;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_origin_content)
    ExpressionTextView mTvOriginContent;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_local)
    ImageView mIvLocal;
    @BindView(R.id.fl_image)
    FrameLayout mFlImage;
    @BindView(com.dorrorel.data.R.id.tv_title)
    ExpressionTextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_origin_content)
    LinearLayout mLlOriginContent;
    @BindView(R.id.ll_swipe)
    LinearLayout mLlSwipe;
    /**
     * Item from the latest onBindView; null until the first bind, so an early click would pass
     * null to the listener.
     */
    private MessageCenterListItem mItem;
    /**
     * Set only through inject; each click handler checks for null, so clicks before inject are
     * ignored.
     */
    private MessageCenterAdapter.MessageCenterAdapterListener mListener;
    /**
     * Estimated line count above which the expand toggle appears: 6 lines shows it, 5 hides it.
     */
    private final int MAX_LINE_COUNT = 5;

    public MessageXStandPointHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_x_standpoint, parent, false));
        // Must run before the click registrations below, because the view fields are null until
        // bound.
        ButterKnife.bind(this, itemView);

        // Both the header layout and the avatar report onHeadClick, passing whichever view was
        // tapped; the position is read at click time, not bind time.
        AppUtil.clicks(Arrays.asList(mLlHead, mAvatar), new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                if (null != mListener) {
                    mListener.onHeadClick(view, mItem, getAdapterPosition());
                }
            }
        });

        AppUtil.clicks(mBtnReply, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != mListener) {
                    mListener.onReplyClick(mBtnReply, mItem, getAdapterPosition());
                }
            }
        });

        AppUtil.clicks(mBtnDelete, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != mListener) {
                    mListener.onDeleteClick(mBtnDelete, mItem, getAdapterPosition());
                }
            }
        });

        // A tap on the row body reports onItemClick; onBindView marks this view non-clickable for
        // deleted entries.
        AppUtil.clicks(mLlSwipe, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != mListener) {
                    mListener.onItemClick(mLlSwipe, mItem, getAdapterPosition());
                }
            }
        });
    }


    /**
     * Every view is set on each bind, in both branches of each condition, because recycled holders
     * keep the state of the previous item.
     */
    @Override
    public void onBindView(Context context, int position, MessageCenterListItem item) {

        this.mItem = item;
        // Resets the toggle label to the collapsed wording, since a recycled row may still show
        // the expanded label.
        mExpandOrCollapse.setText(R.string.text_content_whole);
        mContent.setMetrics(position);
        String avatar = item.getAvatar();
        String name = item.getUsername();
        String time = item.getDatetime();

        // An empty avatar URL falls back to the placeholder portrait.
        if (TextUtil.isEmpty(avatar)) {
            mAvatar.setActualImageResource(R.drawable.ic_place_holder_portrait);
        } else {
            mAvatar.setImageURI(avatar);
        }

        if (mItem.isShowBadge()) {
            mViewBadge.setVisibility(View.VISIBLE);
        } else {
            mViewBadge.setVisibility(View.GONE);
        }

        mName.setText(name);

        mTime.setText(time);

        // Praise entries show only the praise icon; their content view is hidden whatever text the
        // item holds.
        if (item.getIsPraise()) {
            mIvPraise.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.GONE);
        } else {
            mIvPraise.setVisibility(View.GONE);

            String content = item.getContent();
            if (TextUtil.isEmpty(content)) {
                mContent.setVisibility(View.GONE);
            } else {
                // Links tapped inside the content go to the listener's onParseUri with the link
                // string.
                mContent.setIText(content, new LinksClickableTextView.SpanClickListener() {
                    @Override
                    public void onClick(View v, int position, String link) {
                        if (null != mListener) {
                            mListener.onParseUri(v, link);
                        }
                    }
                });
                mContent.setVisibility(View.VISIBLE);
            }
        }

        String originContent = item.getPcontent();
        // The quoted original content, its divider and the separator are shown or hidden together.
        if (TextUtil.isEmpty(originContent)) {
            mViewLine.setVisibility(View.GONE);
            mTvOriginContent.setVisibility(View.GONE);
            mViewSeperate.setVisibility(View.GONE);
        } else {
            mTvOriginContent.setText(originContent);
            mViewLine.setVisibility(View.VISIBLE);
            mTvOriginContent.setVisibility(View.VISIBLE);
            mViewSeperate.setVisibility(View.VISIBLE);
        }

        // The play icon is always hidden for this row type.
        mIvPlay.setVisibility(View.INVISIBLE);
        String imgUrl = item.getImgUrl();
        // A remote image is shown only when a URL exists and the entry is not deleted; otherwise
        // the local icon shows the offline image for deleted entries or the note icon for a
        // missing URL. INVISIBLE rather than GONE keeps the image area's size.
        if (!TextUtil.isEmpty(imgUrl) && !item.getIsDel()) {
            mSdv.setImageURI(imgUrl);
            mSdv.setVisibility(View.VISIBLE);
            mIvLocal.setVisibility(View.INVISIBLE);
        } else {
            if (item.getIsDel()){
                mIvLocal.setImageResource(ThemeUtil.getResourcesId(mIvLocal.getContext(), R.attr.ic_xbb_offline_img, R.drawable.ic_xbb_offline_img));
            }else {
                mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
            }
            mSdv.setVisibility(View.INVISIBLE);
            mIvLocal.setVisibility(View.VISIBLE);
        }

        // Reply needs a positive reply id and a live entry: reply id 0, or a deleted entry, hides
        // it while keeping its space.
        mBtnReply.setVisibility((item.getReplyId() > 0 && !item.getIsDel()) ? View.VISIBLE : View.INVISIBLE);

        String title = item.getDesc();
        mTvTitle.setText(title);

        // Deleted entries get a secondary-colored, normal-weight title; live entries get a
        // primary-colored bold title.
        if (item.getIsDel()) {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            mTvTitle.setTypeface(Typeface.DEFAULT);
        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
            mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // The row body is clickable only when neither the entry nor its comment is deleted.
        mLlSwipe.setClickable(!item.getIsDel() && !item.getCommentIsDel());

        // Theme colors are reapplied on every bind so recycled rows follow the current theme.
        setTheme(context);

        // Swipe limits depend on the item's pinned flag, so this must run after mItem is set.
        adjustDeleteButton(context);


        // The line count is cached on the item and computed only while it is zero or less; praise
        // entries and empty content store 0, otherwise the estimate uses the text just set by
        // setIText. An estimate of 0 is recomputed on the next bind.
        if(mItem.getLineCount() <= 0) {
            mItem.setLineCount((mItem.getIsPraise() || TextUtils.isEmpty(mItem.getContent())) ? 0
                    : TextExtensionKt.calculateLines(mContent.getText(), position, CONTENT_TEXT_SIZE));
        }

        // When the content is empty setIText was skipped above, so this clears text left over from
        // the previous item.
        if (TextUtils.isEmpty(mItem.getContent())){
            mContent.setText("", new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View v, int position, String link) {
                }
            });
        }

        // Example: a cached count of 7 is over 5, so the toggle is visible; the toggle only exists
        // for long content.
        if (mItem.getLineCount() > MAX_LINE_COUNT){
            mExpandOrCollapse.setVisibility(View.VISIBLE);
        }else {
            mExpandOrCollapse.setVisibility(View.GONE);
        }


        // A fresh listener is set on each bind; it flips the content between expanded and
        // collapsed and swaps the label to match.
        mExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enter and exit calls bracket the handler for click instrumentation.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!mContent.isExpanded()) {
                    mExpandOrCollapse.setText(R.string.text_view_brief_content);
                    mContent.setExpand(true);
                } else {
                    mContent.setExpand(false);
                    mExpandOrCollapse.setText(R.string.text_content_whole);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns the view to be used as the swipe container view.
     */
    @Override
    public View getSwipeableContainerView() {
        return mLlSwipe;
    }

    /**
     * Stores the listener used by all click handlers; since handlers read it at click time, it may
     * be set before or after binding.
     */
    @Override
    public void inject(MessageCenterAdapter.MessageCenterAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * Each call passes a theme attribute together with a default resource; ThemeUtil resolves the
     * value to use for the given context.
     */
    private void setTheme(Context context) {
        mLlOriginContent.setBackgroundColor(ThemeUtil.getColor(context,
                R.attr.color_background_msg_origin_comment, R.color.color_background_msg_origin_comment));

        mViewLine.setBackgroundColor(ThemeUtil.getColor(context,
                R.attr.color_divider, R.color.color_divider_secondary));

        mTvOriginContent.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_primary, R.color.color_text_primary));

        mFlImage.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.ic_xbb_place_holder, R.color.color_xbb_place_holder));

        mLlSwipe.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector, R.drawable.item_white_selector));

        mName.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_primary, R.color.color_text_primary));

        mTime.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_secondary, R.color.color_text_secondary));

        mBtnReply.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.bg_msg_reply_color_border, R.drawable.bg_msg_reply_color_border));
        mRlFanFollowProgress.setBackgroundColor(ThemeUtil.getColor(context,
                R.attr.color_background_normal, R.color.color_background_normal));
        mContent.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_primary, R.color.color_text_primary));
        mExpandOrCollapse.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_blue_normal, R.color.color_blue_normal));

        mTvOriginContent.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_primary, R.color.color_text_primary));

        mBtnReply.setTextColor(ThemeUtil.getColor(context,
                R.attr.color_text_secondary, R.color.color_text_secondary));


        mIvVip.setImageResource(ThemeUtil.getResourcesId(context,
                R.attr.ic_xbb_user_vip, R.drawable.ic_vip_user));

        mViewLine.setBackgroundColor(ThemeUtil.getColor(context,
                R.attr.color_divider, R.color.color_divider_secondary));

        mRlTitle.setBackgroundColor(ThemeUtil.getColor(context,
                R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));

        mIvPlay.setImageResource(ThemeUtil.getResourcesId(context,
                R.attr.ic_video_play_selector, R.drawable.ic_video_play_normal));
    }

    /**
     * Swipe amounts are fractions of the screen width: the left limit is the negated delete-button
     * width over the screen width, and right swipes are disabled. If dip2px(context, 74) returns
     * 222 and the screen is 1080 wide, the limit is about -0.206. Pinned items open at that
     * offset, unpinned ones at 0.
     */
    private void adjustDeleteButton(Context context) {
        // The delete button only takes clicks while the row is pinned open.
        mBtnDelete.setClickable(mItem.isPinned());
        // Multiplying by 1.0f makes the division floating point; integer division would give 0.
        float unpinnedX = -(UIUtils.dip2px(context, 74) * 1.0f / UIUtils.getScreenWidth(context));
        setMaxLeftSwipeAmount(unpinnedX);
        setMaxRightSwipeAmount(0);
        setSwipeItemHorizontalSlideAmount(mItem.isPinned() ? unpinnedX : 0);

        // The delete button takes the row's height from its most recent layout pass.
        ViewGroup.LayoutParams params = mBtnDelete.getLayoutParams();
        params.height = itemView.getHeight();
        mBtnDelete.setLayoutParams(params);
    }

}
