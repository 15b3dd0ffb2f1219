/*
 * Manages a subscription panel with two grids: a reorderable grid of subscribed items and a grid
 * of items not subscribed, where a tap moves an item from one grid to the other. Data arrives as
 * an event-bus message from SubscribeService, which onEventMainThread turns into the two shared
 * lists, a version number and the two adapters. Every move or reorder edits those lists in place
 * and then sends both lists and the version back through subscribeOrUnsubscirbe. Opening and
 * closing the panel animate a top view supplied by setTopView and show or hide this fragment with
 * fragment transactions. Back first ends drag editing, then closes an open panel.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.model.SubscribeModels;
import com.dorrorel.activity.service.SubscribeService;
import com.dorrorel.activity.ui.adapter.NotSubscribedAdapter;
import com.dorrorel.activity.ui.adapter.SubscribedAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class SubscribeFragment extends BaseFragment implements BackPressedListener {
    public static final String TAG = "SubscribeFragment";
    /**
     * Prefixes for analytics event ids, each followed by a model id: the QXDYBQ pair is sent for
     * not-subscribed items and the DYBQ pair for subscribed ones. The CY variant of each is chosen
     * when a model is video or has type 1.
     */
    private static final String UNSUBSCRIBED_PREFIX_CY = "QXDYBQ-CY-";
    //UMeng统计常量
    private static final String UNSUBSCRIBED_PREFIX = "QXDYBQ-";
    private static final String SUBSCRIBED_PREFIX = "DYBQ-";
    private static final String SUBSCRIBED_PREFIX_CY = "DYBQ-CY-";
    /**
     * Filled by the view injector; this grid holds the subscribed items and supports drag editing.
     */
    @InjectView(R.id.dynamic_grid_view)
    DynamicGridView mDynamicGridView;
    @InjectView(R.id.unsubscribed_grid_view)
    GridView mNotSubscribedGridView;
    @InjectView(R.id.image_horizontal_icon)
    ImageView mImageHorizontalIcon;
    @InjectView(R.id.view_content_subscribe)
    LinearLayout mViewContentSubscribe;
    @InjectView(R.id.view_unsubscribed)
    LinearLayout mViewUnsubscribed;
    /**
     * Not injected: only setTopView assigns it. invalidateCollapseBtn skips work while it is null,
     * but openSubscribeTable and closeSubscribeTable use it without a check, so setTopView must be
     * called first.
     */
    LinearLayout mViewTopSubscribe;
    private Vibrator mVibrator;
    /**
     * Both lists are the objects taken from the latest SubscribeEvent, edited in place by the
     * click handlers, and null until the first event arrives.
     */
    private List<SubscribeModel> mNotSubscribeModels;
    private List<SubscribeModel> mSubscribedModels;
    private NotSubscribedAdapter mNotSubscribedAdapter;
    private SubscribedAdapter mSubscribedAdapter;
    /**
     * Version from the last loaded SubscribeModels, sent back unchanged with every
     * subscribeOrUnsubscirbe call.
     */
    private int mVersion;
    /**
     * Notified only by animated closes of the panel.
     */
    private SubscribeListener mSubscribeListener;

    public static SubscribeFragment newInstance(Bundle bundle) {
        SubscribeFragment subscribeFragment = new SubscribeFragment();
        subscribeFragment.setArguments(bundle);
        return subscribeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched once here; used for a 100 ms vibration when editing starts or is ended by back,
        // and cancelled in onDestroy.
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView, so events only arrive while the view and the
        // injected fields used by onEventMainThread exist.
        SubscribeService.getBus().register(this);
        return setContentView(R.layout.fragment_subscribe, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        forbidTouchEvent();
        initDynamicGrid();
        // The service is given this fragment; onEventMainThread only acts on events whose
        // checkTag(this) passes.
        SubscribeService.start(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-list icon starts hidden; invalidateNotsubscribe shows it once the
        // not-subscribed list turns out to be empty.
        mImageHorizontalIcon.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        SubscribeService.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVibrator.cancel();
    }

    private void initDynamicGrid() {
        // Position 0 is marked as fixed: a long click there does not start edit mode, and a tap
        // there does not move it to the not-subscribed grid.
        mDynamicGridView.addInvalidatePosition(0);
        mDynamicGridView.setWobbleInEditMode(false);
    }

    public void setSubscribeListener(SubscribeListener subscribeListener) {
        mSubscribeListener = subscribeListener;
    }

    @OnItemLongClick(R.id.dynamic_grid_view)
    public boolean onSubscribedLongClick(int position) {
        if (!mDynamicGridView.getInvalidatePosition().contains(position)) {
            mDynamicGridView.startEditMode(position);
            hideUnSubscribedView();
            invalidateCollapseBtn(true);
            mVibrator.vibrate(100);
        }
        return false;
    }

    @OnItemClick(R.id.dynamic_grid_view)
    public void onSubscribedClicked(int position) {
        // A null list of fixed positions is treated as having none fixed.
        ArrayList<Integer> invalidatePositions = mDynamicGridView.getInvalidatePosition();
        if (invalidatePositions == null || !invalidatePositions.contains(position)) {
            // Moves the tapped model from the subscribed list to the end of the not-subscribed
            // list, then resizes the subscribed grid for its new item count.
            Object obj = mDynamicGridView.getItemAtPosition(position);
            //移动到不可订阅区域
            if (obj instanceof SubscribeModel) {
                // Either list may still be null before the first event; each side is updated only
                // if its list exists.
                if (mSubscribedModels != null) {
                    mSubscribedModels.remove(obj);
                    //此时的显示效果的改变由adapter完成
                    mSubscribedAdapter.set(mSubscribedModels);
                    calculateGridHeight(mDynamicGridView, mSubscribedAdapter.getCount());
                }
                if (mNotSubscribeModels != null) {
                    mNotSubscribeModels.add((SubscribeModel) obj);
                    mNotSubscribedAdapter.updateItems(mNotSubscribeModels);
                    invalidateNotsubscribe(mNotSubscribeModels);
                }
            }
        }


        // Runs even when nothing moved, for example on the fixed position or a non-model item,
        // sending the current lists and version again.
        SubscribeService.subscribeOrUnsubscirbe(getContext(), mSubscribedModels, mNotSubscribeModels, mVersion);
    }

    @OnItemClick(R.id.unsubscribed_grid_view)
    public void onUnScribedClicked(int position) {
        // Looks up the tapped item in the not-subscribed list by equals and moves the first match
        // to the end of the subscribed list.
        Object object = mNotSubscribedGridView.getItemAtPosition(position);
        //移动到可订阅区域
        if (SubscribeModel.class.isInstance(object)) {
            SubscribeModel model = (SubscribeModel) object;
            // A null list gives size 0, so the loop is skipped and only the save call below runs.
            int size = mNotSubscribeModels == null ? 0 : mNotSubscribeModels.size();
            for (int i = 0; i < size; i++) {
                SubscribeModel target = mNotSubscribeModels.get(i);
                if (target.equals(model)) {
                    if (mNotSubscribeModels != null) {
                        mNotSubscribeModels.remove(target);
                    }
                    mNotSubscribedAdapter.updateItems(mNotSubscribeModels);
                    if (mSubscribedModels != null) {
                        mSubscribedModels.add(target);
                        mSubscribedAdapter.set(mSubscribedModels);
                        calculateGridHeight(mDynamicGridView, mSubscribedAdapter.getCount());
                    }
                    invalidateNotsubscribe(mNotSubscribeModels);
                    // Stopping right after the removal keeps the loop from indexing the list it
                    // just shortened.
                    break;
                }
            }
        }

        SubscribeService.subscribeOrUnsubscirbe(getContext(), mSubscribedModels, mNotSubscribeModels, mVersion);
    }

    /**
     * Sets the text_collapse label and rebinds its click handler for the given mode. In edit mode
     * a tap ends editing, stores the dragged order and saves; otherwise a tap closes the panel
     * with animation.
     */
    private void invalidateCollapseBtn(final boolean isInEditMode) {
        if (mViewTopSubscribe != null) {
            TextView textCollapse = (TextView) mViewTopSubscribe.findViewById(R.id.text_collapse);
            if (isInEditMode) {
                textCollapse.setText(R.string.text_done);
            } else {
                textCollapse.setText(R.string.text_collapse);
            }
            textCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (isInEditMode) {
                        mDynamicGridView.stopEditMode();
                        // Dragging changes the adapter's item order, so that order is copied into
                        // mSubscribedModels before saving; clear and addAll keep the same list
                        // object the rest of the fragment holds.
                        List<SubscribeModel> subscribedModels = mSubscribedAdapter.getItems();
                        mSubscribedModels.clear();
                        mSubscribedModels.addAll(subscribedModels);
                        showUnSubscribedView();
                        // Calling again with false switches the label and handler back to
                        // collapse.
                        invalidateCollapseBtn(false);

                        SubscribeService.subscribeOrUnsubscirbe(getContext(), mSubscribedModels, mNotSubscribeModels, mVersion);

                    } else {
                        closeSubscribeTable(true);
                    }
                }
            });
        }
    }

    /**
     * Shows the icon only when the not-subscribed list is null or empty.
     */
    private void invalidateNotsubscribe(List<SubscribeModel> notSubscribeModels) {
        if (notSubscribeModels != null && notSubscribeModels.size() != 0) {
            mImageHorizontalIcon.setVisibility(View.GONE);
        } else {
            mImageHorizontalIcon.setVisibility(View.VISIBLE);
        }
    }

    private void forbidTouchEvent() {
    }

    /**
     * Sizes the grid from the list's item count; the list must not be null.
     */
    private void calculateGridHeight(View view, List<SubscribeModel> subscribeModels) {
        int dx = subscribeModels.size();
        calculateGridHeight(view, dx);
    }

    /**
     * Sets the view's height to fit rows of four: rows = ceil(dx / 4) with at least 1, plus a
     * divider between rows and padding at top and bottom. Example: 9 items give 3 rows and 2
     * dividers, so height = 3 × item + 2 × divider + 2 × padding. 0 items still give 1 row and no
     * divider.
     */
    private void calculateGridHeight(View view, int dx) {
        //每行4列
        int columns = 4;
        int count = dx / columns;
        if (dx % columns != 0) {
            count++;
        }
        if (count < 1) {
            count = 1;
        }
        int countOfDivider = count - 1;
        float heightOfItem = getResources().getDimensionPixelSize(R.dimen.height_subscribe_item);
        float heightOfVerticalDivider = getResources().getDimensionPixelSize(R.dimen.vertical_space_subscribe);
        float heightOfPadding = getResources().getDimensionPixelSize(R.dimen.padding_top_or_bottom_grid) * 2;
        int height = (int) (count * heightOfItem + heightOfVerticalDivider * countOfDivider + heightOfPadding);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without layout params gets a new MATCH_PARENT one to carry the height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Shows the top view and this fragment. When animated, the value runs from 0 to 1: the top
     * view's alpha follows it while the content slides from -height to 0. Example: at 0.25 the
     * alpha is 0.25 and the translation is -0.75 × height.
     */
    public void openSubscribeTable(boolean animation) {
        if (animation) {
            ViewHelper.setAlpha(mViewTopSubscribe, 0f);
            UiUtils.measureView(mViewContentSubscribe);
            int length = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            //动画高度的含义是屏幕高度减去状态栏高度减去顶部高度，在屏幕更换的时候的距离值
            final int height = (int) (UiUtils.getScreenHeight(getActivity()) - UiUtils.getStateBarHeight(getActivity()) - getResources().getDimensionPixelSize(R.dimen.indicator_height));
            ValueAnimator animator = ValueAnimator.ofFloat(1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewHelper.setAlpha(mViewTopSubscribe, value);
                    float left = -height * (1 - value);
                    ViewHelper.setTranslationY(mViewContentSubscribe, left);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The fragment is shown at the start so the slide is visible from the first
                    // frame.
                    mViewTopSubscribe.setVisibility(View.VISIBLE);
                    setVisibility(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Pins the top view fully opaque once the animation ends.
                    ViewHelper.setAlpha(mViewTopSubscribe, 1f);
                }
            });
            animator.setDuration(length);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } else {
            mViewTopSubscribe.setVisibility(View.VISIBLE);
            setVisibility(true);
        }
        // Set at once rather than at animation end, so a back press during the opening animation
        // already closes the panel.
        mTableOpened = true;
    }


    //订阅面板当前是否处于打开状态
    private boolean mTableOpened;
    //关闭动画进行中，避免重复触发关闭动画
    private boolean mAnimationDuring;

    /**
     * Reverses opening: the content slides up by the travel distance while the top view fades out,
     * then the fragment is hidden. If a close animation is already running, another animated call
     * takes the else branch and hides everything at once. The listener is still notified in that
     * case.
     */
    public void closeSubscribeTable(boolean animation) {
        if (animation && !mAnimationDuring) {
            ViewHelper.setAlpha(mViewTopSubscribe, 1f);
            UiUtils.measureView(mViewContentSubscribe);
            int length = getResources().getInteger(android.R.integer.config_mediumAnimTime);
            final int height = (int) (UiUtils.getScreenHeight(getActivity()) - UiUtils.getStateBarHeight(getActivity()) - getResources().getDimensionPixelSize(R.dimen.indicator_height));
            ValueAnimator animator = ValueAnimator.ofFloat(1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewHelper.setAlpha(mViewTopSubscribe, 1f - value);
                    float left = -height * value;
                    ViewHelper.setTranslationY(mViewContentSubscribe, left);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set in the start callback and cleared in the end callback; this is the flag
                    // that stops a second close animation from starting.
                    mAnimationDuring = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(false);
                    mAnimationDuring = false;
                    // INVISIBLE here and GONE in the unanimated branch: the top view keeps its
                    // layout space only after an animated close.
                    mViewTopSubscribe.setVisibility(View.INVISIBLE);
                }
            });

            animator.setDuration(length);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } else {
            setVisibility(false);
            mViewTopSubscribe.setVisibility(View.GONE);
        }
        mTableOpened = false;
        // Gets the current subscribed list only for animated closes; closeSubscribeTable(false)
        // closes without notifying.
        if (mSubscribeListener != null && animation) {
            mSubscribeListener.closeSubscribeTable(mSubscribedModels);
        }
    }

    /**
     * Must be given the host's LinearLayout, or the cast fails, before the panel is opened or
     * closed. It also binds the collapse button in its non-edit state.
     */
    public void setTopView(View rootView) {
        mViewTopSubscribe = (LinearLayout) rootView;

        invalidateCollapseBtn(false);
    }

    /**
     * Shows or hides this fragment through its fragment manager. commitAllowingStateLoss lets this
     * run from animation callbacks after the host's state was saved, at the cost of the change
     * being lost on restore.
     */
    private void setVisibility(boolean show) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (show) {
            fragmentTransaction.show(this);
        } else {
            fragmentTransaction.hide(this);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Fades the not-subscribed panel out, then sets it GONE and resets alpha to 1, so a later
     * plain VISIBLE shows it opaque.
     */
    private void hideUnSubscribedView() {
        int length = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        ViewHelper.setAlpha(mViewUnsubscribed, 1.0f);
        ViewPropertyAnimator
                .animate(mViewUnsubscribed)
                .alpha(0f)
                .setDuration(length)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mViewUnsubscribed.setVisibility(View.GONE);
                        ViewHelper.setAlpha(mViewUnsubscribed, 1.0f);
                    }
                })
                .start();
    }

    private void showUnSubscribedView() {
        int length = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Starting at alpha 0 and already VISIBLE makes the fade-in visible; the end listener
        // restates the final state.
        ViewHelper.setAlpha(mViewUnsubscribed, 0.0f);
        mViewUnsubscribed.setVisibility(View.VISIBLE);
        ViewPropertyAnimator
                .animate(mViewUnsubscribed)
                .alpha(1.0f)
                .setDuration(length)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewHelper.setAlpha(mViewUnsubscribed, 1.0f);
                        mViewUnsubscribed.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    @Override
    public boolean onBackPressed() {
        if (mDynamicGridView.isEditMode()) {
            mDynamicGridView.stopEditMode();
            List<SubscribeModel> subscribedModels = mSubscribedAdapter.getItems();
            mSubscribedModels.clear();
            mSubscribedModels.addAll(subscribedModels);
            mVibrator.vibrate(100);
            showUnSubscribedView();
            invalidateCollapseBtn(false);
            SubscribeService.subscribeOrUnsubscirbe(getContext(), mSubscribedModels, mNotSubscribeModels, mVersion);
            return true;
        } else if (mTableOpened) {
            closeSubscribeTable(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void theme() {
        // Each background or color is resolved through UiUtils from a theme attribute and a
        // default resource.
        findViewById(R.id.view_content_subscribe).setBackgroundResource(
                UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_content,
                        R.drawable.drawable_of_content_white));

        ((TextView) findViewById(R.id.text_hint_fragment_subscribe)).setTextColor(
                UiUtils.getThemedResourceColor(getActivity(),
                        R.attr.text_color_of_hint,
                        R.color.text_color_of_hint_white));

        ((TextView) findViewById(R.id.label_subscribe_more)).setTextColor(
                UiUtils.getThemedResourceColor(getActivity(),
                        R.attr.color_ffffff,
                        R.color.color_ffffff));

        findViewById(R.id.label_subscribe_more).setBackgroundColor(
                UiUtils.getThemedResourceColor(getActivity(),
                        R.attr.color_28b1e5,
                        R.color.color_28b1e5));

        findViewById(R.id.image_horizontal_icon).setBackgroundResource(
                UiUtils.getThemedResourceId(getActivity(),
                        R.attr.ic_logo_subscribe,
                        R.drawable.ic_logo_subscribe_white));

        // Both adapters are refreshed so their items redraw with the current theme; each is
        // skipped while still null before data arrives.
        if (mNotSubscribedAdapter != null) {
            mNotSubscribedAdapter.notifyDataSetChanged();
        }

        if (mSubscribedAdapter != null) {
            mSubscribedAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends one analytics event per not-subscribed model: video models and type 1 get the CY
     * prefix and type 0 the plain one; other types send nothing. Example: a non-video type 0 model
     * with id 12 sends QXDYBQ-12.
     */
    private void umeng4NotSubscribed() {
        String id = null;
        int type = -1;
        for (SubscribeModel subscribeModel : mNotSubscribeModels) {
            id = subscribeModel.getId();
            type = subscribeModel.getType();
            if (subscribeModel.isVideo()) {
                MobclickAgent.onEvent(getActivity(), UNSUBSCRIBED_PREFIX_CY + id);
            } else if (type == 1) {
                MobclickAgent.onEvent(getActivity(), UNSUBSCRIBED_PREFIX_CY + id);
            } else if (type == 0) {
                MobclickAgent.onEvent(getActivity(), UNSUBSCRIBED_PREFIX + id);
            }
        }
    }

    /**
     * Same rule as umeng4NotSubscribed, applied to the subscribed list with the DYBQ prefixes.
     */
    private void umeng4Subscribed() {
        String id = null;
        int type = -1;
        for (SubscribeModel subscribeModel : mSubscribedModels) {
            id = subscribeModel.getId();
            type = subscribeModel.getType();
            if (subscribeModel.isVideo()) {
                MobclickAgent.onEvent(getActivity(), SUBSCRIBED_PREFIX_CY + id);
            } else if (type == 1) {
                MobclickAgent.onEvent(getActivity(), SUBSCRIBED_PREFIX_CY + id);
            } else if (type == 0) {
                MobclickAgent.onEvent(getActivity(), SUBSCRIBED_PREFIX + id);
            }
        }
    }

    /**
     * Uses only events that pass checkTag(this) and are of the read-or-update kind. The fields
     * take the event's own list objects, so later in-place edits change those lists. Adapters are
     * created on the first such event, which is also the only time the analytics events are sent;
     * later events just refresh the adapters.
     */
    public void onEventMainThread(@NonNull SubscribeService.SubscribeEvent event) {
        if (event.checkTag(this) && event.isReadOrUpdate()) {
            SubscribeModels subscribeModels = event.getData();
            mVersion = subscribeModels.getVersion();
            mSubscribedModels = subscribeModels.getSubscribed();
            mNotSubscribeModels = subscribeModels.getNotSubscribed();
            if (mSubscribedAdapter == null) {
                mSubscribedAdapter = new SubscribedAdapter(getContext(), mSubscribedModels, 4);
                mDynamicGridView.setAdapter(mSubscribedAdapter);
                umeng4Subscribed();
            } else {
                mSubscribedAdapter.set(mSubscribedModels);
            }
            if (mNotSubscribedAdapter == null) {
                mNotSubscribedAdapter = new NotSubscribedAdapter(getContext(), mNotSubscribeModels);
                mNotSubscribedGridView.setAdapter(mNotSubscribedAdapter);
                umeng4NotSubscribed();
            } else {
                mNotSubscribedAdapter.updateItems(mNotSubscribeModels);
            }

            invalidateNotsubscribe(mNotSubscribeModels);
            // Resizes the subscribed grid to the newly loaded item count.
            calculateGridHeight(mDynamicGridView, mSubscribedModels);
        }
    }


}
