/*
 * A swipeable favorite-list row for items that quote another entry. onBindView fills in the
 * author, time, text, and a thumbnail or local icon chosen by the item's xbb type. It also sets a
 * picture link, a type label and an edit-mode checkbox. onBindView stores the item as a tag on
 * several views, and the click handlers read it back from there and report to the OnSwipeListener
 * given through setListener. That listener and the width used for the line check both come from
 * setListener, so it should be called before binding.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteXbbInfo;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

import java.util.List;

public class FavoriteXbbNormalHolder extends AbstractSwipeableItemViewHolder implements MyFavoriteContentAdapter.SwipeHelper {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type_label)
    TextView mTvTypeLabel;
    @BindView(R.id.rl_title)
    RelativeLayout mRlContent;
    @BindView(R.id.content)
    RelativeLayout mRlContainer;
    @BindView(com.dorrorel.comp.geo.R.id.sdv_user)
    SimpleDraweeView mSdvUser;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_whole)
    TextView mTvWhole;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(com.dorrorel.data.R.id.tv_content)
    LinksClickableTextView mTvContent;
    @BindView(R.id.tv_has_pic)
    LinksClickableTextView mTvHasPic;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_local)
    ImageView mIvLocal;
    @BindView(R.id.fl_image)
    FrameLayout mFlImage;
    @BindView(com.dorrorel.comp.db.R.id.sdv)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.crb)
    CompatRadioButton mCrb;
    /**
     * Null until setListener runs; every click handler checks it and does nothing while it is
     * null.
     */
    private MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener;
    /**
     * Width handed to UIUtils.calLines; it stays 0 until setListener supplies it.
     */
    private int measuredWidth = 0;

    public FavoriteXbbNormalHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(context).inflate(R.layout.item_favorite_quote_comments, parent, false));
        // Fills the @BindView fields and wires the @OnClick methods, so it must run before any
        // view is touched.
        ButterKnife.bind(this, itemView);
    }

    public void setListener(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener, int measuredWidth) {
        this.listener = listener;
        this.measuredWidth = measuredWidth;
    }

    @Override
    public View getSwipeableContainerView() {
        // The swipe library moves this view, and onBindView tags it with the item so itemClick can
        // read it back.
        return mRlContainer;
    }

    @Override
    public View getSwipeView() {
        return mRlContainer;
    }

    /**
     * Relies on onBindView having tagged the container. In edit mode it flips the checkbox and the
     * item's select flag together so they stay in step, for example select false giving a checked
     * box and select true. It then reports the click in either mode.
     */
    @OnClick(R.id.rl_content)
    public void itemClick(View view) {
        if (listener != null) {
            FavoriteContent tag = (FavoriteContent) getSwipeView().getTag();
            if (tag.isEditable()) {
                mCrb.setChecked(!tag.isSelect());
                tag.setSelect(!tag.isSelect());
            }
            listener.onItemClick(view, tag);
        }
    }

    @OnClick(R.id.btn_delete)
    public void onDeleteClick(View v) {
        if (null != this.listener) {
            // Passes the current adapter position, which RecyclerView reports as NO_POSITION when
            // the holder is no longer tied to an item.
            this.listener.onItemDeleteClicked(getAdapterPosition());
        }
    }

    /**
     * Avatar and name both land here; onBindView gives both the same item tag.
     */
    @OnClick({com.dorrorel.comp.geo.R.id.sdv_user, com.dorrorel.data.R.id.tv_name})
    public void onUserIconClick(View view) {
        if (listener != null) {
            FavoriteContent tag = (FavoriteContent) view.getTag();
            listener.toUserHomePage(view, tag);
        }
    }

    @OnClick(R.id.rl_title)
    public void onOriginalData(View view) {
        if (listener != null) {
            FavoriteContent tag = (FavoriteContent) view.getTag();
            listener.toOriginalData(view, tag);
        }
    }

    /**
     * data is dereferenced at once, so it must not be null. Every branch sets visibility
     * explicitly because recycled holders keep the previous item's state.
     */
    public void onBindView(final Context context, final FavoriteContent data, final MyFavoriteContentAdapter adapter) {
        // Checkbox is shown only in edit mode, and its checked state is restored from the item on
        // each bind.
        mCrb.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
        mCrb.setChecked(data.isSelect());
        // These tags are what itemClick, onUserIconClick and onOriginalData read back.
        mRlContainer.setTag(data);
        mSdvUser.setTag(data);
        mRlContent.setTag(data);
        mTvName.setTag(data);
        mSdvUser.setImageURI(data.getIcon());
        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getPubTime());
        // Empty quoted text hides both the text and the "whole" indicator.
        if (TextUtils.isEmpty(data.getXbbContent())) {
            mTvContent.setVisibility(View.GONE);
            mTvWhole.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);

            // The indicator is shown when calLines returns true for the adapter's processed text
            // at measuredWidth, with the fixed arguments 5 and 16.
            if (UIUtils.calLines(adapter.getRealContent(mTvContent, data.getXbbContent()), measuredWidth, 5, 16)) {
                mTvWhole.setVisibility(View.VISIBLE);
            } else {
                mTvWhole.setVisibility(View.GONE);
            }
            // Taps on links inside the text go to onParseUri with the span's url.
            mTvContent.setText(data.getXbbContent(), new LinksClickableTextView.SpanClickListener() {
                @Override
                public void onClick(View view, int type, String url) {
                    if (listener != null) {
                        listener.onParseUri(view, url);
                    }
                }
            });
        }
        // State 3 makes the text unclickable. Otherwise a tap reports an item click with this
        // bind's data, and the listener is replaced on each bind so a recycled row never reports
        // an older item.
        if (data.getState() == 3) {
            mTvContent.setOnClickListener(null);
        } else {
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null) {
                        listener.onItemClick(v, data);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (TextUtil.isEmpty(data.getXbbLevel())) {
            mIvVip.setVisibility(View.INVISIBLE);
        } else {
            mIvVip.setVisibility(View.VISIBLE);
        }

        // Types 6, 10 and 19 always show the census icon and ignore the image url. Types 1, 8, 17
        // and 18 show the note icon only when the url is empty, otherwise the remote image. Type
        // 11 shows the remote image with a play overlay, and all other types show it without one.
        // For example, type 8 with an empty url gets the note icon.
        int xbbType = data.getXbbType();
        FavoriteXbbInfo xbbInfo = data.getXbbInfo();

        if (xbbInfo != null) {
            mTvTitle.setText(xbbInfo.getTitle());
            if (xbbType == 6 ||
                    xbbType == 10 ||
                    xbbType == 19) {
                mIvPlay.setVisibility(View.GONE);
                String imageUrl = xbbInfo.getImageUrl();
                mSdv.setVisibility(View.GONE);
                mIvLocal.setVisibility(View.VISIBLE);
                mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_census, R.drawable.ic_xbb_census));
            }
            else if (xbbType == 1 ||
                    xbbType == 8 ||
                    xbbType == 17 ||
                    xbbType == 18) {
                mIvPlay.setVisibility(View.GONE);
                String imageUrl = xbbInfo.getImageUrl();
                if (TextUtil.isEmpty(imageUrl)) {
                    mSdv.setVisibility(View.GONE);
                    mIvLocal.setVisibility(View.VISIBLE);
                    mIvLocal.setImageResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_note, R.drawable.ic_xbb_note));
                } else {
                    mSdv.setVisibility(View.VISIBLE);
                    mIvLocal.setVisibility(View.GONE);
                    mSdv.setImageURI(imageUrl);
                }
            }
            else if (xbbType == 11) {
                mSdv.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.VISIBLE);
                mIvLocal.setVisibility(View.GONE);
                mSdv.setImageURI(xbbInfo.getImageUrl());
            } else {
                mSdv.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.GONE);
                mIvLocal.setVisibility(View.GONE);
                mSdv.setImageURI(xbbInfo.getImageUrl());
            }


            // Only types 7 and 8 can show the picture link: type 7 uses the article-comment text,
            // type 8 the post-reply text, and any other type hides it.
            if (xbbType == 7 || xbbType == 8) {
                final List images = xbbInfo.getImages();
                if (images != null && !images.isEmpty()) {
                    CharSequence seq = context.getText(xbbType == 7 ?
                            R.string.text_https_has_image_when_article_comment :
                            R.string.text_https_has_image_when_post_reply);
                    // Tapping the link passes the whole captured image list to onScaleImages.
                    mTvHasPic.setText(seq, new LinksClickableTextView.SpanClickListener() {
                        @Override
                        public void onClick(View view, int type, String url) {
                            if (listener != null) {
                                listener.onScaleImages(mTvHasPic, images);
                            }
                        }
                    });
                    mTvHasPic.setVisibility(View.VISIBLE);
                } else {
                    mTvHasPic.setVisibility(View.GONE);
                }
            } else {
                mTvHasPic.setVisibility(View.GONE);
            }
            // An empty sub-tag hides the label but keeps its space.
            String subTag = xbbInfo.getTag();
            if (TextExtensionKt.isEmpty(subTag)) {
                mTvTypeLabel.setVisibility(View.INVISIBLE);
            } else {
                mTvTypeLabel.setVisibility(View.VISIBLE);
                mTvTypeLabel.setText(subTag);
            }
        } else {
            // Without xbbInfo the title is cleared and every media view hidden, so nothing from an
            // earlier item shows through.
            mTvTitle.setText(null);
            mSdv.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            mIvLocal.setVisibility(View.GONE);
            mTvHasPic.setVisibility(View.GONE);
            mTvTypeLabel.setVisibility(View.INVISIBLE);
        }
        // Runs last, so showstatus 2 overrides the thumbnail chosen above with the offline icon on
        // a placeholder background.
        if (data.getXbbInfo() != null && data.getXbbInfo().getShowstatus() == 2) {
            mSdv.setVisibility(View.GONE);
            mIvPlay.setVisibility(View.GONE);
            mIvLocal.setVisibility(View.VISIBLE);
            mFlImage.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_place_holder, R.color.color_xbb_place_holder));
            mIvLocal.setImageResource(ThemeUtil.getResourcesId(mIvLocal.getContext(), R.attr.ic_xbb_offline_img, R.drawable.ic_xbb_offline_img));
        }
    }
}
