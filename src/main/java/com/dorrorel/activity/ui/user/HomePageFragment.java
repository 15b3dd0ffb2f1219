/*
 * Shows one user's profile page: a collapsing header with avatar, name, badges, fan and follow
 * counts and action buttons, above a four-tab pager of that user's content lists. setup(), run
 * from onCreateView, fills the header from the launch arguments and then asks the presenter for
 * cached data and a network refresh. The presenter reports back through onCacheSuccess,
 * onRefreshSuccess, onRefreshFailure and the follow and blacklist result methods, and the success
 * paths redraw the header through adaptHeader. The fields mPersonalInfo and isSuccess, set by
 * those callbacks, decide whether sharing is enabled and what it sends. The isExpand flag, flipped
 * by the coordinator's collapsing listener, picks the menu resource and the toolbar style, and
 * EventBus handlers registered for the view's lifetime re-check host or guest state when the
 * account changes.
 */
package com.dorrorel.activity.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calradex.lib.tracker.Tracker;
import com.google.android.material.appbar.AppBarLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.util.Cache;
import com.dorrorel.activity.ui.base.util.Refresh;
import com.dorrorel.activity.ui.cars.DealerMapActivity;
import com.dorrorel.activity.ui.personal.homepagelist.HomePageListFragment;
import com.dorrorel.activity.ui.personal.homepagelist.shortvideo.HomePageShortVideoFragment;
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier;
import com.dorrorel.activity.ui.user.Event.AddFriendEvent;
import com.dorrorel.activity.ui.user.Event.ChangeNameEvent;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.Event.HomePageEvent;
import com.dorrorel.activity.ui.user.Event.RecommendUserEvent;
import com.dorrorel.activity.ui.user.homepage.origina.HomePageOriginalIndexFragment;
import com.dorrorel.activity.ui.user.presenter.HomePagePresenter;
import com.dorrorel.activity.ui.user.util.AttentionSensorUtil;
import com.dorrorel.activity.ui.user.util.PersonalShareSensorUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareParamListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier;
import com.dorrorel.comp.views.internal.FurtherBlacklistListener;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Dealer;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.PersonalInfo;
import com.dorrorel.holder.utils.UiExtensionKt;
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;
import com.dorrorel.lib.widgets.view.vp.NoneSwipeViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */
@RequiresPresenter(HomePagePresenter.class)
public class HomePageFragment extends BaseFragment<HomePagePresenter> implements Cache<PersonalInfo>, Refresh<PersonalInfo>, FurtherActionViewSupplier,
        FurtherShareActionListener, ShareParamListener, AppBarLayout.OnOffsetChangedListener, SnackLayoutSupplier {

    /**
     * Argument key for the first tab to show; it and the other KEY_ constants below are the
     * argument keys read in onCreate.
     */
    public static final String KEY_INDEX = "index";
    public static boolean isOriginalClicked = false;
    public static final String KEY_FORUM_POSITION = "position";
    public static final String KEY_SPEAKING_AUTHOR = "speaking_author";
    public static final String KEY_FOLLOW = "follow";
    public static final String KEY_FANS = "fans";
    public static final String KEY_ICON = "icon";
    public static final String KEY_UID = "uid";
    public static final String KEY_NAME = "name";

    /**
     * Source tag sent with the attention and share tracking events.
     */
    private static final String SOURCE_URL_PERSONALPAGE = "personalpage";
    private static final String ATTENTION_REASON_NORMAL = "normal";
    /**
     * Type code passed to DealerMapActivity.open from onLocationClick.
     */
    private static final int TYPE_FROM_DEALER_DETAIL = 1;

    /**
     * Trace unit field for the tracing instrumentation wrapped around the lifecycle methods.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Coordinator layout that receives onStart and onStop from this fragment and whose collapsing
     * listener drives isExpand.
     */
    @BindView(R.id.ccl)
    CompatCoordinatorLayout mCcl;
    @BindView(R.id.app_bar)
    AppBarLayout mAl;
    /**
     * Share panel opened from the share menu item; this fragment is its share-action listener
     * through onShareCalled.
     */
    @BindView(R.id.fav_share)
    FurtherActionView mFavShare;
    /**
     * Action view returned by get() and given the fragment's back-press and pause calls.
     */
    @BindView(2131297264)
    FurtherActionView mFavMenu;
    @BindView(R.id.sdv_bg)
    SimpleDraweeView mSdvBg;
    @BindView(R.id.ll_self_media)
    LinearLayout mLlSelfMedia;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.rl_focus)
    RelativeLayout mRlFocus;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.ll_short_video)
    LinearLayout mLlShortVideo;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.pb_focus)
    ProgressBar mPb;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.tv_focus_title)
    TextView mTvFocusTitle;
    @BindView(R.id.pb_focus_title)
    ProgressBar mPbTitle;
    @BindView(R.id.rl_focus_title)
    RelativeLayout mRlFocusTitle;
    @BindView(R.id.v_self_media)
    View mViewSelfMedia;
    @BindView(R.id.v_community)
    View mViewCommunity;
    @BindView(R.id.tv_community)
    TextView mTvCommunity;
    @BindView(R.id.ll_community)
    LinearLayout mLlCommunity;
    @BindView(R.id.iv_v_title)
    ImageView mIvFlagVTitle;
    @BindView(R.id.tv_short_video)
    TextView mTvShortVideo;
    @BindView(R.id.v_short_video)
    View mViewShortVideo;
    @BindView(R.id.sdv_small)
    SimpleDraweeView mSdvSmallIcon;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.v_all)
    View mViewAll;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_self_media)
    TextView mTvSelfMedia;
    @BindView(R.id.iv_v)
    ImageView mIvFlagV;

    @BindView(R.id.sdv)
    SimpleDraweeView mSdv;

    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * Pull-to-refresh wrapper; every refresh result callback calls stopRefresh on it.
     */
    @BindView(R.id.prl)
    AppBarRefreshLayout mPrl;

    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    /**
     * Pager holding the four tab pages built by LocalNavAdapter.
     */
    @BindView(R.id.vp)
    NoneSwipeViewPager mVp;

    @BindView(R.id.loading)
    ProgressBar mLoading;


    /**
     * User id as received in the arguments; compared with the logged-in uid to decide between the
     * host layout and the guest layout.
     */
    private String mUid;
    /**
     * Numeric form of mUid for the list fragments, messages and events; 0 when mUid is null,
     * non-numeric or outside the int range.
     */
    private int mIntUid;

    private String mName;

    private String mForumPosition;
    private String mAuthor;
    private String mFollow;
    private String mFans;

    private String mUserIcon;
    private PersonalInfo mPersonalInfo;

    /**
     * Follow state drawn by updateFocusViewState: 0 and 2 show the follow label, 1 shows already
     * followed, 3 shows mutual follow.
     */
    private int mFollowStatus;

    private LoginUtil mLoginUtil;

    /**
     * Media level; 1 or 2 marks a self-media user. setVipFlag writes it only for those two values,
     * so it keeps the last such level it saw.
     */
    private int mMediaLevel;

    /**
     * Tab selected when the pager is first set up.
     */
    private int mIndex = 0;

    /**
     * Becomes true on the first refresh success that has an activity; after that
     * firstOpenFollowStatus is no longer rewritten.
     */
    private boolean isFollowInit;
    /**
     * Follow state when the page first opened; -100 means not yet known. onOffsetChanged acts only
     * when it is 0 or 2.
     */
    private int firstOpenFollowStatus = -100;

    /**
     * Tab titles, in the same order as the pages in LocalNavAdapter.getItem; the array length is
     * the page count.
     */
    private String[] mTitles = {XcarKt.sGetApplicationContext().getString(R.string.text_all),
            XcarKt.sGetApplicationContext().getString(R.string.text_self_media_articles), XcarKt.sGetApplicationContext().getString(R.string.text_short_video),
            XcarKt.sGetApplicationContext().getString(R.string.text_community)};

    private Dialog mDialogCancelFollow;
    private Dialog mDialogBlack;

    /**
     * True while a user-started pull refresh is pending, so onRefreshFailure shows its message
     * only for pulls.
     */
    private boolean isPullRefresh = false;

    /**
     * True once cached or fresh data has arrived; onPrepareOptionsMenu enables sharing only while
     * it holds.
     */
    private boolean isSuccess;

    /**
     * True while the header is expanded; chooses the menu resource and hides the title-bar follow
     * button.
     */
    private boolean isExpand = false;

    /**
     * Tab positions; short video is 2 and community is 3, matching the pager order.
     */
    private static final int ALL = 0;
    private static final int SELF_MEDIA = 1;
    private static final int COMMUNITY = 3;
    private static final int SHORT_VIDEO = 2;

    final int totalScrollRange = UIUtils.dip2px(getContext(), 1);

    /**
     * Set by setHostOrGuest: true when the logged-in user is viewing their own page.
     */
    private boolean isPersonal;

    /**
     * Marks a follow tap still waiting to be finished, so setFollowStatus can send the follow once
     * a status arrives.
     */
    private boolean isFocusClick = false;

    private int selection = 0;

    /**
     * Navigates through the app route instead of opening this fragment directly; name is ignored,
     * and Long.parseLong throws NumberFormatException for a non-numeric uid.
     */
    public static void open(ContextHelper helper, String uid, String name) {
        AppPathsKt.toNewCommunityUserCenter(helper.getContext(),Long.parseLong(uid));
    }

    /**
     * Same route and parsing as the three-argument overload; name and index are not passed on.
     */
    public static void open(ContextHelper helper, String uid, String name ,int index) {
        AppPathsKt.toNewCommunityUserCenter(helper.getContext(),Long.parseLong(uid));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
         NBSTraceEngine.startTracingInFragment(this.getClass().getName()); super.onCreate(savedInstanceState);

        // Lets onCreateOptionsMenu and onPrepareOptionsMenu run, so the share item can appear.
        setHasOptionsMenu(true);

        // Sets up the presenter that setup() and the click handlers use through getPresenter().
        injectorPresenter();

        // Without arguments every field keeps its default: mUid stays null and mIndex stays 0.
        if (getArguments() != null) {
            mUid = getArguments().getString(KEY_UID);
            mName = getArguments().getString(KEY_NAME);
            mForumPosition = getArguments().getString(KEY_FORUM_POSITION, "");
            mAuthor = getArguments().getString(KEY_SPEAKING_AUTHOR, "");
            mFollow = getArguments().getString(KEY_FOLLOW, "0");
            mFans = getArguments().getString(KEY_FANS, "0");
            mUserIcon = getArguments().getString(KEY_ICON, "");
            mIndex = getArguments().getInt(KEY_INDEX,0);
        }

        try {
            // parseInt throws for null, non-numeric or out-of-range text and the catch falls back
            // to 0; for example "12345" gives 12345 and "abc" gives 0.
            mIntUid = Integer.parseInt(mUid);
        } catch (Exception e) {
            mIntUid = 0;
        }
         NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // setup() runs only after the layout is inflated, because it reads the bound views.
         NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.HomePageFragment", container); View view = setContentView(R.layout.fragment_homepage, inflater, container);

        setup();

        // Registered after setup and unregistered in onDestroyView, so the event handlers only run
        // while the views exist.
        EventBus.getDefault().register(this);
         NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.HomePageFragment"); return view;
    }
    @Override
    public void onStart() {
         NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.user.HomePageFragment", this); super.onStart();
        // The coordinator layout gets start and stop calls matching the fragment's lifecycle.
        mCcl.onStart();
         NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.HomePageFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        mCcl.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dialogs still showing are dismissed so they do not outlive the view they belong to.
        if (mDialogCancelFollow != null && mDialogCancelFollow.isShowing()) {
            mDialogCancelFollow.dismiss();
        }

        if (mDialogBlack != null && mDialogBlack.isShowing()) {
            mDialogBlack.dismiss();
        }

        EventBus.getDefault().unregister(this);

        // Cleared so a recreated view keeps sharing disabled until new data arrives.
        isSuccess = false;

        super.onDestroyView();
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page-view event that carries the viewed uid as action_id.
        TrackCommonUtilsKt.zhugeTrackEvent("page_view",
                AssembleMapUtil.Companion.get().init().add("action_id", mUid).add("page_name", "个人主页").build());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Each invalidateOptionsMenu call runs this again, so the menu swaps between the two
        // resources whenever isExpand flips.
        if (isExpand) {
            inflater.inflate(R.menu.menu_homepage_black, menu);
        } else {
            inflater.inflate(R.menu.menu_homepage_white, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
         NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int i = item.getItemId();
        // The toolbar home button closes the page.
        if (i == android.R.id.home) {
            finish();

             NBSActionInstrumentation.onOptionsItemSelectedExit(); return true;

        } else if (i == R.id.menu_share) {
            // Tapping share while the panel is open closes it; otherwise the panel is configured
            // and opened.
            if (mFavShare != null) {
                if (mFavShare.isShowing()) {
                    mFavShare.close();
                } else {
                    //个人主页分享神策
                    TrackCommonUtilsKt.trackAppClick(null, "personalPage_share");

                    // The panel is configured and opened only after share info has arrived; before
                    // that the tap only records the tracking event.
                    if (mPersonalInfo != null && mPersonalInfo.getShareInfo() != null) {
                        mFavShare.setDeleteEnable(false);
                        mFavShare.setDownloadEnable(false);
                        mFavShare.setFavoriteEnable(false);
                        mFavShare.setReportEnable(false);
                        // Viewing your own page hides the blacklist action; it is offered only for
                        // other users.
                        if (!mUid.equals(mLoginUtil.getUid())) {
                            mFavShare.setBlacklistEnable(true);
                        } else {
                            mFavShare.setBlacklistEnable(false);
                        }
                        mFavShare.setBlacklistListener(new FurtherBlacklistListener() {
                            @Override
                            public void onBlacklistClicked(View view) {
                                mFavShare.close();

                                // The dialog code runs only when checkOrLogin returns true, and
                                // checkLogin is tested again inside before the dialog is built.
                                UIRunnable runnable = new UIRunnableImpl() {
                                    @Override
                                    public void uiRun() {
                                        if (checkLogin()) {
                                            AttentionSensorUtil.cancelAttentionTrack(mUid, SOURCE_URL_PERSONALPAGE);
                                            //个人主页、取消关注,神策
                                            attentionTracker(mUid, "cancel_attention");
                                            // The message says add or remove according to the
                                            // current blacklist state, and the positive button
                                            // calls onRequestBlack.
                                            mDialogBlack = new AlertDialog.Builder(getActivity())
                                                    .setMessage(getBlackHint())
                                                    .setPositiveButton(getResources().getString(R.string.text_yes), (dialog, which) -> onRequestBlack())
                                                    .setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), null).show();
                                            mDialogBlack.show();
                                        }
                                    }
                                };

                                if (checkOrLogin()) {
                                    runnable.run();
                                }

                            }

                            @Override
                            public boolean isBlacklist() {
                                // mPersonalInfo is non-null here because this listener is only
                                // installed after it has been checked.
                                return mPersonalInfo.isBlack();
                            }

                        });
                        // Opens the panel in share mode.
                        mFavShare.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
                    }
                }
            }

             NBSActionInstrumentation.onOptionsItemSelectedExit(); return true;
        }

        // Items not handled above go to the default handling.
        boolean result = super.onOptionsItemSelected(item);
         NBSActionInstrumentation.onOptionsItemSelectedExit(); return result;
    }

    /**
     * Picks the add or remove prompt from the current blacklist flag; mPersonalInfo must be
     * non-null.
     */
    private String getBlackHint() {
        if (!mPersonalInfo.isBlack()) {
            return getResources().getString(R.string.text_add_blank);
        } else {
            return getResources().getString(R.string.text_remove_blank);
        }
    }

    /**
     * Flips the local flag first, then builds the request code from the flipped value: 1 if
     * isBlack() now returns true, 2 otherwise.
     */
    private void onRequestBlack() {
        mPersonalInfo.setBlack(!mPersonalInfo.isBlack() ? 1 : 0);
        getPresenter().blacklist(mUid, !mPersonalInfo.isBlack() ? 2 : 1);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Menus inflated from a resource without the share item end up here and are left
        // unchanged.
        MenuItem item = menu.findItem(R.id.menu_share);
        if (item == null) {
            return;
        }

        // Sharing works only when data has loaded and carries share info.
        item.setEnabled(isSuccess && mPersonalInfo != null && mPersonalInfo.getShareInfo() != null);
    }

    /**
     * Posts to the UI queue, works out host or guest again for the current account, fetches the
     * follow state when the account is now a guest, and then redraws the menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerSwitchAccount(LoginUtil.SwitchAccountEvent event) {
        post(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                setHostOrGuest();
                if (mLoginUtil != null && !mLoginUtil.getUid().equals(mUid)) {
                    //设置为访客检查关注状态
                    getPresenter().getFollowStatus(mUid);
                }

                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }


            }
        });
    }

    /**
     * Logout and login reuse the account-switch handler; that handler never reads the event, so
     * null is passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginOut(LoginUtil.LoginOutEvent event) {
        listenerSwitchAccount(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerLoginIn(LoginUtil.LoginInEvent event) {
        listenerSwitchAccount(null);
    }

    /**
     * A successful name change triggers a pull refresh so the header shows the new name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNameSuccessEvent(ChangeNameEvent.onChangeSuccess event) {
        mPrl.autoRefresh();
    }


    /**
     * A follow change made elsewhere reloads this profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followChangedEvent(FollowEvent.FollowChangedEvent event) {
        getPresenter().refresh(mUid);
    }

    private void setup() {
        // Keeps the header spinner drawn above the follow label it sits next to.
        mPb.bringToFront();

        // The header is filled from the launch arguments first so it shows something before any
        // data loads.
        setUserIcon();
        mTvName.setText(mName);

        setVipFlag(mAuthor, 0);
        setForumPosition(mForumPosition);
        // Hides the content line until data supplies an introduction or an address.
        setTvContent(null, "");

        // Counts come from the arguments, defaulting to "0"; onFollowSuccess later parses this
        // text as an int.
        mTvFansCount.setText(String.valueOf(mFans));
        mTvFollowCount.setText(String.valueOf(mFollow));

        // Must run before the title views and toolbar styling, because it creates mLoginUtil when
        // it is still null.
        setHostOrGuest();

        setTitleViews();

        // White back icon to suit the expanded header at open.
        allowBack(true, getResourcesId(getContext(), R.drawable.ic_common_back_white, R.drawable.ic_common_back_white));

        mFavShare.setShareActionListener(this);

        // The flag changes only on a real transition, so repeated callbacks do not redraw the menu
        // again; expanding hides the solid toolbar and collapsing shows it.
        mCcl.setCollapsingListener(new CompatCoordinatorLayout.CollapsingListener() {
            @Override
            public void onExpand() {
                //开始展开
                if (!isExpand) {
                    isExpand = true;

                    getActivity().invalidateOptionsMenu();

                    showOrHideToolbar(!isExpand);

                }
            }

            @Override
            public void onCollapse() {
                //开始收缩
                if (isExpand) {
                    isExpand = false;


                    getActivity().invalidateOptionsMenu();

                    showOrHideToolbar(!isExpand);

                }
            }
        });

        // Marks the refresh as user-started and disables sharing until the presenter reports back.
        mPrl.setOnRefreshListener(() -> {
            isPullRefresh = true;
            getPresenter().refresh(mUid);
            isSuccess = false;
        });

        isSuccess = false;
        // Offset changes feed onOffsetChanged, which may redraw the menu during scrolling.
        mAl.addOnOffsetChangedListener(this);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }

        //设置tab页面
        initLabel();

        // Cache is requested before the network refresh; either result reaches adaptHeader through
        // its success callback.
        getPresenter().loadCache(mUid);
        getPresenter().refresh(mUid);
    }

    /**
     * Stretches the background image to the app bar's current height so it covers the whole
     * header.
     */
    private void adjustTitleBg() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSdvBg.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = mAl.getHeight();
        mSdvBg.setLayoutParams(layoutParams);
    }

    /**
     * Uses the child fragment manager so the tab pages belong to this fragment.
     */
    private void initLabel() {
        LocalNavAdapter adapter = new LocalNavAdapter(getChildFragmentManager());

        mVp.setAdapter(adapter);
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                 NBSActionInstrumentation.onPageSelectedEnter(position, this); changeLabel(position);
                 NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        // changeLabel is also called directly because setting the pager's current item, for
        // example to 0 on a new pager, does not fire onPageSelected.
        mVp.setCurrentItem(mIndex);
        changeLabel(mIndex);
    }

    /**
     * The selected tab's label becomes 18sp bold and the others 16sp normal; only the selected
     * underline is visible. Positions outside 0 to 3 leave the label styles unchanged and hide
     * every underline.
     */
    private void changeLabel(int position) {
        if (position == 0) {
            mTvAll.setTextSize(18);
            mTvAll.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvSelfMedia.setTextSize(16);
            mTvSelfMedia.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvShortVideo.setTextSize(16);
            mTvShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvCommunity.setTextSize(16);
            mTvCommunity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 1) {
            mTvAll.setTextSize(16);
            mTvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSelfMedia.setTextSize(18);
            mTvSelfMedia.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvShortVideo.setTextSize(16);
            mTvShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvCommunity.setTextSize(16);
            mTvCommunity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 2) {
            mTvAll.setTextSize(16);
            mTvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSelfMedia.setTextSize(16);
            mTvSelfMedia.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvShortVideo.setTextSize(18);
            mTvShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvCommunity.setTextSize(16);
            mTvCommunity.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 3) {
            mTvAll.setTextSize(16);
            mTvAll.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvSelfMedia.setTextSize(16);
            mTvSelfMedia.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvShortVideo.setTextSize(16);
            mTvShortVideo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTvCommunity.setTextSize(18);
            mTvCommunity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // INVISIBLE rather than GONE keeps every underline's space, so the tab row does not shift.
        mViewAll.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mViewSelfMedia.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        mViewShortVideo.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        mViewCommunity.setVisibility(position == 3 ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Small avatar in the title bar; a placeholder when no icon is known, otherwise the icon with
     * a frame chosen from mMediaLevel and whether mAuthor is non-empty.
     */
    private void setTitleViews() {
        setTitle(mName);

        if (TextUtils.isEmpty(mUserIcon)) {
            mSdvSmallIcon.setImageURI(FrescoUtil.uri(R.drawable.ic_place_holder_portrait));
        } else {
            UiExtensionKt.setStaticImgUri(mSdvSmallIcon, mUserIcon);
            UiExtensionKt.setPortraitBg(mSdvSmallIcon, getContext(), mMediaLevel, !mAuthor.isEmpty());
        }
    }

    /**
     * True means collapsed: solid background, dark back icon, visible title and small avatar.
     * False means expanded: transparent background and white icon.
     */
    private void showOrHideToolbar(boolean isVisibility) {
        if (isVisibility) {
            allowBack(true, getResourcesId(getContext(), R.drawable.ic_common_back_shadow_black, R.drawable.ic_common_back_shadow_black));
            int bgColor = ThemeUtil.getColor(getContext(), R.attr.color_text_white, R.color.color_text_white);
            getToolBar().setBackgroundColor(bgColor);
            getToolBarTitle().setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_article_item, R.color.color_text_article_item));

        } else {
            allowBack(true, getResourcesId(getContext(), R.drawable.ic_common_back_white, R.drawable.ic_common_back_white));
            int bgColor = getResources().getColor(R.color.transparent);
            getToolBar().setBackgroundColor(bgColor);
            getToolBarTitle().setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_button_text, R.color.color_text_white));

        }

        allowTitle(isVisibility);

        mSdvSmallIcon.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        Object tag = mIvFlagVTitle.getTag();
        // The tag is set to true only by setVipFlag; a null or non-Boolean tag counts as no badge.
        Boolean isVip = tag instanceof Boolean ? ((Boolean) tag) : false;
        mIvFlagVTitle.setVisibility(isVisibility && isVip ? View.VISIBLE : View.GONE);
        if (mLoginUtil == null) {
            mLoginUtil = LoginUtil.getInstance(getContext());
        }

        // The title-bar follow button appears only when collapsed and viewing someone else's page.
        mRlFocusTitle.setVisibility(isVisibility && !mLoginUtil.getUid().equals(mUid) ? View.VISIBLE : View.GONE);
    }

    /**
     * Forces a static decode so an animated avatar shows as a still image, uses the small image
     * cache, and passes the old controller on for reuse.
     */
    private void setUserIcon() {
        if (!TextUtils.isEmpty(mUserIcon)) {
            mSdv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().setForceStaticImage(true).build();
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUserIcon))
                    .setCacheChoice(ImageRequest.CacheChoice.SMALL).setImageDecodeOptions(imageDecodeOptions).build();
            PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get().setOldController(mSdv.getController()).setImageRequest(request);
            mSdv.setController(builder.build());
        } else {
            mSdv.setImageURI(FrescoUtil.uri(R.drawable.ic_place_holder_portrait));
        }
    }

    /**
     * Each tab header selects its page; the page change listener then restyles the labels.
     */
    @OnClick(R.id.ll_all)
    void onAllClick() {
        mVp.setCurrentItem(0);
    }

    @OnClick(R.id.ll_self_media)
    void onSelfMediaClick() {
        mVp.setCurrentItem(1);
    }

    @OnClick(R.id.ll_short_video)
    void onShortVideoClick () {
        mVp.setCurrentItem(2);
    }

    @OnClick(R.id.ll_community)
    void onCommunityClick() {
        mVp.setCurrentItem(3);
    }

    /**
     * Needs login; opens a private message thread using the numeric uid and the current name.
     */
    @OnClick(R.id.tv_message)
    public void onMessageClick(View view) {
        click(view);

        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (checkLogin()) {
                    //个人主页点击私信，神策
                    TrackUtilKt.trackAppClick("personalPage_message");

                    MessageDetailFragment.open(HomePageFragment.this, mIntUid, 0, mName);
                }
            }
        };

        if (checkOrLogin()) {
            runnable.run();
        }

    }

    /**
     * The header and title-bar follow buttons share one handler.
     */
    @OnClick({R.id.rl_focus, R.id.rl_focus_title})
    public void onFocusClick(View view) {

        isFocusClick = true;

        onRequestFollow();
    }

    /**
     * States 0 and 2 send a follow request at once; states 1 and 3 ask for confirmation before an
     * unfollow. The confirm dialog is built once and shown again on later taps.
     */
    private void onRequestFollow() {
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (checkLogin()) {
                    if (mFollowStatus == 0 || mFollowStatus == 2) {
                        AttentionSensorUtil.attentionTrack(mUid, SOURCE_URL_PERSONALPAGE);
                        //个人主页、关注,神策
                        attentionTracker(mUid, "attention");
                        onFollow(1);
                    } else {
                        AttentionSensorUtil.cancelAttentionTrack(mUid, SOURCE_URL_PERSONALPAGE);
                        //个人主页、取消关注,神策
                        attentionTracker(mUid, "cancel_attention");
                        if (mDialogCancelFollow == null && getActivity() != null) {
                            mDialogCancelFollow = new AlertDialog.Builder(getActivity())
                                    .setMessage(getResources().getString(R.string.text_cancel_follow))
                                    .setPositiveButton(getResources().getString(R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onFollow(2);
                                        }
                                    }).setNegativeButton(getResources().getString(R.string.text_alertdialog_cancel), null).show();
                        }
                        mDialogCancelFollow.show();
                    }
                }
            }
        };

        if (checkOrLogin()) {
            runnable.run();
        }
    }

    /**
     * Hides both follow labels behind spinners until onFollowSuccess or onFollowFailed puts them
     * back. Status 1 means follow and 2 means unfollow.
     */
    private void onFollow(int status) {
        mTvFocus.setVisibility(View.INVISIBLE);
        mTvFocusTitle.setVisibility(View.INVISIBLE);
        mPb.setVisibility(View.VISIBLE);
        mPbTitle.setVisibility(View.VISIBLE);

        // Only media levels 1 and 2 count as a media user for the request.
        boolean isMediaUser = mMediaLevel == 1 || mMediaLevel == 2;

        getPresenter().follow(status, mUid, isMediaUser);
    }

    /**
     * List type 1 opens the fans list and type 2 the follow list, both for the numeric uid.
     */
    @OnClick(R.id.ll_fans)
    public void fans(View v) {
        click(v);
        MyFriendFragmentKt.myFriendFragmentOpen(this, mIntUid, 1);
    }

    //关注列表
    @OnClick(R.id.ll_follow)
    public void follow(View v) {
        click(v);
        MyFriendFragmentKt.myFriendFragmentOpen(this, mIntUid, 2);
    }

    /**
     * Opens the profile detail screen; before data arrives it passes only the uid and empty
     * placeholders.
     */
    @OnClick(R.id.sdv)
    public void onSdvClick(View v) {
        click(v);
        if (mPersonalInfo == null) {
            InformationFragment.openForResult(this, null, null, null, 0, null, null, null, null, null, "", mUid, false, "", 0, "");
        } else {
            // Province and city are joined with one space, and the register time is passed as
            // text.
            InformationFragment.openForResult(this, mPersonalInfo.getIcon(), mPersonalInfo.getMarkLevel(), mPersonalInfo.getUserName()
                    , mPersonalInfo.getGender(), mPersonalInfo.getProvince() + " " + mPersonalInfo.getCity(),
                    String.valueOf(mPersonalInfo.getRegisterTime()), mPersonalInfo.getTitle(),
                    mPersonalInfo.getReadme(), mPersonalInfo.getSummary(), mPersonalInfo.getXbbLevel(), mUid,
                    mPersonalInfo.isChangeNameFree(), mPersonalInfo.getChaneNameTitle(),
                    mPersonalInfo.getMediaLevel(), mPersonalInfo.getMediaIntroduction());
        }
    }

    /**
     * Adjusts the fan count from the number on screen: state 0 subtracts one, state 1 adds one,
     * and other states leave it. For example "10" with state 1 becomes "11"; non-numeric text
     * throws, the catch absorbs it and the count stays.
     */
    public void onFollowSuccess(int type, FollowResponse response) {
        try {
            if (mTvFansCount != null) {
                int fans = Integer.valueOf(mTvFansCount.getText().toString());
                if (response.getState() == 0) {
                    mTvFansCount.setText(String.valueOf(fans - 1));
                } else if (response.getState() == 1) {
                    mTvFansCount.setText(String.valueOf(fans + 1));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        TrackCommonUtilsKt.attentionTracker(type, mUid);

        //修改关注状态
        mFollowStatus = response.getState();
        //通知记录状态
        if (type == 1 && (mFollowStatus == 1 || mFollowStatus == 3)) {
            EventBus.getDefault().postSticky(new AddFriendEvent.onFollowSuccessEvent());
        }

        // Spinners are swapped back to labels before the labels are restyled for the new state.
        mPb.setVisibility(View.GONE);
        mPbTitle.setVisibility(View.GONE);
        mTvFocus.setVisibility(View.VISIBLE);
        mTvFocusTitle.setVisibility(View.VISIBLE);
        updateFocusViewState();

        UIUtils.showSuccessSnackBar(mCl, response.getMessage());

        //从推荐用户中移除
        if (type == 1) {
            EventBus.getDefault().post(new RecommendUserEvent.RemoveUserEvent(mIntUid));
        }
    }

    /**
     * Puts the labels back unchanged; mFollowStatus is not touched, so the button shows the state
     * from before the tap.
     */
    public void onFollowFailed(String msg) {
        UIUtils.showSuccessSnackBar(mCl, msg);

        mPb.setVisibility(View.GONE);
        mPbTitle.setVisibility(View.GONE);
        mTvFocus.setVisibility(View.VISIBLE);
        mTvFocusTitle.setVisibility(View.VISIBLE);
        updateFocusViewState();

        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * On your own page the state is forced to 0 and no restyling happens. States 0 and 2 share the
     * follow text but use different title backgrounds; values other than 0 to 3 change nothing.
     */
    private void updateFocusViewState() {
        if (LoginUtil.getInstance(getContext()).getUid().equals(mUid)) {
            mFollowStatus = 0;
            return;
        }

        switch (mFollowStatus) {
            case 0://关注
                mTvFocus.setText(getString(R.string.text_home_page_focus));
                mRlFocusTitle.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.drawable.bg_home_page_focus_title_blue, R.drawable.bg_home_page_focus_title_blue));
                mTvFocusTitle.setTextColor(ThemeUtil.getColor(getContext(), R.color.color_text_white));
                mTvFocusTitle.setText(getString(R.string.text_home_page_focus));
                onChangeIndeterminateTint();
                break;
            case 1://已关注
                mTvFocus.setText(getString(R.string.text_already_followed));
                mRlFocusTitle.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.drawable.bg_home_page_focus_title, R.drawable.bg_home_page_focus_title));
                mTvFocusTitle.setTextColor(ThemeUtil.getColor(getContext(), R.color.color_7A848D));
                mTvFocusTitle.setText(getString(R.string.text_already_followed));
                onChangeIndeterminateTint();
                break;
            case 2:
                mTvFocus.setText(getString(R.string.text_home_page_focus));
                mTvFocus.invalidate();
                mRlFocusTitle.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.drawable.btn_blue_selector, R.drawable.btn_blue_selector));
                mTvFocusTitle.setTextColor(ThemeUtil.getColor(getContext(), R.color.color_text_white));
                mTvFocusTitle.setText(getString(R.string.text_home_page_focus));
                onChangeIndeterminateTint();
                break;
            case 3://互相关注
                mTvFocus.setText(getString(R.string.text_follow_each_other));
                mRlFocusTitle.setBackgroundResource(ThemeUtil.getResourcesId(getContext(), R.drawable.bg_home_page_focus_title, R.drawable.bg_home_page_focus_title));
                mTvFocusTitle.setTextColor(ThemeUtil.getColor(getContext(), R.color.color_7A848D));
                mTvFocusTitle.setText(getString(R.string.text_follow_each_other));
                onChangeIndeterminateTint();
                break;
        }


    }

    /**
     * Followed and mutual states get the night-white tint, all others plain white. The API check
     * is there because setIndeterminateTintList exists only from Lollipop; only the header spinner
     * is tinted.
     */
    private void onChangeIndeterminateTint() {
        if (getContext() != null) {
            ColorStateList colorStateList;
            if (mFollowStatus == 1 || mFollowStatus == 3) {
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.color_text_white_night);
            } else {
                colorStateList = ContextCompat.getColorStateList(getContext(), R.color.color_text_white);
            }
            if (colorStateList != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPb.setIndeterminateTintList(colorStateList);
            }
        }

    }

    @Override
    public void onResume() {
         NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.HomePageFragment"); super.onResume();

         NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.HomePageFragment");
    }

    @Override
    public void onPause() {
         NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this); super.onPause();

        // Forwards the pause to the menu action view.
        mFavMenu.onPause();
    }



    /**
     * Base properties are copied first, so the four keys set here override any base values with
     * the same name.
     */
    @Override
    public Map<String, ?> getTrackProperties(Context context) {
        Map map = new HashMap<>();
        Map<String, ?> properties = super.getTrackProperties(context);
        if (properties != null) {
            map.putAll(properties);
        }
        map.put("title", context.getString(R.string.text_sensor_user));
        map.put("content_type", "user");
        map.put("action_id", mUid);
        map.put("action_type", "108");
        return map;
    }

    /**
     * Becomes true once cached data arrives; onRefreshFailure reads it to decide whether the first
     * follow state is still unknown.
     */
    private boolean isCacheFollowSuccess;

    /**
     * Cached data fills the header and turns on sharing; the first follow state is recorded, but
     * isFollowInit stays false, so a later refresh success overwrites it.
     */
    @Override
    public void onCacheSuccess(PersonalInfo result) {
        isCacheFollowSuccess = true;
        if (!isFollowInit) {
            firstOpenFollowStatus = result.getFollowStatus();
        }

        mPrl.stopRefresh();

        // Tells the tab pages whether the user is a self-media user.
        HomePageOriginalIndexFragment.TabStatusEvent.post(result.isMediaUser());//通知是否为自媒体用户，用于控制selfmedia界面的变化

        adaptHeader(result);
        mPersonalInfo = result;
        isSuccess = true;

        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }



    /**
     * Fresh data: gender 1 shows the male icon, 2 the female icon, and any other value hides it.
     */
    @Override
    public void onRefreshSuccess(PersonalInfo result) {
        mPrl.stopRefresh();

        HomePageOriginalIndexFragment.TabStatusEvent.post(result.isMediaUser());//通知是否为自媒体用户，用于控制selfmedia界面的变化
        EventBus.getDefault().post(new HomePageEvent.HomePageRefreshComplete(mIntUid));

        isPullRefresh = false;

        mIvGender.setVisibility(View.VISIBLE);
        if (result.getGender() == 1) {
            mIvGender.setImageResource(R.drawable.ic_gender_male_white);
        } else if (result.getGender() == 2) {
            mIvGender.setImageResource(R.drawable.ic_gender_female_white);
        } else {
            mIvGender.setVisibility(View.GONE);
        }

        // The first follow state is fixed once, on the first success with an attached activity,
        // and the menu is redrawn for it.
        if (!isFollowInit) {
            if (getActivity() != null) {
                isFollowInit = true;
                firstOpenFollowStatus = result.getFollowStatus();
                getActivity().invalidateOptionsMenu();
            }
        }

        // Header content is set before the background is resized to the app bar's height.
        adaptHeader(result);
        adjustTitleBg();
        mPersonalInfo = result;

        isSuccess = true;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * When neither cache nor refresh has supplied data, the first follow state is set to 0, so
     * onOffsetChanged keeps redrawing the menu.
     */
    @Override
    public void onRefreshFailure(String msg) {
        mPrl.stopRefresh();

        //如果缓存接口或刷新接口没请求到
        if (!isCacheFollowSuccess) {
            if (!isFollowInit) {
                firstOpenFollowStatus = 0;
            }
        }

        EventBus.getDefault().post(new HomePageEvent.HomePageRefreshFailure());

        // The failure message is shown only for user-started pulls.
        if (isPullRefresh) {
            UIUtils.showSuccessSnackBar(mCl, msg);
            isPullRefresh = false;
        }

        // Sharing is disabled after a failure even if cached data is on screen.
        isSuccess = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Back presses go to the menu action view, whose return value decides whether the press is
     * consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        return mFavMenu.onBackPressed();
    }

    /**
     * Copies the loaded data into the header. mUserIcon and mFollowStatus are updated before the
     * calls that read them, and setTitleViews runs last so the small avatar uses the media level
     * that setYiRenAuthor just stored.
     */
    private void adaptHeader(PersonalInfo result) {
        setHostOrGuest();
        mUserIcon = result.getIcon();
        mFollowStatus = result.getFollowStatus();

        // The counts here come straight from the loaded data as text.
        mTvFansCount.setText(result.getFansNum());
        mTvFollowCount.setText(result.getFolowNum());

        mName = result.getUserName();
        mTvName.setText(result.getUserName());
        setTitle(result.getUserName());
        setUserIcon();
        setForumPosition(result.getTitle());

        setYiRenAuthor(result.getXbbLevel(),result.getMediaLevel(),result.getMediaIntroduction(),result.getBusinessType(),result.getBusinessAddress());
        updateFocusViewState();

        setTitleViews();
    }

    /**
     * Level 1 and level 2 each pick their own badge pair; otherwise a non-empty author picks the
     * VIP badge; with none of these both badges are hidden. The title badge is only marked by the
     * tag, and showOrHideToolbar decides its visibility.
     */
    private void setVipFlag(String author, int mediaLevel) {
        // Shown first so a later call with a badge can show it again after an earlier call hid it.
        mIvFlagV.setVisibility(View.VISIBLE);

        UiExtensionKt.setPortraitBg(mSdvSmallIcon, getContext(), mediaLevel, !TextUtils.isEmpty(author));

        if (mediaLevel == 1) {
            mIvFlagV.setImageResource(R.drawable.ic_self_media_personal_v20);
            mIvFlagVTitle.setImageResource(R.drawable.ic_self_media_personal_v10);
            mMediaLevel = mediaLevel;
            mIvFlagVTitle.setTag(true);
        } else if (mediaLevel == 2) {
            mIvFlagV.setImageResource(R.drawable.ic_self_media_enterprise_v20);
            mIvFlagVTitle.setImageResource(R.drawable.ic_self_media_enterprise_v10);
            mMediaLevel = mediaLevel;
            mIvFlagVTitle.setTag(true);
        } else if (!TextUtils.isEmpty(author)) {
            mIvFlagV.setImageResource(R.drawable.ic_common_user_vip);
            mIvFlagVTitle.setImageResource(R.drawable.ic_vip_user);
            mAuthor = author;
            mIvFlagVTitle.setTag(true);
        } else {
            mIvFlagV.setVisibility(View.GONE);
            mIvFlagVTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when both values are empty; when both are set the address wins because it is written
     * last. For example introduce "A" with address "B" shows "B".
     */
    private void setTvContent(String introduce, String address) {
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(introduce)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(introduce)) {
                mTvContent.setText(introduce);
            }
            if (!TextUtils.isEmpty(address)) {
                mTvContent.setText(address);
            }
        }
    }

    /**
     * Badge, content line and the self-media tab all follow the given media level.
     */
    private void setYiRenAuthor(String author, int mediaLevel, String introduce,int businessType,String address) {
        setVipFlag(author, mediaLevel);
        setTvContent(introduce,address);

        setSelfSwitch((mediaLevel == 1 || mediaLevel == 2));

    }

    /**
     * When hidden, a pager that is on the self-media page is moved to the first tab so it does not
     * stay on a tab without a header.
     */
    private void setSelfSwitch(boolean isVisibility) {
        if (isVisibility) {
            mLlSelfMedia.setVisibility(View.VISIBLE);
        } else {
            mLlSelfMedia.setVisibility(View.GONE);
            if (mVp.getCurrentItem() == 1) {
                mVp.setCurrentItem(0);
            }

        }
    }

    /**
     * Only a non-empty title is stored, so an empty value hides the view but keeps the old
     * mForumPosition.
     */
    private void setForumPosition(String position) {
        if (TextExtensionKt.isEmpty(position)) {
            mTvPosition.setVisibility(View.GONE);
        } else {
            mTvPosition.setVisibility(View.VISIBLE);
            mTvPosition.setText(position);
            mForumPosition = position;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request 1005 with RESULT_OK reloads the profile; when it comes without a data
        // intent, OK is also set as the hosting activity's result.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {

            getPresenter().refresh(mUid);

            if (intent == null && getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    }


    /**
     * The login helper gets this fragment as well as the app context.
     */
    private boolean checkOrLogin() {
        return LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkOrLogin(this);
    }

    private boolean checkLogin() {
        return LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin();
    }

    /**
     * Supplies the menu action view to FurtherActionViewSupplier callers.
     */
    @Override
    public FurtherActionView get() {
        return mFavMenu;
    }

    /**
     * Runs on every app-bar offset change but only redraws the menu while the first follow state
     * is 0 or 2.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (firstOpenFollowStatus == 0 || firstOpenFollowStatus == 2) {
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Snackbars shown by UIUtils calls in this class go to mCl.
     */
    @Override
    public CoordinatorLayout getSnackLayout() {
        return mCl;
    }

    public void onBlacklistFail(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    public void onBlacklistSuccess(String msg) {
        UIUtils.showFailSnackBar(mCl, msg);
    }

    /**
     * Share types 1 to 6 each pick one ShareUtil call; type 2 uses the content for both title and
     * text, type 5 folds content and link into one formatted string, and type 6 shares only the
     * link. Other types only track, and the panel is closed after every call.
     */
    @Override
    public void onShareCalled(int shareType) {
        //主页分享，神策
        shareTracker(mUid, SOURCE_URL_PERSONALPAGE);

        ShareActionListener listener = new ShareActionListener() {
            @Override
            public void onResult(boolean success, String msg) {
                UIUtils.showSuccessSnackBar(mCl, msg);
            }

            @Override
            public void onCancel() {
                UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel));
            }
        };

        if (shareType == 1) {
            //wx
            //主页分享，微信，神策
            PersonalShareSensorUtil.homePageShare("wechat", mUid);
            ShareUtil.shareWeChat(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
        } else if (shareType == 2) {
            //moments
            //主页分享，朋友圈，神策
            PersonalShareSensorUtil.homePageShare("moments", mUid);
            ShareUtil.shareMoment(1, getContent(), getContent(), getLinkUrl(), getImageUrl(), listener);
        } else if (shareType == 3) {
            //qq
            //主页分享，QQ，神策
            PersonalShareSensorUtil.homePageShare("qq", mUid);
            ShareUtil.shareQQ(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
        } else if (shareType == 4) {
            //qzone
            //主页分享，QQ空间，神策
            PersonalShareSensorUtil.homePageShare("qqzone", mUid);
            ShareUtil.shareQZone(1, getTitle(), getContent(), getLinkUrl(), getImageUrl(), listener);
        } else if (shareType == 5) {
            //weibo
            //主页分享，微博，神策
            PersonalShareSensorUtil.homePageShare("webo", mUid);
            ShareUtil.shareWeibo(1, getString(R.string.text_https_share_weibo_mask, getContent(), getLinkUrl()), getImageUrl(), listener);
        } else if (shareType == 6) {
            //link
            //主页分享，复制，神策
            PersonalShareSensorUtil.homePageShare("copy", mUid);
            ShareUtil.shareLink(getLinkUrl(), listener);
        }

        mFavShare.close();
    }

    /**
     * These share getters fall back when no share info has loaded: the title to the app name,
     * content and link to null, and the image to a string resource.
     */
    @Override
    public String getTitle() {
        if (mPersonalInfo != null && mPersonalInfo.getShareInfo() != null) {
            return mPersonalInfo.getShareInfo().getTitle();
        } else {
            return getString(R.string.app_name);
        }
    }

    @Override
    public String getContent() {
        if (mPersonalInfo != null && mPersonalInfo.getShareInfo() != null) {
            return mPersonalInfo.getShareInfo().getContent();
        } else {
            return null;
        }
    }

    @Override
    public String getLinkUrl() {
        if (mPersonalInfo != null && mPersonalInfo.getShareInfo() != null) {
            return mPersonalInfo.getShareInfo().getWebLink();
        } else {
            return null;
        }
    }

    @Override
    public String getImageUrl() {
        if (mPersonalInfo != null && mPersonalInfo.getShareInfo() != null) {
            return mPersonalInfo.getShareInfo().getImageUrl();
        } else {
            return XcarKt.sGetApplicationContext().getResources().getString(R.string.text_https_share_logo);
        }
    }

    /**
     * Creates mLoginUtil on first use. The host sees the edit button, which tracks the tap and
     * opens the same detail screen as the avatar; a guest sees message and follow instead.
     */
    private void setHostOrGuest() {
        if (mLoginUtil == null) {
            mLoginUtil = LoginUtil.getInstance(getContext());
        }

        // Title-bar follow button: guests only, and only while the header is collapsed.
        mRlFocusTitle.setVisibility(!isExpand && !mLoginUtil.getUid().equals(mUid) ? View.VISIBLE : View.GONE);

        if (mLoginUtil.getUid().equals(mUid)) {
            mTvMessage.setVisibility(View.GONE);
            mRlFocus.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);
            mTvEdit.setOnClickListener(v -> {
                //添加埋点
                //个人资料界面编辑按钮点击，神策
                TrackCommonUtilsKt.trackAppClick(mTvEdit, "user_edit_click");
                onSdvClick(v);
            });

            isPersonal = true;

        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            mRlFocus.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.GONE);
            isPersonal = false;
        }
    }

    /**
     * Stores a status delivered from outside and redraws the button. When it is 0 or 2 and a
     * follow tap is pending, the follow is sent and the flag cleared: isFocusClick true with
     * status 2 leads to onFollow(1). Otherwise the menu is redrawn.
     */
    public void setFollowStatus(int status) {
        mFollowStatus = status;

        updateFocusViewState();

        if (status == 0 || status == 2) {
            if (isFocusClick) {
                onFollow(1);
                isFocusClick = false;
            }
        } else {
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }


    /**
     * Attention events always carry the normal reason and the profile-page source along with the
     * uid.
     */
    private void attentionTracker(String attention_UID, String event_name) {
        Map map = new HashMap();
        map.put("attention_UID", attention_UID);
        map.put("attention_reason", ATTENTION_REASON_NORMAL);
        map.put("action_source", SOURCE_URL_PERSONALPAGE);
        Tracker.INSTANCE.trackEvent(event_name, map);
    }
    
    /**
     * The share event records the uid as shareId together with a fixed class label.
     */
    private void shareTracker(String shareId, String action_source) {
        Map map = new HashMap();
        map.put("share_class", "帖子");
        map.put("shareId", shareId);
        map.put("action_source", action_source);
        Tracker.INSTANCE.trackEvent("share", map);
    }

    /**
     * Needs a business address. It builds a single dealer entry with id 0 from the business name
     * and coordinates and opens the map with it.
     */
    @OnClick(R.id.fl_location)
    public void onLocationClick() {
        if (mPersonalInfo == null || TextUtils.isEmpty(mPersonalInfo.getBusinessAddress())){
            return;
        }
        Dealer dealer = new Dealer(0L,mPersonalInfo.getBusinessName(),mPersonalInfo.getBusinessAddress(),"",0,mPersonalInfo.getBusinessLongitude(),mPersonalInfo.getBusinessLatitude());
        List<Dealer> list = new ArrayList<>();
        list.add(dealer);
        DealerMapActivity.open( this ,list,TYPE_FROM_DEALER_DETAIL);
    }

    /**
     * Returns false; this class sends its own page_view event in onSupportVisible.
     */
    @Override
    protected boolean needPageView() {
        return false;
    }

    /**
     * Maps the four positions to pages: list type 1 for all, 2 for self-media, the short-video
     * page at position 2, and list type 6 for community. The first assignment covers positions
     * outside 0 to 3.
     */
    private class LocalNavAdapter extends NavAdapter {

        public LocalNavAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            Fragment bf = HomePageListFragment.newInstance(mIntUid, 1);
            if (i == 0) {
                bf = HomePageListFragment.newInstance(mIntUid, 1);
            } else if (i == 1) {
                bf = HomePageListFragment.newInstance(mIntUid, 2);
            } else if (i == 2) {
                bf = HomePageShortVideoFragment.newInstance(mIntUid);
            } else if (i == 3) {
                bf = HomePageListFragment.newInstance(mIntUid, 6);
            }
            return bf;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitles, so positions must stay inside its four entries.
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }

    /**
     * Event holding a single Long id; the constructor is package-private, so only code in this
     * package can create one.
     */
    public static class EventCombineVideoResult {

        Long id;

        EventCombineVideoResult(Long id) {
            this.id = id;
        }

        public Long getId() {
            return id;
        }
    }
    @Override
    public void onRefreshStart() {

    }
    /**
     * Reports the visibility hint to the tracing instrumentation before the normal handling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
