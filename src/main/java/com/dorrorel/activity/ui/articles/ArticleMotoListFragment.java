/*
 * Shows a pull-to-refresh, load-more feed list. The presenter fetches the data and hands results
 * back through the interactor callbacks (cache, refresh, next page and their failure twins), which
 * fill a FeedAdapter and switch a MultiStateLayout between content, empty and failure. Feed taps
 * route to detail screens by entity type, guarded by the mClickable flag so a double tap opens one
 * screen. Inline video plays while the fragment is visible and is released when it is hidden, with
 * a network-state receiver registered only in between. When the parent fragment implements
 * TabsRestoreHelper, the list contents and the presenter's init flag are saved into and restored
 * from that parent, and EventBus events from the home screen drive refresh and paging.
 */
package com.dorrorel.activity.ui.articles;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calradex.lib.tracker.lifecycle.ITrackerIgnore;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.articles.interactor.ArticleCultureListener;
import com.dorrorel.activity.ui.articles.interactor.ArticleMotoListInteractor;
import com.dorrorel.activity.ui.articles.presenter.ArticleMotoListPresenter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.images.AuthorImagesFragment;
import com.dorrorel.activity.ui.images.CommentImagesFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.topic.TopicHomeFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.ui.user.MessageSettingActivity;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.ConfigUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.FixedPosExtentionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.basic.utils.NotificationUtil;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.ArticlePathsKt;
import com.dorrorel.comp.navigator.groups.LivePathsKt;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CultureLabelEntityCulture;
import com.dorrorel.data.entity.Cultures;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.data.model.LiveEntity;
import com.dorrorel.data.model.PostEntity;
import com.dorrorel.holder.R;
import com.dorrorel.holder.feed.adapter.FeedAdapter;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.holder.listener.FixPosClickListener;
import com.dorrorel.holder.view.PostHeaderLayout;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.ILoadMoreListener;
import com.dorrorel.lib.widgets.view.recyclerview.view.LoadMoreRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(ArticleMotoListPresenter.class)
public class ArticleMotoListFragment extends BaseFragment<ArticleMotoListPresenter> implements
		ArticleMotoListInteractor, ArticleCultureListener, ITrackerIgnore,
		BaseFeedListener<BaseFeedEntity>, DoubleClickListener,FixPosClickListener<FixedPosListItem> {
	/**
	 * Public trace handle for the NBS tracing library; nothing in this class reads or writes it.
	 */
	public NBSTraceUnit _nbs_trace;
	/**
	 * ButterKnife fills these views when the layout is bound, so they are null until onCreateView
	 * has run and must not be used in onCreate.
	 */
	@BindView(R.id.cl)
	CoordinatorLayout mCl;
	@BindView(com.dorrorel.lib.R.id.msv)
	MultiStateLayout mMsl;
	@BindView(R.id.prl)
	PullRefreshLayout mPrl;
	@BindView(com.dorrorel.comp.db.R.id.rv)
	LoadMoreRecyclerView mRv;
	@BindView(com.dorrorel.activity.R.id.tool_bar_layout)
	View mToolBar;
	/**
	 * Filled from the "title" argument that open() puts in the bundle; newInstance passes an empty
	 * bundle, so the title stays null on that path.
	 */
	private String mTitle;
	/**
	 * Built once with this fragment as its first argument; the fragment implements
	 * BaseFeedListener, which declares the item click callbacks handled below.
	 */
	private FeedAdapter mAdapter = new FeedAdapter(this, null);
	/**
	 * Written only by onMoreFinal and saved under KEY_HAS_MORE, so the saved value reflects the
	 * last page request, not the first refresh.
	 */
	private boolean mHasMore = false;
	/**
	 * Tap guard: each handled tap sets it false. onResume sets it true again, as do the branches
	 * that end up opening nothing.
	 */
	private boolean mClickable = true;
	private VideoNetStateChangeReceiver mNetStateReceiver;
	private VideoListScrollListener mScrollListener;
	/**
	 * True from onResume to onPause; onSaveInstanceState pushes state to the parent only while it
	 * is true.
	 */
	private boolean mIsAllowSaveInstanceState = true;

	/**
	 * The arguments bundle is non-null but empty, so onViewCreated finds no title.
	 */
	public static Fragment newInstance() {
		Bundle arguments = new Bundle();
		Fragment fragment = new ArticleMotoListFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * The EventBus registration here is paired with the unregister in onDestroy, so events arrive
	 * for the whole fragment life, even while the view is torn down. The presenter is set up here,
	 * before setUp uses it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		injectorPresenter();
		getPresenter().initParam(2, 1);
		NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleMotoListFragment", container);
		View setContentView = setContentView(com.dorrorel.activity.R.layout.fragment_article_moto_list, inflater, container);
		NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleMotoListFragment");
		return setContentView;
	}

	/**
	 * setUp runs before any restore, so the adapter is already attached to the RecyclerView when
	 * restored data is pushed into it.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			mTitle = getArguments().getString("title");
		}

		setUp();
		Fragment parentFragment = getParentFragment();

		if (parentFragment instanceof TabsRestoreHelper) {
			TabsRestoreHelper restore = (TabsRestoreHelper) parentFragment;
			// A restore happens only when the parent holds a bundle under KEY_SAVE_TAG, the same
			// tag saveInstanceState writes.
			if (restore.onIViewStateRestored(KEY_SAVE_TAG) != null) {
				restoreInstanceState(restore.onIViewStateRestored(KEY_SAVE_TAG));
			}
		}
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleMotoListFragment");
		super.onResume();
		// Returning from a screen opened by a tap unlocks taps again and re-enables saving.
		mIsAllowSaveInstanceState = true;
		mClickable = true;
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleMotoListFragment");
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);
		super.onPause();
		mIsAllowSaveInstanceState = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Without the flag, a save after onPause would skip the parent push; the base class state
		// is still saved in every case.
		if(mIsAllowSaveInstanceState) {
			saveInstanceState();
		}
	}

	/**
	 * While the presenter is not yet initialized, autoRefresh fires the refresh listener set in
	 * setUp, which calls load. A restore that set init true skips this first refresh. Video starts
	 * on every show.
	 */
	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		setBackIconShowStatus(mRv);
		HomeLoadFinishStatusEvent.post(3);
		if (!getPresenter().isInit()) {
			mPrl.autoRefresh();
		}
		startVideo();
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		// Unregisters the network receiver and releases videos on the shared XPlayerManager
		// instance.
		stopVideo();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefreshStart() {
		// An empty layout is left as it is. Any other state switches to content, so the list shows
		// while the refresh runs.
		if (mMsl.getState() != MultiStateLayout.STATE_EMPTY)
			mMsl.setState(MultiStateLayout.STATE_CONTENT);
	}

	@Override
	public void onRefreshFailure(String error) {
		stopRefresh();
		// The failure page replaces the list only when no load has initialized the presenter; with
		// data already shown, only the snackbar appears.
		if (!getPresenter().isInit()) {
			mMsl.setState(MultiStateLayout.STATE_FAILURE);
		}
		UIUtils.showFailSnackBar(mCl, error);
	}

	@Override
	public void onCacheSuccess(Cultures cultures) {
		// Unlike onRefreshSuccess, this does not stop the pull indicator, so a refresh already in
		// progress keeps showing.
		fillAdapter(cultures);
		mRv.setLoadMoreEnable(cultures.isHasMore());
	}

	@Override
	public void onMoreSuccess(Cultures cultures) {
		HomeLoadFinishStatusEvent.post(2);
		// Appends the page and returns the footer to idle before the hasMore flag decides whether
		// paging stays on.
		mAdapter.addMore(cultures.getFeed());
		mRv.setIdle();
		mRv.setLoadMoreEnable(cultures.isHasMore());
	}

	@Override
	public void onMoreFailure(String error) {
		HomeLoadFinishStatusEvent.post(2);
		mRv.setFailure();
		UIUtils.showFailSnackBar(mCl, error);
	}

	@Override
	public void onMoreFinal(boolean hasMore) {
		// The only write of mHasMore; it also sets the footer's load-more switch.
		mHasMore = hasMore;
		mRv.setLoadMoreEnable(hasMore);
	}

	@Override
	public void onRefreshSuccess(Cultures cultures) {
		stopRefresh();
		// The exposure tracker is told a refresh happened before the new items are bound.
		ExposureTools.getInstance().setRefresh();
		fillAdapter(cultures);
		mRv.setLoadMoreEnable(cultures.isHasMore());
	}

	@Override
	public void onNotifySuccess(int position, boolean open) {
		if (open) {
			UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_xbb_live_notify_on));
		} else {
			UIUtils.showSuccessSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_xbb_live_notify_off));
		}
		// The position is the one passed to dealNotify from case 10 of onItemInnerClick, so only
		// that row is redrawn.
		mAdapter.notifyItemChanged(position);
	}

	@Override
	public void onNotifyFailed(String error) {
		UIUtils.showFailSnackBar(mCl, error);
	}

	/**
	 * Retry button on the failure view; autoRefresh goes through the same refresh listener as a
	 * pull.
	 */
	@OnClick(com.dorrorel.lib.R.id.btn_refresh)
	public void onRefreshClick(View v) {
		mPrl.autoRefresh();
	}

	@Override
	public void onImageClick(View v, BaseFeedEntity o, int position) {
		// Routes by type: 1 article detail, 3 comment images, 2 feed detail, 6 and 10 web view
		// with the link and title, 4 video detail, 9 attitude detail for a result, 11 topic home,
		// 14 live detail with the id narrowed to int.
		if (!mClickable) return;
		mClickable = false;
		int type = o.getType();
		// The ad click URL is reported before navigation, and only for ads that carry one.
		if (o.isAd() && o.getClickExposureUrl() != null) {
			AdMonitorUtils.INSTANCE.onClick(o.getClickExposureUrl());
		}
		if (type == 1) {
			ArticlePathsKt.toArticleDetail(getContext(), o.getId());
		} else if (type == 3) {
			CommentImagesFragment.open(this, o.getId(), null, 1, true);
		} else if (type == 2) {
			FeedExtensionKt.toFeedDetail(this, o);
		} else if (type == 6) {
			WebViewFragment.open(this, o.getLink(), o.getTitle(), "", "");
		} else if (type == 4) {
			VideoDetailPathsKt.toVideoDetail(getContext(), o.getId(), o.getType(),false);
		} else if (type == 9) {
			ArticleXAttitudeDetailFragment.openForResult(this, o.getId());
		} else if (type == 10) {
			WebViewFragment.open(this, o.getLink(), o.getTitle(), "", "");
		} else if (type == 11) {
			TopicHomeFragment.open(this, String.valueOf(o.getId()));
		} else if (type == 14) {
			LivePathsKt.toLiveDetail(getContext(), (int) o.getId());
		}

		// Every tap that passes the guard is tracked, whatever its type.
		FeedTrackUtilKt.trackFeedClick(v, 1, position, true, o);
	}

	/**
	 * Key under which this fragment's bundle lives in the parent's TabsRestoreHelper;
	 * saveInstanceState and onViewCreated must use the same tag.
	 */
	private static final String KEY_SAVE_TAG = "CultureListFragment_SAVE_TAG";
	private static final String KEY_INIT = "key_init";
	private static final String KEY_LABLE_DATA = "key_lable_data";
	private static final String KEY_ALL_DATA = "key_all_data";
	private static final String KEY_HAS_MORE = "key_has_more";
	/**
	 * Set by case 16 of onItemInnerClick and read by onFeedFollowSuccess and onFollowFailure, so a
	 * follow result is applied to the header and entity tapped last.
	 */
	private PostHeaderLayout mPostHeader;
	private PostEntity mFocusEntity;
	private AlertDialog mFollowDialog;

	/**
	 * The positive button carries the cancel text and only dismisses. The settings button opens
	 * the system settings screen when notifications are off for the app, and the in-app message
	 * settings otherwise.
	 */
	private void showNotificationDialog() {
		new AlertDialog.Builder(getContext())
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
							MessageSettingActivity.open(ArticleMotoListFragment.this);
						}
					}
				})
				.create()
				.show();
	}

	/**
	 * Content is set first and then replaced by empty when the feed is null or has no items. An
	 * empty result leaves the adapter's old items in place. Example: restoring a bundle with zero
	 * saved items shows the empty page.
	 */
	private void fillAdapter(Cultures cultures) {
		mMsl.setState(MultiStateLayout.STATE_CONTENT);
		if (cultures.getFeed() == null || cultures.getFeed().size() == 0) {
			mMsl.setState(MultiStateLayout.STATE_EMPTY);
		} else {
			mAdapter.update(cultures.getFeed(), cultures.getBanner(), cultures.convert());
		}
	}

	private void setUp() {
		// Inside NavigationActivity the toolbar is hidden. Elsewhere it gets the title, an options
		// menu whose home item onOptionsItemSelected handles, and a back icon.
		if (getActivity() instanceof NavigationActivity) {
			mToolBar.setVisibility(View.GONE);
		} else {
			setTitle(mTitle);
			setHasOptionsMenu(true);
			allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_black, com.dorrorel.activity.R.drawable.ic_common_back_shadow_black));
		}
        getPresenter().loadCache();
		//设置加载更多状态
		mRv.setLoadMoreEnable(true);
		mRv.setLayoutManager(new LinearLayoutManager(getContext()));
		mRv.setAdapter(mAdapter);
		mAdapter.setFixPosClickLister(this);
		// Worked example for the back icon: with a height of 1000, an offset of 1200 posts true,
		// 500 posts nothing, and 0 posts false.
		mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this) {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Show the back icon once scrolled past one screen height, hide it at the top
				if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
					BackIconVisibleEvent.post(true);
				} else if (recyclerView.computeVerticalScrollOffset() == 0) {
					BackIconVisibleEvent.post(false);
				}
				// A dy of zero counts as upward and posts 2.
				if (dy > 0) {
					HomeScrollEvent.post(1);
				} else {
					HomeScrollEvent.post(2);
				}
			}
		};
		mRv.addOnScrollListener(mScrollListener);
		mScrollListener.setTopPadding(97);
		// A pull cancels any page request in flight and resets the footer before reloading, so the
		// footer does not stay in its loading state.
		mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (getPresenter().isLoadMore()) {
					getPresenter().cancelRequest();
					mRv.setIdle();
				}
				getPresenter().load();
			}
		});
		// Registering the empty and failure views lets the pull gesture start from those pages
		// too.
		mPrl.registerViewForScroll(mMsl.getEmptyView());
		mPrl.registerViewForScroll(mMsl.getFailureView());
		// Paging cancels any request and stops the pull indicator first, so refresh and paging are
		// never both started from this fragment.
		mRv.setListener(new ILoadMoreListener() {
			@Override
			public void onLoadMore() {
				getPresenter().cancelRequest();
				mPrl.stopRefresh();
				getPresenter().next();
			}
		});
		getPresenter().loadCache();
	}

	private void startVideo() {
		registerNetStateReceiver();
		playVideo();
	}

	private void stopVideo() {
		unRegisterNetStateReceiver();
		XPlayerManager.Companion.getInstance().releaseAllVideos();
	}

	/**
	 * After one second, an idle scroll state is sent to the scroll listener so its idle handling
	 * runs without a real scroll. The null checks cover a view that is gone by then.
	 */
	private void playVideo() {
		postDelay(new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
					mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
				}
			}
		}, 1000);
	}

	/**
	 * The receiver is built once, on first show, and then re-registered on every show.
	 */
	private void registerNetStateReceiver() {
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
	 * The adapter is filled before the init flag is restored; with init true, onSupportVisible
	 * does not auto-refresh over the restored list.
	 */
	private void restoreInstanceState(Bundle savedInstanceState) {
		restoreAdapter(savedInstanceState);
		getPresenter().setInit(savedInstanceState.getBoolean(KEY_INIT));

	}

	private void restoreAdapter(Bundle savedInstanceState) {
		ArrayList lable = savedInstanceState.getParcelableArrayList(KEY_LABLE_DATA);
		ArrayList<BaseFeedEntity> allData = savedInstanceState.getParcelableArrayList(KEY_ALL_DATA);
		// Cultures takes hasMore as an int, so the saved boolean becomes 1 or 0.
		int hasMore = savedInstanceState.getBoolean(KEY_HAS_MORE) ? 1 : 0;
		Cultures cultures = new Cultures();
		cultures.setHasMore(hasMore);
		cultures.setLable(lable);
		cultures.setFeed(allData);
		fillAdapter(cultures);
	}

	/**
	 * Saving goes only to a TabsRestoreHelper parent; with any other parent, nothing is saved.
	 */
	private void saveInstanceState() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof TabsRestoreHelper) {
			Bundle outState = new Bundle();
			saveAdapter(outState);
			outState.putBoolean(KEY_INIT, getPresenter().isInit());
			outState.putBoolean(KEY_HAS_MORE, mHasMore);
			((TabsRestoreHelper) parentFragment).onISaveInstanceState(KEY_SAVE_TAG, outState);
		}
	}

	private void saveAdapter(Bundle outState) {
		if (mAdapter != null) {
			// putParcelableArrayList needs an ArrayList, so both adapter lists are copied into new
			// ones.
			outState.putParcelableArrayList(KEY_LABLE_DATA, new ArrayList<>(mAdapter.getToolsList()));
			outState.putParcelableArrayList(KEY_ALL_DATA, new ArrayList<>(mAdapter.getFeedList()));
		}
	}

	@Override
	public void onLabelClick(CultureLabelEntityCulture o, View v, int
			position) {
	}

	@Override
	public void onItemClick(RecyclerView.Adapter adapter, View v, int position,
							BaseFeedEntity o) {
		// A null entity is ignored without touching the tap guard.
		if (o != null) {
			if (!mClickable) return;
			mClickable = false;
			// Non-video items go through toFeedDetail; when it returns false, no screen opened and
			// taps are unlocked again. Type 4 opens video detail and is tracked as kind 6.
			if (o.getType() != 4) {
				FeedTrackUtilKt.trackFeedClick(v, 1, position, false, o);
				if (!FeedExtensionKt.toFeedDetail(this, o)) {
					mClickable = true;
				}
			} else {
				FeedTrackUtilKt.trackFeedClick(v, 6, position, false, o);
				VideoDetailPathsKt.toVideoDetail(getContext(), (int) o.getId(), o.getType(),false);
			}
			// FootprintManager.put returning true means this is a new footprint for that type and
			// id; ads are never recorded.
			if (!o.isAd() && FootprintManager.INSTANCE.put(o.getType(), o.getId())) {
				//刷新position的view，展示已读
				RecyclerView.Adapter listAdapter = mRv.getAdapter();
				if (listAdapter != null) {
					listAdapter.notifyItemChanged(position);
				}
			}
			if (o.isAd() && o.getClickExposureUrl() != null) {
				AdMonitorUtils.INSTANCE.onClick(o.getClickExposureUrl());
			}
			// Runs for ads and non-ads alike, with whatever click URL the entity has, including
			// none.
			ExposeExtension.INSTANCE.exposeClickUrls(o.getClickExposureUrl());

		}
	}

	@Override
	public void onItemInnerClick(int id, View v, Integer position,
								 BaseFeedEntity o, Object... args) {
		if (!mClickable) return;
		mClickable = false;
		// The flag is a one-slot array because the anonymous runnable in case 10 must write it,
		// and captured locals must be effectively final.
		boolean[] needNotify = new boolean[]{true};
		switch (id) {
			case 8:
				// Needs the entity and a string in args[0]; otherwise the guard is released and
				// nothing opens.
				if (o != null && args != null && args.length > 0) {
					FeedTrackUtilKt.trackFeedClick(v, 7, position, false, o);
					AuthorImagesFragment.open(this, o.getId(),
							o.getUid(), (String) args[0],
							10);
				} else {
					mClickable = true;
				}
				break;
			case 9:
				// Needs args[0] as a string and args[1] as a list.
				if (args != null && args.length > 1) {
					FeedTrackUtilKt.trackFeedClick(v, 7, position, false, o);
					AuthorImagesFragment.open(this,(ArrayList) args[1], (String) args[0]);
				} else {
					mClickable = true;
				}
				break;
			case 10:
				// Login is checked again when the action runs. If login was only started, the
				// posted action finds no user and does nothing. When posted, it runs after the
				// footprint check below, so its write to needNotify does not affect this call.
				UIRunnableImpl enterAction = new UIRunnableImpl() {
					@Override
					public void uiRun() {
						if (LoginUtil.getInstance().checkLogin()) {
							if (!NotificationUtil.isNotificationEnabled(getActivity())) {
								showNotificationDialog();
							} else if (!ConfigUtil.getInstance().isNewMsg()) {
								showNotificationDialog();
							} else {
								// Assumes an entity reaching case 10 is a LiveEntity; the result
								// comes back through onNotifySuccess or onNotifyFailed.
								getPresenter().dealNotify((LiveEntity) o, position);
							}
							needNotify[0] = false;
						}
					}
				};
				if (LoginUtil.getInstance().checkOrLogin(this)) {
					enterAction.run();
				} else {
					post(enterAction);
				}
				// Taps are unlocked at once here, because no screen is opened directly.
				mClickable = true;
				break;
			case 27:
				VideoDetailPathsKt.toVideoDetail(getContext(), o.getId(),o.getType(),false);
				break;
			case 16:
				// Both fields are reset to null on a type mismatch, and onFocusClick runs only
				// when both casts succeed.
				if (v instanceof PostHeaderLayout) {
					mPostHeader = (PostHeaderLayout) v;
				} else {
					mPostHeader = null;
				}
				if (o instanceof PostEntity) {
					mFocusEntity = (PostEntity) o;
				} else {
					mFocusEntity = null;
				}
				FeedTrackUtilKt.trackFeedClick(null, 2, position, false, o);
				if (mPostHeader != null && mFocusEntity != null) {
					onFocusClick(mPostHeader, mFocusEntity);
				}
				needNotify[0] = false;
				break;
			case 18:
				FeedTrackUtilKt.trackFeedClick(v, 3, position, false, o);
				HomePageFragment.open(this, String.valueOf(o.getUid()), o.getUserName());
				needNotify[0] = false;
				break;
			case 4:
				FeedTrackUtilKt.trackFeedClick(v, 6, position, false, o);
				// Type 4 opens the video list screen, type 2 the Xbb video list, and any other
				// type the self-media video screen.
				if ((o.getType() == 4)) {
					XTVInfoVideoListFragment.open(this, o.getId());
				} else if (o.getType() == 2) {
					XbbVideoListFragment.open(this, o.getId());
				} else {
					SelfMediaPathsKt.toSelfMediaVideo(getContext(), o.getId());
				}
				break;
			default:
				// Unknown ids open nothing, so the guard is released.
				mClickable = true;
				break;

		}
		// The footprint is recorded and the row redrawn only for the cases that leave needNotify
		// true.
		if (needNotify[0] && o != null) {
			if (FootprintManager.INSTANCE.put(o.getType(), o.getId())) {
				mAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * A missing network connection is checked first. After that, login is checked again inside the
	 * action, as in case 10. When isFollow is true, the presenter call waits for the confirm
	 * button; otherwise it runs at once. The result comes back through onFeedFollowSuccess or
	 * onFollowFailure.
	 */
	public void onFocusClick(PostHeaderLayout v, PostEntity o) {
		UIRunnable followAction = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (!NetworkUtils.isConnected()) {
					UIUtils.showFailSnackBar(mCl, getString(com.dorrorel.activity.R.string.text_net_error));
					mClickable = true;
					return;
				}
				if (LoginUtil.getInstance().checkLogin()) {
					mClickable = true;
					if (o.isFollow()) {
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
										new DialogInterface.OnClickListener()

										{
											@Override
											public void onClick(DialogInterface dialog, int which) {
												getPresenter().follow(o.getUid(), o.isFollowed());
											}
										})
								.setNegativeButton(getString(com.dorrorel.activity.R.string.basicui_text_cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancelling the confirm dialog clears the header's
										// loading state, because no presenter call will do it.
										v.hideFocusLoading();
									}
								})
								.create();
						mFollowDialog.show();
					} else {
						getPresenter().follow(o.getUid(), o.isFollowed());
					}
				}
			}
		};
		if (LoginUtil.getInstance().checkOrLogin(this)) {
			followAction.run();
		} else {
			post(followAction);
		}
	}

	@Override
	public void onFeedFollowSuccess(String s, int follow) {
		// Applies the returned follow value to the stored header and entity, then rebinds the
		// whole list.
		mPostHeader.hideFocusLoading();
		mPostHeader.setFollowData(follow);
		mFocusEntity.setFollowed(follow);
		mAdapter.notifyDataSetChanged();
		UIUtils.showFailSnackBar(mCl, s);
	}

	@Override
	public void onFollowFailure(String s) {
		mPostHeader.hideFocusLoading();
		UIUtils.showFailSnackBar(mCl, s);
	}

	@Override
	public void onDoubleClick() {
		mRv.scrollToPosition(0);
		getPresenter().load();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
		// Only the visible fragment reacts, so hidden tabs do not reload. Type 1 refreshes; any
		// other type stops the pull indicator and loads the next page.
		if (!isSupportVisible()) return;
		if (event.mType == 1) {
			getPresenter().load();
		} else {
			stopRefresh();
			getPresenter().next();
		}
	}

	/**
	 * Every path that ends a refresh posts the finish event with code 1.
	 */
	private void stopRefresh() {
		mPrl.stopRefresh();
		HomeLoadFinishStatusEvent.post(1);
	}

	@Override
	public boolean isIgnored() {
		return false;
	}

	@Override
	public void onFixLabelClick(RecyclerView.Adapter<?> adapter, View view, int position, FixedPosListItem item) {
		// Fixed-position entries are routed by FixedPosExtentionKt using the item alone.
		FixedPosExtentionKt.toFixedPosExtention(this,item);
	}

	/**
	 * The title goes in the "title" argument, which onViewCreated reads and setUp shows when the
	 * host is not a NavigationActivity.
	 */
	public static void open(ContextHelper contextHelper, String title) {
		Bundle b = new Bundle();
		b.putString("title", title);
		FragmentContainerActivity.open(contextHelper, ArticleMotoListFragment.class.getName(), b, 1);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
		// The home item finishes the host activity and reports the event handled; the enter and
		// exit trace calls bracket both return paths.
		if (item.getItemId() == android.R.id.home) {
			if (getActivity() != null) {
				getActivity().finish();
			}
			NBSActionInstrumentation.onOptionsItemSelectedExit();
			return true;
		}
		boolean handled = super.onOptionsItemSelected(item);
		NBSActionInstrumentation.onOptionsItemSelectedExit();
		return handled;
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleMotoListFragment",this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.articles.ArticleMotoListFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
