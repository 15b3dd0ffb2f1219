/*
 * Shows one forum's post list as a tabbed pager, with a sort-order popup, a collect toggle in the
 * toolbar, a publish button and, on first exit, a prompt to add the forum to the home screen.
 * onCreate reads the forum id, name and flags from the arguments, strips markup from the name and
 * records the forum in the local common-forum table on an IO thread. onCreateView wires the
 * adapter, tab strip, toolbar and an embedded forum-info child fragment. Child pages and other
 * screens drive the header through the EventBus events declared at the bottom, matched to this
 * instance by hashCode, while the presenter reports collect results through the onCollect
 * callbacks. Toolbar items are derived from showMenuUI, showCollectLoader and isCollected, so
 * changes to them are followed by invalidateOptionsMenu, and bus registration made in onCreateView
 * is undone in onDestroyView.
 */
package com.dorrorel.activity.ui.discovery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnable;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.community.forum.CommunityForumFragment;
import com.dorrorel.activity.ui.discovery.adapter.PostListAdapter;
import com.dorrorel.activity.ui.discovery.event.CollectEvent;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.presenter.PostListPresenter;
import com.dorrorel.activity.ui.discovery.util.IMessage;
import com.dorrorel.activity.ui.discovery.util.PostAddDeskSensorUtil;
import com.dorrorel.activity.ui.discovery.util.PostSensorUtil;
import com.dorrorel.activity.ui.discovery.util.ShortcutUtil;
import com.dorrorel.activity.ui.forum.holder.PostRecommendUserItemHolder;
import com.dorrorel.activity.ui.pub.SearchFragment;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.activity.util.GuideViewManager;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.PopupView;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.LoginRegisterSelectActivity;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CommonForumDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.data.CommonForum;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.ActivityUtils;
import com.dorrorel.core.utils.BloodJarUtil;
import com.dorrorel.data.entity.Forum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names PostListPresenter as the type returned by getPresenter. The fragment is
 * registered as the sort popup's listener in onCreateView, and it also serves as the IMessage sink
 * whose onMessage shows success snackbars.
 */
@RequiresPresenter(PostListPresenter.class)
public class PostListFragment extends BaseFragment<PostListPresenter> implements PopupView.Listener, IMessage {
    /**
     * Request code for the sort-type screen's result, handled in onActivityResult. It must stay
     * distinct from LOGIN_REQUEST_CODE, which is 1, so the two results can be told apart.
     */
    private static final int SORT_TYPE_MENU_CODE = 2;

    /**
     * Key in the "forumXML" preferences. Once true, leaving the screen no longer shows the
     * add-to-desktop prompt. Either button of that prompt sets it.
     */
    public static final String KEY_FORUM_TIPS = "forum_once_tips";

    public static final String KEY_FROM = "key_forumFromType";  // 版块详情页的来源
    /**
     * KEY_ID and KEY_NAME are read in onCreate and are also reused as the JSON keys inside the
     * desktop shortcut URL built in addShortcut.
     */
    public static final String KEY_ID = "key_forumId";
    public static final String KEY_NAME = "key_forumName";
    /**
     * When true, the cancel button of the desktop prompt leaves the screen open instead of
     * finishing it.
     */
    public static final String KEY_SUB_FORUM = "key_sub_forum";

