/*
 * Drives a forum's post list screen: a header with the forum card, moderators, pinned posts and a
 * sub-forum pager, then a tabbed ViewPager of post pages inside a HeaderScrollView whose header
 * sticks on scroll. The presenter pushes data back through the render, showFailure, showEmpty and
 * collect callbacks. onCreate must hand the arguments to the presenter before anything reads the
 * forum id. onViewCreated registers on the default EventBus and the publish service bus, and
 * onDestroyView unregisters both. Visibility of the publish button and menu, tab titles, messages
 * and publish results all arrive as bus events. Back navigation can first offer a one-time
 * add-to-desktop prompt, remembered in shared preferences, and each forum opened is also stored as
 * a common forum on a background thread.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishProgress;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.community.forum.CommunityForumFragment;
import com.dorrorel.activity.ui.discovery.PostAdsPictureActivity;
import com.dorrorel.activity.ui.discovery.event.CollectEvent;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment;
import com.dorrorel.activity.ui.discovery.newpostlist.adapter.NewPostListAdapter;
import com.dorrorel.activity.ui.discovery.newpostlist.adapter.SubForumAdapter;
import com.dorrorel.activity.ui.discovery.newpostlist.adapter.TopPostAdapter;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.DigestItem;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ModeratorsItem;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostAds;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostBaseData;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.TopPostItem;
import com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.NewPostListPagerFragment;
import com.dorrorel.activity.ui.discovery.util.PostAddDeskSensorUtil;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.discovery.util.ShortcutUtil;
import com.dorrorel.activity.ui.pub.SearchFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment;
import com.dorrorel.activity.ui.xbb.XbbShortVideoProtocolDialogKt;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.activity.view.vp.ViewPagerIndicator;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.db.dao.CommonForumDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.CommonForum;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.navigator.groups.VideoPathsKt;
import com.dorrorel.comp.navigator.groups.WebPathsKt;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.comp.views.scroll.HeaderScrollHelper;
import com.dorrorel.comp.views.scroll.HeaderScrollView;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.StatusBarUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.holder.ForumShortVideoHorizontalHolder;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's interactor callbacks, item clicks from the pinned-post list and
 * short-video card clicks from the pager pages; onCreate calls injectorPresenter before any
 * getPresenter call, so the presenter is ready for every later method.
 */
@RequiresPresenter(NewPostListPresenter.class)
public class NewPostListFragment extends BaseFragment<NewPostListPresenter> implements NewPostListInteractor, OnItemClickListener, ForumShortVideoHorizontalHolder.SVideoClickListener {

    /**
     * Argument keys written by the buildArgs overloads and read back in getDataFromIntent;
     * KEY_FORUM_TIPS is not an argument but the shared preferences key for the one-time
     * add-to-desktop prompt.
     */
    public static final String KEY_FROM = "key_forumFromType";
    public static final String KEY_ID = "key_forumId";
    public static final String KEY_NAME = "key_forumName";
    public static final String KEY_SUB_FORUM = "key_sub_forum";
    public static final String KEY_FORUM_TIPS = "forum_once_tips";

