/*
 * Drives a RecyclerView mission screen laid out in a fixed order: a header image, a daily section
 * title, one row per daily task, a bonus button row, a senior section title, then one row per
 * senior task. The constructor works out the item count and the two movable positions from the
 * task array lengths, and getItem and getItemViewType map each position back onto that layout.
 * Clicks on the header, task rows and claim buttons all reach the adapter's onClick, which routes
 * them by view id to the ClickReceiveCoin callback. A claimed reward can play a one-shot
 * floating-coin animation, and its animators are tracked so cancelAnimator can stop them.
 */
package com.dorrorel.activity.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldanex.helpers.UIHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.squareup.picasso.Picasso;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.MissionListMode;
import com.dorrorel.activity.utils.ThemeUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MissionListAdapter extends RecyclerView.Adapter<MissionListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * These are the view types returned by getItemViewType. onCreateViewHolder picks a layout from
     * them, and any unlisted type gets the task-row layout.
     */
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_ITEM = 3;
    private static final int VIEW_TYPE_BUTTON = 4;
    /**
     * Fixed positions of the header image and the first section title; the other two special rows
     * depend on the daily task count.
     */
    private static final int VIEW_HEAD_IMAGE_POSITION = 0;
    private static final int VIEW_ONE_SECTION = 1;
    /**
     * In each of the two 300 ms phases the coin view rises 70 px, for about 140 px in total.
     */
    private static final float ANIMATOR_Y_DISTANCE = -70;
    private static final int ANIMATOR_DURATION = 300;
    /**
     * Both are set in the constructor: the bonus button sits right after the last daily task, and
     * the senior title right after the button.
     */
    private int view_two_section_position;
    private int view_10_coin_btn_position;

    /**
     * Total row count; it stays 0 when the constructor receives a null model, so the list is
     * empty.
     */
    private int mCount = 0;
    /**
     * Holds the animators started by animatorCoinView that have not yet ended; each one removes
     * itself in its end listener.
     */
    List<Animator> list_animator;
    private MissionListMode mMissionListMode;
    private int mPlaceImageId;
    /**
     * Header height in pixels, kept at a 120:640 ratio to the screen width.
     */
    private int mHeadImageHeight;
    private boolean mBlackTheme;//是否黑暗模式
    private Context mContext;
    private String mDailyMission;
    private String mSeniorMission;
    /**
     * Daily tasks already finished, counted at construction and raised by
     * updateDailyTaskCompleteCount.
     */
    private int mDailyTaskCompleteCount = 0;
    private ClickReceiveCoin mClick;

    public void setClickReceiveCoin(ClickReceiveCoin clik) {
        this.mClick = clik;
    }

    public void cancelAnimator() {
        // cancel() fires onAnimationEnd, which removes the animator from list_animator
        if (list_animator == null) return;
        // Walks a copy because each cancel removes an entry from the list.
        for (Animator animator : new ArrayList<>(list_animator)) {
            animator.cancel();
        }
    }

    public MissionListAdapter(MissionListMode mMissionListMode, @NotNull Context context) {
        // A null model leaves every field at its default, including mCount 0, so the adapter shows
        // nothing.
        if (mMissionListMode == null) return;
        mContext = context;
        this.mMissionListMode = mMissionListMode;
        for (MissionListMode.DailyTask task : mMissionListMode.dailyTask) {
            if (task.isFinishedMission()) {
                mDailyTaskCompleteCount++;
            }
        }
        // Example with 3 daily and 2 senior tasks: 1 + 3 + 1 + 1 + 1 + 2 gives 9 rows, the button
        // at 5, the senior title at 6 and the senior tasks at 7 and 8.
        mCount = 1 + mMissionListMode.dailyTask.length + 1 + 1 + 1 + mMissionListMode.seniorTask.length;
        view_10_coin_btn_position = 1 + mMissionListMode.dailyTask.length + 1;
        view_two_section_position = view_10_coin_btn_position + 1;

        mDailyMission = context.getResources().getString(R.string.text_mission_daily);
        mSeniorMission = context.getResources().getString(R.string.text_mission_senior);
        final int width = UIHelper.getScreenWidth(context);
        // Integer math truncates: a 1080 px wide screen gives 129600 / 640 = 202 px.
        mHeadImageHeight = width * 120 / 640;
        // Theme value 2 selects the dark drawables used throughout binding.
        mBlackTheme = ThemeUtil.getInstance(context).getTheme() == 2;
        if (mBlackTheme) {
            mPlaceImageId = R.drawable.mission_list_place_black;
        } else {
            mPlaceImageId = R.drawable.mission_list_place;
        }
    }

    @Override
    public MissionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Section, header and button types each have their own layout; every other type, which
        // means task rows, uses the item-two layout.
        if (viewType == VIEW_TYPE_SECTION) {
            view = inflater.inflate(R.layout.mission_list_section, parent, false);
        } else if (viewType == VIEW_TYPE_IMAGE) {
            view = inflater.inflate(R.layout.mission_list_item_one, parent, false);
        } else if (viewType == VIEW_TYPE_BUTTON) {
            view = inflater.inflate(R.layout.mission_list_item_three, parent, false);
        } else {
            view = inflater.inflate(R.layout.mission_list_item_two, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object data = getItem(position);
        int viewType = getItemViewType(position);
        holder.bindItem(data, viewType);
        // Only task rows get the row click listener. The task is set as the tag so onClick can
        // pass it to onOpenMissionHelp.
        if (viewType == VIEW_TYPE_ITEM) {
            holder.itemLayout.setOnClickListener(this);
            holder.itemLayout.setTag(data);
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Adds one finished daily task to the count that isAllDailyTaskCompleted compares with the
     * daily task total.
     */
    public void updateDailyTaskCompleteCount() {
        mDailyTaskCompleteCount++;
    }

    public boolean isAllDailyTaskCompleted() {
        return mDailyTaskCompleteCount == mMissionListMode.dailyTask.length;
    }

    /**
     * Returns the header URL, a section title string, a DailyTask, the whole model for the bonus
     * button, or a senior task, and null past the last senior task. With 3 daily tasks, position 4
     * maps to dailyTask[2] and position 7 to seniorTask[0].
     */
    public Object getItem(int position) {
        return position == 0 ? mMissionListMode.headerImageUrl : //头图
                position == 1 ? mDailyMission://第一个分割线
                        position > 1 && position < 1 + 1 + mMissionListMode.dailyTask.length ? mMissionListMode.dailyTask[position - 2] ://每日任务
                                position == view_10_coin_btn_position ? mMissionListMode ://领取10米券按钮
                                        position == view_two_section_position ? mSeniorMission ://第二个分割线
                                                position > view_two_section_position && position < view_two_section_position + 1 + mMissionListMode.seniorTask.length ? mMissionListMode.seniorTask[position - (view_two_section_position + 1)] ://高级任务
                                                        null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position that is not the header, one of the two titles or the bonus button counts as
        // a task row, for daily and senior tasks alike.
        return position == VIEW_HEAD_IMAGE_POSITION ? VIEW_TYPE_IMAGE :
                position == VIEW_ONE_SECTION || position == view_two_section_position
                        ? VIEW_TYPE_SECTION :
                        position == view_10_coin_btn_position ?
                                VIEW_TYPE_BUTTON :
                                VIEW_TYPE_ITEM;
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NBS event tracer before any handling, even when no callback is
        // set.
        NBSEventTrace.onClickEvent(v);
        if (mClick != null) {
            // The tag set at bind time carries the item: the model for the bonus button, and a
            // DailyTask for claim buttons and task rows. The header needs none.
            Object data = v.getTag();
            if (v.getId() == R.id.tv_get_xcar) {
                mClick.onReceive10Coin((MissionListMode) data);//领取10米券
            } else if (v.getId() == R.id.tv_get_coin) {
                MissionListMode.DailyTask task = (MissionListMode.DailyTask) data;
                mClick.onReceiveCoin(task);//领取任务物币
            } else if (v.getId() == R.id.rl_item_layout) {
                mClick.onOpenMissionHelp((MissionListMode.DailyTask) data);//打开任务帮助
            } else if (v.getId() == R.id.tv_mission_go_sign) {
                mClick.onOpenSignActivity();//打开签到Activity
            }
        }
    }

    /**
     * One holder type serves all four layouts. findViewById returns null for ids missing from the
     * inflated layout, so only the fields that match the view type get views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView section;
        ImageView headerImage;

        View itemLayout;
        ImageView icon;
        TextView title;
        TextView coin;

        View layout_progress;
        TextView progress;

        View layout_get_coin;
        TextView tv_get_coin;

        View layout_coin;
        TextView tv_show_coin;

        TextView other_get_coin;

        public ViewHolder(View itemView) {
            super(itemView);
            section = (TextView) itemView.findViewById(R.id.section);

            // The header image is found by the sign-in id, so its clicks route to
            // onOpenSignActivity. It exists only in the header layout, which is why the null check
            // is needed; its height is set here once per holder.
            headerImage = (ImageView) itemView.findViewById(R.id.tv_mission_go_sign);
            if (headerImage != null) {
                ViewGroup.LayoutParams params = headerImage.getLayoutParams();
                params.height = mHeadImageHeight;
                headerImage.setLayoutParams(params);
            }

            itemLayout = itemView.findViewById(R.id.rl_item_layout);
            icon = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.text_title);
            coin = (TextView) itemView.findViewById(R.id.tv_coin);
            layout_progress = itemView.findViewById(R.id.layout_progress);
            progress = (TextView) itemView.findViewById(R.id.tv_progress);

            layout_get_coin = itemView.findViewById(R.id.layout_get_coin);
            tv_get_coin = (TextView) itemView.findViewById(R.id.tv_get_coin);

            layout_coin = itemView.findViewById(R.id.layout_coin);
            tv_show_coin = (TextView) itemView.findViewById(R.id.coin);

            other_get_coin = (TextView) itemView.findViewById(R.id.tv_get_xcar);

            // The adapter-wide animator list is created here, so it exists before any bindItem
            // call can start an animation.
            list_animator = new ArrayList<>();
        }

        private void bindItem(Object data, int viewType) {
            if (viewType == VIEW_TYPE_SECTION) {
                // For sections, data is the daily or senior title string from getItem.
                section.setText(data.toString());
            } else if (viewType == VIEW_TYPE_IMAGE) {
                // Without a header URL no image request is made, but the click listener is still
                // attached.
                if (data != null) {
                    Picasso.with(mContext).load(data.toString()).
                            placeholder(mPlaceImageId).
                            error(mPlaceImageId).
                            resize(UIHelper.getScreenWidth(mContext), mHeadImageHeight).
                            into(headerImage);
                }
                headerImage.setOnClickListener(MissionListAdapter.this);//打开签到Activity
            } else if (viewType == VIEW_TYPE_ITEM) {
                if (data instanceof MissionListMode.DailyTask) {
                    MissionListMode.DailyTask task = (MissionListMode.DailyTask) data;
                    // The task id selects the icon and title, with a dark-theme icon for each
                    // case. An id not listed here leaves the icon and title as they were.
                    switch (task.id) {
                        case 101://发帖
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_post_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_post);
                            }
                            title.setText(R.string.text_mission_list_title_post);
                            break;
                        case 102://回帖
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_reply_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_reply);
                            }
                            title.setText(R.string.text_mission_list_title_reply);
                            break;
                        case 103://评论
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_commit_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_commit);
                            }
                            title.setText(R.string.text_mission_list_title_comment);
                            break;
                        case 104://收藏帖子
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_collection_post_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_collection_article);
                            }
                            title.setText(R.string.text_mission_list_title_favorite_post);
                            break;
                        case 105://收藏文章
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_collection_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_collection);
                            }
                            title.setText(R.string.text_mission_list_title_favorite_article);
                            break;
                        case 201://商城
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_mall_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_mall);
                            }
                            title.setText(R.string.text_mission_list_title_mall);
                            break;
                        case 202://问车价
                            if (mBlackTheme) {
                                icon.setImageResource(R.drawable.mission_list_ic_askprice_black);
                            } else {
                                icon.setImageResource(R.drawable.mission_list_ic_askprice);
                            }
                            title.setText(R.string.text_mission_list_title_ask_price);
                            break;
                    }
                    // The task's reward amount is formatted into the coin string resource.
                    coin.setText(String.format(mContext.getResources().getString(R.string.text_mission_list_item_coin),
                            task.credits));

                    // A finished task swaps the progress area for the claim area. INVISIBLE rather
                    // than GONE keeps the space of the hidden area, so the row layout is the same
                    // in both states.
                    if (task.isFinishedMission()) {//完成任务
                        layout_progress.setVisibility(View.INVISIBLE);
                        layout_get_coin.setVisibility(View.VISIBLE);
                        if (task.isReceived()) {//已领取
                            tv_get_coin.setEnabled(false);
                            tv_get_coin.setText(R.string.text_mission_list_item_mission_isreceived);
                            // animatorCoin is a one-shot flag on the model. It is cleared right
                            // after the animation starts, so rebinding the row does not replay it.
                            if (task.animatorCoin) {
                                tv_show_coin.setText(String.valueOf(task.credits));
                                animatorCoinView(layout_coin);
                                task.animatorCoin = false;
                            }
                        } else {//未领取
                            tv_get_coin.setEnabled(true);
                            tv_get_coin.setText(R.string.text_receive_bonus);
                            // Tagging the claim button with the task lets onClick hand that task
                            // to onReceiveCoin.
                            tv_get_coin.setTag(data);
                            tv_get_coin.setOnClickListener(MissionListAdapter.this);//领取物币
                        }
                    } else {//进度条
                        layout_get_coin.setVisibility(View.INVISIBLE);
                        layout_progress.setVisibility(View.VISIBLE);
                        // Progress shows as done/total, e.g. 2/5.
                        progress.setText(String.format(mContext.getResources().getString(R.string.text_mission_list_item_mission_progress),
                                task.progress + "/" + task.allCount));
                    }
                }

            } else if (viewType == VIEW_TYPE_BUTTON) {
                if (data instanceof MissionListMode) {
                    MissionListMode missionListMode = (MissionListMode) data;

                    // Follows the same pattern as task claims, but the amount shown and animated
                    // is allTaskCredits.
                    if (missionListMode.isReceived10Coin()) {//已领取10米券
                        other_get_coin.setEnabled(false);
                        other_get_coin.setText(R.string.text_mission_list_item_mission_isreceived);
                        if (missionListMode.animatorCoin) {
                            tv_show_coin.setText(String.valueOf(missionListMode.allTaskCredits));
                            animatorCoinView(layout_coin);
                            missionListMode.animatorCoin = false;
                        }
                    } else {//未领取10米券
                        other_get_coin.setEnabled(true);
                        other_get_coin.setText(String.format(mContext.getResources().
                                        getString(R.string.text_mission_list_item_mission_get_10_coin),
                                missionListMode.allTaskCredits));
                        // The whole model is the tag, and onClick casts it back for
                        // onReceive10Coin.
                        other_get_coin.setTag(data);
                        other_get_coin.setOnClickListener(MissionListAdapter.this);//领取任务10米券
                    }
                }
            }
        }
    }

    /**
     * Plays a two-phase float-up on the coin view. The first phase shows the view and lifts it 70
     * px. The second, delayed by the first phase's 300 ms, lifts it another 70 px while fading it
     * out, then hides it and restores translation and alpha so the recycled view starts clean.
     */
    private void animatorCoinView(final View coinView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(coinView, "translationY", 0, ANIMATOR_Y_DISTANCE);
        animator.setDuration(ANIMATOR_DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                coinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes itself from the list so cancelAnimator only sees animators that are
                // still running.
                list_animator.remove(animator);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        list_animator.add(animator);
        animator.start();

        // Continues from where the first phase ends, from -70 to -140.
        final ObjectAnimator animator_y = ObjectAnimator.ofFloat(coinView, "translationY", ANIMATOR_Y_DISTANCE, 2 * ANIMATOR_Y_DISTANCE);
        final ObjectAnimator animatoe_a = ObjectAnimator.ofFloat(coinView, "Alpha", 1, 0);
        AnimatorSet andAnimator = new AnimatorSet();
        list_animator.add(andAnimator);
        // The set's duration also applies to both child animators, so the rise and the fade end
        // together.
        andAnimator.setDuration(ANIMATOR_DURATION);
        andAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This reset also runs when cancelAnimator cancels the set, because cancelling
                // triggers the end callback.
                list_animator.remove(andAnimator);
                coinView.setVisibility(View.INVISIBLE);
                coinView.setTranslationY(0);
                coinView.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both phases are started at the same moment, so a 300 ms delay makes the second follow
        // the first directly.
        andAnimator.setStartDelay(ANIMATOR_DURATION);
        andAnimator.playTogether(animator_y, animatoe_a);
        andAnimator.start();
    }

    /**
     * Receives the four click actions routed by onClick; none is called while no listener is set.
     */
    public interface ClickReceiveCoin {
        void onReceiveCoin(MissionListMode.DailyTask task);

        void onReceive10Coin(MissionListMode missionListMode);

        void onOpenMissionHelp(MissionListMode.DailyTask task);

        void onOpenSignActivity();
    }

}
