/*
 * Shows one culture category's feed as a pull-to-refresh list that pages endlessly, with a
 * presenter doing the loading. setUp asks the presenter for cached data and wires the refresh and
 * load-more listeners. The presenter answers through the interactor callbacks, which fill the
 * adapter and switch the multi-state layout between content, empty and failure. Videos start
 * autoplay when the page becomes visible and are released when it is hidden. List state is kept by
 * a parent fragment that implements TabsRestoreHelper rather than the normal Bundle. The click
 * handlers share mClickable as a one-shot gate, and follow clicks store the clicked header and
 * entity so the follow callbacks can update them.
 */
package com.dorrorel.activity.ui.culturesubpage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.ArticleXAttitudeDetailFragment;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.articles.adapter.ArticleCultureAdapter;
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.shortvideo.details.ShortVideoDetailsFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.MessageSettingActivity;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.ConfigUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.basic.utils.NotificationUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CultureLabelEntityCulture;
import com.dorrorel.data.entity.Cultures;
import com.dorrorel.data.entity.ShortVideoEntity;
import com.dorrorel.data.model.LiveEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.holder.R;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.holder.view.BaseHeaderLayout;
import com.dorrorel.holder.view.PostHeaderLayout;
import com.dorrorel.holder.view.ShortVideoHeaderLayout;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The fragment is the presenter's view (CultureSubpageListInteractor) and the listener for both
 * the culture adapter and the generic feed holders, so every click on a list row comes back to the
 * handlers below.
 */
@RequiresPresenter(CultureSubpageListPresenter.class)
public class CultureSubpageListFragment extends BaseFragment<CultureSubpageListPresenter> implements CultureSubpageListInteractor, ArticleCultureListener, ITrackerIgnore, BaseFeedListener<BaseFeedEntity> {

    /**
     * Tag under which the parent TabsRestoreHelper keeps this page's bundle; the next five keys
     * name entries inside that bundle only.
     */
    private static final String KEY_SAVE_TAG = "CultureListFragment_SAVE_TAG";
    private static final String KEY_INIT = "key_init";
    private static final String KEY_HAS_MORE = "key_has_more";
    private static final String KEY_BANNER_DATA = "key_banner_data";
    private static final String KEY_LABLE_DATA = "key_lable_data";
    private static final String KEY_ALL_DATA = "key_all_data";
    /**
     * Public argument keys written by newInstance and read in onCreate, getTrackName and
     * getAppTrackName.
     */
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_CATEGORY_NAME = "category_name";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;

    @BindView(R.id.prl)
    PullRefreshLayout mPrl;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsl;

    /**
     * Set only by onMoreFinal and saved under KEY_HAS_MORE, so a restored list knows whether more
     * pages exist.
     */
    private boolean mHasMore = false;
    /**
     * Gate against double navigation: each click handler closes it, and it reopens in onResume,
     * when a click leads nowhere, or after the follow checks in onFocusClick.
     */
    private boolean mClickable = true;
    /**
     * True only between onResume and onPause; onSaveInstanceState pushes state to the parent only
     * while it is set.
     */
    private boolean mIsAllowSaveInstanceState = true;
    private ArticleCultureAdapter mAdapter;
    private VideoNetStateChangeReceiver mNetStateReceiver;
    private AlertDialog mFollowDialog;
    private VideoListScrollListener mScrollListener;
    /**
     * The header view and entity of the last follow click, stored so onFeedFollowSuccess and
     * onFollowFailure can update the right row.
     */
    private BaseHeaderLayout mHeaderLayout;
    private BaseFeedEntity mFocusEntity;

