/*
 * Shows a feed of focus carousel items, a label row and news items in a pull-to-refresh list that
 * loads more pages as it scrolls, with the OriginalCreatePresenter delivering results through the
 * Refresh, More and Cache callbacks. When the view is created, it restores a Bundle kept by a
 * TabsRestoreHelper parent under a tag built from channel id, name and type, or asks the presenter
 * for cached data if there is none. Cache results, refresh results and restores all pass through
 * adaptRv, which builds the adapter once and then updates it; load-more appends feed items only.
 * Visibility changes start and stop the carousel and inline video. EventBus events carry scroll
 * and load status out and bring refresh or next-page requests in.
 */
package com.dorrorel.activity.ui.articles;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.adapter.OriginalCreateAdapter;
import com.dorrorel.activity.ui.articles.presenter.OriginalCreatePresenter;
import com.dorrorel.activity.ui.base.LazyFragment;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.view.vp.LoopViewPager;
import com.dorrorel.comp.db.common.FootprintManager;
import com.dorrorel.comp.navigator.groups.SelfMediaPathsKt;
import com.dorrorel.comp.navigator.groups.VideoDetailPathsKt;
import com.dorrorel.comp.player.VideoListScrollListener;
import com.dorrorel.comp.player.VideoNetStateChangeReceiver;
import com.dorrorel.comp.player.XPlayerManager;
import com.dorrorel.core.event.BackIconVisibleEvent;
import com.dorrorel.core.event.HomeLoadFinishStatusEvent;
import com.dorrorel.core.event.HomeLoadStatusEvent;
import com.dorrorel.core.event.HomeScrollEvent;
import com.dorrorel.core.flutter.FlutterPageRouterKt;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.More;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.ad.AdMonitorUtils;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.OriginalInfo;
import com.dorrorel.data.entity.OriginalLabel;
import com.dorrorel.holder.R;
import com.dorrorel.holder.listener.BaseFeedListener;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.utils.SnackBarProxy;
import com.dorrorel.lib.widgets.utils.TabsRestoreHelper;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment serves as the presenter's view for refresh, paging and cache results, and as the
 * click listener for labels and feed items. A double-click scrolls it to the top and reloads.
 */
