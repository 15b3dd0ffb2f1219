/*
 * Feeds a RecyclerView on the mission screen from one MissionListEntity: update flattens it into
 * dataList as a mix of marker strings, MissionSign and Mission objects, and each entry's class or
 * string value picks both the row layout and how the row is bound. getViewType and
 * onBindViewHolder test entries in the same order, so the holder created for a position's type is
 * the one cast when binding it. The banner row reads the stored entity rather than its list entry.
 * Shop and banner clicks reach the item click listener only when it implements
 * ScrollToBottomListener, while the mission row's expand click casts it unconditionally.
 */
package com.dorrorel.activity.ui.user.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.Mission;
import com.dorrorel.data.entity.MissionFissionEntity;
import com.dorrorel.data.entity.MissionListEntity;
import com.dorrorel.data.entity.MissionSign;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MissionCenterAdapter extends SmartRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getViewType; onCreateViewHolder maps each one to a single layout
     * and holder class.
     */
    private static final int VIEW_CORN = 1;
    private static final int VIEW_DAILY = 2;
    private static final int VIEW_WEEK = 3;
    private static final int VIEW_SIGN = 4;
    private static final int VIEW_MISSION = 5;
    private static final int VIEW_FISSION = 6;

    /**
     * Marker entries stored in dataList for the banner and section header rows; rows are matched
     * against them with equals, so only these exact texts select those views.
     */
    private static final String DAILY = "daily";
    private static final String WEEK = "weed";
    private static final String FISSION = "fission";

    /**
     * Last entity passed to update; FissionHolder reads the banner's image and link from it
     * instead of from its list entry.
     */
    private MissionListEntity mMissionList;
    /**
     * Flattened rows in display order, rebuilt in place by buildData; getItem and getCount read it
     * directly.
     */
    private List<Object> dataList = new ArrayList<>();

    @Override
    public int getViewType(int position) {
        // Class checks run before the string checks, and any other entry falls through to
        // VIEW_CORN; a null entry becomes "null" through String.valueOf and lands there too.
        Object data = getItem(position);

        if (data instanceof Mission) {
            return VIEW_MISSION;
        }

        if (data instanceof MissionSign) {
            return VIEW_SIGN;
        }

        if (String.valueOf(data).equals(DAILY)) {
            return VIEW_DAILY;
        }

        if (String.valueOf(data).equals(WEEK)) {
            return VIEW_WEEK;
        }

        if (String.valueOf(data).equals(FISSION)) {
            return VIEW_FISSION;
        }

        return VIEW_CORN;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Stays null for a type outside 1 to 6, which getViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_CORN) {
            holder = new CornHolder(inflater.inflate(R.layout.item_mission_corn, parent, false));
        } else if (viewType == VIEW_DAILY) {
            holder = new DailyHolder(inflater.inflate(R.layout.item_mission_daily, parent, false));
        } else if (viewType == VIEW_WEEK) {
            holder = new WeekHolder(inflater.inflate(R.layout.item_mission_week, parent, false));
        } else if (viewType == VIEW_SIGN) {
            holder = new SignHolder(inflater.inflate(R.layout.item_mission_sign, parent, false));
        } else if (viewType == VIEW_MISSION) {
            holder = new MissionHolder(inflater.inflate(R.layout.item_mission_mission, parent, false));
        } else if (viewType == VIEW_FISSION) {
            holder = new FissionHolder(inflater.inflate(R.layout.item_mission_fission, parent, false));
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
        // The branch order mirrors getViewType, so each cast matches the holder onCreateViewHolder
        // built for this position's type; reorder one and the other must follow or the casts throw
        // ClassCastException.
        Object data = getItem(position);
        if (data instanceof Mission) {
            MissionHolder mHolder = (MissionHolder) holder;
            mHolder.bindData((Mission) data, context);
        } else if (data instanceof MissionSign) {
            SignHolder sHolder = (SignHolder) holder;
            sHolder.bindData((MissionSign) data, context);
        } else if (String.valueOf(data).equals(DAILY)) {
            // header row, nothing to bind
        } else if (String.valueOf(data).equals(WEEK)) {
            // header row, nothing to bind
        } else if (String.valueOf(data).equals(FISSION)) {
            FissionHolder fissionHolder = (FissionHolder) holder;
            fissionHolder.bindData();
        } else {
            CornHolder cornHolder = (CornHolder) holder;
            cornHolder.bindData(data, context);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops any expand or collapse animation when a mission row leaves the window, so a
        // recycled holder does not keep animating.
        if (holder instanceof MissionHolder) {
            ((MissionHolder) holder).cancelAnimator();
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Needs a non-null entity whose daily and senior task lists are non-null, since buildData
     * reads them without checks; the whole list is then redrawn.
     */
    public void update(MissionListEntity entity) {
        mMissionList = entity;
        buildData(entity);
        notifyDataSetChanged();
    }

    /**
     * True only before the first completed update: buildData leaves at least the DAILY and WEEK
     * markers in the list.
     */
    public boolean isEmpty() {
        return dataList.size() == 0;
    }

    private void buildData(MissionListEntity entity) {
        dataList.clear();
        // The banner row is added only when the fission entry has both an image URL and a link,
        // and it goes first.
        if (entity.getFission() != null && !TextUtils.isEmpty(entity.getFission().getImgUrl()) &&
                !TextUtils.isEmpty(entity.getFission().getUrl())) {
            dataList.add(FISSION);
        }
        // Credits are appended before the daily marker and removed again at the end of this
        // method.
        dataList.add(entity.getCredits());
        dataList.add(DAILY);

        for (int i = 0; i < entity.getDailyTask().size(); i++) {
            // The first daily task becomes a MissionSign copy of its name, reward, progress, total
            // and explanation, so SignHolder binds it; later ones stay Mission rows. An empty
            // daily list leaves DAILY directly followed by WEEK.
            if (i == 0) {
                Mission mission = entity.getDailyTask().get(0);

                // the first daily task is shown as the sign-in row
                MissionSign dailySign = new MissionSign(
                        mission.getTaskName(),
                        mission.getCreditsAdd(),
                        mission.getProgress(),
                        mission.getAllCount(),
                        mission.getExplain()
                );
                dataList.add(dailySign);
            } else {
                dataList.add(entity.getDailyTask().get(i));
            }
        }
        dataList.add(WEEK);

        for (int i = 0; i < entity.getSeniorTask().size(); i++) {
            dataList.add(entity.getSeniorTask().get(i));
        }

        // drop the credits row
        if (dataList.contains(FISSION)) {
            dataList.remove(1);
        } else {
            dataList.remove(0);
        }
    }

    /**
     * Sets the height to dp converted by UIUtils.dip2px, creating params from the application
     * context when the view has none yet; existing params must be RelativeLayout.LayoutParams for
     * the cast to succeed.
     */
    private void adjustHeight(RelativeLayout relativeLayout, int dp) {
        RelativeLayout.LayoutParams layoutParams;
        if (relativeLayout.getLayoutParams() == null) {
            layoutParams = new RelativeLayout.LayoutParams(XcarKt.sGetApplicationContext(), null);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        }
        layoutParams.height = UIUtils.dip2px(XcarKt.sGetApplicationContext(), dp);
        relativeLayout.setLayoutParams(layoutParams);
    }

    class CornHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_icon_count)
        TextView mTvCount;
        @BindView(R.id.btn_shop)
        Button mBtn;

        CornHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows data.toString() as the count. The shop click calls onOpenShop only if the listener
         * captured at bind time is a ScrollToBottomListener, and does nothing otherwise.
         */
        private void bindData(Object data, Context context) {
            mTvCount.setText(data.toString());
            mBtn.setClickable(true);
            mBtn.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.btn_blue_selector, R.color.color_blue_normal));

            final OnItemClickListener<Object> itemClickListener = getItemClickListener();
            mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (itemClickListener instanceof ScrollToBottomListener) {
                        ((ScrollToBottomListener) getItemClickListener()).onOpenShop();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Header rows with no bound views; their layouts are static.
     */
    private class DailyHolder extends RecyclerView.ViewHolder {
        DailyHolder(View view) {
            super(view);
        }

    }

    private class WeekHolder extends RecyclerView.ViewHolder {
        WeekHolder(View view) {
            super(view);
        }

    }

    class SignHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sign_schedule)
        TextView mTvSchedule;
        @BindView(R.id.ll_sign_sign)
        LinearLayout mLlSign;
        @BindView(R.id.ll_sign_signed)
        LinearLayout mLlSigned;

        SignHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Progress 0 shows the sign prompt and the first schedule text in red; any other progress
         * shows the signed layout and the finish text in the secondary color.
         */
        private void bindData(MissionSign mission, Context context) {
            mTvSchedule.setText(context.getString(R.string.text_mission_schedule1));
            if (mission.getProgress() == 0) {
                mLlSign.setVisibility(View.VISIBLE);
                mLlSigned.setVisibility(View.GONE);
                mTvSchedule.setText(context.getString(R.string.text_mission_schedule1));
                mTvSchedule.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
            } else {
                mLlSign.setVisibility(View.GONE);
                mLlSigned.setVisibility(View.VISIBLE);
                mTvSchedule.setText(context.getString(R.string.text_mission_finish));
                mTvSchedule.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            }
        }
    }

    class MissionHolder extends RecyclerView.ViewHolder {

        /**
         * Duration in milliseconds of both the expand and the collapse set.
         */
        private static final long ANIMATOR_DURATION = 500;
        @BindView(R.id.ll_popup)
        LinearLayout mLlPopup;
        @BindView(R.id.tv_popup)
        TextView mTvPopup;
        @BindView(com.dorrorel.data.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_reward)
        TextView mTvReward;
        @BindView(R.id.tv_schedule)
        TextView mTvSchedule;
        @BindView(com.dorrorel.lib.R.id.iv)
        ImageView mIvArrow;
        @BindView(R.id.ll_popup_show)
        LinearLayout mLlPopupShow;
        @BindView(R.id.rl_reply_post_mark1)
        RelativeLayout mRlHeight;
        @BindView(R.id.rl_main)
        RelativeLayout mRlMain;
        /**
         * mDownSet slides the popup from translationY -500 to 0 while turning the arrow from 0 to
         * 180 degrees; mUpSet slides it back to -500 and turns the arrow on to 360, which looks
         * the same as 0.
         */
        AnimatorSet mDownSet, mUpSet;
        /**
         * Height and bottom padding as inflated, captured once so bindData can undo an expansion
         * left over from the row's previous item.
         */
        private final int mClosedHeight;
        private final int mClosedPaddingBottom;

        MissionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mClosedHeight = mRlHeight.getLayoutParams().height;
            mClosedPaddingBottom = mRlMain.getPaddingBottom();

            ObjectAnimator animator11 = ObjectAnimator.ofFloat(mLlPopup, "translationY", -500f, 0f);
            ObjectAnimator animator12 = ObjectAnimator.ofFloat(mLlPopup, "translationY", 0f, -500f);
            ObjectAnimator animator13 = ObjectAnimator.ofFloat(mIvArrow, "rotation", 0f, 180F);
            ObjectAnimator animator14 = ObjectAnimator.ofFloat(mIvArrow, "rotation", 180F, 360F);
            // The popup is set to GONE from the collapse slide's end callback, not when collapsing
            // starts, so it stays visible while it moves out.
            animator12.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLlPopup.setVisibility(View.GONE);
                }
            });
            mDownSet = new AnimatorSet();
            mDownSet.play(animator11).with(animator13);
            mDownSet.setDuration(ANIMATOR_DURATION);
            mUpSet = new AnimatorSet();
            mUpSet.play(animator12).with(animator14);
            mUpSet.setDuration(ANIMATOR_DURATION);
        }

        private void bindData(Mission mission, Context context) {
            // Holders are reused, so the popup, arrow, height and padding are reset to their
            // closed state before new text is set; cancelling first keeps a running animation from
            // overwriting that reset.
            cancelAnimator();
            mLlPopup.setVisibility(View.GONE);
            mIvArrow.setRotation(0f);
            ViewGroup.LayoutParams heightParams = mRlHeight.getLayoutParams();
            heightParams.height = mClosedHeight;
            mRlHeight.setLayoutParams(heightParams);
            mRlMain.setPadding(mRlMain.getPaddingLeft(), mRlMain.getPaddingTop(), mRlMain.getPaddingRight(), mClosedPaddingBottom);
            mTvPopup.setText(mission.getExplain());
            mTvName.setText(mission.getTaskName());
            mTvReward.setText(context.getString(R.string.text_mission_award_mask, mission.getCreditsAdd()));
            // A task counts as finished only when progress equals the total exactly. Otherwise the
            // text is schedule4, progress, schedule5, total in red; for example progress 2 of 5
            // gives schedule4 + "2" + schedule5 + "5".
            if (mission.getProgress() == mission.getAllCount()) {
                mTvSchedule.setText(context.getString(R.string.text_mission_finish));
                mTvSchedule.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
            } else {
                mTvSchedule.setText(context.getString(R.string.text_mission_schedule4) + mission.getProgress() +
                        context.getString(R.string.text_mission_schedule5) + mission.getAllCount());
                mTvSchedule.setTextColor(ThemeUtil.getColor(context, R.attr.color_red, R.color.color_red));
            }

            mLlPopupShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // A gone popup means the row is closed: expand to 60 dp, show the popup, set
                    // all padding to zero except the icon-margin bottom, ask the listener to
                    // scroll to this row's adapter position, then run the down set. Otherwise run
                    // the up set. This branch casts the listener without a check, so it must
                    // implement ScrollToBottomListener.
                    if (mLlPopup.getVisibility() == View.GONE) {
                        adjustHeight(mRlHeight, 60);
                        mLlPopup.setVisibility(View.VISIBLE);
                        mRlMain.setPadding(0, 0, 0, XcarKt.sGetApplicationContext().getResources()
                                .getDimensionPixelSize(R.dimen.user_mission_icon_margin));
                        ((ScrollToBottomListener) getItemClickListener()).onScrollToBottom(getAdapterPosition());
                        // Cancelling the opposite set before starting keeps the two from driving
                        // translation and rotation at the same time.
                        mUpSet.cancel();
                        mDownSet.start();
                    } else {
                        mDownSet.cancel();
                        mUpSet.start();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Also called from onViewDetachedFromWindow.
         */
        private void cancelAnimator() {
            mDownSet.cancel();
            mUpSet.cancel();
        }
    }

    class FissionHolder extends RecyclerView.ViewHolder {

        @BindView(com.dorrorel.comp.db.R.id.sdv)
        SimpleDraweeView mSdv;

        FissionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bindData() {
            // Returns without touching the views when no entity or banner is stored, leaving
            // whatever the holder showed before.
            if (mMissionList == null || mMissionList.getFission() == null) {
                return;
            }

            MissionFissionEntity missionFissionEntity = mMissionList.getFission();
            mSdv.setImageURI(missionFissionEntity.getImgUrl());

            // The click passes the banner link to onFissionClick only when this listener is a
            // ScrollToBottomListener.
            OnItemClickListener<Object> itemClickListener = getItemClickListener();
            mSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (itemClickListener instanceof ScrollToBottomListener) {
                        ((ScrollToBottomListener) getItemClickListener()).onFissionClick(missionFissionEntity.getUrl());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    /**
     * Contract the hosting screen supplies through the item click listener for the shop, banner
     * and expand actions; onScrollToBottom receives the adapter position of the row that was
     * expanded.
     */
    public interface ScrollToBottomListener extends OnItemClickListener<Object> {
        void onScrollToBottom(int position);

        void onOpenShop();

        void onFissionClick(String discoverUrl);
    }
}
