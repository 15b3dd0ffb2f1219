/*
 * A swipeable list row for a quote message: a header with the author, an expandable comment body,
 * and a bottom block with the quoted text, a description and a thumbnail or icon chosen by content
 * type. The constructor inflates the layout and binds its views. The adapter then calls `inject`
 * to supply the listener and `onBindView` for each item. Binding stores the item, sets up the
 * swipe-to-delete button, fills the views according to the item's deletion flags, applies theme
 * colors and decides from a cached line count whether to show the expand toggle. `onClick` routes
 * taps by view ID to the listener along with the current item and adapter position.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.MessageCenterListItem;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;

/**
 * 引用消息(抽出评论内容+整体内容)
 */
public class MessageCenterQuoteHolder extends AbstractSwipeableItemViewHolder
        implements View.OnClickListener, MessageCenterAdapter.Injector, MessageCenterAdapter.MessageCenterHolderBinder {

    /**
     * These fields are filled by the view binder in the constructor, so they must stay
     * non-private.
     */
    @BindView(R.id.rl_container)
    LinearLayout                mRlContainer;
    @BindView(R.id.view_badge)
    View                        mViewBadge;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView                    mTvName;
    @BindView(R.id.tv_reply)
    TextView                    mTvReply;
    @BindView(com.dorrorel.data.R.id.tv_content)
    ExpandableTextView          mTvContent;
    @BindView(R.id.expand_or_collapse)
    TextView                    mExpandOrCollapse;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView                    mTvTime;
    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    SimpleDraweeView            mSdvUser;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView            mSdv;
    @BindView(R.id.v_bottom_divider)
    View                        mBottomDivider;
    /**
     * Bound by a raw ID literal, yet `onClick` matches taps against `R.id.btn_delete`, so taps
     * reach the delete case only if both resolve to the same ID.
     */
    @BindView(2131296648)
    Button mBtnDelete;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView                   mIvVip;
    @BindView(2131297320)
    RelativeLayout              mRlImage;
    @BindView(R.id.tv_pcontent)
    LinksClickableTextView      mTvPcontent;
    @BindView(R.id.tv_desc)
    LinksClickableTextView      mTvDesc;
    @BindView(R.id.rl_bottom_content)
    RelativeLayout              mRlBottomContent;
    @BindView(R.id.iv_play)
    ImageView                   mIvPlay;
    @BindView(R.id.iv_local)
    ImageView                   mIvLocal;
    @BindView(com.dorrorel.comp.club.R.id.rl_bottom)
    RelativeLayout              mRlBottom;

    /**
     * Item of the most recent bind; it stays null until the first `onBindView`, and `onClick` and
     * `setDeleteBtn` both read it.
     */
    private MessageCenterListItem mItem;

    /**
     * Text size passed to the line estimate in `onBindView`, so the estimate assumes the content
     * is drawn at this size.
     */
    private static final int CONTENT_TEXT_SIZE = 16; // 评论和回复的内容字号
    private MessageCenterAdapter.MessageCenterAdapterListener itemClickListener;
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = STATE_NOT_OVERFLOW + 1;
    private final int STATE_EXPANDED = STATE_NOT_OVERFLOW + 2;
    /**
     * Threshold for the expand toggle: an estimate of 6 lines shows it, while 5 or fewer hides it.
     */
    private final int MAX_LINE_COUNT =5;
    private SparseArray<Integer> mTextStateList;

    /**
     * Inflates without attaching to the parent, since the list attaches rows itself, and binds
     * views before any `onBindView` can touch the fields.
     */
    public MessageCenterQuoteHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_message_center_quote, parent, false));
        ButterKnife.bind(this, itemView);
        mTextStateList = new SparseArray<>();
    }

    /**
     * The swipe library slides this container, and the swipe limits set in `setDeleteBtn` apply to
     * it.
     */
    @Override
    public View getSwipeableContainerView() {
        return mRlContainer;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole switch, so every branch must
        // fall through to the exit call at the end.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_reply:
                if (itemClickListener != null) {
                    itemClickListener.onReplyClick(v, mItem, getAdapterPosition());
                }
                break;
            case com.dorrorel.data.R.id.tv_content:
                // Tapping the content opens the item only when neither the item, the quote (either
                // flag) nor the comment is deleted.
                if (mItem != null && !mItem.getIsDel() && !mItem.isQuoteIsDel() && !mItem.isQuoteIsDel_S() && !mItem.getCommentIsDel()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, mItem, getAdapterPosition());
                    }
                }
                break;
            case R.id.rl_container:
                // The row body omits the comment-deleted check, so a tap outside the content still
                // opens an item whose comment alone is deleted.
                if (mItem != null && !mItem.getIsDel() && !mItem.isQuoteIsDel() && !mItem.isQuoteIsDel_S()) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, mItem, getAdapterPosition());
                    }
                }
                break;
            // Name, avatar and time all lead to the same header callback.
            case com.dorrorel.data.R.id.tv_name:
            case com.dorrorel.comp.geo.R.id.sdv_user:
            case com.dorrorel.comp.db.R.id.tv_time:
                if (itemClickListener != null) {
                    itemClickListener.onHeadClick(v, mItem, getAdapterPosition());
                }
                break;
            case R.id.btn_delete:
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(v, mItem, getAdapterPosition());
                }
                break;
            case R.id.expand_or_collapse:
                // Flips the state the content view reports and swaps the label: while collapsed
                // the label offers the full text, and while expanded it offers the brief version.
                if (!mTvContent.isExpanded()) {
                    mExpandOrCollapse.setText(R.string.text_view_brief_content);
                    mTvContent.setExpand(true);
                } else {
                    mTvContent.setExpand(false);
                    mExpandOrCollapse.setText(R.string.text_content_whole);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindView(Context context, int mMaxWidth, final MessageCenterListItem data) {
        // Must come before `setDeleteBtn`, which reads `isPinned` from `mItem`.
        mItem = data;

        // Gives the content view its width before any text is set on it.
        mTvContent.setMetrics(mMaxWidth);
        setDeleteBtn(context);

        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getDatetime());
        mSdvUser.setImageURI(data.getAvatar());
        mIvVip.setVisibility(data.isVIP() ? View.VISIBLE : View.GONE);

        if (mItem.isShowBadge()) {
            mViewBadge.setVisibility(View.VISIBLE);
        } else {
            mViewBadge.setVisibility(View.GONE);
        }

        // play icon init
        mIvPlay.setVisibility(View.GONE);
        // expand init
        mExpandOrCollapse.setText(R.string.text_content_whole);

        // nothing deleted: show content and origin
        if (!data.getIsDel() && !(data.isQuoteIsDel_S()) && !data.getCommentIsDel()) {
            // A blocked quote replaces the content with the blocked-comment text and hides the
            // reply button.
            if (data.isQuoteIsDel()) {
                mTvContent.setText(context.getString(R.string.text_comment_been_block));
                mTvReply.setVisibility(View.GONE);
            } else {
                mTvReply.setVisibility(View.VISIBLE);
            }
            mRlImage.setVisibility(View.VISIBLE);

            // Links in the content forward their URL to `onParseUri`, but not when the quote or
            // the comment is deleted.
            mTvContent.setIText(data.isQuoteIsDel() ? context.getString(R.string.text_comment_been_block) : data.getContent(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View v, int responseId, String url) {
                    if (!(data.isQuoteIsDel() || data.getCommentIsDel())) {
                        if (itemClickListener != null) {
                            itemClickListener.onParseUri(v, url);
                        }
                    }
                }
            });
            // The quoted text shows only when it is non-empty and the type is not 3, 12 or 2. For
            // example, type 1 with quoted text shows the divider and the text, while type 12 hides
            // both.
            if (!TextUtils.isEmpty(data.getPcontent())
                    && data.getXbbType() != 3
                    && data.getXbbType() != 12
                    && data.getXbbType() != 2) {
                if (data.getXbbType() == 2) {
                    mIvPlay.setVisibility(View.VISIBLE);
                    mSdv.setImageURI(data.getImgUrl());
                } else {
                    mRlBottom.setBackground(null);
                    mBottomDivider.setVisibility(View.VISIBLE);
                    mTvPcontent.setVisibility(View.VISIBLE);
                    // The empty span listener means links inside the quoted text do nothing when
                    // tapped.
                    mTvPcontent.setText(data.getPcontent(), new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View v, int responseId, String url) {
                        }
                    });
                }
            } else {
                mRlBottom.setBackground(null);
                mBottomDivider.setVisibility(View.GONE);
                mTvPcontent.setVisibility(View.GONE);
            }
            // The description gets no-op link handling as well.
            mTvDesc.setText(data.getDesc(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View v, int responseId, String url) {
                }
            });
            // Chooses the thumbnail by type. Types 6, 19 and 10 always show the census icon and
            // ignore the image URL. Types 2, 16 and 11 show the image with a play overlay. Types 7
            // and 15 show the image alone. Types 12, 1, 8, 17, 18 and any other type show the
            // image if the URL is non-empty, and otherwise a theme icon.
            switch (data.getXbbType()) {
                case 12:
                    mIvPlay.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data.getImgUrl())) {
                        mSdv.setVisibility(View.GONE);
                        mIvLocal.setVisibility(View.VISIBLE);
                        mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_la_place_holder, R.drawable.ic_xbb_light_article_default));
                    } else {
                        mIvLocal.setVisibility(View.GONE);
                        mSdv.setVisibility(View.VISIBLE);
                        mSdv.setImageURI(data.getImgUrl());
                    }
                    break;
                case 1:
                case 8:
                case 17:
                case 18:
                    if (TextUtils.isEmpty(data.getImgUrl())) {
                        mIvPlay.setVisibility(View.GONE);
                        mSdv.setVisibility(View.GONE);
                        mIvLocal.setVisibility(View.VISIBLE);
                        mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
                    } else {
                        mIvLocal.setVisibility(View.GONE);
                        mSdv.setVisibility(View.VISIBLE);
                        mSdv.setImageURI(data.getImgUrl());
                    }
                    break;
                case 6:
                case 19:
                case 10:
                    mIvPlay.setVisibility(View.GONE);
                    mSdv.setVisibility(View.GONE);
                    mIvLocal.setVisibility(View.VISIBLE);
                    mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_census, R.drawable.ic_xbb_census));
                    break;
                case 2:
                case 16:
                case 11:
                    mSdv.setVisibility(View.VISIBLE);
                    mSdv.setImageURI(data.getImgUrl());
                    mIvLocal.setVisibility(View.GONE);
                    mIvPlay.setVisibility(View.VISIBLE);
                    break;
                case 7:
                case 15:
                    mIvLocal.setVisibility(View.GONE);
                    mIvPlay.setVisibility(View.GONE);
                    mSdv.setVisibility(View.VISIBLE);
                    mSdv.setImageURI(data.getImgUrl());
                    break;
                default:
                    mIvPlay.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data.getImgUrl())) {
                        mSdv.setVisibility(View.GONE);
                        mIvLocal.setVisibility(View.VISIBLE);
                        mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
                    } else {
                        mIvLocal.setVisibility(View.GONE);
                        mSdv.setVisibility(View.VISIBLE);
                        mSdv.setImageURI(data.getImgUrl());
                    }
                    break;
            }
            // Click listeners are attached only in this branch. In the deleted branch, only the
            // delete button gets one, through `setDeleteBtn`.
            mTvReply.setOnClickListener(this);
            mTvName.setOnClickListener(this);
            mTvTime.setOnClickListener(this);
            mSdvUser.setOnClickListener(this);
            mBtnDelete.setOnClickListener(this);
            mRlContainer.setOnClickListener(this);
            mTvContent.setOnClickListener(this);
            mExpandOrCollapse.setOnClickListener(this);
        } else {
                // is deleted or has deleted item
                mRlBottom.setBackground(null);
                // For a deleted item, the quoted text, image and reply button are hidden, and the
                // description shows the origin-deleted text.
                mTvPcontent.setVisibility(View.GONE);
                mRlImage.setVisibility(View.GONE);
                mTvReply.setVisibility(View.GONE);
                mTvDesc.setText(context.getString(R.string.text_xbb_origin_delete));
                mTvContent.setIText(data.getContent(),new LinksClickableTextView.SpanClickListener() {
                    @Override
                    public void onClick(View v, int responseId, String url) {
                    }
                });
                mBottomDivider.setVisibility(View.GONE);
        } 
        // Runs after both branches, so theme colors are applied again on every bind.
        setTheme(context);
        
        // Whenever the item's content is empty, the text is cleared at this point, whichever
        // branch ran above.
        if (TextUtils.isEmpty(data.getContent())) {
            mTvContent.setText("", new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View v, int responseId, String url) {
                }
            });
        }