    /**
     * The ids are stored as longs, but onCreate narrows them to int, so values beyond the int
     * range wrap.
     */
    public static Fragment newInstance(long channelId, long categoryId, String categoryName) {
        Bundle args = new Bundle();
        Fragment fragment = new CultureSubpageListFragment();
        args.putLong(KEY_CHANNEL_ID, channelId);
        args.putLong(KEY_CATEGORY_ID, categoryId);
        args.putString(KEY_CATEGORY_NAME, categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must be injected before getPresenter() is used just below and in every
        // later callback.
        injectorPresenter();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Narrowing cast: a channel id of 5 stays 5, while ids above Integer.MAX_VALUE would
            // become negative.
            int subPageId = (int) arguments.getLong(KEY_CHANNEL_ID);
            int categoryPageId = (int) arguments.getLong(KEY_CATEGORY_ID);
            getPresenter().initParam(subPageId, categoryPageId);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.culturesubpage.CultureSubpageListFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_culture_subpage_list, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.culturesubpage.CultureSubpageListFragment");
        return view;
    }

    @Override
    public String getTrackName(Context context) {
        // The base track name is used only when there are no arguments; otherwise the category
        // name wins, or an empty string if the key is absent.
        String trackName = super.getTrackName(context);
        if (getArguments() == null) {
            return trackName;
        }
        return getArguments().getString(KEY_CATEGORY_NAME, "");
    }

    @Override
    public String getAppTrackName() {
        // Puts a fixed label before the category name; an absent name leaves just the label.
        return "文化-" + getArguments().getString(KEY_CATEGORY_NAME, "");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUp runs first, so the RecyclerView already has its layout manager and listeners when
        // restoreInstanceState calls fillAdapter.
        setUp();

        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            TabsRestoreHelper helper = (TabsRestoreHelper) fragment;
            // A bundle exists only if saveInstanceState stored one earlier under KEY_SAVE_TAG, so
            // a first visit skips the restore.
            if (helper.onIViewStateRestored(KEY_SAVE_TAG) != null) {
                restoreInstanceState(helper.onIViewStateRestored(KEY_SAVE_TAG));
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.culturesubpage.CultureSubpageListFragment");
        super.onResume();
        mIsAllowSaveInstanceState = true;
        // Returning to this page reopens the click gate that the last navigation closed.
        mClickable = true;
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.culturesubpage.CultureSubpageListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
        mIsAllowSaveInstanceState = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mIsAllowSaveInstanceState) {
            saveInstanceState();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // An autoRefresh fires the OnRefreshListener from setUp, which calls presenter.load(); an
        // initialized or restored page skips this.
        if (!getPresenter().isInit())
            mPrl.autoRefresh();
        // Video playback and the network receiver restart on every visibility change, not only on
        // the first one.
        startVideo();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopVideo();
    }

    @Override
    public void onRefreshStart() {
        // An empty page stays empty while refreshing; any other state switches back to content so
        // the list shows under the refresh indicator.
        if (mMsl.getState() != MultiStateLayout.STATE_EMPTY) mMsl.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onRefreshFailure(String message) {
        mPrl.stopRefresh();
        // The full failure page appears only if nothing has loaded yet; with existing content,
        // only a snack bar reports the error.
        if (!getPresenter().isInit()) mMsl.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onCacheSuccess(Cultures cultures) {
        fillAdapter(cultures);
        // Cached data sets load-more from its own flag, overriding the true that setUp enables
        // first.
        mRv.setLoadMoreEnable(cultures.isHasMore());
    }

    @Override
    public void onMoreSuccess(Cultures cultures) {
        // Appends the page to the existing rows, then setIdle clears the loading footer so the
        // next scroll to the end can trigger onLoad again.
        mAdapter.addMore(cultures.getFeed());
        mRv.setIdle();
        mRv.setLoadMoreEnable(cultures.isHasMore());
    }

    @Override
    public void onMoreFailure(String message) {
        mRv.setFailure();
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onMoreFinal(boolean hasMore) {
        // Recorded for saveInstanceState as well as applied to the list.
        mHasMore = hasMore;
        mRv.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onRefreshSuccess(Cultures cultures) {
        // The refresh may already have been stopped by onLoad cancelling it, so stopRefresh is
        // called only while the indicator is still running.
        if (mPrl.isRefresh())
            mPrl.stopRefresh();
        fillAdapter(cultures);
        mRv.setLoadMoreEnable(cultures.isHasMore());
    }

    @Override
    public void onNotifySuccess(int adapterPosition, boolean notifyType) {
        // true means notifications were switched on, so the matching message is shown; the row is
        // then rebound to show its new state.
        if (notifyType) {
            UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_xbb_live_notify_on));
        } else {
            UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_xbb_live_notify_off));
        }
        mAdapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void onNotifyFailed(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    @OnClick(R.id.stv)
    public void onRefreshClick(View view) {
        mPrl.autoRefresh();
    }

    @Override
    public void onImageClick(View view, BaseFeedEntity data, int adapterPosition) {
        // Closes the gate at once so a second tap before navigation completes does nothing.
        if (!mClickable) return;
        mClickable = false;

        int type = data.getType();
        // The feed helper is tried first, and the type switch is used only when it returns false.
        // For example, type 9 opens the attitude detail for a result. An unknown type reopens the
        // gate because nothing opened.
        if (!FeedExtensionKt.toFeedDetail(this, data)) {
            if (type == 1) {//文章
                ArticlePathsKt.toArticleDetail(getContext(), data.getId());
            } else if (type == 3) {//大图
                CommentImagesFragment.open(this, data.getId(), null, 1, true);
            } else if (type == 2) {//feed贴
                FeedExtensionKt.toFeedDetail(this, data);
            } else if (type == 6) {//爱车话题
                WebViewFragment.open(this, data.getLink(), data.getTitle(), "", "");
            } else if (type == 4) {//视频
                VideoDetailPathsKt.toVideoDetail(getContext(), data.getId(), data.getType(), false);
            } else if (type == 9) {//投票
                ArticleXAttitudeDetailFragment.openForResult(this, data.getId());
            } else if (type == 10) {//问卷
                WebViewFragment.open(this, data.getLink(), data.getTitle(), "", "");
            } else if (type == 11) {//话题活动
                TopicHomeFragment.open(this, String.valueOf(data.getId()));
            } else if (type == 14) {//直播
                LivePathsKt.toLiveDetail(getContext(), (int) data.getId());
            } else {
                mClickable = true;
            }
        }

        // Tracking runs for every click that passed the gate, whether or not a page opened.
        FeedTrackUtilKt.trackFeedClick(view, 1, adapterPosition, true, data);
    }

    /**
     * The positive button is labelled cancel and only dismisses. The negative settings button
     * opens the system settings when app notifications are off, and the in-app message settings
     * otherwise.
     */
    private void showNotificationDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getResources().getString(com.dorrorel.activity.R.string.text_xbb_live_cant_push_msg))
                .setMessage(getResources().getString(com.dorrorel.activity.R.string.text_xbb_live_open_right))
                .setPositiveButton(getResources().getString(com.dorrorel.activity.R.string.text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(com.dorrorel.activity.R.string.text_alertdialog_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NotificationUtil.isNotificationEnabled(getActivity())) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        } else {
                            MessageSettingActivity.open(CultureSubpageListFragment.this);
                        }
                    }
                }).create();

        dialog.show();
    }

