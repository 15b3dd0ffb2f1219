/*
 * Shows a topic's home screen: a collapsing header with title, image and expandable description,
 * above a two-tab pager of post lists, with sorting, pull-to-refresh, sharing and a publish
 * pop-up. Header data arrives either through the presenter's Cache and Refresh callbacks or
 * through an UpdateHeaderDataEvent on the default EventBus, and both paths end in onCacheSuccess,
 * which stores the item in mHomeInfo for the share getters to read. Refresh, retry and sort
 * changes do not reload anything here; they post a TopicListRefreshEvent carrying mTopicId and
 * currentSortType. Because isSuccess and mHomeInfo gate the share menu item, each change to them
 * is followed by invalidateOptionsMenu so onPrepareOptionsMenu runs again.
 */
package com.dorrorel.activity.ui.topic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishProgress;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.pub.view.SnackLayoutSupplier;
import com.dorrorel.activity.ui.topic.event.TopicListRefreshEvent;
import com.dorrorel.activity.ui.topic.homelist.TopicHomeListNewFragment;
import com.dorrorel.activity.ui.topic.homelist.TopicHomeShortVideoFragment;
import com.dorrorel.activity.ui.topic.homelist.entity.ThemeInfo;
import com.dorrorel.activity.ui.topic.presenter.TopicHomePresenter;
import com.dorrorel.activity.ui.xbb.CommunityIndexFragment;
import com.dorrorel.activity.ui.xbb.XbbLightArticleFragment;
import com.dorrorel.activity.ui.xbb.XbbShortVideoProtocolDialogKt;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.share.ShareActionListener;
import com.dorrorel.comp.share.ShareParamListener;
import com.dorrorel.comp.share.ShareUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.FurtherActionView;
import com.dorrorel.comp.views.floating.FloatSortView;
import com.dorrorel.comp.views.internal.FurtherAction;
import com.dorrorel.comp.views.internal.FurtherActionViewSupplier;
import com.dorrorel.comp.views.internal.FurtherShareActionListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.data.entity.ShareInfo;
import com.dorrorel.data.entity.TopicHomeItem;
import com.dorrorel.data.entity.XbbItemDetail;
import com.dorrorel.data.entity.XbbItemInfo;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.refresh.AppBarRefreshLayout;
import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout;
import com.dorrorel.lib.widgets.view.text.ExpandableTextView;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation binds TopicHomePresenter, which getPresenter() returns; this fragment asks it for
 * the sort menu data and whether the cached load succeeded.
 */