    public NBSTraceUnit _nbs_trace;
    /**
     * Hash code and index of the pager page most recently selected. An index of -1 means no page
     * has been selected since the fragment was created. onShowMsg sets the index to -2 after it
     * shows a message.
     */
    private int currentHashCode = -1;
    private int currentFragmentIndex = -1;
    @BindView(R.id.pv_sortby)
    PopupView mPvSortBy;
    /**
     * The id and name come from the arguments. The name may later be replaced by the stripped
     * version or by a ShowForumNameEvent. A zero id or an empty name skips the history insert.
     */
    private int mForumId;
    private String mForumName;
    private boolean mIsSubForum;
    @BindView(com.dorrorel.comp.articles.R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(com.dorrorel.comp.live.R.id.ll_title)
    RelativeLayout mLLTitle;
    @BindView(R.id.tv_sort_by)
    TextView mTvSortBy;

    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;
    @BindView(2131300073)
    SmartTabLayout mStl;
    @BindView(2131299241)
    PopupView mPopupView;
    @BindView(2131297224)
    FloatingActionButton mFac;
    @BindView(R.id.cl_snack_layout)
    CoordinatorLayout mClSnackLayout;
    @BindView(R.id.fragment_container_forum_info)
    FrameLayout mFlForumInfoContainer;
    private PostListAdapter mAdapter;
    /**
     * Created in onCreateView and recreated by toSearch if it is still null.
     */
    private CityMemory mCityMemory;
    /**
     * Mission-complete window, created on the first completed mission and then reused. It is
     * cancelled through MissionCenterFragment on destroy and as the last step of back handling.
     */
    private MissionCompleteWindow mPw;
    private static final int LOGIN_REQUEST_CODE = 1;
    /**
     * Toolbar state read by onPrepareOptionsMenu. isCollected picks the icon, showCollectLoader
     * swaps the collect item for a spinner, and showMenuUI hides both.
     */
    private boolean isCollected;
    private boolean showCollectLoader;
    private boolean showMenuUI;
    /**
     * Current sort order, 1 by default to match the new-reply label. It is reassigned only in
     * onCreate and in onActivityResult, where it is compared against the result to skip a
     * redundant reload.
     */
    private int mSortType;
    private String mSortTypeName;
    protected SharedPreferences sharedPreferences;
    /**
     * Each overload stores the id and the name. Values left out fall back to the defaults in
     * onCreate: fromType -10 and not a sub-forum.
     */
    public static Bundle buildArgs(int id, String name) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putString(KEY_NAME, name);
        return args;
    }