@RequiresPresenter(OriginalCreatePresenter.class)
public class OriginalCreateFragment extends LazyFragment<OriginalCreatePresenter>
	implements Refresh<OriginalInfo>, More<OriginalInfo>, Cache<OriginalInfo>, DoubleClickListener, OriginalCreateAdapter.LabelClickListener,
	BaseFeedListener<BaseFeedEntity> {
	/**
	 * These keys name entries in the Bundle handed to the parent helper. The three list keys hold
	 * copies of the adapter's lists; position and offset hold the first visible row and its top.
	 */
	protected static final String KEY_FOCUS_ITEMS = "focus_items";
	protected static final String KEY_LABEL_ITEMS = "label_items";
	protected static final String KEY_NEWS_ITEMS = "news_items";
	protected static final String KEY_SCROLLED_POSITION = "position";
	protected static final String KEY_SCROLLED_POSITION_OFFSET = "offset";
	/**
	 * setupData reads the type, name and id keys from both the fragment arguments and the restore
	 * Bundle, so both Bundles must use the same keys.
	 */
	protected static final String KEY_TYPE = "type";
	protected static final String KEY_NAME = "name";
	protected static final String KEY_ID = "id";
	@Deprecated
	protected static final String KEY_ITEMS = "items";
	/**
	 * The state, init, cache and paging flags are written only by saveInstanceState and
	 * saveAdapter, and read back only by restoreInstanceState and restoreAdapter.
	 */
	private static final String KEY_STATE = "state";
	private static final String KEY_INIT = "init";
	private static final String KEY_CACHE_INIT = "cache_init";
	private static final String KEY_IS_LOAD_MORE_FAILED = "is_load_more_failed";
	private static final String KEY_FINAL = "final";

	public NBSTraceUnit _nbs_trace;

	/**
	 * These are filled by view binding; runnables posted later check mRv for null before using it.
	 */
	@BindView(com.dorrorel.activity.R.id.nsl_rv) EndlessRecyclerView mRv;
	@BindView(R.id.multi_state_view) MultiStateLayout mMultiStateView;
	@BindView(R.id.refresh_nsl) PullRefreshLayout mRefreshLayout;

	/**
	 * The channel id, name and type come from the arguments or a restore Bundle. Together they
	 * form tag(), the key under which this fragment's state is kept in the parent.
	 */
	private long mChannelId;
	private String mChannelName;
	private int mChannelType;
	/**
	 * This holds the scroll-to-top runnable last posted by resetViews, so onPause can remove it if
	 * it has not run yet.
	 */
	private UIRunnableImpl mUiRunnable;
	/**
	 * It is set in onAttach only when the parent implements SnackBarProxy and cleared in onDetach,
	 * so failure messages appear only while the fragment is attached.
	 */
	private SnackBarProxy mProxy;
	/**
	 * These copies of the paging state are saved, so a restored list keeps load-more disabled or
	 * its footer in the failure state.
	 */
	private boolean isFinal;
	private boolean isLoadMoreFailed;
	/**
	 * Created in setupViews; playVideo feeds it an idle scroll state so it picks a video to play.
	 */
	private VideoListScrollListener mScrollListener;
	private VideoNetStateChangeReceiver mNetStateReceiver;
	/**
	 * isLabelClicked is cleared only in onResume. isClicked is also reset inside onItemClick and
	 * is set from toFeedDetail's result in onImageClick.
	 */
	private boolean isClicked; //防止重复点击
	private boolean isLabelClicked; //防止重复点击

	@NonNull
	public static OriginalCreateFragment newInstance(long id, String name, int type) {
		OriginalCreateFragment fragment = new OriginalCreateFragment();
		Bundle args = new Bundle();
		args.putLong(KEY_ID, id);
		args.putString(KEY_NAME, name);
		args.putInt(KEY_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Registers with EventBus for homeLoadStatusEvent, paired with unregister in onDestroy.
	 * setupData reads getArguments() directly, so the arguments set by newInstance must be
	 * present.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(getClass().getName());
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		injectorPresenter();
		setupData(getArguments());
		NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
	}

	/**
	 * setupViews must run before any restore or cache load, because both end in adaptRv, which
	 * needs the layout manager and the multi-state view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.OriginalCreateFragment", container);
		View view = setContentView(com.dorrorel.activity.R.layout.fragment_original_create, inflater, container);

		setupViews();

		Fragment fragment = getParentFragment();
		if (fragment instanceof TabsRestoreHelper) {
			TabsRestoreHelper restoreHelper = (TabsRestoreHelper) fragment;
			// A saved Bundle under this tag means the parent kept state from an earlier view of
			// this channel; without one, cached data fills the list until the first refresh.
			if (restoreHelper.onIViewStateRestored(tag()) != null) {
				restoreInstanceState(restoreHelper.onIViewStateRestored(tag()));
			} else {
				getPresenter().loadCache();
			}
		} else {
			getPresenter().loadCache();
		}

		NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.OriginalCreateFragment");
		return view;
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.articles.OriginalCreateFragment");
		super.onResume();
		isClicked = false;
		isLabelClicked = false;
		// Carousel and video resume here only when the navigation page index is 0 and this
		// fragment is visible; onSupportVisible handles becoming visible later.
		if (NavigationActivity.mCurrentPage == 0 && this.isSupportVisible()) {
			startAutoPlay();
			startVideo();
		}
		NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.OriginalCreateFragment");
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
		super.onPause();
		stopAutoPlay();
		stopVideo();
		// Removing the pending runnable keeps the scroll to row 0 from running while the fragment
		// is paused.
		if (mUiRunnable != null) {
			removeUIRunnable(mUiRunnable);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		Fragment fragment = getParentFragment();
		if (fragment != null && fragment instanceof SnackBarProxy) {
			mProxy = (SnackBarProxy) fragment;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mProxy = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// State goes to the parent helper rather than into outState, so nothing is kept when the
		// parent is not a TabsRestoreHelper.
		saveInstanceState();
	}

	/**
	 * Serves both the first lazy load and the retry click: it stops any fling, jumps to row 0 and
	 * asks the refresh layout to refresh.
	 */
	@Override
	protected void lazyLoad() {
		mRv.stopScroll();
		((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
		mRefreshLayout.autoRefresh();
	}

	public void startVideo() {
		registerNetStateReceiver();
		playVideo();
	}

	/**
	 * Stops listening for network changes and calls releaseAllVideos on the shared player manager
	 * instance.
	 */
	public void stopVideo() {
		unRegisterNetStateReceiver();
		XPlayerManager.Companion.getInstance().releaseAllVideos();
	}

	private void playVideo() {
		// The 2000 ms delay lets the list lay out first. Passing the idle scroll state makes the
		// scroll listener pick a video to play as if scrolling had just stopped. The checks cover
		// a view that is gone by then.
		postDelay(new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (mScrollListener != null && mRv != null && mRv.getAdapter() != null) {
					mScrollListener.onScrollStateChanged(mRv, RecyclerView.SCROLL_STATE_IDLE);
				}
			}
		}, 2000);
	}

	/**
	 * The receiver is created here only when setupViews has not already made one; register runs on
	 * every start.
	 */
	private void registerNetStateReceiver() {
		if (mNetStateReceiver == null) {
			mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
		}
		mNetStateReceiver.register(getContext());
	}

	private void unRegisterNetStateReceiver() {
		if (mNetStateReceiver != null) {
			mNetStateReceiver.unregister(getContext());
		}
	}

	/**
	 * Copies the adapter's three lists into new ArrayLists so they can be stored as parcelable
	 * lists. With no adapter set, nothing list-related is written, including the final and failed
	 * flags.
	 */
	protected void saveAdapter(Bundle outState) {
		RecyclerView.Adapter adapter = mRv.getAdapter();
		if (adapter instanceof OriginalCreateAdapter) {
			OriginalCreateAdapter showChannelAdapter = (OriginalCreateAdapter) adapter;
			outState.putParcelableArrayList(KEY_FOCUS_ITEMS, new ArrayList<>(showChannelAdapter.getFocusList()));
			outState.putParcelableArrayList(KEY_LABEL_ITEMS, new ArrayList<>(showChannelAdapter.getLabelList()));
			outState.putParcelableArrayList(KEY_NEWS_ITEMS, new ArrayList<>(showChannelAdapter.getNewsList()));

			LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
			// The offset is written only when that row's view exists; otherwise restore reads the
			// default of 0.
			int position = layoutManager.findFirstVisibleItemPosition();
			outState.putInt(KEY_SCROLLED_POSITION, position);
			View view = layoutManager.findViewByPosition(position);
			if (view != null) {
				outState.putInt(KEY_SCROLLED_POSITION_OFFSET, view.getTop());
			}

			outState.putBoolean(KEY_FINAL, isFinal);
			outState.putBoolean(KEY_IS_LOAD_MORE_FAILED, isLoadMoreFailed);
		}
	}

	protected void restoreAdapter(Bundle savedInstanceState) {
		List<BaseFeedEntity> focus = savedInstanceState.getParcelableArrayList(KEY_FOCUS_ITEMS);
		List<OriginalLabel> label = savedInstanceState.getParcelableArrayList(KEY_LABEL_ITEMS);
		List<BaseFeedEntity> news = savedInstanceState.getParcelableArrayList(KEY_NEWS_ITEMS);
		// The paging flags are applied before the list check, so they take effect even when no
		// lists were saved.
		onMoreFinal(savedInstanceState.getBoolean(KEY_FINAL));
		if (savedInstanceState.getBoolean(KEY_IS_LOAD_MORE_FAILED)) mRv.setFailure();

		// All three lists must be present; otherwise no items are restored and the scroll is left
		// alone.
		if (focus == null || label == null || news == null) return;

		// For example, a saved row 3 whose top was at -40 px is restored by scrolling row 3 to 40
		// px above the list's top.
		int position = savedInstanceState.getInt(KEY_SCROLLED_POSITION);
		int offset = savedInstanceState.getInt(KEY_SCROLLED_POSITION_OFFSET);
		((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, offset);

		// Ads are not saved, so a restored list is rebuilt with a null ad list.
		adaptRv(focus, label, news, null);
	}

	/**
	 * Works on either the fragment arguments or a restore Bundle; a missing key yields 0 or null.
	 */
	private void setupData(Bundle arguments) {
		mChannelId = arguments.getLong(KEY_ID);
		mChannelName = arguments.getString(KEY_NAME);
		mChannelType = arguments.getInt(KEY_TYPE);
	}

	private void setupViews() {
		allowBack(false);
		mRv.setLayoutManager(new LinearLayoutManager(getContext()));

		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_origin), "1");
				// A pull-refresh cancels any in-flight load-more and resets the footer to idle, so
				// only the refresh result reaches the list.
				if (getPresenter().isLoadMore()) {
					getPresenter().cancelRequest();
					mRv.setIdle();
				}
				getPresenter().load();
			}
		});
		// Lets the refresh layout follow scrolling of the empty and failure views as well as the
		// list.
		mRefreshLayout.registerViewForScroll(mMultiStateView.getEmptyView());
		mRefreshLayout.registerViewForScroll(mMultiStateView.getFailureView());

		mRv.setListener(new EndlessRecyclerView.Listener() {
			@Override
			public void onLoad() {
				TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_origin), "2");
				// This is the reverse of the refresh case: a running refresh is cancelled and its
				// spinner stopped before the next page is requested. Nothing is requested if the
				// layout is gone.
				if (mRefreshLayout != null) {
					if (mRefreshLayout.isRefresh()) {
						getPresenter().cancelRequest();
						mRefreshLayout.stopRefresh();
					}
					getPresenter().nextPage();
				}
			}
		});

		mScrollListener = new VideoListScrollListener(mRv.getLayoutManager(), this) {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				//设置回到顶部的icon显示
				if (recyclerView.computeVerticalScrollOffset() > recyclerView.getHeight()) {
					BackIconVisibleEvent.post(true);
				} else if (recyclerView.computeVerticalScrollOffset() == 0) {
					BackIconVisibleEvent.post(false);
				}

				//通知其他页面滑动方向：1 向上滑，2 向下滑
				if (dy > 0) {
					HomeScrollEvent.post(1);
				} else {
					HomeScrollEvent.post(2);
				}
			}
		};
		// The scroll listener and the network receiver get the same top padding. The receiver
		// built here is the one registerNetStateReceiver reuses.
		mScrollListener.setTopPadding(97);
		mRv.addOnScrollListener(mScrollListener);

		mNetStateReceiver = new VideoNetStateChangeReceiver(mRv.getLayoutManager(), mRv);
		mNetStateReceiver.setTopPadding(97);
	}

	/**
	 * Refresh results also come through here; a null result leaves the list as it was.
	 */
	@Override
	public void onCacheSuccess(OriginalInfo data) {
		if (data != null) {
			adaptRv(data.getFocusList(), data.getLabelList(), data.getFeedList(), data.getAdList());
		}
	}

	@Override
	public void onRefreshStart() {
		// The empty state is kept during a refresh; any other state is switched to content.
		if (mMultiStateView.getState() != MultiStateLayout.STATE_EMPTY) {
			mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
		}
	}

	/**
	 * Order of steps: exposure tracking is reset before the new items are bound, then the list is
	 * filled, the spinner stops, the fragment is marked initialized, and resetViews posts a scroll
	 * back to row 0.
	 */
	@Override
	public void onRefreshSuccess(OriginalInfo data) {
		ExposureTools.getInstance().setRefresh();
		onCacheSuccess(data);
		stopRefresh();
		setInitialized();
		resetViews();
	}

	private void stopRefresh() {
		mRefreshLayout.stopRefresh();
		// HomeLoadFinishStatusEvent is posted with 1 after refreshes, 2 after load-more results
		// and 3 when the fragment becomes visible.
		HomeLoadFinishStatusEvent.post(1);
	}

	@Override
	public void onRefreshFailure(String message) {
		stopRefresh();
		// The failure screen appears only when no adapter exists yet; a list that already has
		// items stays visible and only the snack message is shown.
		if (mRv.getAdapter() == null) {
			mMultiStateView.setState(MultiStateLayout.STATE_FAILURE);
		}
		if (mProxy != null) {
			mProxy.onFailureSnack(message);
		}
	}

	@Override
	public void onMoreSuccess(OriginalInfo data) {
		isLoadMoreFailed = false;
		adaptMore(data.getFeedList());
		mRv.setIdle();
		HomeLoadFinishStatusEvent.post(2);
	}

	@Override
	public void onMoreFailure(String message) {
		isLoadMoreFailed = true;
		if (mProxy != null) {
			mProxy.onFailureSnack(message);
		}
		mRv.setFailure();
		HomeLoadFinishStatusEvent.post(2);
	}

	@Override
	public void onMoreFinal(boolean isFinal) {
		this.isFinal = isFinal;
		mRv.setLoadMoreEnable(!isFinal);
	}

	@Override
	public void onLabelClick(int position, OriginalLabel label) {
		if (isLabelClicked) {
			return;
		}
		// The guard is set before the checks below, so even a click that returns early blocks
		// further label clicks until onResume.
		isLabelClicked = true;
		if (mRv == null) {
			return;
		}
		RecyclerView.Adapter adapter = mRv.getAdapter();
		if (adapter == null || !(adapter instanceof OriginalCreateAdapter)) {
			return;
		}

		// The adapter's label data set is cast to ArrayList and passed whole, along with the
		// clicked label, to the page that opens.
		ArrayList<OriginalLabel> labelList = (ArrayList<OriginalLabel>) ((OriginalCreateAdapter) adapter).getLabelDataSet();
		if (labelList == null || labelList.isEmpty()) {
			return;
		}

		// Each label click is tracked with its index and the label's type, id and name before
		// navigating.
		TrackCommonUtilsKt.zhugeTrackEvent("operation_click",
			AssembleMapUtil.Companion.get().init()
				.add("page_name", getAppTrackName())
				.add("operation_index", Integer.valueOf(position))
				.add("operation_category", "dimond_spot")
				.add("operation_position", "originality_top")
				.add("operation_content_category", Integer.valueOf(label.getType()))
				.add("operation_content_id", Integer.valueOf(label.getId()))
				.add("operation_content_name", label.getName())
				.build());

		// Labels of type 1058 open a Flutter page with their link and id; every other type opens
		// ArticlesOriginalCreateFragment.
		if (label.getType() == 1058) {
			FlutterPageRouterKt.toFlutterPage("parseContainerPage", AssembleMapUtil.Companion.get().init()
				.add("link", label.getLink()).add("id", label.getId()).build());
		} else {
			ArticlesOriginalCreateFragment.open(this, label, labelList);
		}
	}

	/**
	 * Unlike lazyLoad, this calls the presenter's load directly instead of going through the
	 * refresh layout.
	 */
	@Override
	public void onDoubleClick() {
		mRv.stopScroll();
		((LinearLayoutManager) mRv.getLayoutManager()).scrollToPosition(0);
		getPresenter().load();
	}

	@OnClick(R.id.multi_state_view)
	public void onRetryLoad(View view) {
		lazyLoad();
	}

	/**
	 * The tag must match between saveInstanceState and onCreateView, so changing the channel
	 * fields after creation would orphan the saved state.
	 */
	private String tag() {
		return mChannelId + ":" + mChannelName + ":" + mChannelType;
	}

	/**
	 * Recolors the root and the empty and failure views' background, icon and text from theme
	 * attributes, each paired with a default resource. It then rebinds every row so holders pick
	 * up the new theme.
	 */
	@Override
	protected void onThemeChanged() {
		//皮肤切换
		int backgroundColor = getColor(getContext(), com.dorrorel.activity.R.attr.color_background_secondary_normal,
			com.dorrorel.activity.R.color.color_background_secondary_normal);
		getContentView().setBackgroundColor(backgroundColor);

		if (mMultiStateView != null) {
			View emptyView = mMultiStateView.getEmptyView();
			if (emptyView != null) {
				emptyView.setBackgroundColor(backgroundColor);
				((ImageView) emptyView.findViewById(com.dorrorel.lib.R.id.iv)).
					setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_empty, com.dorrorel.activity.R.drawable.ic_empty));
				((TextView) emptyView.findViewById(com.dorrorel.lib.R.id.tv)).
					setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
			}

			View failureView = mMultiStateView.getFailureView();
			if (failureView != null) {
				failureView.setBackgroundColor(backgroundColor);
				((ImageView) failureView.findViewById(com.dorrorel.lib.R.id.iv)).
					setImageResource(getResourcesId(getActivity(), com.dorrorel.activity.R.attr.ic_failure, com.dorrorel.activity.R.drawable.ic_failure));
				((TextView) failureView.findViewById(com.dorrorel.lib.R.id.tv)).
					setTextColor(getColor(getActivity(), com.dorrorel.activity.R.attr.color_text_secondary, com.dorrorel.activity.R.color.color_text_secondary));
			}
		}

		if (mRv.getAdapter() != null) {
			mRv.getAdapter().notifyDataSetChanged();
		}
	}

	protected void resetViews() {
		mUiRunnable = new UIRunnableImpl() {
			@Override
			public void uiRun() {
				if (mRv != null) {
					((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
				}
			}
		};
		// The runnable is removed and marked not expired before it is posted; onPause removes it
		// again if it has not run yet.
		removeUIRunnable(mUiRunnable);
		mUiRunnable.setExpired(false);
		post(mUiRunnable);
	}

	/**
	 * The empty state depends only on the feed list. For example, a refresh with 5 focus items and
	 * 0 feed items still shows STATE_EMPTY.
	 */
	protected void adaptRv(List<BaseFeedEntity> focusList, List<OriginalLabel> labelList,
						   List<BaseFeedEntity> feedList, List<BaseFeedEntity> adList) {
		createOrUpdateAdapter(focusList, labelList, feedList, adList);
		if (feedList == null || feedList.isEmpty()) {
			mMultiStateView.setState(MultiStateLayout.STATE_EMPTY);
		} else {
			mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
		}
	}

	/**
	 * The first call creates the adapter with the child fragment manager and sets this fragment as
	 * label and feed listener. Later calls pass the new lists to update, so the listeners stay in
	 * place.
	 */
	protected void createOrUpdateAdapter(List<BaseFeedEntity> focusList, List<OriginalLabel> labelList,
										 List<BaseFeedEntity> feedList, List<BaseFeedEntity> adList) {
		RecyclerView.Adapter adapter = mRv.getAdapter();
		if (adapter == null) {
			OriginalCreateAdapter mAdapter = new OriginalCreateAdapter(getChildFragmentManager(),
				focusList, labelList, feedList, adList, 0);
			mAdapter.setLabelClickListener(this);
			mAdapter.setFeedClickListener(this);
			mRv.setAdapter(mAdapter);
		} else {
			((OriginalCreateAdapter) adapter).update(focusList, labelList, feedList, adList);
		}
	}

	/**
	 * Load-more results that arrive before any adapter exists are dropped.
	 */
	private void adaptMore(List<BaseFeedEntity> feedList) {
		if (mRv.getAdapter() == null) return;
		((OriginalCreateAdapter) mRv.getAdapter()).add(feedList);
	}

	/**
	 * The saved Bundle holds the channel fields, the multi-state, the adapter lists and scroll
	 * position, and the cache and init flags, all stored under tag().
	 */
	private void saveInstanceState() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof TabsRestoreHelper) {
			TabsRestoreHelper restoreHelper = (TabsRestoreHelper) parentFragment;
			Bundle outState = new Bundle();
			outState.putLong(KEY_ID, mChannelId);
			outState.putString(KEY_NAME, mChannelName);
			outState.putInt(KEY_TYPE, mChannelType);
			outState.putInt(KEY_STATE, mMultiStateView.getState());
			saveAdapter(outState);
			outState.putBoolean(KEY_CACHE_INIT, getPresenter().isCacheSuccess());
			outState.putBoolean(KEY_INIT, isInitialized());
			restoreHelper.onISaveInstanceState(tag(), outState);
		}
	}

	/**
	 * setupData runs first so the channel fields come from the Bundle. The saved multi-state is
	 * applied last, overriding the state adaptRv set from the list contents.
	 */
	private void restoreInstanceState(Bundle savedInstanceState) {
		setupData(savedInstanceState);
		restoreAdapter(savedInstanceState);
		if (savedInstanceState.getBoolean(KEY_INIT)) {
			setInitialized();
		}
		getPresenter().setCacheSuccess(savedInstanceState.getBoolean(KEY_CACHE_INIT));
		mMultiStateView.setState(savedInstanceState.getInt(KEY_STATE), false);
	}

	/**
	 * Updates the back-to-top icon for the current scroll and restarts the carousel and video,
	 * like onResume but without its page-index check.
	 */
	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		HomeLoadFinishStatusEvent.post(3);
		setBackIconShowStatus(mRv);
		startAutoPlay();
		startVideo();
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		stopAutoPlay();
		stopVideo();
	}

	/**
	 * 开始轮播
	 */
	public void startAutoPlay() {
		// The carousel is found as the view with id lvp inside adapter row 0. Nothing happens if
		// there are no focus items or row 0 is not laid out.
		if (mRv != null) {
			RecyclerView.Adapter adapter = mRv.getAdapter();
			if (adapter != null && adapter instanceof OriginalCreateAdapter) {
				OriginalCreateAdapter showChannelAdapter = (OriginalCreateAdapter) adapter;
				if (showChannelAdapter.getFocusList() == null || showChannelAdapter.getFocusList().isEmpty())
					return;
				LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
				if (layoutManager != null) {
					View topView = layoutManager.findViewByPosition(0);
					if (topView != null) {
						View viewPager = topView.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
						if (viewPager instanceof LoopViewPager) {
							((LoopViewPager) viewPager).onResume();
						}
					}
				}
			}
		}
	}

	/**
	 * 停止轮播
	 */
	public void stopAutoPlay() {
		// Uses the same lookup as startAutoPlay, so the carousel is paused only while its row is
		// laid out.
		if (mRv != null) {
			RecyclerView.Adapter adapter = mRv.getAdapter();
			if (adapter != null && adapter instanceof OriginalCreateAdapter) {
				OriginalCreateAdapter showChannelAdapter = (OriginalCreateAdapter) adapter;
				if (showChannelAdapter.getFocusList() == null || showChannelAdapter.getFocusList().isEmpty())
					return;
				LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
				if (layoutManager != null) {
					View topView = layoutManager.findViewByPosition(0);
					if (topView != null) {
						View viewPager = topView.findViewById(com.dorrorel.comp.newcommunity.R.id.lvp);
						if (viewPager instanceof LoopViewPager) {
							((LoopViewPager) viewPager).onPaused();
						}
					}
				}
			}
		}
	}

	public void onImageClick(View view, BaseFeedEntity data, int position) {
		if (data == null) {
			return;
		}
		if (isClicked) { //防止双击
			return;
		}

		// Ad clicks that have a click exposure URL are reported to the ad monitor.
		if (data.isAd() && data.getClickExposureUrl() != null) {
			AdMonitorUtils.INSTANCE.onClick(data.getClickExposureUrl());
		}
		// isClicked takes the boolean returned by toFeedDetail, so later image clicks are blocked
		// until onResume only when that call returns true.
		isClicked = FeedExtensionKt.toFeedDetail(this, data);
		FeedTrackUtilKt.trackFeedClick(view, 1, position, true, data);
		ExposeExtension.INSTANCE.exposeClickUrls(data.getClickExposureUrl());
	}

	@Nullable
	@Override
	public Map<String, ?> getTrackProperties(@NonNull Context context) {
		Map<String, Object> properties = new HashMap<>();
		properties.put("action_source", getArguments().getString(KEY_NAME));
		properties.put("title", context.getString(com.dorrorel.activity.R.string.text_main_origin));
		Map<String, ?> superMap = super.getTrackProperties(context);
		if (superMap != null) {
			properties.putAll(superMap);
		}
		return properties;
	}

	@Override
	public void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position, BaseFeedEntity data) {
		if (data == null) {
			return;
		}
		if (isClicked) { //防止双击
			return;
		}
		// isClicked is set before toFeedDetail and cleared right after, so it only blocks re-entry
		// during that call.
		isClicked = true;
		int feedType = data.getType();
		FeedExtensionKt.toFeedDetail(this, data);
		isClicked = false;
		FeedTrackUtilKt.trackFeedClick(view, 1, position,
			false, data.isRecommend(), data.isTop(), data.isAd(), data.getId(), data.getType(), data.getNicheType());
		// Non-ad items are recorded in FootprintManager; when put returns true, the row is rebound
		// to reflect its footprint.
		if (!data.isAd() && FootprintManager.INSTANCE.put(feedType, data.getId())) {
			RecyclerView.Adapter rvAdapter = mRv.getAdapter();
			if (rvAdapter != null) {
				rvAdapter.notifyItemChanged(position);
			}
		}
		if (data.isAd() && data.getClickExposureUrl() != null) {
			AdMonitorUtils.INSTANCE.onClick(data.getClickExposureUrl());
		}
		ExposeExtension.INSTANCE.exposeClickUrls(data.getClickExposureUrl());
	}

	@Override
	public void onItemInnerClick(int type, View view, Integer position, BaseFeedEntity bean, Object... extras) {
		// Type 1 is tracked and forwarded to onImageClick. Type 4 opens a video list chosen by the
		// bean's own type (4, 2 or other), and type 27 opens video detail. Any other type only
		// records the footprint below.
		switch (type) {
			case 1:
				FeedTrackUtilKt.trackFeedClick(view, 1, position,
					true, bean.isRecommend(), bean.isTop(), bean.isAd(), bean.getId(), bean.getType(), bean.getNicheType());
				onImageClick(view, bean, position);
				break;
			case 4:
				if (bean.getType() == 4) {
					XTVInfoVideoListFragment.open(this, bean.getId());
				} else if (bean.getType() == 2) {
					XbbVideoListFragment.open(this, bean.getId());
				} else {
					SelfMediaPathsKt.toSelfMediaVideo(getContext(), bean.getId());
				}
				FeedTrackUtilKt.trackFeedClick(view, 6, position, false,
					bean.isRecommend(), bean.isTop(), bean.isAd(), bean.getId(), bean.getType(), bean.getNicheType());
				break;
			case 27:
				VideoDetailPathsKt.toVideoDetail(getContext(), bean.getId(), bean.getType(), false);
				FeedTrackUtilKt.trackFeedClick(view, 6, position,
					false, bean.isRecommend(), bean.isTop(), bean.isAd(), bean.getId(), bean.getType(), bean.getNicheType());
				break;
			default:
				break;
		}
		// Unlike onItemClick, this records footprints for ads too and null-checks mRv. position is
		// unboxed here and in tracking, so it must be non-null.
		if (FootprintManager.INSTANCE.put(bean.getType(), bean.getId())) {
			RecyclerView.Adapter rvAdapter = mRv != null ? mRv.getAdapter() : null;
			if (rvAdapter != null) {
				rvAdapter.notifyItemChanged(position);
			}
		}
	}

	/**
	 * Delivered on the main thread and ignored unless this fragment is visible. mType 1 cancels
	 * any load-more and reloads; any other value requests the next page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void homeLoadStatusEvent(HomeLoadStatusEvent event) {
		if (!isSupportVisible()) return;

		if (event.mType == 1) {
			if (getPresenter().isLoadMore()) {
				getPresenter().cancelRequest();
				mRv.setIdle();
			}
			getPresenter().load();
		} else {
			TrackUtilKt.refreshOrLoadTrack(getString(com.dorrorel.activity.R.string.text_main_recommend), "2");
			getPresenter().nextPage();
		}
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.articles.OriginalCreateFragment", this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.articles.OriginalCreateFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}


}
