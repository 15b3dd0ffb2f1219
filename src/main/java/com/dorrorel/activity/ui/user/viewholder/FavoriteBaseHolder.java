/*
 * Shows one favorited item in a swipeable RecyclerView row and turns taps on it into listener
 * calls. The constructor inflates the row and binds the annotated views. onBindData then sets
 * text, images, badges, visibility and the content text's layout from a FavoriteContent. It also
 * stores the item as a tag on the four tappable views, and the click handlers read the item back
 * from that tag. Clicks reach the adapter only after setListener has supplied a listener.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.user.adapter.MyFavoriteContentAdapter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.FavoriteContent;
import com.dorrorel.data.entity.FavoriteXbbInfo;
import com.dorrorel.lib.widgets.view.CompatRadioButton;
import com.dorrorel.lib.widgets.view.LinksClickableTextView;

public class FavoriteBaseHolder extends AbstractSwipeableItemViewHolder implements MyFavoriteContentAdapter.SwipeHelper {

    /**
     * These fields are package-private so the binding class in this package can assign them.
     * Several ids come from other modules' R classes.
     */
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(com.app.xcar.R.id.content)
    RelativeLayout mRlContainer;
    @BindView(R.id.sv_avatar)
    SimpleDraweeView mSdvUser;
    @BindView(com.dorrorel.data.R.id.tv_name)
    TextView mTvName;
    @BindView(com.dorrorel.comp.db.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_deleted)
    TextView mTvDeleted;
    @BindView(R.id.sv_picture)
    SimpleDraweeView mSdv;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(com.dorrorel.data.R.id.tv_content)
    LinksClickableTextView mTvContent;
    @BindView(com.dorrorel.comp.club.R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.iv_video_icon)
    ImageView mIvVideoIcon;
    @BindView(R.id.iv_local)
    ImageView mIvLocal;
    @BindView(R.id.rl_picture)
    RelativeLayout mRlPicture;
    @BindView(R.id.crb)
    CompatRadioButton mCrb;

    /**
     * This is null until setListener runs, and every click handler skips its listener call while
     * it is null.
     */
    private MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener;

    public FavoriteBaseHolder(Context context, ViewGroup parent) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches item views
        // itself. The parent is passed only so the root's layout params are resolved.
        super(LayoutInflater.from(context).inflate(R.layout.item_favorite_right_imgaes, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void setListener(MyFavoriteContentAdapter.OnSwipeListener<FavoriteContent> listener) {
        this.listener = listener;
    }

    @Override
    public View getSwipeableContainerView() {
        return mRlContainer;
    }

    /**
     * Views are reset on each bind because a recycled holder still shows the previous item. For
     * example, a live item of type 19 with an image URL shows the picture and the video icon, and
     * its text is narrowed beside the picture.
     */
    public void onBindData(Context context, FavoriteContent data) {
        mCrb.setVisibility(data.isEditable() ? View.VISIBLE : View.GONE);
        mCrb.setChecked(data.isSelect());

        // itemClick and onUserIconClick get their item from these tags. Without them, v.getTag()
        // would return null and the handlers would fail.
        mRlContainer.setTag(data);
        mSdvUser.setTag(data);
        mTvName.setTag(data);
        mTvContent.setTag(data);

        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getPubTime());
        mSdv.setVisibility(View.GONE);
        // For uid 0 the icon URL is ignored. onUserIconClick also returns early for that uid.
        if (data.getUid() == 0) {
            mSdvUser.setImageURI("");
        } else {
            mSdvUser.setImageURI(data.getIcon());
        }

        String title, tag;
        // Type 3 takes its text from the xbb fields and falls back to an empty tag when xbbInfo is
        // null. Other types use the plain title and tag.
        if (data.getType() == 3) {
            title = data.getXbbContent();
            FavoriteXbbInfo xbbInfo = data.getXbbInfo();
            tag = null != xbbInfo ? xbbInfo.getTag() : "";
        } else {
            tag = data.getTag();
            title = data.getTitle();
        }

        mTvTag.setText(tag);
        mTvContent.setText(title, new LinksClickableTextView.SpanClickListener() {
            @Override
            public void onClick(View v, int spanNum, String spanContent) {
            }
        });

        // A deleted type 3 item never shows a picture. Other deleted items that had an image URL
        // show only a placeholder area with an offline icon, while mSdv stays hidden from the
        // reset above.
        if (data.isDel()) {
            mTvDeleted.setVisibility(View.VISIBLE);
            if (data.getType() == 3) {
                FavoriteXbbInfo xbbInfo = data.getXbbInfo();
                if (null != xbbInfo) {
                    mTvDeleted.setText(xbbInfo.getTitle());
                }
                hidePicture();
                setContentWidth(context, false);
            } else {
                if (TextUtils.isEmpty(data.getImgUrl())) {
                    hidePicture();
                    setContentWidth(context, false);
                } else {
                    mRlPicture.setVisibility(View.VISIBLE);
                    mRlPicture.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.ic_xbb_place_holder, R.color.color_xbb_place_holder));
                    mIvLocal.setVisibility(View.VISIBLE);
                    mIvLocal.setImageResource(ThemeUtil.getResourcesId(mIvLocal.getContext(), R.attr.ic_xbb_offline_img, R.drawable.ic_xbb_offline_img));
                    setContentWidth(context, true);
                }
            }
        } else {
            mTvDeleted.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(data.getImgUrl())) {
                hidePicture();
                setContentWidth(context, false);
            } else {
                mRlPicture.setVisibility(View.VISIBLE);
                mSdv.setVisibility(View.VISIBLE);
                setContentWidth(context, true);
                mSdv.setImageURI(data.getImgUrl());
                mIvLocal.setVisibility(View.GONE);
                // The video overlay appears for types 4, 19 and 21, or for xbbType 2. For example,
                // type 3 with xbbType 2 shows it, and type 3 with xbbType 1 does not.
                if ((data.getType()) == 4 || (data.getType()) == 19 || (data.getXbbType()) == 2 || (data.getType()) == 21) {
                    mIvVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    mIvVideoIcon.setVisibility(View.GONE);
                }
            }
        }
        // 自媒体
        int mediaLevel = data.getMediaLevel();
        mIvVip.setVisibility(View.VISIBLE);
        // mediaLevel wins over xbbLevel. An item with mediaLevel 1 and a non-empty xbbLevel still
        // gets the personal badge, and the badge is hidden only when neither applies.
        if (mediaLevel == 1) {
            mIvVip.setImageResource(R.drawable.ic_self_media_personal_v20);
        } else if (mediaLevel == 2) {
            mIvVip.setImageResource(R.drawable.ic_self_media_enterprise_v20);
        } else if (!TextUtil.isEmpty(data.getXbbLevel())) {
            mIvVip.setImageResource(R.drawable.ic_vip_user);
        } else {
            mIvVip.setVisibility(View.GONE);
        }
    }

    @Override
    public View getSwipeView() {
        return mBtnDelete;
    }

    /**
     * This handles taps on both the container and the content text. In edit mode it flips the
     * radio and the model's select flag together so they stay in step. The listener then receives
     * the item in either mode.
     */
    @OnClick({com.app.xcar.R.id.content, com.dorrorel.data.R.id.tv_content})
    public void itemClick(View v) {
        if (listener != null) {
            FavoriteContent data = (FavoriteContent) v.getTag();
            if (data.isEditable()) {
                mCrb.setChecked(!data.isSelect());
                data.setSelect(!data.isSelect());
            }
            listener.onItemClick(v, data);
        }
    }

    /**
     * The position is read at tap time, so it reflects where the row is now. It can be
     * RecyclerView.NO_POSITION if the row has no current adapter position.
     */
    @OnClick(R.id.btn_delete)
    public void onDeleteClick(View v) {
        if (listener != null) {
            listener.onItemDeleteClicked(getAdapterPosition());
        }
    }

    /**
     * The uid check comes before the listener check, so items with uid 0 never reach
     * toUserHomePage.
     */
    @OnClick({R.id.sv_avatar, com.dorrorel.data.R.id.tv_name})
    public void onUserIconClick(View v) {
        FavoriteContent data = (FavoriteContent) v.getTag();
        if (data.getUid() == 0) {
            return;
        }
        if (listener != null) {
            listener.toUserHomePage(v, data);
        }
    }

    /**
     * Fresh LayoutParams are built on each call so that rules from a previous item do not carry
     * over. The text always sits below the avatar. With a picture it sits left/start of it with
     * top and right margins; without one it spans the row with only the top margin.
     */
    private void setContentWidth(Context context, boolean isShowIcon) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, mSdvUser.getId());
        if (isShowIcon) {
            params.addRule(RelativeLayout.LEFT_OF, mRlPicture.getId());
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(RelativeLayout.START_OF, mRlPicture.getId());
            } else {
                params.addRule(RelativeLayout.LEFT_OF, mRlPicture.getId());
            }
            params.setMargins(0, UIUtils.dip2px(context, 12), UIUtils.dip2px(context, 12), 0);
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0, UIUtils.dip2px(context, 12), 0, 0);
        }
        mTvContent.setLayoutParams(params);
    }

    /**
     * The area turns INVISIBLE while its children turn GONE, so nothing left over from a previous
     * item shows in it.
     */
    private void hidePicture() {
        mRlPicture.setVisibility(View.INVISIBLE);
        mIvLocal.setVisibility(View.GONE);
        mSdv.setVisibility(View.GONE);
        mIvVideoIcon.setVisibility(View.GONE);
    }
}
