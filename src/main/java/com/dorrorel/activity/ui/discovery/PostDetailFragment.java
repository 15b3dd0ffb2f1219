/*
 * Runs the post detail screen: a two-tab pager whose pages are PostDetailPagerFragment instances
 * (all floors, or author only), plus a bottom bar, a page-number popup, the FurtherActionView
 * action panel and a ParticipateView text panel for sharing. A page reports its loaded state
 * through onLoadSuccess, which fills the author, moderator, favorite, essence, mark and report
 * fields that later menu and panel actions read. User actions show a progress dialog or spinner
 * and call the presenter. The public Success and Failure methods close that progress, show a
 * snackbar and, where the request carried action, uniqueId and callBack strings, forward the
 * result to every pager page through callback. EventBus subscriptions handle reply results,
 * drafts, post moves, share cancels and essence additions.
 */
package com.dorrorel.activity.ui.discovery;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.discovery.adapter.PostDetailPageNumberAdapter;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.presenter.PostDetailPresenter;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.data.MarksEntity;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherActionListener;
import com.dorrorel.comp.views.internal.FurtherFavoriteListener;
import com.dorrorel.comp.views.internal.FurtherPostActionListener;
import com.dorrorel.comp.views.internal.FurtherReportProvider;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.comp.views.reply.ParticipateView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.event.AddEssenceEvent;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.core.utils.NotificationDialogUtilKt;
import com.dorrorel.core.utils.ReportUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the page listener, every action-panel listener and both share-panel listeners, so one
 * object takes every user action on the screen; the fields below hold the state those actions
 * share.
 */
