/*
 * Binds one MessageCenterListItem to a swipeable message-list row whose child views ButterKnife
 * injects into the annotated fields. onBindView stores the item in mItem, then runs the set*
 * helpers in a fixed order, so later steps overwrite visibility or text chosen by earlier ones.
 * For example, setHeadData may show the reply button, and the line-count check or setClubInfo then
 * hides it again. Every click goes to onClick, which forwards the item and adapter position to the
 * listener handed in through inject. Only expand/collapse works without a listener. The delete
 * button stays in place while the swipe container slides left by about 74 dip.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.MessageCenterAdapter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.MessageCenterListItem;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView;

public class MessageCenterHolder extends AbstractSwipeableItemViewHolder implements View.OnClickListener,
        MessageCenterAdapter.MessageCenterHolderBinder, MessageCenterAdapter.Injector {
    /**
     * Content estimated at more than this many lines gets the expand/collapse toggle, and the
     * reply button is hidden for it.
     */
    private final int MAX_LINE_COUNT = 5;
    /**
     * Passed to calculateLines as the text size used when estimating how many lines the content
     * takes.
     */
    private static final int CONTENT_TEXT_SIZE = 16;

    @BindView(R.id.name)
    TextView mTvName;
    @BindView(R.id.time)
    TextView mTvTime;
    @BindView(R.id.tv_origin_content)
    ExpressionTextView mTvOriginContent;
    @BindView(R.id.content)
    ExpandableTextView mTvContent;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;

    /**
     * Lies outside mLlSwipe, so the left swipe of the container uncovers it rather than moving it.
     */
    @BindView(R.id.btn_delete)
    Button mBtnDelete;

    @BindView(R.id.linear_club_op)
    LinearLayout mLinearClub;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.tv_ignore)
    TextView mTvIgnore;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_desc)
    ExpressionTextView mTvDesc;


    @BindView(R.id.fl_image)
    FrameLayout mFlImage;
    @BindView(R.id.btn_reply)
    TextView mBtnReply;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.rl_fan_follow_progress)
    RelativeLayout mRlFanFollowProgress;
    @BindView(R.id.sdv)
    SimpleDraweeView mContentSdv;
    @BindView(R.id.images_sdv)
    SimpleDraweeView mImagesSdv;

    @BindView(R.id.iv_local)
    ImageView mIvLocal;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.view_badge)
    View mViewBadge;
    @BindView(R.id.tv_title)
    ExpressionTextView mOriginTvTitle;


    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_seperate)
    View mViewSeperate;

    @BindView(R.id.expand_or_collapse)
    TextView mExpandOrCollapse;

    @BindView(R.id.iv_focus)
    ImageView mIvFocus;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;

    /**
     * Both the view the swipe library slides and the target for whole-row clicks.
     */
    @BindView(R.id.ll_swipe)
    LinearLayout mLlSwipe;
    @BindView(R.id.ll_origin_content)
    LinearLayout mLlOriginContent;
    @BindView(R.id.ll_focus)
    FrameLayout mLlFocus;
    @BindView(R.id.frame_iamges)
    FrameLayout mFrameIamges;
    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Item of the current bind. Every helper and onClick reads it, so it must be assigned before
     * any of them run.
     */
    private MessageCenterListItem mItem;
    /**
     * Stays null until inject is called; each forwarding branch in onClick and the span listeners
     * checks for null first.
     */
    private MessageCenterAdapter.MessageCenterAdapterListener itemClickListener;

    public MessageCenterHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_homepage_msg_list, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * The swipe library translates only the view returned here, which is why the delete button
     * outside mLlSwipe stays put.
     */
    @Override
    public View getSwipeableContainerView() {
        return mLlSwipe;
    }

    @Override
    public void onBindView(Context context, int position, MessageCenterListItem item) {
        mItem = item;
        // Holders are recycled, so the toggle label is reset to the collapsed wording on every
        // bind; otherwise a row left expanded would pass its label on.
        mExpandOrCollapse.setText(R.string.text_content_whole);
        mTvContent.setMetrics(position);
        // setTheme runs after setContent, so it recolours mTvContent whatever text setContent
        // chose. setClubInfo runs later still and replaces the title and content for type 23.
        setDeleteBtn(context);
        setOriginContent(context);
        setHeadData(context);
        setContent(context);
        setTheme(context);
        // Hidden by default on every bind; only setClubInfo shows them again, so a recycled club
        // row does not leave them visible on other types.
        mTvDesc.setVisibility(View.GONE);
        mLinearClub.setVisibility(View.GONE);

        // Empty content is cleared explicitly, using a listener that ignores clicks, because
        // several setContent branches only hide the view. Without this, text from a previous item
        // would stay in mTvContent and feed the line count below.
        if (TextUtils.isEmpty(item.getContent())) {
            mTvContent.setText("", new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View widget, int textType, String value) {
                }
            });
        }

        // The count is cached on the item. It is computed from the current text only while it is
        // zero or negative, and later binds of the same item reuse it.
        if (item.getLineCount() <= 0) {
            item.setLineCount(TextExtensionKt.calculateLines(mTvContent.getText(), position, CONTENT_TEXT_SIZE));
        }

        // With a cached count of 6 the toggle appears and reply is hidden. With 5 the toggle is
        // hidden and reply keeps whatever setHeadData chose.
        if (item.getLineCount() > MAX_LINE_COUNT) {
            mExpandOrCollapse.setVisibility(View.VISIBLE);
            mBtnReply.setVisibility(View.GONE);
        } else {
            mExpandOrCollapse.setVisibility(View.GONE);
        }

        // Runs after the line-count step so that its hiding of the reply button takes precedence.
        if (item.getType() == 23) {
            setClubInfo(context);
        }

        // Listeners are reattached on every bind, all pointing at this holder; onClick tells the
        // sources apart by view id.
        mBtnReply.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mLlSwipe.setOnClickListener(this);
        mLlFocus.setOnClickListener(this);
        mFrameIamges.setOnClickListener(this);
        mExpandOrCollapse.setOnClickListener(this);

        mTvIgnore.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
    }

    /**
     * Switches the row to the club layout. Qstatus 0 shows the agree and ignore actions. 2 shows
     * one fixed status label, and any other value shows the other label, with both actions hidden.
     */
    private void setClubInfo(Context context) {
        mBtnReply.setVisibility(View.GONE);
        mLinearClub.setVisibility(View.VISIBLE);
        mTvDesc.setVisibility(View.VISIBLE);

        if (mItem.getQstatus() == 0) {
            mTvStatus.setVisibility(View.GONE);
            mTvAgree.setVisibility(View.VISIBLE);
            mTvIgnore.setVisibility(View.VISIBLE);
        } else {
            if (mItem.getQstatus() == 2) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvAgree.setVisibility(View.GONE);
                mTvIgnore.setVisibility(View.GONE);
                mTvStatus.setText("已忽略");
            } else {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvAgree.setVisibility(View.GONE);
                mTvIgnore.setVisibility(View.GONE);
                mTvStatus.setText("已同意");
            }
        }

        mTvContent.setVisibility(View.VISIBLE);
        // Overwrites the content and title that setContent and setOriginContent set earlier in the
        // same bind.
        mTvContent.setText(mItem.getQcontent());
        mOriginTvTitle.setText(mItem.getQname());
        mOriginTvTitle.setTextColor(ThemeUtil.getColor(context, R.color.color_text_primary));
        mTvDesc.setText(mItem.getQdesc());
    }

    @Override
    public void inject(MessageCenterAdapter.MessageCenterAdapterListener listener) {
        itemClickListener = listener;
    }

    /**
     * Each lookup passes ThemeUtil a theme attribute together with a fallback resource. Because
     * this runs on every bind, rebound rows pick up the resources resolved at that moment.
     */
    private void setTheme(Context context) {
        mFlImage.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.ic_xbb_place_holder, R.color.color_xbb_place_holder));
        mLlSwipe.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.item_white_selector, R.drawable.item_white_selector));
        mTvName.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mTvTime.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mBtnReply.setBackgroundResource(ThemeUtil.getResourcesId(context,
                R.attr.bg_msg_reply_color_border, R.drawable.bg_msg_reply_color_border));
        mRlFanFollowProgress.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_normal, R.color.color_background_normal));
        mTvContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mExpandOrCollapse.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mTvOriginContent.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        mBtnReply.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_user_vip, R.drawable.ic_vip_user));
        mTvImageCount.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_white, R.color.color_text_white));
        mViewLine.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
        rlTitle.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));

        mIvPlay.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_video_play_selector, R.drawable.ic_video_play_normal));
        mBtnDelete.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
    }

    /**
     * Picks the content display from two flags. When the comment is deleted, a praise hides the
     * text and anything else shows non-empty content with clickable spans. When it is not deleted,
     * a praise shows plain text (empty becomes ""), and anything else uses clickable spans.
     */
    private void setContent(Context context) {
        if (mItem.getCommentIsDel()) {
            if (mItem.getIsPraise()) {
                mTvContent.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mItem.getContent())) {
                    mTvContent.setVisibility(View.VISIBLE);
                    // Span clicks are passed to the adapter listener only once one has been
                    // injected; before that they are dropped.
                    mTvContent.setIText(mItem.getContent(), new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View widget, int textType, String value) {
                            if (null != itemClickListener) {
                                itemClickListener.onSpanClickListener(widget, textType, value);
                            }
                        }
                    });
                } else {
                    mTvContent.setVisibility(View.GONE);
                }
            }

        } else {
            if (mItem.getIsPraise()) {
                mTvContent.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty treats null as empty, so a null content is shown as an empty
                // string here.
                String contentToShow = TextUtils.isEmpty(mItem.getContent()) ? "" : mItem.getContent();
                mTvContent.setText(contentToShow);
            } else {
                if (!TextUtils.isEmpty(mItem.getContent())) {
                    mTvContent.setIText(mItem.getContent(), new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View widget, int textType, String value) {
                            if (null != itemClickListener) {
                                itemClickListener.onSpanClickListener(widget, textType, value);
                            }
                        }
                    });
                    mTvContent.setVisibility(View.VISIBLE);
                    if (mItem.getCommentIsDel()) {
                        mTvContent.setText(context.getString(R.string.text_comment_been_block));
                    }
                } else {
                    if (TextUtils.isEmpty(mItem.getContent())) {
                        mTvContent.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The image strip appears only for non-21 types with a non-null, non-empty list. For a
        // list of 3 URLs it shows the first URL and formats the count string with 3. Type 21 uses
        // the first image in setOriginContent instead.
        if (mItem.getType() != 21 &&
                (null != mItem.getImageList() && 0 != mItem.getImageList().size())) {
            mFrameIamges.setVisibility(View.VISIBLE);
            mImagesSdv.setImageURI(mItem.getImageList().get(0));
            mTvImageCount.setText(String.format(context.getString(R.string.text_category_image_count), mItem.getImageList().size()));
        } else {
            mFrameIamges.setVisibility(View.GONE);
        }
    }

    private void setHeadData(Context context) {
        // Uses VIP INVISIBLE below so the icon's space stays reserved, while the badge uses GONE
        // and frees its space.
        mAvatar.setImageURI(mItem.getAvatar());
        mTvName.setText(mItem.getUsername());
        mTvTime.setText(mItem.getDatetime());
        if (mItem.isVIP()) {
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mIvVip.setVisibility(View.INVISIBLE);
        }
        if (mItem.isShowBadge()) {
            mViewBadge.setVisibility(View.VISIBLE);
        } else {
            mViewBadge.setVisibility(View.GONE);
        }
        // Everything optional in the head area is hidden first, so values from a recycled row
        // never survive; the branches below re-show only what applies.
        mRlFanFollowProgress.setVisibility(View.GONE);
        mLlFocus.setVisibility(View.GONE);
        mBtnReply.setVisibility(View.GONE);
        mIvFocus.setVisibility(View.GONE);
        if (mItem.getCommentIsDel()) {
            mBtnReply.setVisibility(View.GONE);
            mLlFocus.setVisibility(View.GONE);
        } else {
            // The reply button becomes visible only when the comment is not deleted, replyId is
            // positive and the item is not a praise.
            if (mItem.getReplyId() > 0) {
                if (mItem.getIsPraise()) {
                    mBtnReply.setVisibility(View.GONE);
                } else {
                    mBtnReply.setVisibility(View.VISIBLE);
                }
                mLlFocus.setVisibility(View.GONE);
            } else {
                if (mItem.getType() == 5) {
                    mBtnReply.setVisibility(View.GONE);
                    mLlFocus.setVisibility(View.VISIBLE);
                    // FollowNum 0 and 2 share the add-focus look in the blue colour; 1 and 3 each
                    // get their own icon and text in the secondary colour. Any other value leaves
                    // mIvFocus hidden from the reset above and does not touch mTvFocus text.
                    switch (mItem.getFollowNum()) {
                        case 0:
                        case 2:
                            mTvFocus.setText(context.getResources().getText(R.string.text_xbb_add_focus));
                            mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                                    R.attr.ic_xbb_add_focus, R.drawable.ic_xbb_focus_selector));
                            mIvFocus.setVisibility(View.VISIBLE);
                            mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal,
                                    R.color.color_blue_normal));
                            break;
                        case 1:
                            mIvFocus.setVisibility(View.VISIBLE);
                            mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                                    R.attr.ic_xbb_single_focus, R.drawable.ic_xbb_focused_single));
                            mTvFocus.setText(context.getResources().getText(R.string.text_xbb_has_focus));
                            mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                                    R.color.color_text_secondary));
                            break;
                        case 3:
                            mTvFocus.setText(context.getResources().getText(R.string.text_follow_each_other));
                            mIvFocus.setVisibility(View.VISIBLE);
                            mIvFocus.setImageResource(ThemeUtil.getResourcesId(context,
                                    R.attr.ic_xbb_both_focus, R.drawable.ic_xbb_both_focus));
                            mTvFocus.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary,
                                    R.color.color_text_secondary));
                            break;
                        default:
                            break;
                    }
                } else {
                    mBtnReply.setVisibility(View.GONE);
                    mLlFocus.setVisibility(View.GONE);
                }
            }
        }
    }

    private void setOriginContent(Context context) {
        // With no parent content, the background is set to colour 0 (fully transparent) and both
        // divider views are removed from layout.
        if (TextUtils.isEmpty(mItem.getPcontent())) {
            mLlOriginContent.setBackgroundColor(0);
            mTvOriginContent.setVisibility(View.GONE);
            mViewSeperate.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewSeperate.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mLlOriginContent.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_background_msg_origin_comment, R.color.color_background_msg_origin_comment));
            mTvOriginContent.setVisibility(View.VISIBLE);
            mTvOriginContent.setText(mItem.getPcontent());
        }

        // The title starts as desc. For type 1 with xbbType 2, a fixed fallback replaces an empty
        // desc and the play icon is shown.
        mOriginTvTitle.setText(mItem.getDesc());
        mIvPlay.setVisibility(View.GONE);
        if (mItem.getType() == 1) {
            if (mItem.getXbbType() == 2) {
                if (TextUtils.isEmpty(mItem.getDesc())) {
                    mOriginTvTitle.setText(context.getString(R.string.text_xbb_short_video_no_title));
                }
                mIvPlay.setVisibility(View.VISIBLE);
            } else {
                mIvPlay.setVisibility(View.GONE);
            }
        }

        // Deleted items or empty desc use secondary size and colour without bold. Type 5 uses
        // primary size and colour. All others use secondary size, primary colour and fake bold.
        if (mItem.getIsDel() || TextUtils.isEmpty(mItem.getDesc())) {
            mOriginTvTitle.getPaint().setFakeBoldText(false);
            mOriginTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX stops the size from
            // being scaled a second time.
            mOriginTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_secondary));
        } else {
            if (mItem.getType() == 5) {
                mOriginTvTitle.getPaint().setFakeBoldText(false);
                mOriginTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mOriginTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_primary));
            } else {
                mOriginTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_secondary));
                mOriginTvTitle.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
                mOriginTvTitle.getPaint().setFakeBoldText(true);
            }
        }
        // setFakeBoldText changes the Paint directly, which does not by itself request a redraw;
        // invalidate makes the bold change show.
        mOriginTvTitle.invalidate();

        // Type 21 always shows the thumbnail view with the play icon over it, and loads the first
        // image only when the list is non-empty.
        if (mItem.getType() == 21) {
            mIvLocal.setVisibility(View.GONE);
            mContentSdv.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
            if (mItem.getImageList() != null && mItem.getImageList().size() > 0) {
                mContentSdv.setImageURI(mItem.getImageList().get(0));
            }
        } else {
            // The URI is set before the check, so the thumbnail loads even when the local icon
            // covers it. INVISIBLE rather than GONE keeps the thumbnail's space so the row size
            // does not change.
            mContentSdv.setImageURI(mItem.getImgUrl());
            if (TextUtils.isEmpty(mItem.getImgUrl()) || mItem.getIsDel()) {
                mIvLocal.setVisibility(View.VISIBLE);
                mContentSdv.setVisibility(View.INVISIBLE);
                mIvLocal.setPadding(0, UIUtils.dip2px(context, 10), 0, UIUtils.dip2px(context, 10));
                // The base icon is chosen here and may be replaced below. A deleted item always
                // ends with the offline image, the deleted title and no play icon, whatever its
                // type.
                if (mItem.getType() == 2) {
                    mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder));
                } else {
                    mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
                }

                if (mItem.getIsDel()) {
                    mIvLocal.setImageResource(ThemeUtil.getResourcesId(mIvLocal.getContext(), R.attr.ic_xbb_offline_img, R.drawable.ic_xbb_offline_img));
                    mOriginTvTitle.setText(context.getString(R.string.text_item_been_deleted));
                    mIvPlay.setVisibility(View.GONE);
                } else {
                    if (mItem.getType() == 4) {
                        // TidType 3 gets its own icon; every other tidType falls back to the note
                        // icon.
                        if (mItem.getTidType() == 2) {
                            mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
                        } else if (mItem.getTidType() == 3) {
                            mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_census, R.drawable.ic_xbb_census));
                        } else {
                            mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
                        }
                    } else if (mItem.getType() == 5) {
                        mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_msg_list_fans, R.drawable.ic_msg_list_fan));
                        // Only the type 5 icon drops the 10 dip vertical padding applied above.
                        mIvLocal.setPadding(0, 0, 0, 0);
                    } else if (mItem.getType() == 1 && (mItem.getXbbType() == 3 || mItem.getXbbType() == 12)) {
                        mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_la_place_holder, R.drawable.ic_xbb_light_article_default));
                    }
                }

            } else {
                // With an image URL and an item that is not deleted, the thumbnail shows and the
                // local icon only keeps its space.
                mIvLocal.setVisibility(View.INVISIBLE);
                mContentSdv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDeleteBtn(Context context) {
        // The button reacts to taps only while the row is pinned open.
        mBtnDelete.setClickable(mItem.isPinned());
        mBtnDelete.setOnClickListener(this);
        // The maximum left swipe is a negative fraction of the screen width. If dip2px returns 222
        // and the screen is 1080 px wide, the amount is -222/1080 ≈ -0.206.
        float btnAmount = -(1.0f * UIUtils.dip2px(context, 74) / UIUtils.getScreenWidth(context));
        setMaxLeftSwipeAmount(btnAmount);
        // Zero disables swiping to the right.
        setMaxRightSwipeAmount(0);
        // Rebinding a pinned item restores the opened position; any other item is shown closed.
        setSwipeItemHorizontalSlideAmount(mItem.isPinned() ? btnAmount : 0);
        ViewGroup.LayoutParams params = mBtnDelete.getLayoutParams();
        // The button is sized to the item view's current height so it fills the row behind the
        // swipe container.
        params.height = itemView.getHeight();
        mBtnDelete.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Delete, avatar and head share one null check on the listener; the inner switch then
        // chooses between the head and delete callbacks.
        switch (v.getId()) {
            case R.id.btn_delete:
            case R.id.avatar:
            case R.id.ll_head:
                if (null != itemClickListener) {
                    switch (v.getId()) {
                        case R.id.avatar:
                        case R.id.ll_head:
                            // GetAdapterPosition can be RecyclerView.NO_POSITION while the holder
                            // is being removed, and that value is passed on unchanged.
                            itemClickListener.onHeadClick(v, mItem, getAdapterPosition());
                            break;
                        case R.id.btn_delete:
                            itemClickListener.onDeleteClick(v, mItem, getAdapterPosition());
                            break;
                    }
                }
                break;
            case R.id.btn_reply:
                if (null != itemClickListener) {
                    itemClickListener.onReplyClick(v, mItem, getAdapterPosition());
                }
                break;
            case R.id.frame_iamges:
                if (null != itemClickListener) {
                    itemClickListener.onBigPicClick(v, mItem, getAdapterPosition());
                }
                break;
            case R.id.expand_or_collapse:
                // Toggles locally without the listener. The label names the action the next tap
                // will perform.
                if (!mTvContent.isExpanded()) {
                    mExpandOrCollapse.setText(R.string.text_view_brief_content);
                    mTvContent.setExpand(true);
                } else {
                    mTvContent.setExpand(false);
                    mExpandOrCollapse.setText(R.string.text_content_whole);
                }
                break;
            case R.id.ll_focus:
                if (null != itemClickListener) {
                    // The progress container is passed along with the clicked view so the listener
                    // can use both.
                    itemClickListener.onFocusClick(mRlFanFollowProgress, v, mItem, getAdapterPosition());
                }
                break;
            case R.id.ll_swipe:
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, mItem, getAdapterPosition());
                }
                break;
            case R.id.tv_agree:
                if (null != itemClickListener) {
                    // The boolean tells the listener which club action was tapped: true for agree,
                    // false for ignore.
                    itemClickListener.onClubClick(v, true, mItem, getAdapterPosition());
                }
                break;
            case R.id.tv_ignore:
                if (null != itemClickListener) {
                    itemClickListener.onClubClick(v, false, mItem, getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }
}