    /**
     * Switches to content first, then to empty when the feed is null or has no items; banners and
     * labels do not count. The early return means the adapter is created only from data with at
     * least one feed item. Later data goes through update instead of a new adapter.
     */
    private void fillAdapter(Cultures data) {
        mMsl.setState(MultiStateLayout.STATE_CONTENT);
        if (data.getFeed() == null || data.getFeed().size() == 0) {
            mMsl.setState(MultiStateLayout.STATE_EMPTY);
            return;
        }

        if (null == mAdapter) {
            mAdapter = new ArticleCultureAdapter(this, getChildFragmentManager(), data, 1);
            mAdapter.setCommonListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(data);
        }
    }

    /**
     * The cache is requested first so stored data can show before any network refresh. The layout
     * manager must be set before the scroll listener is built, because the listener takes it.
     */
    private void setUp() {
        getPresenter().loadCache();
        mRv.setLoadMoreEnable(true);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this);
        mRv.addOnScrollListener(mScrollListener);
        // The same top padding is given to the net-state receiver in registerNetStateReceiver, so
        // both measure visible items alike.
        mScrollListener.setTopPadding(97);

        mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pending load-more is cancelled and its footer reset so only the refresh
                // request stays in flight.
                if (getPresenter().isLoadMore()) {
                    getPresenter().cancelRequest();
                    mRv.setIdle();
                }
                getPresenter().load();
            }
        });
        // Registering the empty and failure views lets the user pull to refresh from those states
        // too.
        mPrl.registerViewForScroll(mMsl.getEmptyView());
        mPrl.registerViewForScroll(mMsl.getFailureView());
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // The mirror of the refresh rule: a running refresh is cancelled and its indicator
                // stopped before asking for the next page.
                if (mPrl != null) {
                    if (mPrl.isRefresh()) {
                        getPresenter().cancelRequest();
                        mPrl.stopRefresh();
                    }
                    getPresenter().next();
                }
            }
        });
    }

    private void startVideo() {
        registerNetStateReceiver();
        playVideo();
    }

    private void stopVideo() {
        unRegisterNetStateReceiver();
        // Releases every video held by the shared player manager, not only this list's.
        XPlayerManager.Companion.getInstance().releaseAllVideos();
    }

    private void playVideo() {
        // Feeds the scroll listener a fake idle state one second later so it picks a visible item
        // to play. The null checks cover the view or adapter being gone when the delay ends.
        postDelay(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
                    mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        }, 1000);
    }

    private void registerNetStateReceiver() {
        // The receiver is built once and reused; only register and unregister repeat on each
        // visibility change.
        if (mNetStateReceiver == null) {
            mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
            mNetStateReceiver.setTopPadding(97);
        }
        mNetStateReceiver.register(getContext());
    }

    private void unRegisterNetStateReceiver() {
        if (mNetStateReceiver != null) {
            mNetStateReceiver.unregister(getContext());
        }
    }

    /**
     * Restoring the init flag after the adapter stops onSupportVisible from triggering an
     * autoRefresh over restored data.
     */
    private void restoreInstanceState(Bundle state) {
        restoreAdapter(state);
        getPresenter().setInit(state.getBoolean(KEY_INIT));
    }

    private void restoreAdapter(Bundle savedState) {
        // Missing keys give null lists: a bundle saved while mAdapter was null has no lists, so
        // fillAdapter shows the empty state.
        ArrayList banner = savedState.getParcelableArrayList(KEY_BANNER_DATA);
        ArrayList<CultureLabelEntityCulture> lable = savedState.getParcelableArrayList(KEY_LABLE_DATA);
        ArrayList<BaseFeedEntity> feed = savedState.getParcelableArrayList(KEY_ALL_DATA);
        // Cultures stores hasMore as an int, so the saved boolean maps to 1 or 0; false becomes 0.
        int hasMore = savedState.getBoolean(KEY_HAS_MORE) ? 1 : 0;
        Cultures data = new Cultures();
        data.setHasMore(hasMore);
        data.setBanner(banner);
        data.setLable(lable);
        data.setFeed(feed);
        fillAdapter(data);
    }

    /**
     * Nothing is saved unless the parent implements TabsRestoreHelper; the parent keeps the bundle
     * across view recreation under KEY_SAVE_TAG.
     */
    private void saveInstanceState() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabsRestoreHelper) {
            Bundle bundle = new Bundle();
            saveAdapter(bundle);
            bundle.putBoolean(KEY_INIT, getPresenter().isInit());
            bundle.putBoolean(KEY_HAS_MORE, mHasMore);
            ((TabsRestoreHelper) fragment).onISaveInstanceState(KEY_SAVE_TAG, bundle);
        }
    }

    /**
     * The lists are copied into new ArrayLists because putParcelableArrayList needs an ArrayList.
     * Without an adapter nothing is written.
     */
    private void saveAdapter(Bundle bundle) {
        if (mAdapter != null) {
            bundle.putParcelableArrayList(KEY_BANNER_DATA, new ArrayList<>(mAdapter.getBannerList()));
            bundle.putParcelableArrayList(KEY_LABLE_DATA, new ArrayList<>(mAdapter.getLableList()));
            bundle.putParcelableArrayList(KEY_ALL_DATA, new ArrayList<>(mAdapter.getDatas()));
        }
    }


    /**
     * Label clicks are accepted but do nothing here.
     */
    @Override
    public void onLabelClick(CultureLabelEntityCulture item, View view, int position) {

    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position, BaseFeedEntity data) {

        if (!(data instanceof BaseFeedEntity)) {
            return;
        }
        if (!mClickable) return;
        mClickable = false;

        // Types 21 and 4 are handled directly, and every other type goes to the feed helper. A
        // short video opens as a one-item recommend list starting at its own id.
        switch (data.getType()) {
            case 21://短视频
                if (data instanceof ShortVideoEntity) {
                    List<ShortVideoEntity> list = new ArrayList<>();
                    list.add((ShortVideoEntity) data);
                    ShortVideoDetailsFragment.Companion.openRecommend(CultureSubpageListFragment.this, list, (int) data.getId());
                }
                break;
            case 4:
                // The id is narrowed to int here, unlike in onImageClick.
                VideoDetailPathsKt.toVideoDetail(getContext(), (int) data.getId(), data.getType(), false);
                break;
            default:
                // The gate reopens only when the helper found no detail page to open.
                if (!FeedExtensionKt.toFeedDetail(this, data)) {
                    mClickable = true;
                }
                break;
        }

        // Ads never record a footprint; when FootprintManager.put returns true, the row is rebound
        // so it can reflect the stored footprint.
        if (!data.isAd() && FootprintManager.INSTANCE.put(data.getType(), data.getId())) {
            RecyclerView.Adapter rvAdapter = mRv.getAdapter();
            if (rvAdapter != null) {
                rvAdapter.notifyItemChanged(position);
            }
        }

        FeedTrackUtilKt.trackFeedClick(view, 1, position, false, data);
        // Click-exposure URLs are reported after the click tracking, for every click that passed
        // the gate.
        ExposeExtension.INSTANCE.exposeClickUrls(data.getClickExposureUrl());
    }

    /**
     * The type codes pick an inner action. Cases 8 and 9 cast args[0] to String, and case 9 casts
     * args[1] to ArrayList. Unknown codes reopen the gate.
     */
    @Override
    public void onItemInnerClick(int type, View view, Integer position, BaseFeedEntity data, @Nullable Object... args) {
        // whether the click should be recorded as a visited footprint
        boolean isAboutCar = false;

        if (!mClickable) return;
        mClickable = false;
        switch (type) {
            // Notification toggle for a live item: it runs now if the user is logged in, or is
            // posted otherwise. uiRun checks the login again, so a still-logged-out user gets no
            // action.
            case 10:
                UIRunnableImpl notifyRunnable = new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (LoginUtil.getInstance().checkLogin()) {
                            if (!NotificationUtil.isNotificationEnabled(getActivity())) {
                                showNotificationDialog();
                            } else {
                                // The dialog also appears when notifications are on at system
                                // level but the new-message setting is off; only both enabled
                                // reach the presenter.
                                if (!ConfigUtil.getInstance().isNewMsg()) {
                                    showNotificationDialog();
                                } else {
                                    // Assumes the item is a LiveEntity; the result comes back
                                    // through onNotifySuccess or onNotifyFailed with the same
                                    // position.
                                    getPresenter().dealNotify((LiveEntity) data, position);
                                }
                            }
                        }
                    }
                };
                if (LoginUtil.getInstance().checkOrLogin(this)) {
                    notifyRunnable.run();
                } else {
                    this.post(notifyRunnable);
                }
                break;
            case 16:
                // Both fields are set or cleared on every follow click, so a stale header or
                // entity from an earlier click is never reused.
                if (view instanceof PostHeaderLayout) {
                    mHeaderLayout = (PostHeaderLayout) view;
                } else {
                    mHeaderLayout = null;
                }

                if (data instanceof PostEntity) {
                    mFocusEntity = (PostEntity) data;
                } else {
                    mFocusEntity = null;
                }

                if (mHeaderLayout != null && mFocusEntity != null) {
                    onFocusClick(mHeaderLayout, mFocusEntity);
                }
                break;
            case 8:
                // Opens the author images only with data and at least one argument, but the
                // footprint below is still recorded when opening is skipped.
                if (data != null && args != null && args.length > 0) {
                    AuthorImagesFragment.open(this, data.getId(), data.getUid(),
                            (String) args[0], 10);
                }
                isAboutCar = true;
                break;
            case 9:
                if (args != null && args.length > 1) {
                    AuthorImagesFragment.open(this, (ArrayList) args[1], (String) args[0]);
                }
                isAboutCar = true;
                break;
            case 18:
                HomePageFragment.open(this, String.valueOf(data.getUid()), data.getUserName());
                isAboutCar = true;
                break;
            case 27:
                VideoDetailPathsKt.toVideoDetail(getContext(), data.getId(), data.getType(), false);
                isAboutCar = true;
                break;
            case 30:
            case 31:
                // The click is tracked here with code 11 and position before opening the one-item
                // recommend list.
                if (data instanceof ShortVideoEntity) {
                    FeedTrackUtilKt.trackFeedClick(view, 11, position, false, data);
                    List<ShortVideoEntity> list = new ArrayList<>();
                    list.add((ShortVideoEntity) data);
                    ShortVideoDetailsFragment.Companion.openRecommend(CultureSubpageListFragment.this, list, (int) data.getId());
                }
                isAboutCar = true;
                break;
            case 32:
                if (view instanceof ShortVideoHeaderLayout) {
                    mHeaderLayout = (ShortVideoHeaderLayout) view;
                } else {
                    mHeaderLayout = null;
                }

                if (data instanceof ShortVideoEntity) {
                    mFocusEntity = (ShortVideoEntity) data;
                } else {
                    mFocusEntity = null;
                }

                if (mHeaderLayout != null && mFocusEntity != null) {
                    // Short-video follow clicks are tracked with code 2 and the item's flags
                    // before the follow starts; post follows in case 16 are not tracked.
                    FeedTrackUtilKt.trackFeedClick(view, 2, position, false, data.isRecommend(), data.isTop(), data.isAd(), data.getId() ,data.getType() , data.getNicheType());
                    onFocusClick(mHeaderLayout, mFocusEntity);
                }
                break;
            case 4:
                // The inner video action picks its list by item type: 4 opens the XTV list, 2 the
                // Xbb list, and any other type the self-media video page.
                if (data.getType() == 4) {
                    XTVInfoVideoListFragment.open(this, data.getId());
                } else if (data.getType() == 2) {
                    XbbVideoListFragment.open(this, data.getId());
                } else {
                    SelfMediaPathsKt.toSelfMediaVideo(getContext(), data.getId());
                }
                isAboutCar = true;
                break;
            default:
                mClickable = true;
                break;
        }

        // The footprint is always recorded under type 4, whatever the item's own type, and only
        // for actions that set isAboutCar.
        if (data != null && isAboutCar) {
            if (FootprintManager.INSTANCE.put(4, data.getId())) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Checks the network, then the login, then follows directly or asks before unfollowing. The
     * gate reopens on no network or once logged in. The same login-now-or-post pattern as the
     * notify action applies.
     */
    public void onFocusClick(final BaseHeaderLayout headerLayout, final BaseFeedEntity data) {
        UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
                    mClickable = true;
                    return;
                }
                if (LoginUtil.getInstance().checkLogin()) {
                    mClickable = true;
                    // Post and short-video follows take parallel paths that differ only in the
                    // casts; at most one matches a given header and entity pair.
                    if (headerLayout instanceof PostHeaderLayout && data instanceof PostEntity) {
                        boolean followed = ((PostEntity) data).isFollow();
                        if (followed) {
                            mFollowDialog = new AlertDialog.Builder(getContext())
                                    .setMessage(getString(com.dorrorel.activity.R.string.basicui_text_cancel_follow_confirm))
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    })
                                    .setPositiveButton(getString(com.dorrorel.activity.R.string.basicui_text_confirm),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The presenter gets the author uid and the entity's
                                                    // current follow state; the answer arrives in
                                                    // onFeedFollowSuccess or onFollowFailure.
                                                    getPresenter().follow(data.getUid(), ((PostEntity) data).isFollowed());
                                                }
                                            })
                                    .setNegativeButton(getString(com.dorrorel.activity.R.string.basicui_text_cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    // Cancelling the unfollow only hides the header's
                                                    // loading spinner; the follow state stays unchanged.
                                                    headerLayout.hideFocusLoading();
                                                }
                                            })
                                    .create();
                            mFollowDialog.show();
                        } else {
                            getPresenter().follow(data.getUid(), ((PostEntity) data).isFollowed());
                        }
                    }
                    if (headerLayout instanceof ShortVideoHeaderLayout && data instanceof ShortVideoEntity) {
                        boolean followed = ((ShortVideoEntity) data).isFollow();
                        if (followed) {
                            mFollowDialog = new AlertDialog.Builder(getContext())
                                    .setMessage(getString(com.dorrorel.activity.R.string.basicui_text_cancel_follow_confirm))
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                        }
                                    })
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                        }
                                    })
                                    .setPositiveButton(getString(com.dorrorel.activity.R.string.basicui_text_confirm),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getPresenter().follow(data.getUid(), ((ShortVideoEntity) data).isFollowed());
                                                }
                                            })
                                    .setNegativeButton(getString(com.dorrorel.activity.R.string.basicui_text_cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    headerLayout.hideFocusLoading();
                                                }
                                            })
                                    .create();
                            mFollowDialog.show();
                        } else {
                            getPresenter().follow(data.getUid(), ((ShortVideoEntity) data).isFollowed());
                        }
                    }
                }
            }
        };
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run();
        } else {
            this.post(runnable);
        }
    }

    @Override
    public void onFeedFollowSuccess(String message, int followed) {
        // Relies on onFocusClick having stored the header; the followed value from the presenter
        // goes to both the header view and the stored entity.
        mHeaderLayout.hideFocusLoading();
        mHeaderLayout.setFollowData(followed);
        if(mFocusEntity instanceof PostEntity)
            ((PostEntity)mFocusEntity).setFollowed(followed);
        if (mFocusEntity instanceof ShortVideoEntity)
            ((ShortVideoEntity)mFocusEntity).setFollowed(followed);
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public void onFollowFailure(String message) {
        // Only the spinner is hidden, so the header keeps its earlier follow state.
        mHeaderLayout.hideFocusLoading();
        UIUtils.showFailSnackBar(mCl, message);
    }

    @Override
    public boolean isIgnored() {
        // Returning false keeps this page within the tracker's normal handling.
        return false;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.culturesubpage.CultureSubpageListFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.culturesubpage.CultureSubpageListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