//        超出五行才有展开收起
        if (data.getLineCount() <= 0) {
            // The line count is cached on the item, so it is estimated only while the stored value
            // is 0 or below. A text measured at 0 lines is therefore estimated again on every
            // bind.
            data.setLineCount(TextExtensionKt.calculateLines(mTvContent.getText(), mMaxWidth, CONTENT_TEXT_SIZE));
        }
        // With an estimate of 7 lines the toggle shows, since 7 > 5.
        if (data.getLineCount() > MAX_LINE_COUNT) {
            mExpandOrCollapse.setVisibility(View.VISIBLE);
        } else {
            mExpandOrCollapse.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves each color and drawable from a theme attribute, falling back to the given resource.
     */
    private void setTheme(Context context) {
        mBtnDelete.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
        mBtnDelete.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
        mRlContainer.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));

        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_user_vip, R.drawable.ic_vip_user));

        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mTvTime.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mTvReply.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.bg_msg_reply_color_border, R.drawable.bg_msg_reply_color_border));
        mTvReply.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));

        mBottomDivider.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
        mTvPcontent.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));

        mRlBottomContent.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_place_holder, R.color.color_place_holder));
        mTvDesc.setTextColor(ThemeUtil.getColor(context, R.attr.color_xbb_text, R.color.color_xbb_text));

        mRlImage.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_place_holder, R.drawable.ic_xbb_place_holder));
        mIvPlay.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_video_play_selector, R.drawable.ic_video_play_normal));

        mRlBottom.setBackground(null);
        // Sets the placeholder the image view shows until its image loads.
        mSdv.getHierarchy().setPlaceholderImage(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
    }

    @Override
    public void inject(MessageCenterAdapter.MessageCenterAdapterListener listener) {
        // Until this runs, taps only toggle the expansion, because every callback path checks for
        // a null listener.
        itemClickListener = listener;
    }

    private void setDeleteBtn(Context context){
        // The delete button is clickable only while the item is pinned.
        mBtnDelete.setClickable(mItem.isPinned());
        mBtnDelete.setOnClickListener(this);

        // Converts a 74dp button width into a negative fraction of the screen width. For example,
        // at 3px per dp that is 222px, and on a 1080px screen it gives about -0.206.
        final float defaultSwipeAmount = -1.0f * UIUtils.dip2px(context, 74) / UIUtils.getScreenWidth(context);
        setMaxLeftSwipeAmount(defaultSwipeAmount);
        // Right swipes are disabled, and pinned items start already slid left by the full amount.
        setMaxRightSwipeAmount(0);
        setSwipeItemHorizontalSlideAmount(mItem.isPinned() ? defaultSwipeAmount : 0);

        ViewGroup.LayoutParams layoutParams = mBtnDelete.getLayoutParams();
        // Copies the current row height onto the button; before the row has been laid out,
        // `getHeight` returns 0.
        layoutParams.height = itemView.getHeight();
        mBtnDelete.setLayoutParams(layoutParams);
    }

}