@RequiresPresenter(TopicHomePresenter.class)
public class TopicHomeFragment extends BaseFragment<TopicHomePresenter> implements
        Cache<TopicHomeItem>, Refresh<TopicHomeItem>,
        FurtherActionViewSupplier,
        SnackLayoutSupplier,
        FurtherShareActionListener,
        ShareParamListener, ITrackerIgnore {
    /**
     * Optional int argument; when it equals ACTION_TO_SHORT_VIDEO, setup opens the second pager
     * page instead of the first.
     */
    public static final  String KEY_ACTION       = "key_action";
    /**
     * Sort type ids, compared against the id of the chosen FloatSortView entry and sent in every
     * TopicListRefreshEvent.
     */
    public static final  int    TYPE_NEW         = 1;
    public static final  int    TYPE_HOT         = 2;
    public static final  int    ACTION_TO_SHORT_VIDEO = 1;
    /**
     * Argument keys; KEY_FROM and KEY_TITLE are written only by the four-argument open overload.
     */
    public static final  String KEY_THID             = "thid";
    public static final  String KEY_FROM = "sensor_from";
    public static final  String KEY_TITLE = "sensor_title";
    /**
     * Views bound by ButterKnife when setContentView runs; several ids come from other modules' R
     * classes, so those layouts must contain them.
     */
    @BindView(R.id.ccl)         CompatCoordinatorLayout              mCcl;
    @BindView(R.id.app_bar)     AppBarLayout                         mAl;
    @BindView(com.dorrorel.holder.R.id.cl)         CoordinatorLayout                    mCl;
    @BindView(R.id.fav_share)   FurtherActionView                    mFavShare;
    @BindView(com.dorrorel.lib.R.id.msv)        MultiStateLayout                     mMsv;
    @BindView(R.id.tv_collapse) TextView                             mTvCollapse;
    @BindView(com.app.xcar.R.id.content)    ExpandableTextView                   mContent;
    @BindView(R.id.fav_menu)   FurtherActionView                    mFavMenu;
    @BindView(R.id.fac)        FloatingActionButton                 mFac;
    @BindView(com.dorrorel.holder.R.id.vp)         ViewPager                            mVp;
    @BindView(R.id.stl)        SmartTabLayout                       mStl;
    @BindView(R.id.prl)        AppBarRefreshLayout                  mPrl;
    @BindView(R.id.iv_bg)       SimpleDraweeView                     mIvBg;
    @BindView(R.id.topic_progress)    ProgressBar                    mProgress;
    @BindView(R.id.pub_view)   PublishPopView                       mPublishView;
    @BindView(R.id.tv_sort)    AppCompatTextView                    mTvSort;
    @BindView(R.id.view_sep)    View                                 mViewSep;
    @BindView(R.id.topic)       TextView                             mTvTopic;
    @BindView(com.dorrorel.data.R.id.loading)    ProgressBar                          mLoading;
    public         NBSTraceUnit _nbs_trace;

    /**
     * Raw topic id from the arguments; mTopicId holds its parsed int form, or 0 when it is not a
     * number.
     */
    private String     mThid;
    /**
     * Starts at TYPE_HOT and changes only when an entry is picked in the sort menu.
     */
    private int        currentSortType = TYPE_HOT;
    private int        mTopicId;
    private FloatSortView mSortMenu;
    private LocalNavAdapter mAdapter;
    /**
     * Cached by onPrepareOptionsMenu so the collapsing listener can swap its icon; stays null
     * until the menu is first prepared.
     */
    private MenuItem itemShare;
    /**
     * Chooses which menu resource the next onCreateOptionsMenu inflates; updated by the collapsing
     * listener.
     */
    private boolean mExpand = true;
    private TopicHomeItem mHomeInfo;
    /**
     * True only after header data has loaded; cleared when a refresh starts, fails or the view is
     * destroyed, which disables sharing.
     */
    private boolean isSuccess;
    private int mAction = 0;
    /**
     * Created lazily on the first authority-loading request and then reused for the rest of the
     * fragment's life.
     */
    private Dialog mDialog = null;

    /**
     * Opens inside TopicHomeActivity without KEY_ACTION, so getInt later reads 0 and the first tab
     * is shown.
     */
    public static void open(ContextHelper contextHelper, String thid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        TopicHomeActivity
                .open(contextHelper,
                        com.dorrorel.activity.ui.topic.TopicHomeFragment.class.getName(),
                        bundle,
                        1);
    }

    /**
     * Same as the two-argument form, but passes an action; ACTION_TO_SHORT_VIDEO selects the
     * second tab.
     */
    public static void open(ContextHelper contextHelper, String thid, int action) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        bundle.putInt(KEY_ACTION, action);
        TopicHomeActivity
                .open(contextHelper,
                        com.dorrorel.activity.ui.topic.TopicHomeFragment.class.getName(),
                        bundle,
                        1);
    }
    /**
     * Opens inside FragmentContainerActivity rather than TopicHomeActivity and also stores the
     * source and title under the tracking keys.
     */
    public static void open(ContextHelper contextHelper, String thid, String topicName,String from) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        bundle.putString(KEY_FROM, from);
        bundle.putString(KEY_TITLE, topicName);
        FragmentContainerActivity
                .open(contextHelper,
                        com.dorrorel.activity.ui.topic.TopicHomeFragment.class.getName(),
                        bundle,
                        1);
    }
    /**
     * Starts the container for a result with the caller's request code; only the topic id is
     * passed.
     */
    public static void openForResult(ContextHelper contextHelper, int requestCode, String thid) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_THID, thid);
        FragmentContainerActivity
                .openForResult(contextHelper,
                        requestCode,
                        com.dorrorel.activity.ui.topic.TopicHomeFragment.class.getName(),
                        bundle,
                        1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super so the creation work below is measured; the matching end
        // call comes last.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        PublishService.getBus().register(this);
        // getArguments must be non-null; each open overload supplies a bundle.
        mThid = getArguments().getString(KEY_THID);
        mAction = getArguments().getInt(KEY_ACTION);
        // parseInt turns "123" into 123; a non-numeric string or null throws, and the catch sets
        // 0, so later code always has an int to send.
        try {
            mTopicId = Integer.parseInt(mThid);
        } catch (Exception e) {
            mTopicId = 0;
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.topic.TopicHomeFragment", container);
        // setContentView inflates and binds the views, which setup needs, so setup must run after
        // it.
        View view = setContentView(R.layout.fragment_topic_home,
                inflater,
                container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.topic.TopicHomeFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.topic.TopicHomeFragment", this);
        super.onStart();
        // The coordinator layout is started and stopped with the fragment's own onStart and
        // onStop.
        mCcl.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.topic.TopicHomeFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        mCcl.onStop();
    }

    @Override
    public void onDestroyView() {
        // Leaves both buses registered in onCreate, so no events reach this fragment after its
        // views are gone.
        PublishService.getBus().unregister(this);
        isSuccess = false;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // While the header is expanded the menu drawn over the image is used; once collapsed, the
        // variant for the plain toolbar is used.
        if (mExpand) {
            inflater.inflate(R.menu.menu_topic_home, menu);
        } else {
            inflater.inflate(R.menu.menu_topic_home_black, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // The toolbar's home arrow finishes the host instead of passing the item on.
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == R.id.menu_share) {
            if (mFavShare != null) {
                if (mFavShare.isShowing()) {
                    mFavShare.close();
                } else {
                    if (mHomeInfo != null && mHomeInfo.getShareInfo() != null) {
                        // Delete, download, favorite and report are turned off so only share
                        // actions appear for a topic.
                        mFavShare.setDeleteEnable(false);
                        mFavShare.setDownloadEnable(false);
                        mFavShare.setFavoriteEnable(false);
                        mFavShare.setReportEnable(false);
                        mFavShare.setAction(FurtherAction.ID_FURTHER_SHARE_ACTION);
                    }
                }
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The reference is kept for the collapsing listener; a menu without the share item leaves
        // everything unchanged.
        itemShare = menu.findItem(R.id.menu_share);
        if (itemShare == null) {
            return;
        }
        // Sharing needs a successful load and share info, because the share getters read them from
        // mHomeInfo.
        itemShare.setEnabled(isSuccess && mHomeInfo != null && mHomeInfo.getShareInfo() != null);
    }

    private void setup() {
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_common_back_white));
        // The loading state stays until a header result or failure changes it.
        mMsv.setState(MultiStateLayout.STATE_LOADING, false);
        mFavShare.setShareActionListener(this);
        // Two pages, all posts and short videos; the offscreen limit equal to the title count
        // keeps both pages alive while switching.
        String[] titles = new String[] {getString(R.string.text_all),
                getString(R.string.text_short_video)};
        mAdapter = new LocalNavAdapter(getChildFragmentManager(), titles);
        mVp.setAdapter(mAdapter);
        mVp.setOffscreenPageLimit(titles.length);
        mStl.setViewPager(mVp);

        // 用于动态显隐title和透明效果
        mCcl.setCollapsingListener(new CompatCoordinatorLayout.CollapsingListener() {
            @Override
            public void onExpand() {
                mExpand = true;
                allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_common_back_shadow_white));
                allowTitle (false);
                if (itemShare != null)
                    itemShare.setIcon(ThemeUtil.getItDrawable(getContext(), R.drawable.ic_common_share_shadow_white));
            }

            @Override
            public void onCollapse() {
                mExpand = false;
                allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_common_back_shadow_black));
                allowTitle (true);
                getToolBarTitle().setTextColor(ThemeUtil.getColor(getContext(), R.color.color_text_primary));
                if (itemShare != null)
                    itemShare.setIcon(ThemeUtil.getItDrawable(getContext(), R.drawable.ic_common_share_shadow_black));
            }
        });

        // Pull-to-refresh only posts a refresh event; isSuccess is cleared so sharing stays off
        // until new header data comes back.
        mPrl.setOnRefreshListener(() -> {
            EventBus.getDefault().post(new TopicListRefreshEvent.TopicHomeRefreshComplete(mTopicId,currentSortType));
            isSuccess = false;
        });
        // Starts with sharing disabled and forces the menu to be prepared again.
        isSuccess = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        // Re-clicking a tab asks the all-posts page to retry; getFragment returns null for a page
        // the adapter has not created yet, which the null check skips.
        mStl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (mAdapter != null && mAdapter.getFragments() !=null) {
                    Fragment fragment = mAdapter.getFragment(position);
                    if (fragment != null && fragment instanceof TopicHomeListNewFragment) {
                        ((TopicHomeListNewFragment) fragment).retry();
                    }
                }
            }
        });
        mStl.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only page 0 is tracked, and the label follows the current sort, for example
            // "topicdetail_hot" while currentSortType is TYPE_HOT.
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (position == 0) {
                    if (currentSortType == TYPE_NEW) {
                        TrackUtilKt.trackAppClick("topicdetail_new");
                    } else if (currentSortType == TYPE_HOT) {
                        TrackUtilKt.trackAppClick("topicdetail_hot");
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Any action value other than ACTION_TO_SHORT_VIDEO, including the default 0, opens the
        // first page.
        if (mAction == ACTION_TO_SHORT_VIDEO) {
            mVp.setCurrentItem(1);
        } else {
            mVp.setCurrentItem(0);
        }
        // A high elevation keeps the publish progress bar drawn above the other views.
        ViewCompat.setElevation(mProgress, 100);

        // Picking an entry sets the label and casts the entry id to currentSortType, so an id of 1
        // selects TYPE_NEW, then posts a refresh with the new sort.
        mSortMenu = new FloatSortView(getContext(),
                getPresenter().getSortData(),
                (view, floatSortViewData, index) -> {
                    mTvSort.setText(floatSortViewData.getName());
                    currentSortType = (int) floatSortViewData.getId();
                    EventBus.getDefault()
                            .post(new TopicListRefreshEvent.TopicHomeRefreshComplete(mTopicId, currentSortType));
                });
        // The selected state of mTvSort marks the menu as open; onBackPressedSupport relies on it
        // being cleared here.
        mSortMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSort.setSelected(false);
            }
        });
        mTvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mTvSort.setSelected(true);
                // Shown anchored to the sort label, shifted 42dp to the left.
                mSortMenu.show(mTvSort, DimenExtensionKt.dp2px(-42), 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Connects the publish pop-up's messages, authority loading and protocol prompts to
        // toasts, a dialog and the protocol screen.
        mPublishView.setPublishViewListener(this, new PublishPopView.PublishPopViewListener() {
            @Override
            public void onShowMsg(String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onShowAuthorityLoading() {
                // An already showing dialog is dismissed before show so one instance is reused
                // instead of stacking new ones.
                if (mDialog!=null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (mDialog == null && getActivity() != null) {
                    mDialog = new AlertDialog.Builder(getActivity())
                            .setView(R.layout.layout_single_progress_bar)
                            .setCancelable(false)
                            .create();
                }
                mDialog.show();
            }

            @Override
            public void onHideAuthorityLoading() {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onShowAuthorityDialog(String url) {
                // Shows the protocol dialog on the host activity's framework fragment manager, so
                // getActivity must be non-null here.
                XbbShortVideoProtocolDialogKt.showProtocolDialog(getActivity().getFragmentManager(), null, url, new CommunityIndexFragment.OnProtocolListener() {
                    @Override
                    public void onAgree() {
                        // On agreement the loading dialog is closed, video authorization is
                        // requested, the click is tracked and recording starts, in that order.
                        if (mDialog!=null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        mPublishView.getVideoAuthorized(com.dorrorel.activity.ui.topic.TopicHomeFragment.this, 1);
                        TrackUtilKt.trackAppClick("sendVideo_agree");
                        mPublishView.goRecord(com.dorrorel.activity.ui.topic.TopicHomeFragment.this);
                    }

                    @Override
                    public void onOpenUrl(String url) {
                        // The link's "params" query value is parsed as JSON and its "url" field
                        // opened in a web view; a missing or malformed value ends in the catch and
                        // nothing opens.
                        url = Uri.parse(url).normalizeScheme().getQueryParameter("params");
                        try {
                            JSONObject jsonObject = new JSONObject(url);
                            WebViewFragment.open(
                                    com.dorrorel.activity.ui.topic.TopicHomeFragment.this,
                                    jsonObject.getString("url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.topic.TopicHomeFragment");
        super.onResume();
        // viewScreen runs after super on each resume.
        viewScreen();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.topic.TopicHomeFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
        // Both action panels are told about the pause so they can react while the screen is
        // hidden.
        mFavMenu.onPause();
        mFavShare.onPause();
    }

    @Override
    public void onCacheSuccess(TopicHomeItem item) {
        // Shows the publish button, ends any refresh animation and switches to content before
        // filling the header.
        mFac.show();
        mPrl.stopRefresh();
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        isSuccess = true;

        // The topic title is placed between two copies of the same hot-topic string.
        setTitle(getString(R.string.text_xbb_hot_topic) + item.getTitle() + getString(R.string.text_xbb_hot_topic));

        mPublishView.setTopicData(((long) item.getThId()), item.getTitle());
        // mHomeInfo is set before the menu is invalidated, so onPrepareOptionsMenu sees the new
        // share info.
        mHomeInfo = item;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        mTvTopic.setText(item.getTitle());
        mIvBg.setImageURI(item.getImage());
        // Text width is the screen width minus 24dp, the same width used for the line count below.
        mContent.setMetrics(ContextExtensionKt.getScreenWidth(getContext()) - DimenExtensionKt.dp2px(24));
        if (!TextExtensionKt.isEmpty(item.getContent())) {
            mContent.setVisibility(View.VISIBLE);
            mViewSep.setVisibility(View.VISIBLE);
            mContent.setIText(item.getContent());
            // The expand toggle appears only when the description needs more than 3 lines at size
            // 16; for example 5 measured lines show it, 2 hide it.
            if (TextExtensionKt.calculateLines(item.getContent(), ContextExtensionKt.getScreenWidth(getContext()) - DimenExtensionKt.dp2px(24), 16) > 3) {
                mTvCollapse.setVisibility(View.VISIBLE);
            } else {
                mTvCollapse.setVisibility(View.GONE);
            }
        } else {
            mViewSep.setVisibility(View.GONE);
            mTvCollapse.setVisibility(View.GONE);
            mContent.setVisibility(View.GONE);
        }
        // The listener is set again on every load; it flips the description between expanded and
        // collapsed and swaps the toggle's text to match.
        mTvCollapse.setOnClickListener(view -> {
            if (!mContent.isExpanded()) {
                mTvCollapse.setText(getResources().getString(R.string.text_view_brief_content));
                mContent.setExpand(true);
            } else {
                mContent.setExpand(false);
                mTvCollapse.setText(getResources().getString(R.string.text_view_all_content));
            }
            mContent.invalidate();
        });
    }

    @Override
    public void onRefreshSuccess(TopicHomeItem item) {
        // Delegates the header work to onCacheSuccess, which also sets isSuccess and refreshes the
        // menu.
        mPrl.stopRefresh();
        onCacheSuccess(item);
        isSuccess = true;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onRefreshFailure(String msg) {
        mPrl.stopRefresh();
        // Tells the lists the header refresh failed before deciding what to show.
        EventBus.getDefault().post(new TopicListRefreshEvent.TopicHomeRefreshFailure());
        // When cached data loaded, the cached content stays; only with no cache does the screen
        // switch to the failure state and show the message.
        if (!getPresenter().isCacheSuccess())
            UIUtils.showSuccessSnackBar(mCl, msg);
        isSuccess = false;
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, msg);
        }
    }

    @Override
    public void onRefreshStart() {
        // Only a failure state is switched back to loading; content already shown stays visible
        // during a refresh.
        if (mMsv.getState() == MultiStateLayout.STATE_FAILURE) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @OnClick(R.id.msv_reload_btn)
    public void retry(View v) {
        // The reload button shows loading and posts the same refresh event as pull-to-refresh,
        // with the current topic and sort.
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        EventBus.getDefault().post(new TopicListRefreshEvent.TopicHomeRefreshComplete(mTopicId,currentSortType));
    }

    @OnClick(R.id.fac)
    public void onFacClick() {
        // The floating button toggles the publish pop-up.
        mPublishView.showOrHide();
    }

    public void onFailureSnack(String msg) {
        UIUtils.showSuccessSnackBar(mCl, msg);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the publish pop-up first, then the sort menu, then the action panels; false
        // lets the host handle back.
        if (mPublishView.isExpanded()) {
            mPublishView.showOrHide();
            return true;
        } else if (mTvSort.isSelected()) {
            mSortMenu.dismiss();
            return true;
        }
        return mFavMenu.onBackPressed() || mFavShare.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK return here before the article-message or request-code
        // handling runs, except for request 1014, which resets the publish view on cancel.
        if (resultCode != Activity.RESULT_OK && requestCode != 1014) {
            return;
        }
        // A light-article result message, when present, is shown as a snackbar.
        if (XbbLightArticleFragment.checkResult(requestCode, resultCode)) {
            String str = XbbLightArticleFragment.getMessage(data);
            if (!TextUtils.isEmpty(str)) {
                UIUtils.showSuccessSnackBar(mCl, str);
            }
        }
        if (requestCode == 1014) {
            if (resultCode == Activity.RESULT_OK) {
                mPublishView.onAuthorityGranted(this);
            } else {
                mPublishView.resetClick();
            }
        }
    }

    @Override
    public FurtherActionView get() {
        // Supplies the menu panel, not the share panel, to callers of this supplier.
        return mFavMenu;
    }

    @Override
    public CoordinatorLayout getSnackLayout() {
        // Snackbars from outside this fragment are shown in this coordinator layout.
        return mCl;
    }

    @Override
    public void onShareCalled(final int shareType) {
        // The share content comes from the getters below, so it reflects mHomeInfo's share info,
        // or the fallbacks when it is missing.
        XbbItemInfo xbbItemInfo = new XbbItemInfo();
        xbbItemInfo.setType(XbbItemInfo.TYPE_SHARE_TOPIC);
        xbbItemInfo.setUsername("");
        XbbItemDetail info = new XbbItemDetail();
        info.setTitle(getTitle());
        xbbItemInfo.setInfo(info);
        xbbItemInfo.setContent(getContent());
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(getTitle());
        shareInfo.setContent(getContent());
        shareInfo.setImageUrl(getImageUrl());
        shareInfo.setWebLink(getLinkUrl());
        xbbItemInfo.setShareInfo(shareInfo);
        xbbItemInfo.setWeblink(getLinkUrl());
        // ShareUtil receives only the ShareInfo fields; each result or cancel is tracked and
        // reported in a snackbar.
        ShareUtil.shareInfo(shareType, shareInfo.getUserName(), shareInfo.getTitle(), null, shareInfo.getImageUrl(), shareInfo.getWebLink(), new ShareActionListener() {
            @Override
            public void onResult(boolean success, String message) {
                shareSensor(success, false, shareType);
                UIUtils.showSuccessSnackBar(mCl, message);
            }

            @Override
            public void onCancel() {
                shareSensor(false, false, shareType);
                UIUtils.showFailSnackBar(mCl,
                        getString(R.string.text_share_cancel));
            }
        });
        // The share panel closes as soon as the share request is handed off.
        mFavShare.close();
    }

    /**
     * Maps share types 1 to 6 to a channel label; any other type leaves the label null. The status
     * is "2" when cancel is true, else "1" on success and "0" otherwise; the calls here always
     * pass cancel false, so a cancel is reported as "0".
     */
    private void shareSensor(boolean isSuccess, boolean cancel, int shareType) {
        String type = null;
        switch (shareType) {
            case 1:
                type = "wechat";
                break;
            case 2:
                type = "moments";
                break;
            case 3:
                type = "qq";
                break;
            case 4:
                type = "qqzone";
                break;
            case 5:
                type = "webo";
                break;
            case 6:
                type = "copy";
                break;

            default:

                break;
        }
        // The same label, topic id and status go to both trackers.
        AccountSensorUtilKt.trackShare("topicdetail_title",
                type,
                "xbb_topic",
                mThid + "",
                cancel ? "2" : (isSuccess ? "1" : "0"));
        TrackUtilKt.shareTrack("topicdetail_title",
                type,
                "xbb_topic",
                mThid + "",
                cancel ? "2" : (isSuccess ? "1" : "0"));
    }

    @Override
    public String getTitle() {
        // Falls back to the app name so a share always has a title.
        if (mHomeInfo != null && mHomeInfo.getShareInfo() != null) {
            return mHomeInfo.getShareInfo().getTitle();
        }
        return getString(R.string.app_name);
    }

    @Override
    public String getContent() {
        // Without share info there is no content, and null is returned.
        if (mHomeInfo != null && mHomeInfo.getShareInfo() != null) {
            return mHomeInfo.getShareInfo().getContent();
        }
        return null;
    }

    @Override
    public String getLinkUrl() {
        // Without share info there is no link, and null is returned.
        if (mHomeInfo != null && mHomeInfo.getShareInfo() != null) {
            return mHomeInfo.getShareInfo().getWebLink();
        }
        return null;
    }

    @Override
    public String getImageUrl() {
        if (mHomeInfo != null && mHomeInfo.getShareInfo() != null) {
            // An empty share image is replaced by a default logo string resource; null is returned
            // only when there is no share info.
            if (TextExtensionKt.isEmpty(mHomeInfo.getShareInfo().getImageUrl())) {
                return XcarKt.sGetApplicationContext().getString(R.string.text_https_share_logo);
            } else {
                return mHomeInfo.getShareInfo().getImageUrl();
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PublishProgress publishProgress) {
        // Each progress event makes the bar visible and sets its value; results 1 and -1 then hide
        // it again, and any other result keeps it showing.
        int result = publishProgress.getResult();
        if (mProgress.getVisibility()!= View.VISIBLE) {
            mProgress.setVisibility(View.VISIBLE);
        }
        mProgress.setProgress(publishProgress.getProgress());
        if (1 == result || -1 == result) {
            mProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdatePostTabEvent(UpdateHeaderDataEvent event) {
        // Ends the refresh animation whatever the outcome.
        mPrl.stopRefresh();
        // On a failed request, a network error message is shown and the screen keeps content if
        // the cache loaded, otherwise shows the failure state.
        if (!event.reqStatus) {
            UIUtils.showSuccessSnackBar(mCl, getString(R.string.live_comment_text_net_error));
            if (event.mCachesucceed) {
                mMsv.setState(MultiStateLayout.STATE_CONTENT);
            } else {
                mMsv.setState(MultiStateLayout.STATE_FAILURE);
            }
        } else {

            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            // A successful request goes through onRefreshSuccess, so the header, share state and
            // menu update as for a presenter refresh.
            onRefreshSuccess(buildHeaderData(event.themeInfo));

        }

    }

    private TopicHomeItem buildHeaderData(ThemeInfo themeInfo) {
        // The existing item is updated in place; with a null themeInfo the previous item, or a new
        // empty one, is returned unchanged.
        if (mHomeInfo == null) {
            mHomeInfo = new TopicHomeItem();
        }
        if (themeInfo != null) {

            mHomeInfo.setThId(themeInfo.getId());
            mHomeInfo.setTitle(themeInfo.getTitle());
            mHomeInfo.setContent(themeInfo.getMessage());
            mHomeInfo.setImage(themeInfo.getImage());
            mHomeInfo.setShareInfo(themeInfo.getShareInfo());
        }
        return mHomeInfo;
    }

    /**
     * Creates the two pages and records each one by position when the pager asks for it, so tab
     * clicks can reach the created instance later.
     */
    private class LocalNavAdapter extends NavAdapter {

        private String[] mTitles;
        private SparseArray<Fragment> mFragments;

        LocalNavAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            mTitles = titles;
            mFragments = new SparseArray<>();
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            if (position == 0) {
                // Both pages start with TYPE_HOT; only the all-posts page gets this fragment as
                // its parent.
                fragment = TopicHomeListNewFragment.newInstance(mTopicId, TYPE_HOT);
                ((TopicHomeListNewFragment) fragment).setParentFragment(com.dorrorel.activity.ui.topic.TopicHomeFragment.this);
            } else {
                fragment = TopicHomeShortVideoFragment.Companion.newInstance(mTopicId, TYPE_HOT);
            }
            // Recreating a page replaces the stored instance for that position.
            mFragments.put(position, fragment);
            return fragment;
        }

        public boolean canGetFragment() {
            return mFragments!=null;
        }

        public Fragment getFragment(int position) {
            // Returns null for a position whose page has not been created yet.
            return mFragments.get(position);
        }

        private SparseArray<Fragment> getFragments() {
            return mFragments;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Carries a header request result; post fills the fields and posts on the default bus, and
     * onUpdatePostTabEvent receives it on the main thread.
     */
    public static class UpdateHeaderDataEvent {
        public boolean       reqStatus;
        public boolean       mCachesucceed;
        public ThemeInfo     themeInfo;
        public int           count;

        public static void post(boolean reqStatus, boolean mCachesucceed, ThemeInfo themeInfo, int count) {
            UpdateHeaderDataEvent updateCommentNumEvent = new UpdateHeaderDataEvent();
            updateCommentNumEvent.themeInfo = themeInfo;
            updateCommentNumEvent.count = count;
            updateCommentNumEvent.reqStatus = reqStatus;
            updateCommentNumEvent.mCachesucceed = mCachesucceed;


            EventBus.getDefault().post(updateCommentNumEvent);
        }
    }

    private void viewScreen() {
    }

    @Override
    public boolean isIgnored() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes go to tracing before super handles them.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