    public static Bundle buildArgs(int id, String name, boolean isSubForum) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putString(KEY_NAME, name);
        args.putBoolean(KEY_SUB_FORUM, isSubForum);
        return args;
    }

    public static Bundle buildArgs(int id, String name, int fromType) {
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putString(KEY_NAME, name);
        args.putInt(KEY_FROM, fromType);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        // -10 is the fallback when no source was passed. Only -11 changes behaviour below.
        int fromType = -10;
        if (getArguments() != null) {
            mForumId = getArguments().getInt(KEY_ID);
            mForumName = getArguments().getString(KEY_NAME);
            fromType = getArguments().getInt(KEY_FROM, -10);
            mIsSubForum = getArguments().getBoolean(KEY_SUB_FORUM, false);
            // Only a nonzero id with a non-empty name goes into the forum history. A name
            // containing "font" is treated as markup and stripped first.
            if (!TextExtensionKt.isEmpty(mForumName) && mForumId != 0) {   // insert forum history
                if (mForumName.contains("font")) {
                    mForumName = handleForumName(mForumName);
                }
                // Checked again because handleForumName returns an empty string when the name held
                // only tags or when the replacement threw. In that case the insert is skipped.
                if (!TextExtensionKt.isEmpty(mForumName))
                    insertCommonForum(mForumId, mForumName);
            }
        }
        // The default sort is type 1 with the new-reply label, the same pair that sortByReply
        // applies.
        mSortType = 1;
        mSortTypeName=getString(R.string.text_post_list_new_reply);
        showCollectLoader = false;
        // Without an activity sharedPreferences stays null. getOnce then reports false and setOnce
        // does nothing, so the desktop prompt keeps appearing on every exit.
        if (getActivity() != null)
            sharedPreferences = getActivity().getSharedPreferences("forumXML", Context.MODE_PRIVATE);
        PostSensorUtil.trackViewScreen(getContext(), "bbs", String.valueOf(mForumId), "", getClass());
        // A source of -11 opens PostAdsPictureActivity on top of this screen.
        if (fromType == -11) {
            PostAdsPictureActivity.open(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Removes every "<...>" tag and each "&nbsp" occurrence. Returns "" if the replacement throws.
     */
    private String handleForumName(String forumName) {
        String tempForumName = "";
        try {
            // For example, "<font color=red>Cars</font>&nbsp" becomes "Cars". The first pattern
            // removes both tags and the second removes the trailing entity.
            tempForumName = forumName.replaceAll("<[^>]*>", "")
                    .replaceAll("&nbsp", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tempForumName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListFragment", container);
        View view = inflater.inflate(R.layout.fragment_post_list, container, false);
        setContentView(view);
        // The fragment registers on both the global EventBus and the publish service bus.
        // onDestroyView unregisters from both, so the pair must stay symmetric.
        EventBus.getDefault().register(this);
        PublishService.getBus().register(this);
        mCityMemory = new CityMemory();
        // The adapter is rebuilt for each view from the forum id and name. Its pages live in the
        // child fragment manager, so they belong to this fragment.
        mAdapter = new PostListAdapter(getContext(), getChildFragmentManager(), mForumId, mForumName,true);
        mVp.setAdapter(mAdapter);
        mStl.setViewPager(mVp);
        mTvSortBy.setText(mSortTypeName);
        mPvSortBy.setListener(this);
        // On each page change the new page's hash and index are remembered, so onShowMsg can tell
        // which page a message came from. onSupportVisible is then called on that page. A page
        // that the adapter cannot return yet is skipped.
        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                PostListPagerFragment fragment = mAdapter.getItemFragment(position);
                if (fragment != null) {
                    currentHashCode = fragment.hashCode();
                    currentFragmentIndex = position;
                    fragment.onSupportVisible();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        };
        mVp.addOnPageChangeListener(listener);
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        // The toolbar arrow goes through inspectionWhetherShowDialog instead of finishing
        // directly. This lets the first exit offer the desktop shortcut.
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                inspectionWhetherShowDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A missing name hides the title until a ShowForumNameEvent arrives. Long names are
        // ellipsized in the middle.
        if (!TextUtils.isEmpty(mForumName)) {
            allowTitle(true);
            setTitle(mForumName);
            if (getToolBarTitle() != null)
                getToolBarTitle().setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            allowTitle(false);
        }
        // The publish button starts hidden. It is shown only when a UIVisibleEvent with showUI
        // arrives.
        hideUI();
        addForumInfoFragment();
        // The sort arrow starts with the 0 to 180 degree rotation.
        animateSortByArrowView(true);
        if (getActivity() != null)
            mGuideViewManager = new GuideViewManager(getActivity());
        BloodJarUtil.open(getActivity(), false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        // Teardown covers both buses, the mission window, both dialogs and the guide overlay.
        // Finally the pending history insert is disposed, so its main-thread consumer cannot post
        // after the view is gone.
        PublishService.getBus().unregister(this);
        EventBus.getDefault().unregister(this);
        MissionCenterFragment.cancel(mPw);
        dismissDialog();
        dismissSettingsDialog();
        if (mGuideViewManager != null) mGuideViewManager.cleanUp();
        super.onDestroyView();
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_post_list, menu);
        // The loader item's icon is cast to Animatable and started once here. From then on
        // onPrepareOptionsMenu only toggles its visibility.
        MenuItem item = menu.findItem(R.id.menu_loader);
        if (item.getIcon() != null) {
            ((Animatable) item.getIcon()).start();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The collect and loader items are mutually exclusive, and both are hidden while
        // showMenuUI is false. For example, with showMenuUI true and a request running, only the
        // loader is shown.
        menu.findItem(R.id.menu_collect).setVisible(!showCollectLoader && showMenuUI);
        menu.findItem(R.id.menu_loader).setVisible(showCollectLoader && showMenuUI);
        if (isCollected)
            menu.findItem(R.id.menu_collect).setIcon(ThemeUtil.getResourcesId(getContext(), R.attr.ic_toolbar_collected, R.drawable.ic_toolbar_collected));
        else
            menu.findItem(R.id.menu_collect).setIcon(ThemeUtil.getResourcesId(getContext(), R.attr.ic_toolbar_collect, R.drawable.ic_toolbar_collect));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the activity unless the forum-info popup is open. The event is consumed in
        // both cases.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null && !mPopupView.isShowing()) {
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (item.getItemId() == R.id.menu_collect) {
            TrackUtilKt.favoriteOrCancelTrack(isCollected, "bbslist", String.valueOf(mForumId), "bbslist");
            if (LoginUtil.getInstance(getContext()).checkLogin()) {
                onShowCollectProgressBar();
                getPresenter().collect(mForumId, isCollected);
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
            PostAddDeskSensorUtil.tracker(mForumId);
            addShortcut(true);
            resume();
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Forwards to mClickableUtil when one is set. It is called right after the add-to-desktop
     * action.
     */
    protected void resume() {
        if (mClickableUtil != null)
            mClickableUtil.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login resumes the collect toggle that required it. Any other result leaves
        // the menu unchanged.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onShowCollectProgressBar();
                getPresenter().collect(mForumId, isCollected);
            }
        }else if (requestCode==SORT_TYPE_MENU_CODE){
            if (resultCode == Activity.RESULT_OK){
                // mSortType is the fallback, so a result without the extra is treated as
                // unchanged.
                int type=data.getIntExtra("key_post_list_sort_type_fragment_result",mSortType);
                if (mSortType==type){
                    return;
                }
                mSortType=type;
                mSortTypeName=data.getStringExtra("key_post_list_sort_type_fragment_result_name");
                mTvSortBy.setText(mSortTypeName);
                mAdapter.updateSortBy(type);
                PostListPagerFragment fragment = mAdapter.getItemFragment(mVp.getCurrentItem());
                if (fragment!=null){
                    fragment.onSupportVisible();
                }
            }
        }
    }

    @OnClick(R.id.ll_title)
    public void onOpenForumInfo(View view) {
        // The title triangle and back icon are switched first, using the state the popup is about
        // to enter: open when it is currently hidden.
        animateActionMenuItemView(!mPopupView.isShowing());
        if (mPopupView.isShowing()) {
            mPopupView.dismiss();
        } else {
            mPopupView.show();
        }
    }

    @OnClick(R.id.tv_sort_by_reply)
    public void sortByReply(View view){
        // Applies sort 1 and its label directly to the adapter and the text view. mSortType and
        // mSortTypeName are not touched here.
        mTvSortBy.setText(getString(R.string.text_post_list_new_reply));
        mAdapter.updateSortBy(1);
        refreshPage();
    }

    @OnClick(R.id.tv_sort_by_publish)
    public void sortByPublish(View view){
        mTvSortBy.setText(getString(R.string.text_post_list_new_publish));
        mAdapter.updateSortBy(2);
        refreshPage();
    }
    /**
     * Closes the sort popup if it is open, then calls onSupportVisible on the current page. A null
     * page from the adapter is skipped.
     */
    private void refreshPage(){
        if (mPvSortBy != null){
            if (mPvSortBy.isShowing())
                mPvSortBy.dismiss();
        }
        PostListPagerFragment fragment = mAdapter.getItemFragment(mVp.getCurrentItem());
        if (fragment!=null){
            fragment.onSupportVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIVisibleEvent event) {
        // The event carries the hash of the target PostListFragment, so other instances, such as
        // one for another forum underneath, ignore it. It sets the publish button, the menu
        // visibility and the collected flag, and then the menu is rebuilt.
        if (event.hashCode != hashCode()) return;
        if (event.showUI) showUI();
        else hideUI();
        if (event.showMenuUI) showMenuUI();
        else hideMenuUI();
        isCollected = event.collected;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsg(ShowMessageEvent event) {
        if (event.hashCode != hashCode()) return;
        // A message is shown only when it comes from the last selected page, or before any page
        // has been selected. The index then becomes -2, so later messages need a matching page
        // hash until the pager selects a page again.
        if (event.currentHashCode == currentHashCode || currentFragmentIndex == -1) {
            currentFragmentIndex = -2;
            UIUtils.showSuccessSnackBar(mClSnackLayout, event.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateForumName(PostListFragment.ShowForumNameEvent event) {
        // Matching is by forum id, not by instance hash, so every registered list of that forum
        // takes the new title and name.
        if (event.id == mForumId) {
            allowTitle(true);
            setTitle(event.forumName);
            mForumName = event.forumName;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveResult(PublishService.PublishEvent event) {
        // Short-video publishes are ignored here. On success a long snackbar offers to open the
        // new post, and travel posts are routed to the travel detail screen. A completed mission
        // also shows the award window.
        if (event.publishType == PublishService.PublishEvent.TYPE_SHORT_VIDEO) return;
        if (event.isSuccess) {
            Snackbar.make(mClSnackLayout, event.message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.text_click_to_view_post_detail, new View.OnClickListener() {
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
            if (event.isMissionCompleted) {
                if (mPw == null)
                    mPw = new MissionCompleteWindow(getContext());
                mPw.show(getContentView(), event.award, event.description);
            }
            // After a successful publish the file at event.videoPath is removed off the main
            // thread. An empty path is skipped inside deleteFile.
            deleteFile(event.videoPath);
        } else {
            UIUtils.showFailSnackBar(mClSnackLayout, event.message);
        }
    }

    /**
     * Runs on a new plain thread. An empty path or a missing file does nothing, and the result of
     * delete is not checked.
     */
    private void deleteFile(String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtil.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) file.delete();
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventSuccess(PostMoveEvent.MoveSuccessEvent event) {
        // Only moves whose target forum id is 559 produce a snackbar. Other moves are ignored.
        if (event.getToFid() == 559) {
            String moveSuccess = event.getMoveSuccess();
            UIUtils.showSuccessSnackBar(mClSnackLayout, moveSuccess);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDraftEvent(PublishService.SaveDraftEvent event) {
        // The snackbar is shown only while isVisible is false.
        if (isVisible)
            return;
        UIUtils.showSuccessSnackBar(mClSnackLayout, event.getMsg());
    }

    @OnClick(R.id.tv_sort_by)
    void onOpenSortTypeMenu(View view){
        // Toggles the sort popup. Its display changes then reach onDisplay, which rotates the
        // arrow.
        if (mPvSortBy!= null){
            if (mPvSortBy.isShowing())
                mPvSortBy.dismiss();
            else
                mPvSortBy.show();
        }
    }
    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed by the first open layer, in this order: guide overlay, forum-info
        // popup, sort popup, the desktop prompt (left open because it is not cancelable), then the
        // settings dialog. Next comes the first-exit prompt. Finally, the result of cancelling the
        // mission window decides whether the press is consumed.
        if (mGuideViewManager != null && mGuideViewManager.onBackPressed()) {
            return true;
        }
        if (mPopupView.isShowing()) {
            animateActionMenuItemView(!mPopupView.isShowing());
            mPopupView.dismiss();
            return true;
        }
        if (mPvSortBy.isShowing()){
            mPvSortBy.dismiss();
            return true;
        }
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
            mSettingsDialog.dismiss();
            return true;
        }
        if (!getOnce()) {
            showDialog();
            return true;
        }
        return MissionCenterFragment.cancel(mPw);
    }

    /**
     * Turns the spinner on, and onHideCollectProgressBar turns it off. Both rebuild the menu
     * through the activity.
     */
    public void onShowCollectProgressBar() {
        showCollectLoader = true;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    public void onHideCollectProgressBar() {
        showCollectLoader = false;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    /**
     * Stores the new state and rebuilds the menu. It then posts a CollectEvent with a Forum
     * holding only the id and name, and shows the success text that matches the direction.
     */
    public void onCollectOperationSuccess(boolean isCollected) {
        this.isCollected = isCollected;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
        Forum f = new Forum();
        f.setId(mForumId);
        f.setName(mForumName);
        CollectEvent.post(isCollected, f);
        if (isCollected)
            UIUtils.showSuccessSnackBar(mClSnackLayout, getContext().getString(R.string.text_collect_success));
        else
            UIUtils.showSuccessSnackBar(mClSnackLayout, getContext().getString(R.string.text_cancel_collect_success));
    }

    public void onCollectOperationFail(String msg) {
        UIUtils.showFailSnackBar(mClSnackLayout, msg);
    }

    /**
     * Sets the title's end drawable to an up triangle when open and a down triangle when closed,
     * 3dp from the text. While open, the navigation icon becomes an empty drawable.
     */
    private void animateActionMenuItemView(boolean open) {
        Drawable drawableEnd = ThemeUtil.getDrawable(getContext(), open ? R.attr.ic_up_white_triangle : R.attr.ic_down_white_triangle);
        // Bounds must be set explicitly because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws with the drawable's own bounds.
        drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(), drawableEnd.getMinimumHeight());
        getToolBarTitle().setCompoundDrawables(null, null, drawableEnd, null);
        getToolBarTitle().setCompoundDrawablePadding(DimenExtensionKt.dp2px(3));
        if (!open) {
            allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        } else {
            allowBack(true, R.drawable.drawable_empty);
        }
    }

    /**
     * Open rotates 0 to 180 degrees and closed rotates 180 to 360. Each ends where the other
     * starts, since 360 looks like 0, so alternating calls never make the arrow jump.
     */
    private void animateSortByArrowView(boolean open){
        ObjectAnimator arrowViewAnimator;
        if (open)
            arrowViewAnimator=ObjectAnimator.ofFloat(mIvArrow,"rotation",0f,180f);
        else
            arrowViewAnimator=ObjectAnimator.ofFloat(mIvArrow,"rotation",180f,360f);
        arrowViewAnimator.setInterpolator(new LinearInterpolator());
        arrowViewAnimator.start();
    }
    @OnClick(R.id.fab)
    public void publish(View view) {
        click(view);
        final LoginUtil util = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        UIRunnable action = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (util.checkLogin() && getArguments() != null)
                    PublishFragment.open(PostListFragment.this, new Draft(getArguments().getString(KEY_NAME), getArguments().getInt(KEY_ID), "", 0L));
            }
        };
        if (util.checkOrLogin(PostListFragment.this)) {
            action.run();
        } else
            post(action);
    }

    /**
     * Reuses a forum-info fragment already in the container and creates one for mForumId only when
     * none exists. It is added to the child fragment manager, not the activity's.
     */
    private void addForumInfoFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment mForumInfoFragment = fragmentManager.findFragmentById(R.id.fragment_container_forum_info);
        if (mForumInfoFragment == null) {
            mForumInfoFragment = ForumInfoFragment.newInstance(mForumId);
        }
        ActivityUtils.addFragmentToActivity(fragmentManager, mForumInfoFragment, R.id.fragment_container_forum_info);
    }


    private void hideUI() {
        mFac.hide();
    }

    private void showUI() {
        mFac.show();
    }

    private void hideMenuUI() {
        showMenuUI = false;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    private void showMenuUI() {
        showMenuUI = true;
        if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }

    /**
     * Search opens once the current city is known, and a null city is passed as id 0. The static
     * search-source value is set to 4 just before opening.
     */
    private void toSearch() {
        if (mCityMemory == null) mCityMemory = new CityMemory();
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                TrackerConstants.TYPE_SEARCH_SOURCE_URL = 4;
                SearchFragment.open(PostListFragment.this, currentCity == null ? 0L : currentCity.getCityId().longValue(), 2,
                        mForumId, mForumName);
            }
        });
    }

    @Override
    public void onDisplay(boolean display) {
        animateSortByArrowView(!display);
    }

    /**
     * Created in onCreateView when an activity exists. It is consulted first in
     * onBackPressedSupport and cleaned up in onDestroyView.
     */
    private GuideViewManager mGuideViewManager;
    /**
     * Both dialogs are built on first use and kept for reuse. They are dismissed in onDestroyView.
     */
    protected Dialog mDialog;
    protected Dialog mSettingsDialog;

    private void addShortcut(boolean showSettingDialog) {
        // The forum id and name are embedded as the params value. For example, id 12 and name Cars
        // give params={"key_forumId":"12","key_forumName":"Cars"}.
        String url = "appxcar://m.dorrorel.com.cn.postdesktop?params={\"" + KEY_ID + "\":\"" + mForumId + "\",\"" + KEY_NAME + "\":\"" + mForumName + "\"}";
        if (getActivity() != null) {
            int forumType = -1;
            // The forum type is taken from the first pager page if the adapter holds one,
            // otherwise it is -1.
            if(mAdapter!=null&&mAdapter.hasFragment()&&mAdapter.getItemFragment(0)!=null){
                forumType = mAdapter.getItemFragment(0).getForumType();
            }
            ShortcutUtil.addShortCut(getContext(), mForumName, url,forumType);
            if (showSettingDialog) showSettingsDialog();
        }
    }

    public void showDialog() {
        // Either button marks the prompt as seen. Confirm adds the shortcut without the settings
        // dialog and finishes. Cancel shows a toast and, unless this is a sub-forum, finishes
        // after 500 ms.
        if (mDialog == null && getActivity() != null) {
            mDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.text_post_add_to_desktop_tips))
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setOnce();
                            addShortcut(false);
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setOnce();
                            onToast("您可稍后在论坛中添加");
                            if(!mIsSubForum){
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
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showSettingsDialog() {
        // Cancelable dialog shown after a shortcut is added from the menu. Its positive button
        // opens this app's system details page.
        if (mSettingsDialog == null && getActivity() != null) {
            mSettingsDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.text_post_add_to_desktop_settings_tips))
                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            requestSettingDetail();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setCancelable(true).show();
        }
        if (!mSettingsDialog.isShowing()) {
            mSettingsDialog.show();
        }
    }

    public void dismissSettingsDialog() {
        if (mSettingsDialog != null && mSettingsDialog.isShowing()) {
            mSettingsDialog.dismiss();
        }
    }

    //打开手机的应用详情页面
    protected void requestSettingDetail() {
        if (getActivity() != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI selects which app ACTION_APPLICATION_DETAILS_SETTINGS opens. Here
            // it is this activity's own package.
            Uri uri = Uri.parse("package:" + getActivity().getPackageName());
            intent.setData(uri);
            startActivity(intent);
        }
    }

    public String getForumName() {
        return mForumName;
    }

    public void setForumName(String forumName) {
        this.mForumName = forumName;
    }

    /**
     * apply writes to disk asynchronously, but the in-memory value is visible to getOnce
     * immediately.
     */
    private void setOnce() {
        if (sharedPreferences != null)
            sharedPreferences.edit().putBoolean(KEY_FORUM_TIPS, true).apply();
    }

    private boolean getOnce() {
        return sharedPreferences != null && sharedPreferences.getBoolean(KEY_FORUM_TIPS, false);

    }

    /**
     * 检查是否要显示对话框
     */
    protected void inspectionWhetherShowDialog() {
        // The first exit shows the desktop prompt instead of leaving. Once the preference is set,
        // exits finish directly.
        if (!getOnce()) {
            showDialog();
        } else {
            finish();
        }
    }

    protected void onFailureMessage(String message) {
        // Null or empty messages are ignored. onMessage applies the same rule with a success
        // snackbar.
        if (!TextUtil.isEmpty(message)) {
            UIUtils.showFailSnackBar(mClSnackLayout, message);
        }
    }

    @Override
    public void onMessage(String msg) {
        if (!TextUtil.isEmpty(msg)) {
            UIUtils.showSuccessSnackBar(mClSnackLayout, msg);
        }
    }


    public void onToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UIUtils.toast(msg, 1);
        }

    }

    /**
     * Handle of the latest history insert. It is disposed before a new insert and in
     * onDestroyView.
     */
    private Disposable mDisposable;

    private void insertCommonForum(final long fid, final String forumName) {
        // Any earlier insert still running is disposed first, so only the latest one delivers its
        // event.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        mDisposable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                // Runs on an IO thread. It calls insertOrReplace with a CommonForum built from
                // fid, the name, the current time formatted as yyyy-MM-dd HH:mm:ss, and false. The
                // row id is then emitted to the main thread, which posts ForumChangeEvent.
                DaoMaster daoMaster = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase());
                CommonForumDao commonForumDao = daoMaster.newSession().getCommonForumDao();
                String lastModified = TimeUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                e.onNext(commonForumDao.insertOrReplace(new CommonForum(fid, forumName, lastModified, false)));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        EventBus.getDefault().post(new CommunityForumFragment.ForumChangeEvent());
                    }
                });
    }

    @Override
    public void onResume() {
        // The tracing session calls bracket the superclass call, as they also do in onCreate and
        // onStart.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListFragment");
        super.onResume();
        viewScreen();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListFragment");
    }

    private void viewScreen() {
    }

    @Override
    public Map<String, String> getTrackProperties(Context ctx) {
        Map<String, String> event = new HashMap<>();
        event.put("title", ctx.getString(R.string.text_sensor_post_list));
        event.put("content_type", "bbs");
        event.put("viewId", String.valueOf(mForumId));
        return event;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void favoriteTracker(String text) {
        Map<String, String> event = new HashMap<>();
        event.put("action_source", "bbslist");
        Tracker.INSTANCE.trackEvent(text, event);
    }

    private void cancelDialog(long forumId, PostRecommendUserItemHolder holder) {
        holder.mLlFollow.setVisibility(View.VISIBLE);
        holder.mProgress.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.restoreLoadingStatus(forumId);
        }
    }

    /**
     * Posted globally. Every registered PostListFragment receives it, but only those with the same
     * forum id change their title.
     */
    public static class ShowForumNameEvent {
        long id;
        String forumName;

        public static void post(long id, String forumName) {
            ShowForumNameEvent event = new ShowForumNameEvent();
            event.forumName = forumName;
            event.id = id;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * hashCode identifies the target PostListFragment instance. onUIEvent compares it with its own
     * hashCode().
     */
    public static class UIVisibleEvent {
        int hashCode;
        boolean showUI;
        boolean showMenuUI;
        boolean collected;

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
     * hashCode selects the PostListFragment, and currentHashCode is the hash of the sending page.
     * onShowMsg compares the latter with the page last selected.
     */
    public static class ShowMessageEvent {
        int hashCode;
        public String msg;
        int currentHashCode;

        public static void post(String msg, int hashCode, int currentHashCode) {
            ShowMessageEvent event = new ShowMessageEvent();
            event.msg = msg;
            event.hashCode = hashCode;
            event.currentHashCode = currentHashCode;
            EventBus.getDefault().post(event);
        }
    }
}
