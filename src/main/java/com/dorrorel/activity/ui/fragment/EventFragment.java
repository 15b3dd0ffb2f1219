/*
 * Shows a pull-to-refresh list of events, first filled from a disk cache through a loader and then
 * from a network request. Both paths end in processHttpSuccessList, which fills the adapter and
 * stops the refresh animation. Network failures go to processHttpFailList, which shows the failure
 * layout only while the list is empty. Row clicks arrive through processEventListClick and open a
 * web page, forum post or shop, send an interest request, or open a hidden share fragment.
 * initView must run before initData and theme, since both rely on the adapter, views and share
 * fragment it sets up.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.Apis;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.EventInterestModel;
import com.dorrorel.activity.model.EventItemModel;
import com.dorrorel.activity.model.EventListModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.PostDetailActivity;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.WebViewActivity;
import com.dorrorel.activity.ui.adapter.EventListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.request.RequestUtil;
import com.dorrorel.activity.weibo.WeiboResponseActivity;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.PagerSelectListener;
import com.dorrorel.activity.widget.pulltorefresh.PullToRefreshListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class EventFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<EventListModel>,
		PullRefreshLayout.OnRefreshListener, CustomLoadMoreListView.OnLoadMoreListener, BackPressedListener, ShareFragment.ShareInterface, EventListAdapter.EventListListener, PullToRefreshListener, PagerSelectListener, WeiboResponseActivity.ResponseListener {

	/**
	 * Lets onActivityResult recognise the result of the shop screen opened for mall-special
	 * events.
	 */
	private static final int SHOP_REQUEST_CODE = 1;
	public final static String TAG    = "EventFragment";

	private final static int ID_LOAD_CACHE = 1;

	/**
	 * The three values below are the click types the adapter passes to processEventListClick.
	 */
	public static final int EVENT_PROCESS_TYPE_OPEN_ACTIVITY = 1;
	public static final int EVENT_PROCESS_TYPE_SEND_INCRENMENT = 2;
	public static final int EVENT_PROCESS_TYPE_SHARE = 3;
	/**
	 * Compared against EventItemModel.getEventType to choose the screen to open and the share URL.
	 */
	public static final int EVENT_ACTIVITY_TYPE_SPECIAL_TOPIC = 1;
	public static final int EVENT_ACTIVITY_TYPE_FORUM = 2;
	public static final int EVENT_STATE_END = 0;
	public static final int EVENT_STATE_ING = 1;

	@InjectView(R.id.refresh_layout)
	PullRefreshLayout          mRefreshLayout;

	@InjectView(R.id.pull_refresh_header)
	CustomRefreshHeader mRefreshHeader;

	@InjectView(R.id.list_view)
	CustomLoadMoreListView mListView;

	@InjectView(R.id.layout_pull_to_refresh)
	FrameLayout mLayoutFailed;

	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;

	private EventListAdapter mEventListAdapter;
	private DiskCache mDiskCache;
	private SimpleRequest mRequestList;
	private SimpleRequest mRequestIncrenment;
	private  ShareFragment mShareFragment;
	private SnackUtil mSnackUtil;
	/**
	 * Page index read from the "position" argument; onSelect acts only when the selected page
	 * equals it.
	 */
	private int mPosition;
	/**
	 * Set once network or stale cached list data has been shown, after which animateToRefresh no
	 * longer triggers an automatic refresh.
	 */
	private boolean mRefreshed;
	private boolean mInitialized;

	public static EventFragment newInstance(Bundle args){
		EventFragment eventFragment = new EventFragment();
		eventFragment.setArguments(args);
		return eventFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a "position" entry in the arguments; without one getInt returns 0.
		BusProvider.getInstance().register(this);
		mPosition = getArguments().getInt("position");
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Opened here and closed in onDestroyView, so each view lifetime opens and closes its own
		// cache.
		mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
		return setContentView(inflater.inflate(R.layout.fragment_event, container, false));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initData();
	}

	@Override
	public void onDestroyView() {
		BusProvider.getInstance().unregister(this);
		// Drops any pending delayed refresh so it cannot fire on a destroyed layout.
		mListView.removeCallbacks(mRefreshRunnable);
		mRefreshLayout.cancel();
		mRefreshHeader.cancel();
		super.onDestroyView();
		// Requests are cancelled before the disk cache they were given is closed.
		cancelAllRequests(this);
		DiskCacheHelper.closeDiskCache(mDiskCache);
	}

	@Override
	public boolean onBackPressed() {
		// Returns true only when the share fragment exists and consumes the back press itself.
		return mShareFragment != null && mShareFragment.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share fragment gets every result first, since the sharing flows it starts may report
		// back here.
		if(mShareFragment != null){
			mShareFragment.onActivityResult(requestCode, resultCode, data);
		}
		// A successful return from the shop screen is broadcast on the bus as a bind-phone event.
		if (requestCode == SHOP_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			BusProvider.getInstance().post(new BindPhoneFragment.BindPhoneToPersonEvent());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initView(){
		setShareFragment();
		mLayoutFailed.setVisibility(View.GONE);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.registerViewForScroll(mLayoutFailed);
		int marginBottom = getResources().getDimensionPixelSize(R.dimen.event_list_margin_bottom);
		// Only the bottom padding changes; left, top and right keep their layout values.
		mListView.setPadding(mListView.getPaddingLeft(), mListView.getPaddingTop(), mListView.getPaddingRight(), marginBottom);
		
		// The image width is the screen width minus two item margins and two image paddings. With
		// a 1080 px screen, 16 px margin and 8 px padding that gives 1080 - 32 - 16 = 1032, and
		// the height is half of that, 516.
		int imgWidth = UiUtils.getScreenWidth(getActivity()) - getResources().getDimensionPixelSize(R.dimen.event_list_item_margin) * 2 - getResources().getDimensionPixelSize(R.dimen.event_list_item_img_padd) * 2;
		int imgHeight = imgWidth / 2;
		// Places the flag just above the image's bottom edge. With the numbers above and a 20 px
		// flag, 516 + 32 + 8 - 20 = 536.
		int markMarginTop = imgHeight + getResources().getDimensionPixelSize(R.dimen.event_list_item_margin) * 2 + getResources().getDimensionPixelSize(R.dimen.event_list_item_img_padd) - getResources().getDimensionPixelSize(R.dimen.event_list_item_flag_height);
		mEventListAdapter = new EventListAdapter(getActivity(), null, this, imgWidth, imgHeight, markMarginTop);
		mListView.setAdapter(mEventListAdapter);
		// Paging is off, so the list shows only what a single list request returns.
		mListView.setLoadMoreEnable(false);
		mListView.setOnLoadMoreListener(this);
		mRefreshHeader.init(TAG);
		mLayoutFailed.setVisibility(View.GONE);
	}

	@Override
	protected void theme() {
		// Re-applies the themed backgrounds and redraws the rows after a theme change; it needs
		// initView to have created the adapter.
		mRefreshLayout.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
		mEventListAdapter.notifyDataSetChanged();
		mLayoutFailed.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
	}

	public void setShareFragment(){
		FragmentManager fm = getFragmentManager();
		// An existing share fragment is found by its tag and reused, so only one is ever added.
		mShareFragment = (ShareFragment) fm.findFragmentByTag("ShareFragment");
		if(mShareFragment == null){
			mShareFragment = ShareFragment.newInstance(null);
		}

		if(!mShareFragment.isAdded()){
			// Added hidden, and shown only when showShareFragment is called.
			fm.beginTransaction().replace(R.id.fragment_container_share, mShareFragment, "ShareFragment").hide(mShareFragment).commit();
		}
	}

	public void showShareFragment(EventItemModel eventEntity){
		Bundle bundle = new Bundle();
		bundle.putInt("share_type", 3);
		bundle.putString("share_title", eventEntity.getEventTitle());
		bundle.putString("share_weixin_friend_title", eventEntity.getEventTitle() + getActivity().getResources().getString(R.string.text_surprise_share_title_dex));
		String url = "";
		// Forum events share a thread URL built from the post id; every other type uses the item's
		// own share URL.
		if (eventEntity.getEventType() == EVENT_ACTIVITY_TYPE_FORUM) {
			url = String.format("http://www.forum.example/bbs/viewthread.php?tid=%1$s",  String.valueOf(eventEntity.getEventPostId()));
		} else {
			url = eventEntity.getShareUrl();
		}
		bundle.putString("share_target_url", url);
		bundle.putString("share_img_url", eventEntity.getEventBigImg());
		mShareFragment.setData(this, bundle);
		mShareFragment.showFragment();
	}

	/* 下拉刷新监听器 */
	@Override
	public void onRefresh() {
		// Hides the failure layout before the new request so it does not stay up during the retry.
		fadeGone(false, mLayoutFailed);
		httpGetEventList();
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void pullToRefresh(boolean isDelay) {
		// Posted on the list view with a 500 ms or 0 ms delay; onDestroyView removes it if it is
		// still pending.
		mListView.postDelayed(mRefreshRunnable, isDelay ? 500 : 0);
	}

	private Runnable mRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			// Guards against the runnable running after the injected views have been cleared.
			if(mRefreshLayout != null){
				mRefreshLayout.autoRefresh();
			}
		}
	};

	public void animateToRefresh() {
		// Skipped once data is on screen, so reselecting the page does not refresh again.
		if (!mRefreshed) {
			pullToRefresh(true);
		}
	}

	@Override
	public void onResponse(boolean isSuccess, String msg) {
		// Only successes produce a message; a failed response is silent.
		if (isSuccess) {
			success(mSnackUtil, msg);
		}
	}

	/**{@link CustomLoadMoreListView.OnLoadMoreListener}*/
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onSelect(int position) {
		if(this.mPosition == position){
			// The automatic refresh runs only while mInitialized is false; the analytics event is
			// sent on every selection of this page.
			if(!mInitialized){
				animateToRefresh();
			}
			umeng4Select();
		}
	}

	private void umeng4Select(){
		MobclickAgent.onEvent(getActivity(), "huodongqian");
	}

	@Override
	public Loader<EventListModel> onCreateLoader(int id, Bundle args) {
		CacheLoader cacheLoader = new CacheLoader(getActivity());
		// The cache key comes from a freshly built list request, so the loader reads the same key
		// that request derives.
		cacheLoader.setmKey(buildEventListRequest().buildCacheKey());
		cacheLoader.setDiskCache(mDiskCache);

		return cacheLoader;
	}

	@Override
	public void onLoadFinished(Loader<EventListModel> loader, EventListModel data) {
		// Cache data passes false, so the header's refresh time is not recorded for it.
		processHttpSuccessList(data, false);
	}

	@Override
	public void onLoaderReset(Loader<EventListModel> loader) {

	}

	/**
	 * Reads the cached list JSON from disk off the main thread and parses it into an
	 * EventListModel.
	 */
	private static class CacheLoader extends BaseAsyncLoader<EventListModel> {

		private String mKey;
		private DiskCache mDiskCache;

		public CacheLoader(Context context) {
			super(context);
		}

		@Override
		protected void onReleaseResources(EventListModel data) {

		}

		public void setmKey(String mKey) {
			this.mKey = mKey;
		}

		public void setDiskCache(DiskCache diskCache){
			this.mDiskCache = diskCache;
		}

		@Override
		public EventListModel loadInBackground() {
			EventListModel result = null;
			// Any exception, such as a missing entry or bad JSON, makes the loader deliver null.
			// processHttpSuccessList then leaves the list unchanged.
			try{
				String json = mDiskCache.getDataFromDisk(mKey);	
				result = new EventListModel().analyse(json);
			} catch (Exception e){
				e.printStackTrace();
			}
			return result;
		}

	}

	@Override
	public void showSuccess(String message) 
	{
		int drawableId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);
		mSnackUtil.setBackgroundResId(drawableId);
		mSnackUtil.show(message);
	}

	@Override
	public void showFail(String message) {
		// Picks a themed error background before showing the message.
		int drawableId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
		mSnackUtil.setBackgroundResId(drawableId);
		mSnackUtil.show(message);
	}

	@Override
	public void processEventListClick(int type, Object obj) {
		// Clicks whose object is not an EventItemModel are ignored entirely.
		if(obj instanceof EventItemModel){
			EventItemModel eventItem = (EventItemModel) obj;
			switch (type) {
			case EVENT_PROCESS_TYPE_OPEN_ACTIVITY:
				Intent intent = new Intent();
				switch (eventItem.getEventType()) {
				case EVENT_ACTIVITY_TYPE_SPECIAL_TOPIC:
					Bundle bundle = new Bundle();
					if(eventItem.getIsMallSpecial() == 1){
						// Opens the shop for a result with SHOP_REQUEST_CODE, so onActivityResult
						// can react to a successful return.
						ShopIntegrationActivity.openShop(this, SHOP_REQUEST_CODE, eventItem.getEventLink());
					} else {
						intent.setClass(getActivity(), WebViewActivity.class);
						bundle.putInt("from_type", 2);
						bundle.putString("url", eventItem.getEventLink());
						bundle.putString("title", eventItem.getEventTitle());
						bundle.putString("img_url", eventItem.getEventBigImg());
						bundle.putString("target_url", eventItem.getEventLink());
						intent.putExtras(bundle);
						startActivity(intent, 1);	
					}

					break;
				case EVENT_ACTIVITY_TYPE_FORUM:
					intent.setClass(getActivity(), PostDetailActivity.class);
					Bundle postBundle = new Bundle();
					postBundle.putLong("_post_id", eventItem.getEventPostId());
					postBundle.putString("_post_title", eventItem.getEventTitle());
					postBundle.putString("_post_url", eventItem.getEventLink());
					intent.putExtras(postBundle);	
					startActivity(intent, 1);
					break;

				default:
					break;
				}
				break;
			case EVENT_PROCESS_TYPE_SEND_INCRENMENT:
				httpGetEventIncrenment(eventItem);
				break;
			case EVENT_PROCESS_TYPE_SHARE:
				MobclickAgent.onEvent(getActivity(), "gengduo");
				showShareFragment(eventItem);
				break;

			default:
				break;
			}
			// The statistics URL is requested after every click on an item, whatever its type,
			// whenever the item has one.
			String recordUrl = eventItem.getStatisticsUrl();
			if(!TextUtil.isEmpty(recordUrl)){
				RequestUtil.statistics(recordUrl);
			}
		}
	}

	/**
	 * One callback class serves both requests; the id passed at construction picks which branch
	 * handles the response.
	 */
	private class CallBack extends RequestCallBack<BaseModel>{
		public static final int ID_EVENT_LIST = 1;
		public static final int ID_EVENT_INCREMENT = 2;

		public CallBack(int id) {
			super(id);
		}

		@Override
		public void onResponse(BaseModel result) {
			switch (getId()) {
			case ID_EVENT_LIST:
				processHttpSuccessList((EventListModel) result, true);
				// Marks the page refreshed only after fresh network data has been applied.
				mRefreshed = true;
				break;
			case ID_EVENT_INCREMENT:
				break;

			default:
				break;
			}

		}

		@Override
		public void onErrorResponse(VolleyError error) {
			switch (getId()) {
			case ID_EVENT_LIST:
				processHttpFailList(error);
				break;
			case ID_EVENT_INCREMENT:
				break;

			default:
				break;
			}

		}

		@Override
		public void onErrorWithCache(VolleyError error, BaseModel result) {
			switch (getId()) {
			case ID_EVENT_LIST:
				// Stale cached data is shown if it has an event list, and the failure is still
				// reported afterwards through the snack bar and refresh stop.
				if (result != null && ((EventListModel) result).getEvents() != null) {
					processHttpSuccessList(((EventListModel) result), false);
					mRefreshed = true;
				}
				processHttpFailList(error);
				break;
			case ID_EVENT_INCREMENT:
				break;

			default:
				break;
			}

		}
	}

	private SimpleRequest buildEventListRequest(){
		SimpleRequest request = new SimpleRequest<>(Apis.EVENT_LIST_URL, new CallBack(CallBack.ID_EVENT_LIST), EventListModel.class);
		// The request is given the disk cache, which the cache loader later reads under the same
		// request's key.
		request.setDiskCache(mDiskCache);
		return request;
	}

	private void httpGetEventList(){
		// Cancels a list request that is still in flight, so only the newest one can deliver
		// results.
		if(mRequestList != null && !mRequestList.isCanceled()){
			mRequestList.cancel();
		}
		mRequestList = buildEventListRequest();
		// The second argument is this fragment, the same object passed to cancelAllRequests in
		// onDestroyView.
		executeRequest(mRequestList,this);
	}

	private void processHttpSuccessList(EventListModel result, boolean isNeedFresh){
		// An empty or null list leaves the adapter's current items in place rather than clearing
		// them.
		if (result != null && result.getEvents() != null && result.getEvents().size() > 0) {
			mEventListAdapter.update(result.getEvents());
		} 
		mListView.setAdapter(mEventListAdapter);
		if (isNeedFresh) {
			mRefreshHeader.recordRefreshTime();
		}
		// Every path, even one with no new data, stops the refresh animation.
		mRefreshLayout.stopRefresh();
	}

	private void initData() {
		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
		LoaderManager loaderManager = getLoaderManager();
		// forceLoad starts the cache read at once; initLoader reuses an existing loader with the
		// same id.
		loaderManager.initLoader(ID_LOAD_CACHE, null, this).forceLoad();
	}

	private void processHttpFailList(VolleyError error){
		mRefreshLayout.stopRefresh();
		// The failure layout appears only when there is nothing to show; otherwise the old items
		// stay and only the snack message appears.
		if (mEventListAdapter == null || mEventListAdapter.getCount() == 0) {
			fadeGone(true, mLayoutFailed);
		}
		mSnackUtil.show(error);

	}

	private static class ARGS{
		private static final String KEY_EVENT_ID = "eventId";
	}

	private SimpleRequest buildEventIncrenmentRequest(int eventId){
		SimpleRequest request = new SimpleRequest<>("http://api.example/interface/6.0/eventIncrenment.php", new CallBack(CallBack.ID_EVENT_INCREMENT), EventInterestModel.class);
		// The event id is sent as a string parameter under the key "eventId"; responses to this
		// request are ignored by CallBack.
		request.withParam(ARGS.KEY_EVENT_ID, String.valueOf(eventId));
		return request;
	}

	private void httpGetEventIncrenment(EventItemModel eventItem){
		// As with the list, a still-active interest request is cancelled before a new one is sent.
		if(mRequestIncrenment != null && !mRequestIncrenment.isCanceled()){
			mRequestIncrenment.cancel();
		}
		mRequestIncrenment = buildEventIncrenmentRequest(eventItem.getEventId());
		executeRequest(mRequestIncrenment,this);
	}

	public void closeShareFragment() {
		// Assumes setShareFragment has already run; hides only when the fragment is currently
		// visible.
		if (mShareFragment.isVisible()) {
			mShareFragment.hideFragment();
		}
	}

}