    /**
     * Request code for the login screen opened when collecting without a login; onActivityResult
     * retries the collect when this code comes back with RESULT_OK.
     */
    private static final int LOGIN_REQUEST_CODE = 1;
    private static final int MALL = 10;
    private static final int SORT_TYPE_MENU_CODE = 2;
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl_snack_layout)
    CoordinatorLayout mClSnackLayout;
    @BindView(R.id.llv_moderator_img)
    LimitedListView llvModeratorImg;
    @BindView(R.id.tv_not_moderator)
    TextView tvNotModerator;
    @BindView(R.id.text_post_num)
    TextView tvPostName;
    @BindView(R.id.text_main_post_num)
    TextView tvMainPostNum;
    @BindView(R.id.tv_has_more)
    TextView tvHasMore;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    @BindView(R.id.tv_sort_by)
    TextView mTvSortBy;
    @BindView(R.id.pv_sortby)
    PopupView mPvSortBy;
    @BindView(R.id.fac_ask_price)
    ImageView mIvAskPrice;
    @BindView(R.id.rl_more_line)
    View rlMoreLine;
    @BindView(R.id.ll_header_view)
    LinearLayout llHeaderView;
    @BindView(R.id.vp_sub_forum)
    ViewPager vpSubForum;
    @BindView(R.id.rl_sub_form)
    LinearLayout rlSubForm;
    /**
     * Upload progress bar for publishing, driven only by onReceiveProgress.
     */
    @BindView(R.id.publish_post_pb)
    ProgressBar mProgress;

    //帖子加载失败刷新
    @OnClick(R.id.ll_refresh)
    public void onRefreshClick(View view) {
        // Switches to the loading state first; it stays there until the presenter calls back with
        // content (renderTopPostList), empty (showEmpty) or failure (showFailure).
        mMsl.setState(MultiStateLayout.STATE_LOADING);
        getPresenter().loadHeader();
    }

    @OnClick(R.id.rl_evaluate)
    public void onEvaluateCarClick(View view) {
        // isClicked blocks a second tap from opening the page twice; onSupportVisible clears it
        // when the fragment becomes visible again.
        if (isClicked) return;
        TrackUtilKt.trackAppClick("postlist_B_gujia");
        isClicked = true;
        WebPathsKt.toTitleWebView(getContext(), "https://a.autosite.example/used/pinggu/?fromType=app&sourceType=1", "卖车估价");
    }

    @OnClick(R.id.iv_evaluate_close)
    public void onEvaluateClose(View view) {
        TrackUtilKt.trackAppClick("postlist_gujia_close");
        // The flag is static, so the card stays hidden for the rest of the process in every
        // instance, because showOrHideElevate checks it each time the screen becomes visible.
        mRlEvaluateLayout.setVisibility(View.GONE);
        AppUtil.IS_EVALUATE_CLOSE = true;
    }

    //论坛详情
    @OnClick(R.id.rl_forum_details)
    public void onForumDetailsClick(View view) {
        TrackUtilKt.trackAppClick("postlist_bbsCard");
        ForumDetailsFragment.open(NewPostListFragment.this, getPresenter().getForumId(), getPresenter().getForumName());
    }

    /**
     * Whether the pinned-post list is expanded; it starts false, so the first tap expands.
     */
    private boolean isOpen;
    @OnClick(R.id.rl_more)
    public void onTopPostMore(View view) {
        isOpen = !isOpen;
        if (isOpen) {
            tvHasMore.setText(getResources().getString(R.string.text_collapse));
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_arrow_up_grey));
        } else {
            TrackUtilKt.trackAppClick("bbs_list_zkqb_B");
            // Collapsing scrolls the header back to the top so the shortened list is not left
            // scrolled past.
            if (mScrollView != null) {
                mScrollView.scrollTo(0, 0);
            }
            tvHasMore.setText(getResources().getString(R.string.text_expand));
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_arrow_down_grey));
        }
        // Collapsed shows two rows, expanded shows getTopPostNum rows; with five pinned posts the
        // list toggles between 2 and 5 rows.
        mTopAdapter.setShowAmount(isOpen ? getPresenter().getTopPostNum() : 2);
    }

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl_evaluate)
    RelativeLayout mRlEvaluateLayout;

    private TopPostAdapter mTopAdapter;

    @OnClick(R.id.tv_pic_name)
    public void onOpenForumInfo(View view) {
        // Unsticks the header: the title is hidden, the header pager may intercept touches again,
        // the header scrolls to the top, and the pages scroll to their tops with pull-to-refresh
        // turned off; the scroll listener turns it back on once the header sticks.
        if (mScrollView != null) {
            TrackUtilKt.trackAppClick("postlist_bbsname");
            setTitleVisible(false);
            mScrollView.requestHeaderViewPagerDisallowInterceptTouchEvent(false);
            mScrollView.scrollTo(0, 0);

            mAdapter.notifyFragmentScrollTop();
            mAdapter.notifyFragmentPullRefreshEnable(false);
        }
    }

    @OnClick(R.id.pv_sortby)
    void onOpenSortTypeMenu(View view) {
        // Toggles the sort popup; the null check covers a click arriving when the view is not
        // bound.
        if (mPvSortBy != null) {
            if (mPvSortBy.isShowing()) {
                mPvSortBy.dismiss();
            } else {
                mPvSortBy.show();
            }
        }
    }

    @OnClick(R.id.rl_sort_by_0)
    public void sortByReply(View view) {
        TrackUtilKt.trackAppClick("bbsList_newestReply");
        mTvSortBy.setText(getString(R.string.text_post_list_new_reply));
        // Sort code 1 goes with the newest-reply label and code 2 with the newest-publish label;
        // refreshPage then reloads the visible page.
        mAdapter.updateSortBy(1);
        refreshPage();
    }

    @OnClick(R.id.rl_sort_by_1)
    public void sortByPublish(View view) {
        TrackUtilKt.trackAppClick("bbsList_newestPost");
        mTvSortBy.setText(getString(R.string.text_post_list_new_publish));
        mAdapter.updateSortBy(2);
        refreshPage();
    }

    private void refreshPage() {
        // Closes the sort popup if it is still open before reloading.
        if (mPvSortBy != null && mPvSortBy.isShowing()) {
            mPvSortBy.dismiss();
        }
        //切换排序后刷新列表
        Fragment fragment = mAdapter.getItemFragment(mVp.getCurrentItem());
        // Only the selected page is refreshed here; other pages get onSupportVisible when
        // selected, because onPageSelected calls it too.
        if (fragment != null && fragment instanceof NewPostListPagerFragment) {
            ((NewPostListPagerFragment) fragment).onSupportVisible();
        }
    }

    @OnClick(R.id.fac)
    public void publish(View view) {
        // The forum id is stored as an int argument and widened to long; unlike most other
        // readers, this one assumes the arguments are present.
        mPublishView.setForumData((long) getArguments().getInt(KEY_ID), getArguments().getString(KEY_NAME));
        mPublishView.showOrHide();
    }

    /**
     * The three overloads differ only in the optional extra; a missing KEY_SUB_FORUM reads as
     * false and a missing KEY_FROM as -10 in getDataFromIntent.
     */
    public static Bundle buildArgs(int forumId, String forumName) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, forumId);
        args.putString(KEY_NAME, forumName);
        return args;
    }

    public static Bundle buildArgs(int forumId, String forumName, boolean b) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, forumId);
        args.putString(KEY_NAME, forumName);
        args.putBoolean(KEY_SUB_FORUM, b);
        return args;
    }

    public static Bundle buildArgs(int forumId, String forumName, int fromType) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, forumId);
        args.putString(KEY_NAME, forumName);
        args.putInt(KEY_FROM, fromType);
        return args;
    }

    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.scroll_view)
    HeaderScrollView mScrollView;
    @BindView(R.id.msv)
    MultiStateLayout mMsl;
    @BindView(R.id.tv_forum_name)
    TextView tvForumName;
    @BindView(R.id.vpi)
    ViewPagerIndicator vpi;
    @BindView(R.id.fac)
    FloatingActionButton mFac;
    @BindView(R.id.publish_view)
    PublishPopView mPublishView;
    /**
     * Add-to-desktop prompt, built once in showDialog and reused; dismissed in onDestroyView.
     */
    protected Dialog mDialog;
    /**
     * Adapter for the post tabs; created in initViewPager, so every method that uses it must run
     * after onViewCreated.
     */
    private NewPostListAdapter mAdapter;
    private SubForumAdapter navAdapter;
    /**
     * Non-cancelable progress dialog shown while the publish view checks authority.
     */
    private Dialog mPd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // The order matters: getDataFromIntent passes the arguments to the presenter, and
        // loadCache and the screen tracking both read the forum id stored there.
        super.onCreate(savedInstanceState);
        injectorPresenter();
        getDataFromIntent();
        getPresenter().loadCache();
        initSP();
        PostSensorUtil.trackViewScreen(getContext(), "bbs", String.valueOf(getPresenter().getForumId()), "", this.getClass());
        // From-type -11 opens the picture ad activity on top as soon as this fragment is created.
        if (getPresenter().getmFromType() == -11) {
            PostAdsPictureActivity.open(this);
        }

        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com" +
                ".xcar.activity.ui.discovery.newpostlist.NewPostListFragment", container);
        View view = setContentView(R.layout.fragment_new_post_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com" +
                ".xcar.activity.ui.discovery.newpostlist.NewPostListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets a white status bar with dark icons when attached to an activity.
        if (getActivity() != null) {
            StatusBarUtil.setStatusBarColor(getActivity(), R.color.white);
            StatusBarUtil.setLightStatusBar(getActivity(), true, false);
        }
        // Starts the header load; the loading state set a few steps later is what shows until a
        // render or failure callback arrives.
        getPresenter().loadHeader();
        // Registers on both buses; onDestroyView unregisters both, so each view creation is paired
        // with one teardown.
        EventBus.getDefault().register(this);
        PublishService.getBus().register(this);
        mMsl.setState(MultiStateLayout.STATE_LOADING);
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable
                .ic_back_selector));
        // The toolbar back arrow goes through inspectionWhetherShowDialog, so the one-time
        // add-to-desktop prompt can appear before leaving.
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                inspectionWhetherShowDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With a known forum name the toolbar title is set but hidden until the header sticks;
        // long names are ellipsized in the middle.
        if (!TextUtils.isEmpty(getPresenter().getForumName())) {
            allowTitle(true);
            setTitle(getPresenter().getForumName());
            setTitleVisible(false);
            if (getToolBarTitle() != null) {
                getToolBarTitle().setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        } else {
            allowTitle(false);
        }
        // The publish button stays hidden until a UIVisibleEvent with showUI true arrives.
        hideUI();
        initRecyclerView();
        initViewPager();
        // The header scroll view asks for the current scrollable child on each use; a page
        // implementing UserCarListener supplies its RecyclerView, and any other page falls back to
        // the ViewPager itself.
        mScrollView.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                Fragment fragment = mAdapter.getItemFragment(mVp.getCurrentItem());
                if (fragment instanceof UserCarListener) {
                    return ((UserCarListener) fragment).getContainer();
                } else {
                    return mVp;
                }
            }
        });
        mScrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                // Once sticky, touches go to the page content, the title shows and pages may pull
                // to refresh; when not sticky only the touch handling and title are reverted, and
                // pull-to-refresh is left as it was.
                if (mScrollView.isStickied()) {
                    mScrollView.requestHeaderViewPagerDisallowInterceptTouchEvent(true);
                    setTitleVisible(true);
                    mAdapter.notifyFragmentPullRefreshEnable(true);
                } else {
                    mScrollView.requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                    setTitleVisible(false);
                }
            }
        });

        //注册加载
        mPublishView.setPublishViewListener(NewPostListFragment.this, mPublishPopViewListener);
    }

    private void initViewPager() {
        // The tab adapter is created for this forum id, and this fragment receives its short-video
        // card clicks.
        mAdapter = new NewPostListAdapter(getContext(), getChildFragmentManager(), getPresenter().getForumId(), true);
        mAdapter.setShortVideoClick2(this);
        mVp.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate them.
        mVp.setOffscreenPageLimit(2);
        mStl.setViewPager(mVp);
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Records the selected page's hashCode and index for onShowMsg, then asks that
                // page to refresh itself.
                Fragment fragment = mAdapter.getItemFragment(position);
                if (null != fragment && fragment instanceof NewPostListPagerFragment) {
                    currentHashCode = fragment.hashCode();
                    currentFragmentIndex = position;
                    NewPostListPagerFragment pagerFragment = (NewPostListPagerFragment) fragment;
                    pagerFragment.onSupportVisible();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    public void onMoreShortVideoClick() {
        // Jumps to the second tab, index 1.
        mVp.setCurrentItem(1);
    }

    @Override
    public void onCardClick(List<ShortVideoEntity> list, ShortVideoEntity data) {
        // Type 34 cards open the image detail screen and every other type opens the video detail
        // screen; the id is cast to int for both.
        if (data.getType() == 34) {
            VideoPathsKt.toImgsDetails(getActivity(), (int) data.getId());
        } else {
            AppPathsKt.toVideoDetails(getActivity(), (int) data.getId());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters both buses first so no event reaches a view being torn down, then closes the
        // mission window and both dialogs so they do not outlive the view.
        PublishService.getBus().unregister(this);
        EventBus.getDefault().unregister(this);
        MissionCenterFragment.cancel(mPw);
        dismissDialog();
        dismissSettingsDialog();
        super.onDestroyView();

        // Disposes a pending common-forum insert so its consumer does not post after teardown.
        if(null != mDisposable && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    /**
     * Click guard shared by the evaluate card, moderator avatars and ad items; set on open,
     * cleared in onSupportVisible.
     */
    private boolean isClicked = false;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on each return to the screen: the evaluate card is re-checked, the click guard
        // cleared, and a page view sent with the forum id from the arguments (0 if absent) and
        // mForumName, which is empty until renderForumInfo sets it.
        showOrHideElevate();
        isClicked = false;
        TrackCommonUtilsKt.zhugeTrackEvent("bbs_page_view",
                AssembleMapUtil.Companion.get()
                        .init()
                        .add("page_name", getAppTrackName())
                        .add("refer_page_name", "")
                        .add("bbs_id", getArguments().getInt(KEY_ID, 0))
                        .add("content_title", mForumName)
                        .build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The loader item's icon is an animated drawable, started once here; onPrepareOptionsMenu
        // then decides whether it or the collect icon is visible.
        inflater.inflate(R.menu.menu_new_post_list, menu);
        MenuItem item = menu.findItem(R.id.menu_loader);
        if (item.getIcon() != null)
            ((Animatable) item.getIcon()).start();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Collect and loader never show together: with showMenuUI true the loader shows while
        // showCollectLoader is set and the collect icon otherwise; with showMenuUI false all four
        // items are hidden.
        menu.findItem(R.id.menu_collect).setVisible(!showCollectLoader && showMenuUI);
        menu.findItem(R.id.menu_loader).setVisible(showCollectLoader && showMenuUI);
        menu.findItem(R.id.menu_add_desktop).setVisible(showMenuUI);
        menu.findItem(R.id.menu_forum_search).setVisible(showMenuUI);

        // The icon follows the presenter's collected flag, which changes through onUIEvent or
        // after a collect request.
        if (getPresenter().isCollected()) {
            menu.findItem(R.id.menu_collect)
                    .setIcon(getContext().getResources().getDrawable(R.drawable.ic_post_list_toolbar_collected));
        } else {
            menu.findItem(R.id.menu_collect)
                    .setIcon(getContext().getResources().getDrawable(R.drawable.ic_post_list_toolbar_collect));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {

        } else if (item.getItemId() == R.id.menu_collect) {
            // Tracks the intended new state, the negation of the current one, before sending the
            // request; without a login the login screen opens and onActivityResult performs the
            // collect on success.
            TrackCommonUtilsKt.favoriteTracker(!getPresenter().isCollected(),
                    getPresenter().getForumId(), 111);
            if (LoginUtil.getInstance(getContext()).checkLogin()) {
                onShowCollectProgressBar();
                getPresenter().collect();
            } else {
                LoginRegisterSelectActivity.openForResult(this, LOGIN_REQUEST_CODE);
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_forum_search) {
            click(item);
            toSearch();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_add_desktop) {
            click(item);
            PostAddDeskSensorUtil.tracker(getPresenter().getForumId());
            addShortcut(true);
            resume();
        }
        boolean flag = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return flag;
    }

    private void resume() {
        if (mClickableUtil != null)
            mClickableUtil.resume();
    }

    private void toSearch() {
        // The city arrives through a callback; with no current city, id 0 is passed to the search
        // screen, and the search-source flag is set just before opening it.
        getPresenter().getmCityMemory().get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                TrackerConstants.TYPE_SEARCH_SOURCE_URL = 4;
                SearchFragment.openOld(NewPostListFragment.this,
                        currentCity == null ? 0L : currentCity.getCityId().longValue(),
                        2,
                        getPresenter().getForumId(),
                        mForumName);
            }
        });
    }

    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        // Base properties are added last with putAll, so a superclass key with the same name
        // replaces action_id or action_type.
        Map map = new HashMap();
        if (getArguments() != null) {
            map.put("action_id", getArguments().getInt(KEY_ID, 0));
        }
        map.put("action_type", "111");

        Map super_map = super.getTrackProperties(context);
        if (super_map != null) {
            map.putAll(super_map);
        }
        return map;
    }

    /**
     * True while a collect request is running; each change calls invalidateOptionsMenu so
     * onPrepareOptionsMenu swaps the collect icon and the loader.
     */
    private boolean showCollectLoader;

    public void onShowCollectProgressBar() {
        showCollectLoader = true;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    public void onHideCollectProgressBar() {
        showCollectLoader = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    private void hideUI() {
        // The publish button's visibility is driven only by UIVisibleEvent through onUIEvent;
        // onViewCreated hides it first.
        mFac.hide();
    }

    private void showUI() {
        mFac.show();
    }

    /**
     * Starts false, so the menu items stay hidden until a UIVisibleEvent with showMenuUI true
     * arrives.
     */
    private boolean showMenuUI;

    private void hideMenuUI() {
        showMenuUI = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    private void showMenuUI() {
        showMenuUI = true;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    protected void inspectionWhetherShowDialog() {
        // The prompt appears only while the KEY_FORUM_TIPS flag is unset; once either button sets
        // it, back navigation finishes at once. Without shared preferences getOnce returns false,
        // so the prompt shows on every back press.
        if (!getOnce()) {
            showDialog();
        } else {
            finish();
        }
    }

    public void showDialog() {
        // Built once, not cancelable, and kept in mDialog; later calls reuse it and show it only
        // if hidden.
        if (mDialog == null && getActivity() != null) {
            mDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.text_post_add_to_desktop_tips))
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TrackCommonUtilsKt.trackEvent("AppClick", "add_desk");
                                    // Confirm records the flag, adds the shortcut without the
                                    // settings tips and leaves the screen.
                                    setOnce();
                                    addShortcut(false);
                                    finish();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string
                                    .text_alertdialog_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel records the flag and toasts; main forums close after
                                    // 500 ms, while sub-forums stay open.
                                    setOnce();
                                    onToast("您可稍后在论坛中添加");
                                    if (!getPresenter().isSubForum()) {
                                        postDelay(new UIRunnableImpl() {
                                            @Override
                                            public void uiRun() {
                                                finish();
                                            }
                                        }, 500);
                                    }
                                }
                            })
                    .setCancelable(false).show();
        }
        if (!mDialog.isShowing())
            mDialog.show();
    }

    private void addShortcut(boolean isShowTips) {
        // The shortcut link carries the forum id and name as a JSON params query built by string
        // concatenation.
        String shortCutUrl = "appautosite://m.autosite.example.postdesktop?params={\"key_forumId\":\"" +
                getPresenter().getForumId() + "\",\"key_forumName\":\"" + getPresenter().getForumName() + "\"}";
        if (getActivity() != null) {
            ShortcutUtil.addShortCut(getContext(),
                    getPresenter().getForumName(),
                    shortCutUrl,
                    -1);
            // The menu path passes true and follows up with the settings dialog; the
            // back-navigation prompt passes false and shows nothing more.
            if (isShowTips)
                showSettingsDialog();
        }
    }

    protected void requestSettingDetail() {
        // Opens the system application details screen for this app's package; without an activity
        // it does nothing.
        if (getActivity() == null) return;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    protected Dialog mSettingsDialog;

    private void showSettingsDialog() {
        // Built once and cancelable; the settings button opens the app details screen, and both
        // buttons dismiss the dialog.
        if (mSettingsDialog == null && getActivity() != null) {
            mSettingsDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string
                            .text_post_add_to_desktop_settings_tips))
                    .setPositiveButton(getResources().getString(R.string
                                    .text_alertdialog_settings),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestSettingDetail();
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string
                                    .text_alertdialog_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setCancelable(true).show();
        }
        if (!mSettingsDialog.isShowing())
            mSettingsDialog.show();
    }

    protected SharedPreferences sharedPreferences;

    private void initSP() {
        // Opened in onCreate; if no activity is attached then, sharedPreferences stays null and
        // setOnce and getOnce treat the flag as unset.
        if (getActivity() != null)
            sharedPreferences = getActivity().getSharedPreferences("forumXML", Context
                    .MODE_PRIVATE);
    }

    //论坛名含有 font 标签时先去除标签，再存入常用论坛
    private void saveData() {
        // Runs from getDataFromIntent once the presenter holds the arguments; an empty name or id
        // 0 stores nothing.
        if (!TextExtensionKt.isEmpty(getPresenter().getForumName()) && getPresenter().getForumId() != 0) {
            // Names containing "font" are stripped of tags and written back to the presenter, so
            // the toolbar and the shortcut also get the plain name; if nothing is left after
            // stripping, nothing is stored.
            if (getPresenter().getForumName().contains("font")) {
                getPresenter().setForumName(handleForumName(getPresenter().getForumName()));
            }
            if (!TextExtensionKt.isEmpty(getPresenter().getForumName())) {
                insertCommonForum(getPresenter().getForumId(), getPresenter().getForumName());
            }
        }
    }

    private String handleForumName(String forumName) {
        try {
            // Removes everything between angle brackets, then "&nbsp" without its semicolon;
            // "<font color=red>Sedan</font>&nbsp;" becomes "Sedan;". On an exception the empty
            // result makes saveData skip storing.
            String afterStr = forumName.replaceAll("<[^>]*>", "") ;
            afterStr = afterStr.replaceAll("&nbsp", "") ;
            return afterStr ;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "" ;
    }

    public void getDataFromIntent() {
        // Without arguments the presenter is left unset; otherwise a missing id reads as 0, name
        // as null, sub-forum as false and from-type as -10.
        if (getArguments() != null) {
            int forumId = getArguments().getInt(KEY_ID);
            String forumName = getArguments().getString(KEY_NAME);
            boolean isSubForum = getArguments().getBoolean(KEY_SUB_FORUM, false);
            int fromType = getArguments().getInt(KEY_FROM, -10);
            getPresenter().setIntenData(forumId, forumName, isSubForum, fromType);
            saveData();
        }
    }

    private void initRecyclerView() {
        rvPost.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the pinned list scrolls along with the header instead of on
        // its own.
        rvPost.setNestedScrollingEnabled(false);
        mTopAdapter = new TopPostAdapter();
        rvPost.setAdapter(mTopAdapter);
        mTopAdapter.setOnItemClick(this);
    }

    @Override
    public void renderForumInfo(ForumInfo forumInfo) {
        // The server's forum name replaces both the toolbar title and the presenter's name;
        // mForumName, used for tracking and search, changes only when that name is non-empty.
        setTitle(forumInfo.forumName);
        getPresenter().setForumName(forumInfo.forumName);
        if (!TextUtils.isEmpty(forumInfo.imageUrl) && Uri.parse(forumInfo.imageUrl) != null &&
                image != null)
            image.setImageURI(Uri.parse(forumInfo.imageUrl));
        if (!TextUtils.isEmpty(forumInfo.forumName)) {
            mForumName = forumInfo.forumName;
            tvForumName.setText(forumInfo.forumName);
        }
        tvMainPostNum.setText(forumInfo.postCount);
        tvPostName.setText(forumInfo.replayCount);
        // Each moderator avatar opens that moderator's home page under the shared click guard;
        // with no moderators a placeholder text shows instead.
        if (forumInfo.moderators != null && forumInfo.moderators.size() > 0) {
            tvNotModerator.setVisibility(View.GONE);
            PowerAdapter<ModeratorsItem> adapter = new PowerAdapter<ModeratorsItem>(getActivity
                    (), R.layout.item_post_list_moderator, forumInfo.moderators) {

                @Override
                protected void convert(BaseViewHolder holder, final ModeratorsItem data) {
                    holder.setImageURI(R.id.image, data.getModeratorIcon());
                    holder.setOnClickListener(R.id.image, view -> toHomePage(data));
                }
            };
            llvModeratorImg.setAdapter(adapter);
        } else {
            tvNotModerator.setVisibility(View.VISIBLE);
        }
        // Re-checks the evaluate card now that the header is filled.
        showOrHideElevate();
    }

    private void showOrHideElevate() {
        // The evaluate card is visible only when the show_car_tools preference is true and the
        // card has not been closed in this process; the null checks cover a view that is not
        // bound.
        if (getContext() != null && SharePreferenceUtil.getBooleanValue(getContext(), "show_car_tools", false) && !AppUtil.IS_EVALUATE_CLOSE) {
            if (mRlEvaluateLayout != null)
                mRlEvaluateLayout.setVisibility(View.VISIBLE);
        } else {
            if (mRlEvaluateLayout != null)
                mRlEvaluateLayout.setVisibility(View.GONE);
        }
    }

    private void toHomePage(ModeratorsItem data) {
        // Uses the same click guard as the other header links, so the first tap wins until
        // onSupportVisible.
        if (isClicked) return;
        HomePageFragment.open(this, String.valueOf(data.getModeratorUid()), data.getModeratorName());
        isClicked = true;
    }

    @Override
    public void renderTopPostList(List<PostBaseData> topPostList, boolean isSubForum) {
        // 置顶帖数量为0时不显示置顶帖列表
        if (topPostList.size() == 0) {
            rvPost.setVisibility(View.GONE);
            rlMoreLine.setVisibility(View.GONE);
        }
        // Sub-forums show the first two rows and the more row; main forums show every row with no
        // more row. With six posts a sub-forum shows 2 rows plus the more row, and a main forum
        // shows all 6.
        mTopAdapter.replaceAll(topPostList, isSubForum ? 2 : topPostList.size());
        rlMore.setVisibility(isSubForum ? View.VISIBLE : View.GONE);
        // Header touch interception is held off while the content state swaps in and released 150
        // ms later; the null check guards against the field being null when the delay ends.
        mScrollView.requestHeaderViewPagerDisallowInterceptTouchEvent(true);
        mMsl.setState(MultiStateLayout.STATE_CONTENT);

        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null) {
                    mScrollView.requestHeaderViewPagerDisallowInterceptTouchEvent(false);
                }
            }
        }, 150);
    }

    @Override
    public void renderSuBForumList(List<List<SubForum>> subForumList) {
        // Each inner list is one pager page of sub-forums; a null or empty outer list hides the
        // whole block.
        if (subForumList == null || subForumList.size() == 0)
            rlSubForm.setVisibility(View.GONE);
        else {
            // The dot indicator is hidden when there is only one page.
            vpi.setVisibility(subForumList.size() == 1 ? View.GONE : View.VISIBLE);
            rlSubForm.setVisibility(View.VISIBLE);
            // The adapter is created once and updated afterwards, but it is set on the pager on
            // each call so the pages are rebuilt.
            if (navAdapter == null)
                navAdapter = new SubForumAdapter(getChildFragmentManager(), subForumList);
            else
                navAdapter.update(subForumList);
            vpSubForum.setAdapter(navAdapter);
            vpi.setViewPager(vpSubForum);
        }
    }

    @Override
    protected void setTitle(int resId) {
        super.setTitle(resId);
    }

    @Override
    public void renderCollectStatus(boolean collected) {
        // Collected state goes through the default EventBus instead of being set directly.
        // onUIEvent only stores the collected flag when the event's hashCode matches its own screen.
        UIVisibleEvent.post(true, true, collected, hashCode());
    }

    /**
     * Delivered on the main thread to onUIEvent in every registered instance; the visibility flags
     * apply everywhere, while collected is tied to the instance whose hashCode it carries.
     */
    public static class UIVisibleEvent {
        public boolean showUI;
        public boolean showMenuUI;
        public boolean collected;
        public int hashCode;


        public static void post(boolean showUI, boolean showMenuUI, boolean collected, int hashCode) {
            UIVisibleEvent event = new UIVisibleEvent();
            event.showUI = showUI;
            event.showMenuUI = showMenuUI;
            event.collected = collected;
            event.hashCode = hashCode;
            EventBus.getDefault().post(event);
        }

        public int getHashCode() {
            return hashCode;
        }

        public boolean isShowUI() {
            return showUI;
        }
    }

    /**
     * hashCode picks the target instance and currentHashCode is compared with the selected page's
     * hashCode in onShowMsg.
     */
    public static class ShowMessageEvent {

        public String msg;
        int hashCode;
        int currentHashCode;

        public static void post(String msg, int hashCode, int currentHashCode) {
            ShowMessageEvent event = new ShowMessageEvent();
            event.msg = msg;
            event.hashCode = hashCode;
            event.currentHashCode = currentHashCode;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Replaces the tab titles through onUpdatePostTabEvent in every registered instance.
     */
    public static class UpdatePostTabEvent {

        public List<DigestItem> list;

        public static void post(List<DigestItem> list) {
            UpdatePostTabEvent event = new UpdatePostTabEvent();
            event.list = list;
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public void showFailure(String errorMsg, boolean newsNotEmpty) {
        // Switches to the failure state only when there is no content yet; when newsNotEmpty is
        // true the current content stays.
        if (!newsNotEmpty) {
            mMsl.setState(MultiStateLayout.STATE_FAILURE);
        }
    }

    @Override
    public void showEmpty(String msg) {
        ((TextView) mMsl.getEmptyView().findViewById(R.id.tv)).setText(msg);
        mMsl.setState(MultiStateLayout.STATE_EMPTY);
    }

    public void renderPostTitle(List<DigestItem> list) {
        // The tab strip is re-bound to the pager after the adapter changes so its tabs are rebuilt
        // from the new titles.
        mAdapter.update(list);
        mAdapter.notifyDataSetChanged();
        mStl.setViewPager(mVp);
    }

    @Override
    public void onCollectSuccess(String msg) {
        // The presenter's collected flag is read after the request, so the CollectEvent and the
        // snackbar text follow the new state.
        onHideCollectProgressBar();
        CollectEvent.post(getPresenter().isCollected(), getPresenter().getForum());
        if (getPresenter().isCollected()) {
            UIUtils.showSuccessSnackBar(mClSnackLayout, getContext().getString(R.string.text_collect_success));
        } else {
            UIUtils.showSuccessSnackBar(mClSnackLayout, getContext().getString(R.string.text_cancel_collect_success));
        }
    }

    @Override
    public void onCollectFailed(String error) {
        // Restores the collect icon the same way onHideCollectProgressBar does.
        UIUtils.showSuccessSnackBar(mClSnackLayout, error);
        showCollectLoader = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A login that returns RESULT_OK resumes the collect request; request code 1014 continues
        // the publish view's authority flow on RESULT_OK and resets its click otherwise; other
        // codes are not handled here.
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1014 is handled by the publish view's authority
        // flow; any other result resets its click so the button works again.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onShowCollectProgressBar();
                getPresenter().collect();
            }
        } else if(requestCode == 1014){
            if (resultCode == Activity.RESULT_OK) {
                mPublishView.onAuthorityGranted(this);
            } else {
                mPublishView.resetClick();
            }
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View v, int pos, Object data) {
        // Ad taps are blocked by the click guard, report the click to the monitor, open the feed
        // detail and mark the footprint; the row is redrawn only when FootprintManager.put returns
        // true.
        if(data instanceof PostAds){
            if(isClicked){
                return;
            }
            PostAds bean = (PostAds)data;
            if(bean.getClickExposureUrl()!= null){
                AdMonitorUtils.INSTANCE.onClick(bean.getClickExposureUrl());
            }
            isClicked = true;
            FeedExtensionKt.toFeedDetail(this, (PostAds) data);

            if (FootprintManager.INSTANCE.put(bean.getType(), bean.getId())) {
                adapter.notifyItemChanged(pos);
            }
            ExposeExtension.INSTANCE.exposeClickUrls(bean.getClickExposureUrl());
            track(v, String.valueOf(bean.getId()));
        } else if (data instanceof TopPostItem) {
            // Pinned posts open with this forum's id from the arguments and use footprint type 2;
            // the click is tracked even without arguments.
            PostBaseData item = (PostBaseData) data;
            TrackUtilKt.trackAppClick("postlist_top");
            if (getArguments() != null) {
                PostDetailPathsKt.toPostDetail(getContext(), ((TopPostItem) item).getPostId(),
                        (long) getArguments().getInt(KEY_ID));
                if (FootprintManager.INSTANCE.put(2, ((TopPostItem) item).getPostId())) {
                    adapter.notifyItemChanged(pos);
                }
            }

            track(v, String.valueOf(((TopPostItem) item).getPostId()));
        }
    }

    /**
     * ui 显示的隐藏的控制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIVisibleEvent event) {
        // The visibility flags apply here without any hashCode check; the show and hide helpers
        // already invalidate the menu, and the final invalidation picks up the collected icon.
        if (event.showUI) {
            showUI();
        } else {
            hideUI();
        }

        if (event.showMenuUI) {
            showMenuUI();
        } else {
            hideMenuUI();
        }

        if (event.hashCode == this.hashCode()) {
            getPresenter().setCollected(event.collected);
        }
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * -1 means no page has been selected yet; onPageSelected replaces both values with the
     * selected page.
     */
    private int currentHashCode = -1;
    private int currentFragmentIndex = -1;

    /**
     * 提示事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsg(NewPostListFragment.ShowMessageEvent event) {
        // Messages for other instances are dropped here.
        if (event.hashCode != this.hashCode()) {
            return;
        }
        // Shown when the message belongs to the selected page, or once before any page is
        // selected: the index becomes -2, so a second message with a different page hash is
        // dropped until a page is selected.
        if (event.currentHashCode == currentHashCode || currentFragmentIndex == -1) {
            currentFragmentIndex = -2;
            UIUtils.showSuccessSnackBar(mClSnackLayout, event.msg);
        }
    }

    private String mForumName = "";

    /** 发帖提示 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(final PublishService.PublishEvent event) {
        // Short-video publish results are ignored on this screen.
        if(event.publishType == PublishService.PublishEvent.TYPE_SHORT_VIDEO){
            return;
        }
        if (event.isSuccess) {
            // The action opens the travel detail or the normal post detail, depending on the
            // publish type.
            Snackbar.make(mClSnackLayout,
                    event.message,
                    Snackbar.LENGTH_LONG).
                    setAction(R.string.text_click_to_view_post_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (event.publishType == PublishService.PublishEvent.TYPE_TRAVEL) {
                                PostDetailPathsKt.toTravelPostDetail(getContext(), event.id);
                            } else {
                                PostDetailPathsKt.toPostDetail(getContext(), event.id);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }).show();
            // A completed mission also shows the reward window, created on first use and reused
            // afterwards.
            if (event.isMissionCompleted) {
                if (null == mPw) {
                    mPw = new MissionCompleteWindow(getContext());
                }
                mPw.show(getContentView(), event.award, event.description);
            }
        } else {
            // A failed publish shows its message in a failure snackbar.
            UIUtils.showFailSnackBar(mClSnackLayout, event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraftEvent(PublishService.SaveDraftEvent event) {
        // Draft-save messages show as failure snackbars only while isVisible is false.
        if (isVisible) {
            return;
        }
        UIUtils.showFailSnackBar(mClSnackLayout, event.getMsg());
    }

    /**
     * 移动成功 弹成功提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventSuccess(PostMoveEvent.MoveSuccessEvent event) {
        // Only moves into forum 559 show a snackbar here; other target ids are ignored.
        if (event.getToFid() == 559) {
            String msg = event.getMoveSuccess();
            UIUtils.showSuccessSnackBar(mClSnackLayout, msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveProgress(PublishProgress progress) {
        // The bar becomes visible on the first progress update and is hidden (INVISIBLE, keeping
        // its space) when the result is 1 or -1; any other result leaves it showing.
        if (mProgress.getVisibility() != View.VISIBLE) {
            mProgress.setVisibility(View.VISIBLE);
        }
        mProgress.setProgress(progress.getProgress());
        if (1 == progress.getResult() || -1 == progress.getResult()) {
            mProgress.setVisibility(View.INVISIBLE);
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

    private MissionCompleteWindow mPw;

    private void setOnce() {
        // apply writes asynchronously, but the in-memory value is visible to getOnce at once.
        if (sharedPreferences != null)
            sharedPreferences.edit().putBoolean(KEY_FORUM_TIPS, true).apply();
    }

    private boolean getOnce() {
        return sharedPreferences != null && sharedPreferences.getBoolean(KEY_FORUM_TIPS, false);
    }

    /**
     * Callbacks from the publish pop view: messages become failure snackbars, and a shared
     * non-cancelable progress dialog covers the authority check until it is hidden or the protocol
     * is agreed.
     */
    private PublishPopView.PublishPopViewListener mPublishPopViewListener = new PublishPopView.PublishPopViewListener() {

        @Override
        public void onShowMsg(String msg) {
            UIUtils.showFailSnackBar(mClSnackLayout, msg);
        }

        @Override
        public void onShowAuthorityLoading() {
            // The progress dialog is built on first use and reused; it is shown only if not
            // already showing.
            if (null == mPd && getActivity() != null) {
                mPd = new AlertDialog.Builder(getActivity())
                        .setView(R.layout.layout_single_progress_bar)
                        .setCancelable(false).create();
            }
            if (!mPd.isShowing()) mPd.show();
        }

        @Override
        public void onHideAuthorityLoading() {
            if (null != mPd && mPd.isShowing()) mPd.dismiss();
        }

        @Override
        public void onShowAuthorityDialog(String msg) {
            XbbShortVideoProtocolDialogKt.showProtocolDialog(getActivity().getFragmentManager(), null, msg, new CommunityIndexFragment.OnProtocolListener() {
                @Override
                public void onAgree() {
                    // On agree the progress dialog is closed, the video authorization is requested
                    // with 1, and recording starts; refusing does nothing.
                    if(null != mPd && mPd.isShowing()){
                        mPd.dismiss();
                    }
                    mPublishView.getVideoAuthorized(NewPostListFragment.this,1);
                    TrackUtilKt.trackAppClick("sendVideo_agree");
                    mPublishView.goRecord(NewPostListFragment.this);
                }

                @Override
                public void onRefuse() {

                }

                @Override
                public void onOpenUrl(String url) {
                    // The link's params query holds a JSON object whose url field opens in a web
                    // view; malformed JSON is only logged.
                    String param = Uri.parse(url).normalizeScheme().getQueryParameter("params");
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        WebViewFragment.open(NewPostListFragment.this,jsonObject.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    };

    public void onToast(String msg) {
        // Empty messages are skipped; the 1 is passed to the toast helper as is.
        if (!TextUtils.isEmpty(msg)) {
            UIUtils.toast(msg, 1);
        }
    }

    private void track(View view, String mClickId) {
        // Attaches a post content type and the clicked id to the view's tracking data.
        Map map = new HashMap();
        map.put("content_type", "帖子");
        map.put("clickId", mClickId);
        Tracker.INSTANCE.trackView(view, map);
    }

    private Disposable mDisposable;
    private void insertCommonForum(final long forumId, final String forumName) {

        // Any insert still pending is disposed first, so only the latest forum write delivers its
        // result.
        if(null != mDisposable && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        mDisposable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) {
                // On an io thread a writable database session inserts or replaces the forum row
                // with the current time formatted as text; the row id returned goes to the main
                // thread.
                DaoMaster master = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
                CommonForumDao forumDao = master.newSession().getCommonForumDao();
                String date = TimeUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                long insertOrReplace = forumDao.insertOrReplace(new CommonForum(forumId, forumName, date, false));
                emitter.onNext(insertOrReplace);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                       // Posts ForumChangeEvent on the main thread so common-forum listeners can
                       // reload.
                       EventBus.getDefault().post(new CommunityForumFragment.ForumChangeEvent());
                    }
                } );
    }

    /**
     * Lets pages reach the header scroll view that hosts them.
     */
    public HeaderScrollView getHeaderScrollView() {
        return mScrollView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePostTabEvent(UpdatePostTabEvent event) {
        renderPostTitle(event.list);
    }

    /**
     * Pages implementing this supply their RecyclerView as the header scroll view's scrollable
     * target.
     */
    public interface UserCarListener {
        RecyclerView getContainer();
    }

    @Override
    public void onPause() {
        // These lifecycle overrides wrap the platform calls with session-tracing begin and end
        // calls, kept before and after super so the markers bracket the platform work.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com" +
                ".xcar.activity.ui.discovery.newpostlist.NewPostListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com" +
                ".xcar.activity.ui.discovery.newpostlist.NewPostListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com" +
                ".xcar.activity.ui.discovery.newpostlist.NewPostListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com" +
                ".xcar.activity.ui.discovery.newpostlist.NewPostListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
