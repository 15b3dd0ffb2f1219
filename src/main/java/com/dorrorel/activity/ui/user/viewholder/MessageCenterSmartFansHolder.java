/*
 * Draws one swipeable message-center row that shows a user, a fan-count text and a strip of
 * overlapping fan avatars. The constructor inflates the row layout and binds the fields with
 * ButterKnife. The adapter hands in its listener through inject and calls onBindView for each
 * position. onBindView stores the item and then fills the delete button, the header, the theme
 * colours and the avatar strip. Clicks on the row and the delete button reach onClick, which sends
 * them by view id to the listener.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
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
import com.dorrorel.activity.ui.user.adapter.MessageCenterAdapter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.chat.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.FansInfo;
import com.dorrorel.data.entity.MessageCenterListItem;
import com.dorrorel.holder.view.XBBHotTopicView;

import java.util.List;

public class MessageCenterSmartFansHolder extends AbstractSwipeableItemViewHolder
        implements View.OnClickListener, MessageCenterAdapter.MessageCenterHolderBinder, MessageCenterAdapter.Injector {
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(com.dorrorel.comp.self.media.R.id.iv_vip)
    ImageView mIvVip;
    @BindView(com.dorrorel.activity.R.id.view_badge)
    View mViewBadge;
    @BindView(R.id.name)
    TextView mTvName;
    @BindView(com.dorrorel.activity.R.id.fans_count)
    TextView mTvFansCount;
    @BindView(butterknife.R.id.time)
    TextView mTvTime;
    @BindView(com.dorrorel.activity.R.id.rl_head)
    RelativeLayout mLlHead;
    @BindView(com.dorrorel.activity.R.id.ll_swipe)
    LinearLayout mLlSwipe;
    @BindView(com.dorrorel.activity.R.id.btn_delete)
    Button mBtnDelete;
    @BindView(com.dorrorel.activity.R.id.rl_fans_head_portrait)
    RelativeLayout mRlFansHeadPortrait;

    /**
     * Stays null until inject is called. Each branch of onClick checks for null, so a click before
     * that does nothing.
     */
    private MessageCenterAdapter.MessageCenterAdapterListener itemClickListener;

    /**
     * Holds the item from the latest onBindView. Every private setter reads it, so it must be
     * assigned before any of them runs.
     */
    private MessageCenterListItem mItem;

    public MessageCenterSmartFansHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is only used to resolve the layout params.
        super(LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.item_homepage_msg_smart_fans_list, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getSwipeableContainerView() {
        // The swipe library slides only this container, which leaves the delete button underneath
        // to be uncovered.
        return mLlSwipe;
    }

    @Override
    public void onBindView(Context context, int position, MessageCenterListItem messageCenterListItem) {
        // Set first because every helper called below reads mItem. The click listener is set again
        // on each bind, and a recycled holder keeps this as its listener.
        this.mItem = messageCenterListItem;
        setDeleteBtn(context);
        setHeadData(context);
        setTheme(context);
        setBottomData(context);
        mLlSwipe.setOnClickListener(this);
    }

    @Override
    public void inject(MessageCenterAdapter.MessageCenterAdapterListener listener) {
        // Stores the adapter's listener for this holder; a later call replaces it.
        itemClickListener = listener;
    }

    private void setTheme(Context context) {
        // Each call passes a theme attribute together with a fixed resource of the same name to
        // ThemeUtil. The row colours therefore follow the current theme again on every bind.
        mLlSwipe.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.item_white_selector, com.dorrorel.activity.R.drawable.item_white_selector));
        mTvName.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_primary, com.dorrorel.activity.R.color.color_text_primary));
        mTvTime.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
        mIvVip.setImageResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.ic_xbb_user_vip, com.dorrorel.activity.R.drawable.ic_vip_user));
        mBtnDelete.setBackgroundColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_red, com.dorrorel.activity.R.color.color_red));
    }

    private void setHeadData(final Context context) {
        mAvatar.setImageURI(mItem.getAvatar());
        mTvName.setText(mItem.getUsername());
        mTvTime.setText(mItem.getDatetime());
        // The VIP icon uses INVISIBLE, so it keeps its space and the name does not shift. The
        // badge below uses GONE and frees its space.
        if (mItem.isVIP()) {
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mIvVip.setVisibility(View.INVISIBLE);
        }
        mTvFansCount.setText(mItem.getDesc());
        if (mItem.isShowBadge()) {
            mViewBadge.setVisibility(View.VISIBLE);
        } else {
            mViewBadge.setVisibility(View.GONE);
        }
    }

    private void setBottomData(final Context context) {
        // Clears the avatars left from the item this recycled holder showed before, so nothing
        // piles up across binds.
        mRlFansHeadPortrait.removeAllViews();
        List<FansInfo> fansList = mItem.getFansList();
        // The strip stays empty for a null list and also for a single fan; it needs at least two.
        if (fansList == null || fansList.size() <= 1) {
            return;
        }
        int size = fansList.size();
        // Caps the strip at nine avatars. With 12 fans, count is 9.
        int count = (size > 9) ? 9 : fansList.size();
        for (int i = 0; i < count; i++) {
            FansInfo fansInfo = fansList.get(i);
            XBBHotTopicView simpleDraweeView = new XBBHotTopicView(context);
            simpleDraweeView.setPadding(DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1), DimenExtensionKt.dp2px(1));
            simpleDraweeView.setUri(fansInfo.getFansAvatar());
            simpleDraweeView.setBackgroundResource(ThemeUtil.getResourcesId(context, com.dorrorel.activity.R.attr.drawable_xbb_hot_topic_head_bg, com.dorrorel.activity.R.drawable.drawable_xbb_hot_topic_head_bg));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenExtensionKt.dp2px(32), DimenExtensionKt.dp2px(32));
            // Each 32dp avatar starts 25dp right of the one before, so neighbours overlap by 7dp.
            // For nine avatars the left margins run 0 to 200dp and the strip ends at 232dp.
            layoutParams.leftMargin = DimenExtensionKt.dp2px(25) * i;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            simpleDraweeView.setLayoutParams(layoutParams);
            mRlFansHeadPortrait.addView(simpleDraweeView);
        }
        // Bring children to front in reverse order so the first avatar ends up on top
        for (int i = (mRlFansHeadPortrait.getChildCount() - 1); i >= 0; i--) {
            // bringToFront moves a child to the end of the drawing order. With children A,B,C, the
            // loop gives A,B,C, then A,C,B, then C,B,A, so A is drawn last.
            mRlFansHeadPortrait.getChildAt(i).bringToFront();
        }
    }

    private void setDeleteBtn(final Context context) {
        // Slides the row open when the item is pinned. The reveal width is 74dp given as a
        // negative fraction of the screen width: 74dp at density 3 is 222px, and on a 1080px
        // screen that gives -0.2056. Right swipes are disabled by a maximum of 0.
        mBtnDelete.setClickable(mItem.isPinned());
        mBtnDelete.setOnClickListener(this);
        float distance = -1f * UIUtils.dip2px(context, 74.0F) / UIUtils.getScreenWidth(context);
        setMaxLeftSwipeAmount(distance);
        setMaxRightSwipeAmount(0);
        setSwipeItemHorizontalSlideAmount(mItem.isPinned() ? distance : 0);
        ViewGroup.LayoutParams layoutParams = mBtnDelete.getLayoutParams();
        // Copies the row's current laid-out height to the button. A row that has not been laid out
        // yet reports 0.
        layoutParams.height = itemView.getHeight();
        mBtnDelete.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.avatar:
            case com.dorrorel.activity.R.id.rl_head:
                if (itemClickListener != null) {
                    itemClickListener.onHeadClick(v, mItem, getAdapterPosition());
                }
                break;
            case com.dorrorel.activity.R.id.ll_swipe:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, mItem, getAdapterPosition());
                }
                break;
            case com.dorrorel.activity.R.id.btn_delete:
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(v, mItem, getAdapterPosition());
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
