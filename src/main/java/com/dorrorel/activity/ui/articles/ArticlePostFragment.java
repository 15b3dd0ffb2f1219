/*
 * Hosts one forum's post list screen: a title row that toggles a forum info popup, four type tabs
 * (all, essence, vote, activity) that each show their own child ArticlePostListFragment, and a
 * sort popup that switches the displayed list between newest reply and newest publish. Tabs are
 * switched by changePage, which shows or creates a child by tag and records that tag in
 * mDisplayTag. getFragment looks the child up by that tag, so sort changes, follow updates and
 * shortcut creation all act on the list currently on screen. Event bus subscribers handle publish
 * results, draft saves, and recommended-user picture, follow and refresh events, the last three
 * filtered by forum id. Tab, forum and sort state are saved to and restored from the parent
 * fragment through TabsRestoreHelper, not the system Bundle.
 */
package com.dorrorel.activity.ui.articles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.ui.articles.adapter.ArticlePostListPagerAdapter;
import com.dorrorel.activity.ui.articles.event.ArticlePostIrUserEvent;
import com.dorrorel.activity.ui.articles.holder.ArticlePostRecommendUserAdapter;
import com.dorrorel.activity.ui.articles.holder.ArticlePostRecommendUserItemHolder;
import com.dorrorel.activity.ui.articles.presenter.ArticlePostPresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.discovery.ForumInfoFragment;
import com.dorrorel.activity.ui.discovery.util.ShortcutUtil;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PostIrUserEntities;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(ArticlePostPresenter.class)
public class ArticlePostFragment extends LazyFragment<ArticlePostPresenter>
        implements DoubleClickListener, TabsRestoreHelper, ArticlePostListFragment.OnUIVisibleListener, SnackBarProxy, PopupView.Listener {
    /**
     * Argument key for the forum id; the id is also stored under this key in the state Bundle that
     * saveInstance passes to the parent and restoreInstanceState reads back.
     */
    public static final String KEY_ID = "key_forumId";

    public static final String KEY_NAME = "key_forumName";

    public static final String KEY_POSITION = "key_position";

    public static final String KEY_INIT = "key_init";

    public static final String KEY_DISPLAY_TAG = "key_display_tag";

    public static final String KEY_SORT_BY = "key_sort_by";

    /**
     * Tab indexes in the same order initLabel fills mLabelList; createFragment maps them to list
     * types 1, 2, 4 and 5.
     */
    private static final int TYPE_ALL_INDEX = 0;

    private static final int TYPE_ESSENCE_INDEX = 1;

    private static final int TYPE_VOTE_INDEX = 2;

    private static final int TYPE_ACTIVITY_INDEX = 3;

    @BindView(R.id.tv_forum_name)
    TextView mTvForumName;

    @BindView(R.id.fragment_container_forum_info)
    FrameLayout mFrameForumInfo;

    @BindView(com.dorrorel.comp.articles.R.id.iv_arrow)
    ImageView mIvArrowInfo;

    @BindView(R.id.iv_blue_arrow)
    ImageView mIvArrowSort;

    /**
     * Forum info popup toggled from the title row; whether it is showing decides the rotation of
     * mIvArrowInfo.
     */
    @BindView(R.id.pv)
    PopupView mPopupView;

    /**
     * Sort popup; setup registers this fragment as its listener, so onDisplay rotates mIvArrowSort
     * when it opens or closes.
     */
    @BindView(R.id.pv_sortby)
    PopupView mPvSortBy;

    @BindView(R.id.tv_sort_type)
    TextView mTvSortBy;

    @BindView(R.id.ll_type)
    RelativeLayout mRlType;

    @BindView(R.id._v_line)
    View mVLine;

    @BindView(R.id.rl_title)
    RelativeLayout mRlForumTitle;

    @BindView(R.id.tv_essence)
    TextView mTvEssence;

    @BindView(R.id.v_essence)
    View mViewEssence;

    @BindView(R.id.tv_vote)
    TextView mTvVote;

    @BindView(R.id.v_vote)
    View mViewVote;

    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;

    @BindView(R.id.ll_vote)
    LinearLayout mLLVote;

    @BindView(R.id.ll_essence)
    LinearLayout mLLEssence;

    @BindView(R.id.ll_all)
    LinearLayout mLLAll;

    @BindView(R.id.ll_activity)
    LinearLayout mLLActivity;

    @BindView(R.id.tv_activity)
    TextView mTvActivity;

    @BindView(R.id.v_activity)
    View mViewActivity;

    @BindView(R.id.tv_all)
    TextView mTvAll;

    @BindView(R.id.v_all)
    View mViewAll;

    @BindView(R.id.tv_reply)
    TextView mTvreply;

    @BindView(R.id.tv_publish)
    TextView mTvpublish;

    @BindView(R.id.v_sort_divider)
    View mSortDivider;

    /**
     * Read from the arguments in onCreate and may be replaced by restored state; part of every
     * child fragment tag.
     */
    private String mForumName;

    private long mForumId;

    /**
     * Set by showUI, cleared by hideUI, read through isFacVisible.
     */
    private boolean mFacVisible = false;

    /**
     * Index of the selected tab, 0 to 3.
     */
    private int mCurrentPosition;

    /**
     * Tag of the child list currently shown; changePage uses it to find the child to hide before
     * replacing it.
     */
    private String mDisplayTag;

    /**
     * Label and indicator pairs in tab-index order.
     */
    private List<ArticlePostLabelEntity> mLabelList = new ArrayList<>();

    /**
     * Starts true and is false only between onResume and onPause; onSupportInvisible closes popups
     * only when it is false.
     */
    private boolean isPaused = true;

    protected Dialog mDialog;

    protected Dialog mSettingsDialog;

    /**
     * Parent fragment used to show snackbars; null after onDetach or when there is no parent, and
     * most messages routed through it are then dropped.
     */
    private SnackBarProxy mProxy;

    /**
     * User ids followed successfully from this screen; a follow tap on an id in this list asks to
     * unfollow instead. Recreated empty in each onCreate.
     */
    private List<Long> mFollowList;

    /**
     * Unfollow confirmation dialog, kept so onDestroyView can dismiss it.
     */
    private AlertDialog mCancelFollowDialog;

    /**
     * 1 for newest reply, 2 for newest publish, 0 until a sort is picked or restored.
     */
    private int mCurrentSortBy;

    /**
     * Created on the first publish event that reports a completed mission; cancelled in onStop and
     * on back press.
     */
    private MissionCompleteWindow mPw;

    /**
     * The "forumXML" preferences holding the one-time tip flag; assigned in onCreate only when a
     * context is present.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Packs the forum id and name as arguments; onCreate reads them back under KEY_ID and
     * KEY_NAME.
     */
    public static ArticlePostFragment newInstance(long forumId, String forumName) {
        Bundle args = new Bundle();
        args.putLong(KEY_ID, forumId);
        args.putString(KEY_NAME, forumName);
        ArticlePostFragment fragment = new ArticlePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The tracing calls wrap the normal creation work; because mFollowList is recreated here,
     * followed ids are not kept across recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        mFollowList = new ArrayList<>();
        if (getArguments() != null) {
            mForumId = getArguments().getLong(KEY_ID);
            mForumName = getArguments().getString(KEY_NAME);
        }
        if (getContext() != null) {
            sharedPreferences = getContext().getSharedPreferences("forumXML", Context.MODE_PRIVATE);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * setup runs right after inflation and uses the bound views, so it must come after
     * setContentView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticlePostFragment", container);
        View view = setContentView(R.layout.fragment_article_post, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticlePostFragment");
        return view;
    }

    /**
     * Publish results arrive on PublishService's bus, which this fragment listens to only between
     * onResume and onPause.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticlePostFragment");
        isPaused = false;
        super.onResume();
        PublishService.getBus().register(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticlePostFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        isPaused = true;
        super.onPause();
        PublishService.getBus().unregister(this);
    }

    /**
     * The parent fragment must implement SnackBarProxy or be null; any other parent makes this
     * cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mProxy = (SnackBarProxy) getParentFragment();
    }

    /**
     * Open dialogs are dismissed here so none outlives the host context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mProxy = null;
        dismissDialog();
        dismissSettingsDialog();
    }

    /**
     * When hidden while still resumed, open popups are closed and their arrows reset without
     * animation; the default EventBus is unregistered each time the fragment becomes invisible.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (!isPaused) {
            if (mPopupView != null && mPopupView.isShowing()) {
                mPopupView.dismiss(false);
                onInfoShow(false, false);
            }
            if (mPvSortBy != null && mPvSortBy.isShowing()) {
                mPvSortBy.dismiss();
                onSortMenuSHow(false, false);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The add-to-desktop tip is shown only the first time any forum post screen becomes visible,
     * because the flag key is not per forum. Both arrows are then synced to the popups without
     * animation, and the default EventBus is registered while the fragment is visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean isShowed = sharedPreferences.getBoolean("forum_once_tips", false);
        if (!isShowed) {
            sharedPreferences.edit().putBoolean("forum_once_tips", true).apply();
            showDialog();
        }
        onInfoShow(mPopupView != null && mPopupView.isShowing(), false);
        onSortMenuSHow(mPvSortBy != null && mPvSortBy.isShowing(), false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The dialog is built once and reused. It is not cancelable, so it closes through its buttons,
     * back press or onDetach. Confirm adds the shortcut; cancel shows a failure snack through the
     * parent proxy, or on this fragment's coordinator layout when there is no proxy.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.text_post_add_to_desktop_tips))
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addShortcut();
                        }
                    }).setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mProxy != null) {
                                mProxy.onFailureSnack(getString(R.string.text_altertdialog_addinpost));
                            } else {
                                UIUtils.showFailSnackBar(mCl, getString(R.string.text_altertdialog_addinpost));
                            }
                        }
                    }).setCancelable(false).show();
        }
        // On the first call Builder.show() has already displayed the dialog, so this check only
        // re-shows a reused one.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Shown after a shortcut is added; unlike the tip dialog it can be cancelled, and its positive
     * button opens the app's system details screen.
     */
    public void showSettingsDialog() {
        if (mSettingsDialog == null) {
            mSettingsDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.text_post_add_to_desktop_settings_tips))
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestSettingDetail();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true).show();
        }
        if (!mSettingsDialog.isShowing()) {
            mSettingsDialog.show();
        }
    }

    /**
     * Opens the system application details screen for this app using a "package:" URI built from
     * the package name.
     */
    protected void requestSettingDetail() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * Builds a deep link carrying the forum id and name as a JSON params value. For example, id
     * 100 and name "Cars" give {"key_forumId":"100","key_forumName":"Cars"}. A shortcut labelled
     * with the forum name is then added. Nothing happens without an attached activity.
     */
    private void addShortcut() {
        String shortcutUrl = "appxcar://m.dorrorel.com.cn.postdesktop?params={\"key_forumId\":\"" + mForumId + "\",\"key_forumName\":\"" + mForumName + "\"}";
        if (getActivity() != null) {
            Fragment fragment = getFragment();
            // The shortcut type is the displayed list's forum type, or -1 when no list is shown.
            int type = fragment != null && fragment instanceof ArticlePostListFragment ? ((ArticlePostListFragment) fragment).getForumType() : -1;
            ShortcutUtil.addShortCut(getContext(), mForumName, shortcutUrl, type);
            showSettingsDialog();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void dismissSettingsDialog() {
        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
            mSettingsDialog.dismiss();
        }
    }

    /**
     * The mission completion window is cancelled when the fragment stops.
     */
    @Override
    public void onStop() {
        MissionCenterFragment.cancel(mPw);
        super.onStop();
    }

    /**
     * The arrow is turned toward the state the popup is about to take, the opposite of its current
     * state, before the popup is toggled.
     */
    @OnClick(R.id.rl_title)
    public void onOpenForumInfo(View view) {
        onInfoShow(!mPopupView.isShowing(), true);
        if (mPopupView.isShowing()) {
            mPopupView.dismiss();
        } else {
            mPopupView.show();
        }
    }

    /**
     * Only toggles the popup; the arrow is rotated from onDisplay.
     */
    @OnClick(R.id.rl_sortby)
    void onOpenSortPopuview(View view) {
        if (mPvSortBy != null) {
            if (mPvSortBy.isShowing()) {
                mPvSortBy.dismiss();
            } else {
                mPvSortBy.show();
            }
        }
    }

    /**
     * Sort code 1 means newest reply; only the list currently displayed is told about it.
     */
    @OnClick(R.id.tv_reply)
    void onReplyClick(View view) {
        mCurrentSortBy = 1;
        mTvSortBy.setText(getString(R.string.text_post_list_new_reply));
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof ArticlePostListFragment) {
            ((ArticlePostListFragment) fragment).updateSortBy(1);
        }
        dismissSort();
    }

    /**
     * Sort code 2 means newest publish; it follows the same flow as onReplyClick.
     */
    @OnClick(R.id.tv_publish)
    public void sortByPublish(View view) {
        mCurrentSortBy = 2;
        mTvSortBy.setText(getString(R.string.text_post_list_new_publish));
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof ArticlePostListFragment) {
            ((ArticlePostListFragment) fragment).updateSortBy(2);
        }
        dismissSort();
    }

    /**
     * Each tab passes its list type (1, 2, 4 or 5) to tag and its index to changePage; these types
     * match what createFragment gives each index.
     */
    @OnClick(R.id.ll_all)
    public void typeAllClick() {
        changePage(tag(1), TYPE_ALL_INDEX);
    }

    @OnClick(R.id.ll_essence)
    public void typeEssenceClick() {
        changePage(tag(2), TYPE_ESSENCE_INDEX);
    }

    @OnClick(R.id.ll_vote)
    public void typeVoteClick() {
        changePage(tag(4), TYPE_VOTE_INDEX);
    }

    @OnClick(R.id.ll_activity)
    public void typeActivityClick() {
        changePage(tag(5), TYPE_ACTIVITY_INDEX);
    }

    private void dismissSort() {
        if (mPvSortBy != null && mPvSortBy.isShowing()) {
            mPvSortBy.dismiss();
        }
    }

    /**
     * On success, a long snackbar with a view-post action appears. It uses the parent
     * ArticlesFragment's coordinator when the parent is one, otherwise this fragment's own. When
     * the mission was also completed, a mission window is shown over the content view. On failure
     * the message goes only to the parent proxy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(PublishService.PublishEvent event) {
        if (event.isSuccess) {
            Fragment parent = getParentFragment();
            View view;
            if (parent instanceof ArticlesFragment) {
                view = ((ArticlesFragment) parent).getCl();
            } else {
                view = mCl;
            }
            if (view != null) {
                Snackbar.make(view, event.message, Snackbar.LENGTH_LONG)
                        .setAction(R.string.text_click_to_view_post_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action opens the detail page of the post whose id came with
                                // the event.
                                PostDetailPathsKt.toPostDetail(getContext(), event.id);
                            }
                        }).show();

                if (event.isMissionCompleted) {
                    if (mPw == null) {
                        mPw = new MissionCompleteWindow(getContext());
                    }

                    mPw.show(getContentView(), event.award, event.description);
                }
            }
        } else {
            if (null != mProxy) {
                mProxy.onFailureSnack(event.message);
            }
        }
    }

    /**
     * Draft-save messages are shown only while the fragment is visible, and only through the
     * parent proxy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraft(PublishService.SaveDraftEvent event) {
        if (!isVisible) {
            return;
        }
        if (null != mProxy) {
            mProxy.onFailureSnack(event.getMsg());
        }
    }

    /**
     * initLabel must fill mLabelList before changePage colours the tabs. If the parent holds saved
     * state under instanceTag(), restoring it selects the saved tab and returns early; otherwise
     * the All tab opens. In both cases changePage runs once here.
     */
    private void setup() {
        allowBack(false);
        initLabel();
        mTvForumName.setText(mForumName);
        addForumInfoFragment();
        mPvSortBy.setListener(this);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TabsRestoreHelper) {
            Bundle bundle = ((TabsRestoreHelper) parentFragment).onIViewStateRestored(instanceTag());
            if (bundle != null) {
                restoreInstanceState(bundle);
                return;
            }
        }
        changePage(tag(1), TYPE_ALL_INDEX);
    }

    /**
     * Passes a child's saved state up to the parent helper; without such a parent the state is
     * dropped.
     */
    @Override
    public void onISaveInstanceState(String tag, Bundle bundle) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TabsRestoreHelper) {
            ((TabsRestoreHelper) parentFragment).onISaveInstanceState(tag, bundle);
        }
    }

    /**
     * Returns the parent's saved Bundle for the tag, or null when the parent is not a
     * TabsRestoreHelper.
     */
    @Override
    public Bundle onIViewStateRestored(String tag) {
        Fragment parentFragment = getParentFragment();
        Bundle argument;
        if (parentFragment instanceof TabsRestoreHelper) {
            argument = ((TabsRestoreHelper) parentFragment).onIViewStateRestored(tag);
        } else {
            argument = null;
        }
        return argument;
    }

    /**
     * State is handed to the parent helper before the system save; nothing is written to outState
     * here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        saveInstance();
        super.onSaveInstanceState(outState);
    }

    /**
     * Tag for the forum info child: the name followed by the id, so "Cars" and 100 give "Cars100".
     */
    private String tag() {
        StringBuilder sb = new StringBuilder();
        sb.append(mForumName);
        sb.append(mForumId);
        return sb.toString();
    }

    /**
     * The info arrow has base angle 0, so it is at 180 when shown and 0 when hidden.
     */
    private void onInfoShow(boolean show, boolean animation) {
        rotateArrow(mIvArrowInfo, show, animation, 0);
    }

    /**
     * The sort arrow has base angle 180, so it is at 360 when shown and 180 when hidden.
     */
    private void onSortMenuSHow(boolean show, boolean animation) {
        rotateArrow(mIvArrowSort, show, animation, 180);
    }

    /**
     * The target is initAngle plus 180 when shown, or initAngle when hidden. With animation, a 400
     * ms rotation starts and is kept in mCurrentAnimator; the cancel handler calls the end
     * handler, so a cancelled animation still leaves the view at the target angle. Without
     * animation the angle is set at once.
     */
    private void rotateArrow(final View view, boolean show, boolean animation, float initAngle) {
        final float angle;
        if (show) {
            angle = initAngle + 180;
        } else {
            angle = initAngle + 0;
        }

        if (animation) {
            mCurrentAnimator = view.animate();
            mCurrentAnimator.rotation(angle)
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            onAnimationEnd(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setRotation(angle);
                        }
                    })
                    .start();
        } else {
            view.setRotation(angle);
        }
    }

    /**
     * A ForumInfoFragment is created only when none is registered under tag(), so a recreated
     * screen reuses the existing one instead of making a second.
     */
    private void addForumInfoFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag());
        if (fragment == null) {
            fragment = ForumInfoFragment.newInstance(mForumId);
        }
        ActivityUtils.addFragmentToActivity(
                fragmentManager
                , fragment
                , R.id.fragment_container_forum_info
                , tag()
        );
    }

    /**
     * Each color or drawable is read from a theme attribute with a fallback resource. They are
     * applied to the container, title row, info arrow, sort text, tab bar, dividers and sort popup
     * items.
     */
    @Override
    protected void onThemeChanged() {
        int container = getColor(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal);
        getContentView().setBackgroundColor(container);

        int titleBackground = ThemeUtil.getResourcesId(getContext(), R.attr.color_background_normal, R.color.color_background_normal);
        mRlForumTitle.setBackgroundResource(titleBackground);

        int forumNameTextColor = ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary);
        mTvForumName.setTextColor(forumNameTextColor);

        int arrowDown = ThemeUtil.getResourcesId(getContext(), R.attr.ic_arrow_down_gray, R.drawable.ic_arrow_down_gray);
        mIvArrowInfo.setImageResource(arrowDown);

        int sortTypeText = ThemeUtil.getColor(getContext(), R.attr.color_text_blue_selector, R.color.color_text_blue_selector);
        mTvSortBy.setTextColor(sortTypeText);

        int colorBackgroundNormal = ThemeUtil.getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal);
        mRlType.setBackgroundColor(colorBackgroundNormal);

        int colorDivider = ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary);
        mVLine.setBackgroundColor(colorDivider);

        int bgSortBy = ThemeUtil.getResourcesId(getContext(), R.attr.bg_post_sort_by_selector, R.drawable.bg_post_sort_selector);
        mTvreply.setBackgroundResource(bgSortBy);

        int bgPublish = ThemeUtil.getResourcesId(getContext(), R.attr.bg_post_sort_by_selector, R.drawable.bg_post_sort_selector);
        mTvpublish.setBackgroundResource(bgPublish);

        int sortDivider = ThemeUtil.getColor(getContext(), R.attr.color_divider, R.color.color_divider_secondary);
        mSortDivider.setBackgroundColor(sortDivider);

        int publishTextColor = ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary);
        mTvpublish.setTextColor(publishTextColor);

        int replyTextColor = ThemeUtil.getColor(getContext(), R.attr.color_text_primary, R.color.color_text_primary);
        mTvreply.setTextColor(replyTextColor);
    }

    /**
     * Closes the first open item in this order: info popup (with arrow animation), sort popup, tip
     * dialog, settings dialog, and returns true. When none is open, the result of cancelling the
     * mission window is returned.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mPopupView.isShowing()) {
            onInfoShow(!mPopupView.isShowing(), true);
            mPopupView.dismiss();
            return true;
        }
        if (mPvSortBy != null && mPvSortBy.isShowing()) {
            mPvSortBy.dismiss();
            return true;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            return true;
        }
        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
            mSettingsDialog.dismiss();
            return true;
        }
        return MissionCenterFragment.cancel(mPw);
    }

    /**
     * Forwards to the parent listener with this fragment, not the child, as the source.
     */
    @Override
    public void showUI(Fragment fragment) {
        mFacVisible = true;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ArticlePostListFragment.OnUIVisibleListener) {
            ((ArticlePostListFragment.OnUIVisibleListener) parentFragment).showUI(this);
        }
    }

    /**
     * Mirror of showUI: clears mFacVisible and forwards the hide to the parent.
     */
    @Override
    public void hideUI(Fragment fragment) {
        mFacVisible = false;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ArticlePostListFragment.OnUIVisibleListener) {
            ((ArticlePostListFragment.OnUIVisibleListener) parentFragment).hideUI(this);
        }
    }

    /**
     * Snack messages from children go up to the parent proxy and are dropped when there is none.
     */
    @Override
    public void onSuccessSnack(String text) {
        if (mProxy != null) {
            mProxy.onSuccessSnack(text);
        }
    }

    @Override
    public void onFailureSnack(String text) {
        if (mProxy != null) {
            mProxy.onFailureSnack(text);
        }
    }

    public boolean isFacVisible() {
        return mFacVisible;
    }

    @Override
    public boolean isIgnored() {
        return true;
    }

    /**
     * Sort popup listener callback (registered in setup); animates the sort arrow to match whether
     * the popup is displayed.
     */
    @Override
    public void onDisplay(boolean display) {
        onSortMenuSHow(display, true);
    }

    /**
     * Opens the tapped recommended user's home page; events carrying another forum's id are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureReceiveEvent(ArticlePostIrUserEvent.onPictureEvent event) {
        if (event.getForumId() == mForumId)
            HomePageFragment.open(this, String.valueOf(event.getUid()), event.getUserName());
    }

    /**
     * Handles a follow tap on a recommended-user row of this forum. The row's button is swapped
     * for a progress view and the list marks the uid as loading. Ids in mFollowList get an
     * unfollow confirmation; others are followed at once through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowReceiveEvent(ArticlePostIrUserEvent.onFollowClickEvent event) {
        if (event.getForumId() == mForumId) {
            // uiRun checks login again, so a run after posting does nothing while the user is
            // still logged out.
            final UIRunnable runnable = new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (checkLogin()) {
                        final ArticlePostRecommendUserItemHolder holder = (ArticlePostRecommendUserItemHolder) event.getHolder();
                        Long uid = event.getUid();
                        holder.mLlFollow.setVisibility(View.GONE);
                        holder.mProgress.setVisibility(View.VISIBLE);
                        Fragment fragment = getFragment();
                        if (fragment != null && fragment instanceof ArticlePostListFragment) {
                            ((ArticlePostListFragment) fragment).setLoadingStatus(uid);
                        }
                        // Only ids followed from this screen are treated as followed; the
                        // presenter is called with follow false only when the dialog is confirmed.
                        if (mFollowList.contains(uid)) {
                            if (getContext() != null) {
                                //网站统计代码
                                AttentionSensorUtil.cancelAttentionTrack(String.valueOf(uid), "bbslist");
                                mCancelFollowDialog = new AlertDialog.Builder(getContext()).setMessage(getString(R.string.text_cancel_follow))
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                cancelDialog(uid, holder);
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                cancelDialog(uid, holder);
                                            }
                                        })
                                        .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getPresenter().addOrRemoveFollow(uid, false, holder, event.getRecyclerView(), event.getPosition());
                                            }
                                        })
                                        .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                holder.mLlFollow.setVisibility(View.VISIBLE);
                                                holder.mProgress.setVisibility(View.GONE);
                                            }
                                        })
                                        .create();
                                mCancelFollowDialog.show();
                            }
                        } else {
                            //网站统计代码
                            AttentionSensorUtil.attentionTrack(String.valueOf(uid), "bbslist");
                            getPresenter().addOrRemoveFollow(uid, true, holder, event.getRecyclerView(), event.getPosition());
                        }
                    }
                }
            };
            // When checkOrLogin returns true the work runs now; otherwise it is handed to post.
            if (checkOrLogin()) {
                runnable.run();
            } else {
                post(runnable);
            }
        }
    }

    /**
     * Closes an open unfollow dialog and cancels a running arrow animation before the views are
     * destroyed; the cancel makes the listener set the arrow's final angle.
     */
    @Override
    public void onDestroyView() {
        if (mCancelFollowDialog != null && mCancelFollowDialog.isShowing())
            mCancelFollowDialog.dismiss();
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
            mCurrentAnimator = null;
        }
        super.onDestroyView();
    }

    private boolean checkOrLogin() {
        return LoginUtil.getInstance().checkOrLogin(this);
    }

    private boolean checkLogin() {
        return LoginUtil.getInstance().checkLogin();
    }

    /**
     * Asks the presenter to refresh recommended users only when the displayed list belongs to this
     * forum and its adapter data contains the "iruser" entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRefreshReceiveEvent(ArticlePostIrUserEvent.onUserRefreshEvent event) {
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof ArticlePostListFragment && event.getForumId() == mForumId) {
            ArticlePostListPagerAdapter adapter = ((ArticlePostListFragment) fragment).getAdapter();
            if (adapter != null) {
                List<Object> data = adapter.getData();
                if (data != null && data.contains("iruser"))
                    getPresenter().refreshUser(adapter, data);
            }
        }
    }

    /**
     * Shows the server message, restores the row with the new follow state, and updates the
     * displayed list. mFollowList is kept in step so the next tap on the same user follows or
     * unfollows accordingly.
     */
    public void onFollowSuccess(long uid, FollowResponse followEntity, final ArticlePostRecommendUserItemHolder holder, RecyclerView recyclerView, int position, boolean follow) {
        if (followEntity != null) {
            if (mProxy != null) {
                mProxy.onSuccessSnack(followEntity.getMessage());
            }
            if (holder != null) {
                holder.mProgress.setVisibility(View.GONE);
                holder.mLlFollow.setVisibility(View.VISIBLE);
                holder.setFollowData(getContext(), followEntity.getState());
            }
            Fragment fragment = getFragment();
            if (fragment != null && fragment instanceof ArticlePostListFragment) {
                ((ArticlePostListFragment) fragment).updateFollowStatus(uid, followEntity.getState());
            }
            // On follow the id is added; on unfollow every copy is removed. The comparison unboxes
            // each Long, so values are compared, not references.
            if (follow) {
                mFollowList.add(uid);
            } else {
                Iterator<Long> iterator = mFollowList.iterator();
                while (iterator.hasNext()) {
                    if (uid == iterator.next()) {
                        iterator.remove();
                    }
                }
            }
            // After a follow the row scrolls toward the next card, or stays on the same card when
            // it is the last. For example, with 6 items position 3 targets 4 and position 5
            // targets 5.
            if (recyclerView != null && follow) {
                ArticlePostRecommendUserAdapter adapter = (ArticlePostRecommendUserAdapter) recyclerView.getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int index = position != adapter.getItemCount() - 1 ? position + 1 : position;
                moveToPosition(recyclerView, index, layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Targets at or before the first visible item, or past the last visible one, use
     * smoothScrollToPosition. A visible target is scrolled to the left edge by its child's left
     * offset, where the child index is position minus firstPosition.
     */
    private void moveToPosition(RecyclerView recyclerView, int position, int firstPosition, int endPosition) {
        //直接滑动
        if (position <= firstPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= endPosition) {
            int child = position - firstPosition;
            //计算子控件距离RecyclerView左上角的距离x,y,bottom,right
            int left = recyclerView.getChildAt(child).getLeft();
            //位置过于接近
            if (left < 100 && child + 1 < recyclerView.getChildCount()) {
                child += 1;
                left = recyclerView.getChildAt(child).getLeft();
            }
            //滑动差值
            recyclerView.smoothScrollBy(left, 0);
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Shows the error, resets the row to follow state 0 with its button visible, and clears the
     * uid's loading mark in the displayed list; mFollowList is unchanged.
     */
    public void onFollowFailure(long uid, ArticlePostRecommendUserItemHolder holder, String error) {
        if (mProxy != null) {
            mProxy.onFailureSnack(error);
        }
        if (holder != null) {
            holder.mProgress.setVisibility(View.GONE);
            holder.mLlFollow.setVisibility(View.VISIBLE);
            holder.setFollowData(getContext(), 0);
        }
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof ArticlePostListFragment) {
            ((ArticlePostListFragment) fragment).restoreLoadingStatus(uid);
        }
    }

    /**
     * The "iruser" row is updated in place only when more than 3 users come back; with 3 or fewer
     * the row is removed. For example, 4 users update the row and 3 remove it.
     */
    public void refreshIrUserSuccess(PostIrUserEntities entities, ArticlePostListPagerAdapter adapter, List<Object> data) {
        if (adapter != null && data != null && data.contains("iruser")) {
            int index = data.indexOf("iruser");
            if (!entities.getIrUserList().isEmpty() && entities.getIrUserList().size() > 3) {
                adapter.setIrUserList(entities.getIrUserList());
                adapter.notifyItemChanged(index, entities.getIrUserList());
            } else {
                adapter.removeIrUser();
            }
        }
    }

    /**
     * The "iruser" row is marked changed without a payload, so RecyclerView rebinds it with its
     * current users.
     */
    public void refreshIrUserFailure(ArticlePostListPagerAdapter adapter, List<Object> data) {
        if (adapter != null && data != null && data.contains("iruser")) {
            adapter.notifyItemChanged(data.indexOf("iruser"));
        }
    }

    /**
     * Restores the initialized flag, forum id and name, tab, sort and display tag, then calls
     * changePage. Because mDisplayTag already holds the saved tag, the old and new fragments are
     * looked up by the same tag.
     */
    private void restoreInstanceState(@NonNull Bundle argument) {
        if (argument != null) {
            boolean initialize = argument.getBoolean(KEY_INIT);
            if (initialize) {
                setInitialized();
            }
            mForumName = argument.getString(KEY_NAME);
            mForumId = argument.getLong(KEY_ID);
            mCurrentPosition = argument.getInt(KEY_POSITION);
            mCurrentSortBy = argument.getInt(KEY_SORT_BY);
            mDisplayTag = argument.getString(KEY_DISPLAY_TAG);
            changePage(mDisplayTag, mCurrentPosition);
        }
    }

    /**
     * Writes forum, initialized flag, tab, sort and display tag to the parent helper under
     * instanceTag(); without a TabsRestoreHelper parent nothing is saved.
     */
    private void saveInstance() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            Bundle outState = new Bundle();
            outState.putString(KEY_NAME, mForumName);
            outState.putLong(KEY_ID, mForumId);
            outState.putBoolean(KEY_INIT, isInitialized());
            outState.putInt(KEY_POSITION, mCurrentPosition);
            outState.putInt(KEY_SORT_BY, mCurrentSortBy);
            outState.putString(KEY_DISPLAY_TAG, mDisplayTag);
            ((TabsRestoreHelper) fragment).onISaveInstanceState(instanceTag(), outState);
        }
    }

    /**
     * Double clicks are received but do nothing here.
     */
    @Override
    public void onDoubleClick() {
    }

    /**
     * Restores the follow button and clears the uid's loading mark without changing mFollowList.
     */
    private void cancelDialog(long uid, ArticlePostRecommendUserItemHolder holder) {
        holder.mLlFollow.setVisibility(View.VISIBLE);
        holder.mProgress.setVisibility(View.GONE);
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof ArticlePostListFragment) {
            ((ArticlePostListFragment) fragment).restoreLoadingStatus(uid);
        }
    }

    private void changePage(String tag, int position) {
        mCurrentPosition = position;
        // The selected tab gets the blue color and a visible indicator; the others get the item
        // color with the indicator hidden. Null entries and pairs with a null view are skipped.
        int size = mLabelList.size();
        for (int i = 0; i < size; i++) {
            if (i < mLabelList.size() && null != mLabelList.get(i)) {
                TextView label = mLabelList.get(i).getLabel();
                View view = mLabelList.get(i).getView();
                if (label != null && view != null) {
                    if (i == position) {
                        int titleColor = ThemeUtil.getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal);
                        label.setTextColor(titleColor);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        int colorTextArticleMatchItem = ThemeUtil.getColor(getContext(), R.attr.color_text_article_match_item, R.color.color_text_article_match_item);
                        label.setTextColor(colorTextArticleMatchItem);
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The previous child is found through mDisplayTag before it is overwritten. An existing
        // child for the tag is shown; otherwise one is created for the index and added to
        // fragment_container. In both cases the previous child is hidden.
        final FragmentManager fragmentManager = getChildFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentByTag(mDisplayTag);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(position);
            if (fragment != null) {
                ActivityUtils.addFragmentAndHideOldToActivity(
                        fragmentManager
                        , fragment
                        , R.id.fragment_container
                        , tag
                        , oldFragment);
            }
        } else {
            ActivityUtils.showFragmentAndHideOldToActivity(fragmentManager, fragment, oldFragment);
        }
        // From here getFragment returns the new child.
        mDisplayTag = tag;
        // lazyLoad is posted and guarded by isInitialized, so a tab already loaded is not loaded
        // again when selected.
        if (fragment instanceof ArticlePostListFragment) {
            final ArticlePostListFragment listFragment = (ArticlePostListFragment) fragment;
            post(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    if (!listFragment.isInitialized()) {
                        listFragment.lazyLoad();
                    }
                }
            });
        }
    }

    /**
     * Maps a tab index to a list type: 0 to 1, 1 to 2, 2 to 4, 3 to 5; any other index falls back
     * to type 1.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case TYPE_ALL_INDEX:
                return ArticlePostListFragment.newInstance(mForumId, mForumName, 1);
            case TYPE_ESSENCE_INDEX:
                return ArticlePostListFragment.newInstance(mForumId, mForumName, 2);
            case TYPE_VOTE_INDEX:
                return ArticlePostListFragment.newInstance(mForumId, mForumName, 4);
            case TYPE_ACTIVITY_INDEX:
                return ArticlePostListFragment.newInstance(mForumId, mForumName, 5);
        }
        return ArticlePostListFragment.newInstance(mForumId, mForumName, 1);
    }

    private Fragment getFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        return fragmentManager.findFragmentByTag(mDisplayTag);
    }

    /**
     * Pairs are appended in tab-index order, matching the TYPE_*_INDEX constants.
     */
    private void initLabel() {
        if (mLabelList == null) {
            mLabelList = new ArrayList<>();
        }
        mLabelList.add(new ArticlePostLabelEntity(mTvAll, mViewAll));
        mLabelList.add(new ArticlePostLabelEntity(mTvEssence, mViewEssence));
        mLabelList.add(new ArticlePostLabelEntity(mTvVote, mViewVote));
        mLabelList.add(new ArticlePostLabelEntity(mTvActivity, mViewActivity));
    }

    /**
     * The expression is evaluated left to right, so the int and the long are added as numbers
     * before the name is appended: type 1 with forum id 100 and name "Cars" gives "101Cars".
     */
    private String tag(int position) {
        return position + mForumId + mForumName;
    }

    /**
     * Key for this screen's state in the parent helper; forum 100 named "Cars" gives
     * "articlepost100Cars".
     */
    private String instanceTag() {
        return "articlepost" + mForumId + mForumName;
    }

    /**
     * Pairs a tab's text label with the indicator view that changePage shows only for the selected
     * tab.
     */
    class ArticlePostLabelEntity {
        private TextView mLabel;
        private View mView;

        public ArticlePostLabelEntity(TextView label, View view) {
            mLabel = label;
            mView = view;
        }

        public TextView getLabel() {
            return mLabel;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * The latest arrow animator, kept so onDestroyView can cancel it; only the most recent one is
     * tracked.
     */
    private ViewPropertyAnimator mCurrentAnimator = null;

    /**
     * Wraps the normal start with session tracing calls before and after it.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticlePostFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.ArticlePostFragment");
    }

    /**
     * Reports the visibility hint to the tracing session before the normal handling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public NBSTraceUnit _nbs_trace;
}