@RequiresPresenter(PostDetailPresenter.class)
public class PostDetailFragment extends BaseFragment<PostDetailPresenter> implements
        PostDetailPagerFragment.InteractListener, FurtherActionListener, FurtherPostActionListener,
        FurtherShareActionListener, FurtherFavoriteListener, FurtherReportProvider,
        ParticipateView.Listener, ParticipateView.StateChangeListener {
    private static final String TAG = "PostDetailFragment";

    /**
     * Sent as attention_reason in every follow and unfollow tracking event built by
     * attentionTracker.
     */
    private static final String ATTENTION_REASON_NORMAL = "normal";

    /**
     * Post type codes that arrive through shareXbb and are stored in mPostType; onSend maps them
     * to share type codes, with types 1 and 5 both mapping to 17.
     */
    private static final int NORMAL_POST_TYPE_FROMWEB = 1;
    private static final int ACTIVITY_POST_TYPE_FROMWEB = 3;
    private static final int VOTE_POST_TYPE_FROMWEB = 4;
    private static final int QUESTION_POST_TYPE_FROMWEB = 5;

    /**
     * onSend rejects share text longer than this many characters before any request is made; a
     * text of exactly 500 characters is still sent.
     */
    private static final int SHARE_TEXT_MAX_LENGTH = 500;

    private static final int SEE_ALL = 0;

    /**
     * Limits the page type ints to TYPE_ALL and TYPE_AUTHOR; with SOURCE retention the check is
     * only made by tooling when the code is built.
     */
    @IntDef({TYPE_ALL, TYPE_AUTHOR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }//NOSONAR

    /**
     * NavigationAdapter gives TYPE_ALL to pager position 0 and TYPE_AUTHOR to every other
     * position.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_AUTHOR = 2;

    public NBSTraceUnit _nbs_trace;

    /**
     * Puts the "id" and "page" keys that NavigationAdapter.getItem reads when it creates each
     * pager page, so a post opened through here always starts on page 1.
     */
    public static void open(ContextHelper helper, long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putInt("page", 1);
        PostDetailActivity.open(helper, args);
    }
    /**
     * Becomes true in onLoadSuccess, and onResume checks the evaluate banner again only after
     * that, so the banner is not shown before the first load.
     */
    private boolean isLoadSuccess = false;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.nsvp)
    NoneSwipeViewPager mNsvp;
    @BindView(R.id.pv)
    PopupView mPv;
    @BindView(R.id.rv_page_number)
    RecyclerView mRvPageNumber;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;
    @BindView(R.id.tv_page_number_b)
    TextView mTvPageNumberB;
    @BindView(R.id.view_bottom)
    RelativeLayout mViewBottom;

    /**
     * Evaluate banner, shown or hidden by showOrHideElevate and hidden for good through the close
     * button.
     */
    @BindView(R.id.rl_evaluate)
    RelativeLayout mRlEvaluateLayout;

    /**
     * Bottom bar used when isNewPost is set; mViewBottom is the one used otherwise, and setAB
     * makes only one of them visible.
     */
    @BindView(R.id.ll_new_post_detail_bottom)
    RelativeLayout llNewPostDetailBottom;

    @BindView(R.id.text_reply)
    TextView mTextReply;
    @BindView(R.id.text_reply_b)
    TextView mTvReplyB;

    @BindView(R.id.rl_collect)
    RelativeLayout mRlCollect;

    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;

    @BindView(R.id.pb_favorite)
    ProgressBar pbFavorite;

    @BindView(R.id.ptv)
    ParticipateView mPtv;
    @BindView(R.id.fav)
    FurtherActionView mFurtherActionView;

    /**
     * Created lazily by showProgress as a dialog the user cannot cancel, then reused;
     * cancelProgress closes it only while it is showing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Holds the most recent confirmation dialog, so cancelDialog and dispose can close it before
     * it is replaced or the view is destroyed.
     */
    private AlertDialog mDialog;
    /**
     * Created on the first completed mission in receiveResult and reused afterwards; back handling
     * and dispose both pass it to MissionCenterFragment.cancel.
     */
    private MissionCompleteWindow mPw;

    /**
     * Compared with the logged-in user id to turn off report and mark for the author, and to
     * refuse self-marking and self-reporting.
     */
    private long mAuthorId;

    /**
     * Filled in setup from the "id" argument, with 0 when the key is missing, and used in the
     * tracking id sent when a move ends in RECYCLER_FID.
     */
    private Long mPostId;
    /**
     * A status of 2 keeps the bottom controls and the action menu enabled even when onLoadSuccess
     * reports that operations are not allowed.
     */
    private int mPostStatus;
    /**
     * Set by shareXbb and read by onSend to choose the share type, so shareXbb must run before the
     * share panel's send.
     */
    private int mPostType;

    private int mForumId;
    private String mForumName;
    /**
     * Worked out again on every onSend; a post type that matches none of the known codes leaves it
     * at 0.
     */
    private int shareType = 0;
    private int selection = 0;

    private String mTitle;

    /**
     * Copied from the load result; mOperateEnable stays false until then, which keeps the action
     * menu disabled before the first load.
     */
    private boolean mOperateEnable;
    private boolean mModerator;
    /**
     * Starts with the loaded value, then is updated by essence removal, essence results and
     * AddEssenceEvent.
     */
    private boolean mEssence;
    /**
     * Starts with the loaded value, then addOrRemoveFavoriteSuccess sets the new state;
     * onFavoriteClicked always requests the opposite of it.
     */
    private boolean mFavorite;

    /**
     * Floor used when marking or reporting from the action menu instead of from a floor inside a
     * page.
     */
    private long mFloorId;
    /**
     * Set on load and set true after a successful mark; the action panel reads it through
     * isMarked.
     */
    private boolean isMarked;
    private boolean isReported;

    /**
     * Created once in setupVp; getCurrentPage and the follow and callback broadcasts reach the
     * pager pages through it.
     */
    private NavigationAdapter mNavAdapter;
    private PostDetailPageNumberAdapter mPageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers with EventBus only when not already registered, because onStart also registers
        // and onStop unregisters.
        setHasOptionsMenu(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Records the opened post id in FootprintManager under key 2 when arguments are present.
        if (getArguments() != null) {
            FootprintManager.INSTANCE.put(2, getArguments().getLong("id"));
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dorrorel.activity.ui.discovery.PostDetailFragment");
        super.onResume();
        viewScreen();
        // The banner depends on a preference and a global flag that can change while the screen is
        // paused, so it is checked again on resume once a load has finished.
        if(isLoadSuccess){
            showOrHideElevate();
        }
        // Registration on the PublishService bus is balanced by the unregister in onPause.
        PublishService.getBus().register(this);
        if (mPtv != null) {
            mPtv.onResume();
        }
        BloodJarUtil.open(getActivity(),false);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dorrorel.activity.ui.discovery.PostDetailFragment");
    }

    private void viewScreen() {
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
        // Pauses the action panel and the share panel together with the PublishService unregister,
        // matching the resume side.
        mFurtherActionView.onPause();
        PublishService.getBus().unregister(this);
        if (mPtv != null) {
            mPtv.onPause();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dorrorel.activity.ui.discovery.PostDetailFragment",container);
        // setup runs right after the layout is set, because it uses the bound views and needs them
        // in place.
        View view = setContentView(R.layout.fragment_post_detail, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dorrorel.activity.ui.discovery.PostDetailFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the share panel, progress and confirmation dialogs, the action panel and the
        // mission window before the views go away.
        dispose();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the essence screen reports success, shows its message, marks the post as essence
        // and sends "requestEssence" with 1 to every page; removal sends 2 instead.
        AddOrRemoveEssenceFragment.onActivityResult(requestCode, resultCode, data,
                message -> {
                    UIUtils.showSuccessSnackBar(mCl, message);
                    mEssence = true;
                    callback("requestEssence", 1);
                });
        // After a return with request code 1014, only the visible page is reloaded, and only if
        // the user is now logged in.
        if (requestCode == 1014) {
            if (LoginUtil.getInstance(getContext()).checkLogin()) {
                PostDetailPagerFragment fragment = getCurrentPage();
                if (fragment != null)
                    fragment.reloadCurrentPage();
            }
        }
    }


    /**
     * Posted 100 ms later by onEssenceActionCalled when login was still needed; it reloads the
     * visible page only if the login has since succeeded.
     */
    private UIRunnable mReloadRunnable = new UIRunnableImpl() {
        @Override
        public void uiRun() {
            if (LoginUtil.getInstance(getContext()).checkLogin()) {
                reload();
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_further_action, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Disables the action menu when operations are not allowed, unless the post status is 2;
        // onLoadSuccess invalidates the menu so this runs again with loaded values, and before any
        // load the defaults (false, 0) keep it disabled.
        MenuItem furtherMenu = menu.findItem(R.id.action_further_action);
        if (furtherMenu != null)
            if (!mOperateEnable && mPostStatus != 2)
                furtherMenu.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Toggles the action panel; when opening it, report and mark are turned off if the viewer
        // is the post author, and the share action is selected.
        if (item.getItemId() == R.id.action_further_action) {
            if (!mFurtherActionView.isShowing()) {
                clickEvent("分享");
                boolean isSelf = LoginUtil.getInstance(getContext()).getUidLong() == mAuthorId;
                mFurtherActionView.setReportEnable(!isSelf);
                mFurtherActionView.setMarkEnable(!isSelf);
                mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
            } else {
                mFurtherActionView.close();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else {
            // Other items go to the default handling, whose result is returned.
            boolean handled = super.onOptionsItemSelected(item);
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return handled;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is used up first by the action panel, then the page popup, then the share panel,
        // then the mission window; false is returned only when none of them took it.
        if (mFurtherActionView.onBackPressed()) {
            return true;
        }
        if (mPv.isShowing()) {
            mPv.dismiss();
            return true;
        }
        return mPtv != null && mPtv.onBackPressed()
                || MissionCenterFragment.cancel(mPw);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(PublishService.ReplyEvent event) {
        if (event.isSuccess) {
            if (getActivity() != null) {
                NotificationDialogUtilKt.showNotificationDialog(getActivity());
            }
            UIUtils.showSuccessSnackBar(mCl, event.message);
            if (event.isMissionCompleted) {
                if (mPw == null) {
                    mPw = new MissionCompleteWindow(getContext());
                }
                mPw.show(getContentView(), event.award, event.description);
            }
        } else {
            UIUtils.showFailSnackBar(mCl, event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraftEvent(PublishService.SaveDraftEvent event) {
        UIUtils.showFailSnackBar(mCl, event.getMsg());
    }

    /**
     * Called by a pager page once it has loaded; stores the post state that the menu, the bottom
     * bar and later panel actions read, then refreshes the bars, the page label and the menu.
     */
    @Override
    public void onLoadSuccess(boolean operateEnable, String poiId, int page, int total,
                              boolean moderator, boolean favorite, boolean essence, String title,
                              String forumName, long floorId,
                              boolean marked, boolean reported, long authorId, int forumId,
                              int postStatus) {
        isLoadSuccess = true;
        mPostStatus = postStatus;
        mTitle = title;
        mForumName = forumName;
        // Reply controls follow operateEnable, and page label B is enabled first so the block
        // below can turn it off again.
        mTextReply.setEnabled(operateEnable);
        mTvReplyB.setEnabled(operateEnable);
        mTvPageNumberB.setEnabled(true);
        showOrHideElevate();
        // With operations not allowed and a status other than 2, every bottom control and both
        // page labels are disabled.
        if (!operateEnable && mPostStatus != 2) {
            mViewBottom.setEnabled(false);
            llNewPostDetailBottom.setEnabled(false);
            mRlCollect.setEnabled(false);
            mTvPageNumber.setEnabled(false);
            mTvPageNumberB.setEnabled(false);
        }

        mOperateEnable = operateEnable;
        mModerator = moderator;
        mEssence = essence;
        mFavorite = favorite;

        mForumId = forumId;

        mFloorId = floorId;
        isMarked = marked;
        isReported = reported;

        mAuthorId = authorId;

        // Must run after mFavorite is set, since it picks the collect icon from it.
        setAB();

        // Shows the page and total reported by the page and resizes the popup list to match.
        ensurePageNumber(page, total);

        // Gives the pager a bottom margin the height of the bottom bar so the content does not sit
        // under it; layout params are created when the pager has none.
        CoordinatorLayout.LayoutParams lp =
                (CoordinatorLayout.LayoutParams) mNsvp.getLayoutParams();
        if (lp == null) lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_bottom_height);
        mNsvp.setLayoutParams(lp);
        // The tab strip was made invisible in setup and is shown only after the first successful
        // load.
        if (mStl.getVisibility() != View.VISIBLE) {
            mStl.setVisibility(View.VISIBLE);
        }

        // Report is turned off for the author and moderator actions follow the loaded moderator
        // flag.
        boolean isAuthor = LoginUtil.getInstance(getContext()).getUidLong() == mAuthorId;
        mFurtherActionView.setModeratorEnable(mModerator);
        mFurtherActionView.setReportEnable(!isAuthor);

        // Invalidating the menu makes onPrepareOptionsMenu run again with the loaded values.
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();//刷新菜单，显示 分享按钮
    }

    /**
     * Shows the matching bottom bar; in the isNewPost layout the collect button in the bar handles
     * favorites, so the favorite entry in the action panel is turned off.
     */
    private void setAB() {
        if (isNewPost) {
            if (mFavorite) {
                ivFavorite.setImageResource(R.drawable.ic_collected);
            } else {
                ivFavorite.setImageResource(R.drawable.ic_collect);
            }
            mFurtherActionView.setFavoriteEnable(false);
            llNewPostDetailBottom.setVisibility(View.VISIBLE);
            mViewBottom.setVisibility(View.GONE);
        } else {
            llNewPostDetailBottom.setVisibility(View.GONE);
            mViewBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Following runs at once; unfollowing asks for confirmation first. Either path shows progress
     * and calls the presenter, and the result comes back through addOrRemoveFollowSuccess or
     * addOrRemoveFollowFailure.
     */
    @Override
    public void addOrRemoveFollow(String action, String uniqueId, String callBack, long userId,
                                  boolean follow) {

        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                showProgress();
                getPresenter().addOrRemoveFollow(userId, follow, action, uniqueId, callBack);
            }
        };

        if (follow) {
            AttentionSensorUtil.attentionTrack(String.valueOf(userId), "bbsdetail");
            attentionTracker(String.valueOf(userId), "attention");
            runnable.run();
        } else {
            attentionTracker(String.valueOf(userId), "cancel_attention");
            AttentionSensorUtil.cancelAttentionTrack(String.valueOf(userId), "bbsdetail");
            // Any confirmation dialog still showing is closed before mDialog is replaced, so no
            // earlier dialog is left open.
            cancelDialog();
            mDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.text_cancel_follow)
                    .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            runnable.run();
                        }
                    })
                    .setNegativeButton(R.string.text_cancel, null).create();
            mDialog.show();
        }
    }

    /**
     * Sends the praise to the presenter and reports success to the visible page straight away,
     * without waiting for the presenter.
     */
    @Override
    public void addPraise(String action, String uniqueId, String callBack) {
        getPresenter().addPraise(getArguments().getLong("id"));
        PostDetailPagerFragment fragment = getCurrentPage();
        if (fragment != null) {
            fragment.addPraiseComplete(true, action, uniqueId, callBack);
        }
    }

    /**
     * The reward is tracked only for a positive grade, so the action-menu path, which passes 0, is
     * not tracked; loading the marks opens the marks panel through onMarksLoadSuccess.
     */
    @Override
    public void awardOrDropMarks(long floorId, String action, String uniqueId, String callBack,
                                 int grade) {
        if (getArguments() != null && grade > 0) {
            PostSensorUtil.postFollowRewardTracker(String.valueOf(getArguments().getLong("id", -1)), String.valueOf(floorId), isNewPost);
        }
            showProgress();
            if (getArguments() != null) {
                getPresenter().loadMarks(getArguments().getLong("id"),
                        floorId, action, uniqueId, callBack);
            }

    }

    /**
     * Stores the floor and the action, uniqueId and callBack strings in the presenter so the later
     * onReportCalled result can be sent back to the right page, then opens the report panel.
     */
    @Override
    public void report(long floorId, String action, String uniqueId, String callBack) {
        if (getArguments() != null) {
            PostSensorUtil.postFollowReportTracker(String.valueOf(getArguments().getLong("id", -1)), String.valueOf(floorId), isNewPost);
        }
        getPresenter().setActionAndCallBack(action, uniqueId, callBack);
        getPresenter().setFloorId(floorId);
        mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
    }

    /**
     * Remembers the post type for onSend, then opens the share panel if the user is logged in;
     * otherwise the posted runnable checks the login again before opening it.
     */
    @Override
    public void shareXbb(int type, String url) {
        mPostType = type;
        LoginUtil loginUtil = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (loginUtil.checkLogin()) {
                    mPtv.open();
                }
            }
        };

        if (loginUtil.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public void callShare() {
        mFurtherActionView.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
    }


    /**
     * After confirmation shows progress and asks the presenter to mark the floor as best answer;
     * the result comes through onSetBestAnswerSuccess or onSetBestAnswerFailure.
     */
    @Override
    public void requestBestAnswer(long floorId, String action, String uniqueId, String callBack) {
        mDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.text_best_answer_title)
                .setPositiveButton(R.string.text_affirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress();
                        getPresenter().requestBestAnswer(getArguments().getLong("id"),
                                floorId, action, uniqueId, callBack);
                    }
                }).setNegativeButton(R.string.text_cancel, null).create();
        mDialog.show();
    }

    @Override
    public void showMessage(boolean isSuccess, String msg) {
        if (isSuccess) {
            UIUtils.showSuccessSnackBar(mCl, msg);
        } else {
            UIUtils.showFailSnackBar(mCl, msg);
        }
    }

    /**
     * Collect button of the bottom bar: tracks with the forum id, then takes the same path as the
     * panel's favorite action.
     */
    @OnClick(R.id.rl_collect)
    public void collect(View view) {
        TrackUtilKt.favoriteTrack(null, mForumId + "", "bbs_detail_B");
        onFavoriteClicked(view);
    }

    /**
     * Swaps the favorite icon for the spinner while a favorite request runs; both favorite results
     * switch it back.
     */
    private void isCollecting(boolean isCollecting) {
        if (isCollecting) {
            pbFavorite.setVisibility(View.VISIBLE);
            ivFavorite.setVisibility(View.GONE);
        } else {
            pbFavorite.setVisibility(View.GONE);
            ivFavorite.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.text_reply)
    public void reply(View view) {
    }

    @OnClick(R.id.text_reply_b)
    public void replyB(View view) {

    }

    @OnClick(R.id.tv_page_number)
    public void pageNumber(View view) {
        mPv.show();
    }

    @OnClick(R.id.tv_page_number_b)
    public void pageNumberB(View view) {
        mPv.show();
    }

    @OnClick(R.id.cancel)
    public void cancelPageNumber(View view) {
        mPv.dismiss();
    }

    @OnClick(R.id.header)
    public void header(View view) {
        toPage(1);
    }

    /**
     * The last page is the page adapter's item count, which ensurePageNumber sets to the total.
     */
    @OnClick(R.id.bottom)
    public void bottom(View view) {
        toPage(mPageAdapter.getCount());
    }

    /**
     * The favorite flow uses the bar spinner rather than the progress dialog, so only the spinner
     * is reset here, and only in the isNewPost layout where it was shown.
     */
    public void addOrRemoveFavoriteSuccess(boolean isAdd, String msg) {
        mFavorite = isAdd;
        if (isNewPost) {
            isCollecting(false);
            if (mFavorite) {
                ivFavorite.setImageResource(R.drawable.ic_collected);
            } else {
                ivFavorite.setImageResource(R.drawable.ic_collect);
            }
        }
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    public void addOrRemoveFavoriteFailure(String msg) {
        isCollecting(false);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * The follow result goes to every pager page, so the all view and the author-only view both
     * update; the failure path below sends position -1.
     */
    public void addOrRemoveFollowSuccess(int position, String msg, String action, String uniqueId, String callBack) {
        int count = mNavAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ((PostDetailPagerFragment) mNavAdapter.getPage(i)).addOrRemoveFollowComplete
                    (true, position, action, uniqueId, callBack);
        }
        cancelProgress();
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    public void addOrRemoveFollowFailure(String msg, String action, String uniqueId, String callBack) {
        int count = mNavAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ((PostDetailPagerFragment) mNavAdapter.getPage(i)).addOrRemoveFollowComplete
                    (false, -1, action, uniqueId, callBack);
        }
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, msg);
    }


    public void onRemoveEssenceFailure(String msg) {
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * Removal sends 2 with "requestEssence", where the add paths send 1.
     */
    public void onRemoveEssenceSuccess(String msg) {
        cancelProgress();
        mEssence = false;
        UIUtils.showSuccessSnackBar(mCl, msg);
        callback("requestEssence", 2);
    }

    /**
     * Report results are returned to the page with the action, uniqueId and callBack strings that
     * report or onReportClicked stored.
     */
    public void onReportFailure(String msg, String action, String uniqueId, String callBack) {
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, msg);
        callback(action, uniqueId, callBack, false);
    }

    /**
     * The reported flag is set before invalidateState so the action panel is redrawn with the new
     * state.
     */
    public void onReportSuccess(String msg, String action, String uniqueId, String callBack) {
        isReported = true;
        cancelProgress();
        UIUtils.showSuccessSnackBar(mCl, msg);
        callback(action, uniqueId, callBack, true);
        mFurtherActionView.invalidateState();
    }

    public void onSetBestAnswerFailure(String msg, String action, String uniqueId, String callBack) {
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, msg);
        callback(action, uniqueId, callBack, false);
    }

    public void onSetBestAnswerSuccess(String msg, String action, String uniqueId, String callBack) {
        cancelProgress();
        UIUtils.showSuccessSnackBar(mCl, msg);
        callback(action, uniqueId, callBack, true);
        mFurtherActionView.invalidateState();
    }

    @Override
    public boolean isMarked() {
        return isMarked;
    }

    @Override
    public boolean isEssence() {
        return mEssence;
    }

    /**
     * Takes the marks loaded by the presenter and adds the moderator flag before the marks panel
     * uses it.
     */
    @Override
    public MarksEntity getMarks() {
        MarksEntity entity = getPresenter().getMarks();
        entity.setModeartor(mModerator);
        return entity;
    }

    /**
     * Font size and image mode changes go to every page as "requestFontSize" and
     * "requestImageMode", then the panel closes.
     */
    @Override
    public void onFontSizeChanged(int fontSize) {
        callback("requestFontSize", fontSize);
        mFurtherActionView.close();
    }

    @Override
    public void onImageModeChanged(int imageMode) {
        callback("requestImageMode", imageMode);
        mFurtherActionView.close();
    }

    /**
     * With login in place, an essence post gets a removal confirmation, and any other post opens
     * the add-essence screen with the add flag (!mEssence, so true); without login the visible
     * page is reloaded after 100 ms if login has then succeeded.
     */
    @Override
    public void onEssenceActionCalled() {
        if (LoginUtil.getInstance(getContext()).checkOrLogin(this)) {
            final long id = getArguments().getLong("id");
            if (isEssence()) {
                cancelDialog();
                mDialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.text_are_you_sure_to_remove_essence)
                        .setPositiveButton(R.string.text_confirm,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showProgress();
                                        getPresenter().removeEssence(id);
                                    }
                                }).setNegativeButton(R.string.text_cancel, null).create();
                mDialog.show();
            } else {
                AddOrRemoveEssenceFragment.open(this, id, !mEssence);
            }
        } else postDelay(mReloadRunnable, 100);
        mFurtherActionView.close();
    }

    /**
     * Opens the move screen with the post and forum ids; the result comes back as
     * PostMoveEvent.MoveSuccessEvent.
     */
    @Override
    public void onPostMove() {
        if (getArguments() != null) PostMoveFragment.open(this,
                getArguments().getLong("id"), mForumId);
        mFurtherActionView.close();
    }

    /**
     * The block given to checkOrLogin refuses self-marking, and otherwise loads marks for mFloorId
     * with grade 0 and the "stableCallBack" name; when checkOrLogin returns false the panel is
     * closed.
     */
    @Override
    public void onMarkClicked() {
        if (getArguments() != null) {
            PostSensorUtil.postRewardTracker(String.valueOf(getArguments().getLong("id", -1)), isNewPost);
        }

        if (!LoginUtil.getInstance(getContext()).checkOrLogin(this,
                this, new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        boolean isSelf = mAuthorId == LoginUtil.getInstance(getContext()).getUidLong();
                        if (isSelf) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_mark_yourself));
                            mFurtherActionView.close();
                        } else
                            awardOrDropMarks(mFloorId, "requestGrade",
                                    null, "stableCallBack", 0);

                    }
                }, 400))
            mFurtherActionView.close();
    }

    /**
     * Sends the chosen mark count for this post; the result comes through
     * onAwardOrDropMarksSuccess or onAwardOrDropMarksFailure.
     */
    @Override
    public void onMarkCalled(int marks, MarksEntity entity) {
        showProgress();
        if (getArguments() != null) getPresenter().awardOrDropMarks(getArguments().getLong("id"),
                marks);
        mFurtherActionView.close();
    }

    /**
     * Report reasons for the report panel, taken from ReportUtil; null is returned when that list
     * is null.
     */
    @Nullable
    @Override
    public String[] provideItems() {
        List<String> listReport = ReportUtil.INSTANCE.getReportList(requireContext());
        if (listReport != null) {
            return listReport.toArray(new String[0]);
        }
        return null;
    }

    /**
     * Reports the post with the chosen reason; the floor and callback strings were stored in the
     * presenter beforehand.
     */
    @Override
    public void onReportCalled(String reason) {
        showProgress();
        if (getArguments() != null) getPresenter().report(getArguments().
                getLong("id"), reason);
        mFurtherActionView.close();
    }

    /**
     * Same login-guarded flow as marking: self-reports are refused, otherwise the "requestReport"
     * action and mFloorId are stored in the presenter and the report panel opens.
     */
    @Override
    public void onReportClicked(View anchorView) {
        if (getArguments() != null) {
            PostSensorUtil.postReportTracker(String.valueOf(getArguments().getLong("id", -1)), isNewPost);
        }

        if (!LoginUtil.getInstance(getContext()).checkOrLogin(this,
                this, new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        boolean isSelf = mAuthorId == LoginUtil.getInstance(getContext()).getUidLong();
                        if (isSelf) {
                            UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_report_yourself));
                            mFurtherActionView.close();
                        } else {
                            getPresenter().setActionAndCallBack("requestReport",
                                    null, "stableCallBack");
                            getPresenter().setFloorId(mFloorId);
                            mFurtherActionView.setAction(FurtherAction.ID_FURTHER_REPORT_ACTION);
                        }


                    }
                }, 400))
            mFurtherActionView.close();
    }

    @Override
    public boolean isReported(View anchorView) {
        return isReported;
    }

    /**
     * Sharing is done by the visible page; the panel is closed either way.
     */
    @Override
    public void onShareCalled(int action) {
        PostDetailPagerFragment fragment = getCurrentPage();
        if (fragment != null) fragment.onShareCalled(action);
        mFurtherActionView.close();
    }

    @Override
    public boolean isFavorite() {
        return mFavorite;
    }

    /**
     * Tracks the state being moved to (!mFavorite), then toggles it through the presenter; without
     * login the view click is passed on and the posted runnable checks the login again before
     * sending.
     */
    @Override
    public void onFavoriteClicked(View view) {
        if (getArguments() != null) {
            TrackUtilKt.favoriteOrCancelTrack(!mFavorite, "帖子", String.valueOf(getArguments().getLong("id", 0)), "bbsdetail");
        }
        clickEvent("收藏");
        final LoginUtil util = LoginUtil.getInstance(getContext());
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (util.checkLogin()) {
                    if (isNewPost) {
                        isCollecting(true);
                    }
                    getPresenter().addOrRemoveFavorite(getArguments().getLong("id"),
                            !mFavorite);
                }
            }
        };

        if (util.checkOrLogin(this)) runnable.run();
        else {
            click(view);
            post(runnable);
        }
        mFurtherActionView.close();
    }

    public void onDeleteFailure(String msg) {
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * Returns result code 1010 with the message to the host activity, which the static
     * onActivityResult below shows in the caller, then closes the screen.
     */
    public void onDeleteSuccess(String msg) {
        cancelProgress();
        Intent intent = new Intent();
        intent.putExtra("message", msg);
        if (getActivity() != null) getActivity().setResult(1010, intent);
        finish();
    }

    /**
     * The action panel is closed only if it is showing, because loading can fail after it was
     * closed.
     */
    public void onMarksLoadFailure(String msg) {
        cancelProgress();
        UIUtils.showFailSnackBar(mCl, msg);
        if (mFurtherActionView.isShowing()) mFurtherActionView.close();
    }

    /**
     * The marks panel opens only once the presenter has loaded the marks.
     */
    public void onMarksLoadSuccess() {
        cancelProgress();
        mFurtherActionView.setAction(FurtherAction.ID_FURTHER_MARKS_ACTION);
    }

    /**
     * Sends a result map to the page: {result:false} on failure, {result:true, grade:marks} on
     * success.
     */
    public void onAwardOrDropMarksFailure(String msg, String action, String uniqueId, String callBack) {
        cancelProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("result", false);
        callback(action, uniqueId, callBack, map);
        UIUtils.showFailSnackBar(mCl, msg);
    }

    public void onAwardOrDropMarksSuccess(int marks, String msg, String action, String uniqueId, String callBack) {
        isMarked = true;
        cancelProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("result", true);
        map.put("grade", marks);
        callback(action, uniqueId, callBack, map);
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    // --------------------------Functions--------------------------

    private void setup() {
        // The tab strip and bottom bar stay hidden until onLoadSuccess; the pager and page list
        // are created before the listeners are set and the share panel is closed.
        getPresenter().setActivity(getActivity());
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector,
                R.drawable.ic_back_selector));
        mStl.setVisibility(View.INVISIBLE);
        mViewBottom.setVisibility(View.GONE);

        setupVp();
        setupPageNumber();
        mFurtherActionView.setActionListener(this);
        mFurtherActionView.setPostActionListener(this);
        mFurtherActionView.setShareActionListener(this);
        mFurtherActionView.setFavoriteListener(this);
        mFurtherActionView.setReportProvider(this);
        mPtv.setTitle(getString(R.string.text_share_to_xbb));
        mPtv.setHint(getString(R.string.text_xbb_la_edit_hint));
        mPtv.setSendText(getString(R.string.text_publish));
        mPtv.setListener(this);
        mPtv.close(false);
        mPtv.setStateChangeListener(this);
        if (getArguments() != null) {
            mPostId = getArguments().getLong("id", 0);
        }
    }

    @Override
    public String getTrackName(Context context) {
        if (isNewPost) {
            return "postDetail_B";
        }
        return super.getTrackName(context);
    }

    /**
     * A move whose target forum id equals this value is handled by onPostEventSuccess as removal
     * of the post.
     */
    public static final int RECYCLER_FID = 559;

    private boolean isNewPost = true;

    /**
     * Creates both pages through NavigationAdapter, joins them to the tab strip and zeroes the
     * first tab's left, top and bottom padding while keeping its right padding.
     */
    private void setupVp() {
        mNavAdapter = new NavigationAdapter(getChildFragmentManager());
        mNsvp.setAdapter(mNavAdapter);
        mStl.setViewPager(mNsvp);
        View view = mStl.getTabAt(0);
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setPadding(0, 0, tv.getPaddingRight(), 0);
        }
        mStl.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Switching tabs resets the label to page 1 of 1 until the newly shown page
                // reports its real count; tab tracking errors are caught so they cannot stop the
                // switch.
                ensurePageNumber(1, 1);
                try {
                    if (mNavAdapter != null && isNewPost) {
                        if (position == 0) {
                            TrackUtilKt.trackAppClick("bbs_detail_ckqb_B");
                        } else {
                            TrackUtilKt.trackAppClick("bbs_detail_zklz_B");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    /**
     * The popup list starts with one page and jumps to the tapped page through toPage.
     */
    private void setupPageNumber() {
        mRvPageNumber.setLayoutManager(new LinearLayoutManager(getContext()));
        mPageAdapter = new PostDetailPageNumberAdapter(1);
        mPageAdapter.setOnItemClick(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(SmartRecyclerAdapter adapter, View view, int i, Integer page) {
                toPage(page);
            }
        });
        mRvPageNumber.setAdapter(mPageAdapter);
        fixPageNumberHeight();
    }

    /**
     * Asks the visible page to move only when it is on a different page, then updates the label
     * with the adapter count as the total and closes the popup.
     */
    private void toPage(int page) {
        PostDetailPagerFragment fragment = getCurrentPage();
        if (fragment != null && fragment.getCurrentPage() != page)
            fragment.toPage(page);
        ensurePageNumber(page, mPageAdapter.getCount());
        mPv.dismiss();
    }

    private void reload() {
        PostDetailPagerFragment fragment = getCurrentPage();
        if (fragment != null) fragment.retry();
    }

    /**
     * The page at the pager's current item; callers check for null before using it.
     */
    private PostDetailPagerFragment getCurrentPage() {
        int currentItem = mNsvp.getCurrentItem();
        return (PostDetailPagerFragment) mNavAdapter.getPage(currentItem);
    }

    private void dispose() {
        mPtv.dispose();
        cancelProgress();
        cancelDialog();
        mFurtherActionView.dispose();
        MissionCenterFragment.cancel(mPw);
    }

    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    private void cancelProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.cancel();
    }

    private void cancelDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.cancel();
    }

    /**
     * Builds the label from HTML with the current page colored blue, for example page 3 of 10,
     * using label B in the isNewPost layout, then updates the popup list and its height.
     */
    private void ensurePageNumber(int page, int count) {
        if (isNewPost) {
            mTvPageNumberB.setText(TextExtensionKt.fromHtml(getString(R.string.text_page_mask_with_suffix_b,
                    UIUtils.addColorToTextByHtml(String.valueOf(page), getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal)),
                    String.valueOf(count))));
        } else {
            mTvPageNumber.setText(TextExtensionKt.fromHtml(getString(R.string.text_page_mask_with_suffix,
                    UIUtils.addColorToTextByHtml(String.valueOf(page), getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal)),
                    String.valueOf(count))));
        }
        mPageAdapter.update(page, count);
        fixPageNumberHeight();
    }

    /**
     * Each row takes 44 dp and at most 4 rows are shown: a count of 2 gives 88 dp, and a count of
     * 10 gives 176 dp with the rest scrolling.
     */
    private void fixPageNumberHeight() {
        int count = mPageAdapter.getCount();
        int height;
        if (count < 4) height = DimenExtensionKt.dp2px(44) * count;
        else height = DimenExtensionKt.dp2px(44) * 4;
        ViewGroup.LayoutParams lp = mRvPageNumber.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.height = height;
        mRvPageNumber.setLayoutParams(lp);
    }

    /**
     * Shortcut for results not tied to a page request: a null uniqueId and the "stableCallBack"
     * name.
     */
    private void callback(String action, Object result) {
        callback(action, null, "stableCallBack", result);
    }

    /**
     * Sends the result to every pager page that is a PostDetailPagerFragment and skips anything
     * else.
     */
    private void callback(String action, String uniqueId, String callBack, Object result) {
        int count = mNavAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Fragment page = mNavAdapter.getPage(i);
            if (page instanceof PostDetailPagerFragment) {
                ((PostDetailPagerFragment) page).callBack(action, uniqueId, callBack, result);
            }
        }
    }

    private void clickEvent(String type) {
        AppUtil.clickEvent("7tiezixiangqingye", type);
    }

    // --------------------------Classes--------------------------

    private class NavigationAdapter extends NavAdapter {
        NavigationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PostDetailPagerFragment.newInstance(getArguments().getLong("id"),
                    getArguments().getInt("page"), getPageType(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (getPageType(position) == TYPE_ALL) return getString(R.string.text_all_content);
            else return getString(R.string.text_authors_only);
        }

        @Type
        private int getPageType(int position) {
            if (position == 0) return TYPE_ALL;
            else return TYPE_AUTHOR;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data, ViewGroup vg) {
        if (requestCode == 1009 && resultCode == 1010) {
            UIUtils.showSuccessSnackBar(vg, data.getStringExtra("message"));
        }
    }

    /**
     * Closes the panel first, rejects text over the length limit, otherwise maps the post type to
     * a share type (for example type 4 gives 19, type 3 gives 18) and sends the share; the result
     * comes through onShareXbbSuccess or onShareXbbFailure.
     */
    @Override
    public void onSend(CharSequence text) {
        if (mPtv.isOpened()) {
            mPtv.close();
        }
        if (text.length() > SHARE_TEXT_MAX_LENGTH) {
            onShareXbbFailure(getString(R.string.text_message_exceed));
        } else {
            showProgress();
            shareType = 0;
            if (mPostType == NORMAL_POST_TYPE_FROMWEB) {//普通帖子
                shareType = 17;
            } else if (mPostType == ACTIVITY_POST_TYPE_FROMWEB) {//活动
                shareType = 18;
            } else if (mPostType == VOTE_POST_TYPE_FROMWEB) {//投票
                shareType = 19;
            } else if (mPostType == QUESTION_POST_TYPE_FROMWEB) {//提问
                shareType = 17;
            }
            getPresenter().sharePostToXbb(getArguments().getLong("id"), shareType, text.toString());
        }
    }

    /**
     * Properties attached to this screen's tracking: the content type, the post id when arguments
     * are present, and action type 103.
     */
    @Override
    public Map<String, String> getTrackProperties(Context context) {
        Map<String, String> properties = new HashMap<>();
        properties.put("content_type", "帖子");
        if (getArguments() != null) {
            properties.put("action_id", String.valueOf(getArguments().getLong("id")));
        }
        properties.put("action_type", "103");
        return properties;
    }

    @Override
    public void onStateChanged(int state) {
    }

    /**
     * Opens or closes the share panel only when it is not already in that state.
     */
    protected void openParticipate() {
        if (mPtv != null && !mPtv.isOpened()) {
            mPtv.open();
        }
    }

    protected void closeParticipate() {
        if (mPtv != null && mPtv.isOpened()) {
            mPtv.close();
        }
    }

    /**
     * Share tracking results are "0" for failure, "1" for success and "2" for a cancel from the
     * panel's close button.
     */
    public void onShareXbbFailure(String msg) {
        cancelProgress();
        shareSensorXbb("0");
        UIUtils.showFailSnackBar(mCl, msg);
    }

    public void onShareXbbSuccess(String msg) {
        if (mPtv != null) {
            mPtv.clearText();
        }
        shareSensorXbb("1");
        cancelProgress();
        closeParticipate();
        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_share_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareCancelEvent(ParticipateView.CloseClickEvent event) {
        shareSensorXbb("2");
    }

    /**
     * A move to any other forum shows the message and posts a refresh event; a move to
     * RECYCLER_FID tracks the user and post ids plus a delete event, then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventSuccess(PostMoveEvent.MoveSuccessEvent event) {
        if (event.getToFid() != RECYCLER_FID) {
            String moveSuccess = event.getMoveSuccess();
            UIUtils.showSuccessSnackBar(mCl, moveSuccess);
            // 界面刷新
            EventBus.getDefault().post(new PostMoveEvent.MoveRefreshPostDetailEvent());
        } else {
            TrackUtilKt.trackAppClick(String.valueOf(LoginUtil.getInstance().getUid() + "_" + mPostId), null,
                    "submit_remove");
            // 已删除
            deleteTracker(String.valueOf(event.getTid()));
            finish();
        }
    }

    private void deleteTracker(String deleteId) {
        Map<String, String> map = new HashMap<>();
        map.put("delet_type", "post");
        map.put("deleteId", deleteId);
        Tracker.INSTANCE.trackEvent("delete", map);
    }


    private void shareSensorXbb(String shareResult) {
        if (getArguments() != null) {
            PostSensorUtil.postShareXbbTrack(String.valueOf(getArguments().getLong("id", -1)), shareResult);
        }

    }


    /**
     * Follow tracking; the action source depends on the isNewPost layout.
     */
    private void attentionTracker(String uid, String name){
        Map<String, String> map = new HashMap<>();
        map.put("attention_UID", uid);
        map.put("attention_reason", ATTENTION_REASON_NORMAL);
        map.put("action_source", isNewPost ? "postDetail_B" : "bbsdetail");
        Tracker.INSTANCE.trackEvent(name,map);
    }

    private void favoriteTracker(String favoriteId, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("favorite_type", "帖子");
        map.put("favoriteId", favoriteId);
        map.put("action_source", "bbsdetail");
        Tracker.INSTANCE.trackEvent(name, map);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.discovery.PostDetailFragment",this);
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dorrorel.activity.ui.discovery.PostDetailFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles an added essence the same way as the essence screen's activity result: message,
     * flag, then "requestEssence" with 1 to every page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEssenceEventEvent(AddEssenceEvent event) {
        UIUtils.showSuccessSnackBar(mCl, event.message);
        mEssence = true;
        callback("requestEssence", 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Shows the banner only when the "show_car_tools" preference is true and the shared close flag
     * is not set; the view is null-checked because this runs from onResume as well as from
     * onLoadSuccess.
     */
    private void showOrHideElevate() {
        if (getContext() != null && SharePreferenceUtil.getBooleanValue(getContext(), "show_car_tools", false) && !AppUtil.IS_EVALUATE_CLOSE) {
            if (mRlEvaluateLayout !=null){
                mRlEvaluateLayout.setVisibility(View.VISIBLE);
            }

        } else {
            if (mRlEvaluateLayout !=null){
                mRlEvaluateLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setting the static flag keeps the banner hidden in every later showOrHideElevate check, not
     * just on this screen.
     */
    @OnClick(R.id.tv_close)
    public void onEvaluateClose(View view) {
        mRlEvaluateLayout.setVisibility(View.GONE);
        AppUtil.IS_EVALUATE_CLOSE = true;
    }
    /**
     * Tracks the click, then opens the valuation web page in a titled web view.
     */
    @OnClick(R.id.rl_evaluate)
    public void onEvalutateCarClick(View view) {
        TrackUtilKt.trackAppClick("postDetail_B_gujia");
        WebPathsKt.toTitleWebView(getContext(), "https://a.carportal.example/used/pinggu/?fromType=app&sourceType=2", "卖车估价");
    }


}
