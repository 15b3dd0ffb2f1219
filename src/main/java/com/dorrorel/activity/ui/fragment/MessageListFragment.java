/*
 * Shows the signed-in user's message threads with pull-to-refresh, paging and delete. Once the
 * view exists, a loader reads the cached first page from disk; when it finishes, the cached list
 * is shown and, after a short delay, an automatic refresh requests page 1 from the network.
 * Network results come back through the inner CallBack, which either replaces the adapter or
 * appends to it depending on mRefresh, and on failure rolls the page counter back. A long press
 * asks for confirmation, removes the row locally, then sends a delete request. A MessageEvent
 * posted on the bus triggers a full refresh.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.MessageSetModel;
import com.dorrorel.activity.model.SimpleModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.adapter.MessageListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MessageListFragment extends BaseFragment implements
		PullRefreshLayout.OnRefreshListener,
		CustomLoadMoreListView.OnLoadMoreListener,
		LoaderManager.LoaderCallbacks {
	public static final String TAG = MessageListFragment.class.getSimpleName();

	/**
	 * Page size; a page holding fewer than 20 rows is taken to be the last one, which turns
	 * load-more off.
	 */
	private static final int LIMIT = 20;
	/**
	 * One-based page number sent in the URL: reset to 1 on refresh, incremented on load-more,
	 * decremented when that load fails.
	 */
	private int mPage;
	/**
	 * True while the next list response should replace the whole list instead of appending; each
	 * response, good or bad, sets it back to false.
	 */
	private boolean mRefresh;

	@InjectView(R.id.refresh_layout)
	PullRefreshLayout mRefreshLayout;
	@InjectView(R.id.pull_refresh_header)
	CustomRefreshHeader mRefreshHeaderLayout;
	@InjectView(R.id.list_view)
	CustomLoadMoreListView mListView;
	@InjectView(R.id.layout_pull_to_refresh)
	FrameLayout mLayoutPullToRefresh;
	@InjectView(R.id.layout_snack)
	FrameLayout mLayoutSnack;
	@InjectView(R.id.text_hint)
	TextView mTextHint;
	/**
	 * Static, so shared by every instance and outliving any one fragment; it is cleared whenever
	 * an instance's view is destroyed.
	 */
	public static final Map<Object, String> mIdAndAvatars = new HashMap<Object, String>();

	private DiskCache mDiskCache;
	private SnackUtil mSnackUtil;

	private MessageListAdapter mAdapter;

	// Triggers a network refresh once the cached list has been shown
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mRefreshLayout.autoRefresh();
		}
	};

	/**
	 * Used only to post mRunnable with a delay and to remove it again.
	 */
	private Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPage = 1;
		// Opened here and closed in onDestroy, so the same cache survives view recreation.
		mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return setContentView(R.layout.fragment_message_list, inflater,
				container);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BusProvider.getInstance().register(this);

		mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(),
				mLayoutSnack, R.layout.layout_snack);

		// Both placeholder views start hidden until a load shows one is needed.
		mLayoutPullToRefresh.setVisibility(View.GONE);
		mTextHint.setVisibility(View.GONE);

		// Load-more stays off until fillAdapter sees a full page.
		mListView.setLoadMoreEnable(false);
		mRefreshLayout.setOnRefreshListener(this);
		mListView.setOnLoadMoreListener(this);

		// A placeholder adapter; mAdapter stays null, so the first fillAdapter call builds and
		// installs the real one.
		mListView.setAdapter(new MessageListAdapter(null));

		mRefreshHeaderLayout.init(TAG);
		mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
		mRefreshLayout.registerViewForScroll(mTextHint);

		// Set so the cached result replaces the list rather than being appended.
		mRefresh = true;
		loadCache();
	}

	@Override
	public void onDestroyView() {
		// Id 1 matches the loader started in loadCache.
		getLoaderManager().destroyLoader(1);
		BusProvider.getInstance().unregister(this);
		cancelAllRequests(this);
		mRefreshHeaderLayout.cancel();
		mRefreshLayout.cancel();
		SnackHelper.getInstance().destroy(this);

		// A pending auto-refresh must not fire after the views it touches are gone.
		mHandler.removeCallbacks(mRunnable);
		mIdAndAvatars.clear();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DiskCacheHelper.closeDiskCache(mDiskCache);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	// ================================================================
	// Event callbacks
	// ================================================================

	@OnClick(R.id.view_back)
	public void back() {
		getActivity().finish();
	}

	@OnClick(R.id.text_new_message)
	public void createMessage() {
		MobclickAgent.onEvent(getActivity(), "fasixin");

		Intent intent = new Intent(getActivity(),
				FragmentContainerActivity.class);
		intent.putExtra("class_name",
				PublishMessageFragment.class.getName());
		// Request code 0; the third argument is passed through to the BaseFragment overload.
		startActivityForResult(intent, 0, 2);
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(int position) {
		// Positions that do not hold a MessageModel are ignored.
		Object tempObject = mListView.getItemAtPosition(position);
		if (tempObject instanceof MessageSetModel.MessageModel) {
			MessageSetModel.MessageModel model = (MessageSetModel.MessageModel) tempObject;
			Intent intent = new Intent(getActivity(),
					FragmentContainerActivity.class);
			intent.putExtra("class_name",
					MessageDetailFragment.class.getName());

			Bundle bundle = new Bundle();
			bundle.putInt("uid", model.getId());
			bundle.putInt("msgid", model.getMessageId());
			bundle.putString("name", model.getName());
			intent.putExtras(bundle);

			startActivityForResult(intent, 0, 1);
		}
	}

	@OnItemLongClick(R.id.list_view)
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof MessageSetModel.MessageModel) {
			MessageSetModel.MessageModel model = (MessageSetModel.MessageModel) item;
			buildDeleteWarning(model);
			// Returning true consumes the press; other rows return false and leave it unhandled.
			return true;
		}
		return false;
	}

	@Override
	public void onRefresh() {
		// Passing false hides the retry and hint views, as dataEmpty does for a non-empty list.
		fadeGone(false, mLayoutPullToRefresh, mTextHint);

		mPage = 1;
		mRefresh = true;
		load();
	}

	@Override
	public void onRefreshComplete() {
	}

	@Override
	public void onLoadMore() {
		// Stops a pull refresh in progress so the two loads don't overlap.
		if (mRefreshLayout != null) {
			mRefreshLayout.stopRefresh();
		}

		// Advanced before the request is sent; onErrorResponse moves it back if the request fails.
		mPage++;
		mRefresh = false;
		load();
	}

	private void loadCache() {
		// The key comes from the same request builder the network load uses, so it matches the
		// entry buildRequest caches for page 1.
		String key = buildRequest().buildCacheKey();

		LoaderManager loaderManager = getLoaderManager();
		Loader loader = loaderManager.getLoader(1);
		// A loader already started is restarted so it reads again; otherwise initLoader creates it
		// or returns the existing one. Key and cache are set on it before forceLoad so this load
		// uses them.
		if (null != loader && loader.isStarted()) {
			loader = loaderManager.restartLoader(1, null, this);
		} else {
			loader = loaderManager.initLoader(1, null, this);
		}
		((CacheLoader) loader).setKey(key);
		((CacheLoader) loader).setDiskCache(mDiskCache);
		loader.forceLoad();
	}

	private void load() {
		// Drops any in-flight request tagged with this fragment so a stale page can't land after
		// this one.
		cancelAllRequests(this);
		if (mRefresh) {
			// A refresh resets the load-more footer left from earlier paging.
			mListView.loadMoreComplete();
		}
		executeRequest(buildRequest(), this);
	}

	private SimpleRequest buildRequest() {
		SimpleRequest request = new SimpleRequest<>(
				buildUrl(), new CallBack(CallBack.ID_MESSAGE),
				MessageSetModel.class);
		request.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
		// Only page 1 is written to disk, which is the page loadCache reads back.
		request.setShouldCache(mPage == 1);
		// Cached copies are not delivered through the request; the disk cache is read only by the
		// loader.
		request.setShouldDeliverCache(false);
		request.setDiskCache(mDiskCache);
		request.setShouldSign(true);
		return request;
	}

	private String buildUrl() {
		// Example: uid 42 on page 3 gives the query uid=42&page=3.
		return String.format(Locale.getDefault(),
				"http://my.autoforum.example/app/6/getMsgListSign.php?uid=%1$s&page=%2$d",
				LoginUtil.getInstance(getActivity()).getUid(), mPage);
	}

	/**
	 * The id chosen at construction tells list responses from delete responses; delete responses
	 * are ignored on success and on failure.
	 */
	private class CallBack extends RequestCallBack<BaseModel> {

		static final int ID_MESSAGE = 1;
		static final int ID_DELETE = 2;

		public CallBack(int id) {
			super(id);
		}

		@Override
		public void onResponse(BaseModel response) {

			if (id == ID_MESSAGE) {
				// record is true because this data came from the network, so the refresh time is
				// stored.
				fillAdapter((MessageSetModel) response, true);
				mRefresh = false;
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {

			if (id == ID_MESSAGE) {
				mSnackUtil.show(error);
				// On a failed refresh, the retry layout appears when there is no adapter or it is
				// empty; a short list keeps load-more off. Either way the pull indicator stops.
				if (mRefresh) {
					if (mAdapter != null && mAdapter.getCount() == 0) {
						fadeGone(true, mLayoutPullToRefresh);
					}

					if (mAdapter == null) {
						fadeGone(true, mLayoutPullToRefresh);
					} else if (mAdapter.getCount() < LIMIT) {
						mListView.setLoadMoreEnable(false);
					}

					mRefreshLayout.stopRefresh();
				} else {
					// On a failed load-more the page goes back, e.g. from 3 to 2, so the next
					// load-more asks for page 3 again.
					if (mPage > 0) {
						mPage--;
					}
					mListView.loadMoreFailed();
				}

				mRefresh = false;
			}
		}
	}

	private void buildDeleteWarning(final MessageSetModel.MessageModel model) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setMessage(R.string.text_warning_of_delete_message)
				.setPositiveButton(R.string.text_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The row goes away locally before the server answers, and
								// dataEmpty shows the hint if it was the last one.
								mAdapter.remove(model);
								dataEmpty();
								deleteMessage(model.getMessageId(),
										model.getName());
							}
						}).setNegativeButton(R.string.text_cancel, null)
				.create();
		dialog.show();

		// The dialog's message view exists only after show(), so the lookup must follow it.
		TextView message = (TextView) dialog
				.findViewById(android.R.id.message);
		message.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
	}

	private void deleteMessage(int id, String name) {
		SimpleRequest request = new SimpleRequest<>(
				String.format("http://my.autoforum.example/app/6/deleteMsgByIdSign.php?uid=%1$s&uName=%2$s&mid=%3$s&action=%4$s",
						LoginUtil.getInstance(getActivity()).getUid(),
						encodeQueryValue(name), id,
						ARG.DELETE_ACTION_ALL), new CallBack(
						CallBack.ID_DELETE), SimpleModel.class);
		request.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
		request.setShouldSign(true);
		executeRequest(request, this);
	}

	/**
	 * A null name stays null, which String.format writes as "null". Otherwise the value is
	 * form-encoded in UTF-8, e.g. "a b" becomes "a+b". UTF-8 is always supported, so the catch
	 * only returns the raw value.
	 */
	private static String encodeQueryValue(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private void fillAdapter(MessageSetModel data, boolean record) {
		// A refresh or the first result (cache or network) builds a new adapter. With 20 rows
		// load-more is enabled; with 7 it stays off.
		if (mRefresh || mAdapter == null) {
			mAdapter = new MessageListAdapter(data != null ? data
					.getMessages() : null);
			Logger.i("setAdapter()");
			mListView.setAdapter(mAdapter);

			if (mAdapter.getCount() < LIMIT) {
				mListView.setLoadMoreEnable(false);
			} else {
				mListView.setLoadMoreEnable(true);
				mListView.loadMoreNormal();
			}

			mRefreshLayout.stopRefresh();
			// Only network results record a refresh time; cache loads pass false.
			if (record) {
				mRefreshHeaderLayout.recordRefreshTime();
			}
		} else {
			// Later pages append; a page shorter than LIMIT marks the end of the list.
			mAdapter.add(data != null ? data.getMessages() : null);
			mListView.loadMoreNormal();
			mListView.loadMoreComplete();

			if (data != null && data.getMessages() != null
					&& data.getMessages().size() < LIMIT) {
				mListView.loadMoreNothing();
			}
		}
		// Runs after both branches so the hint follows the current row count.
		dataEmpty();
	}

	private void dataEmpty() {
		// A null adapter counts as not empty, so the hint stays hidden.
		if (mAdapter != null && mAdapter.getCount() == 0) {
			fadeGone(true, mTextHint);
		} else {
			fadeGone(false, mTextHint);
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		// Key and disk cache are not set here; loadCache sets them before forcing the load.
		return new CacheLoader(getActivity(),
				MessageSetModel.class);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// A result that is not a MessageSetModel, such as nothing cached, skips filling but still
		// schedules the refresh.
		if (data instanceof MessageSetModel) {
			fillAdapter((MessageSetModel) data, false);
		}

		// Waits the platform's medium animation time, in milliseconds, before auto-refreshing.
		mHandler.postDelayed(mRunnable, getResources().getInteger(
				android.R.integer.config_mediumAnimTime));
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	/**
	 * Any non-null event refreshes the whole list; its fields are not read here.
	 */
	public void onEvent(MessageEvent event) {
		if (event != null) {
			onRefresh();
		}
	}

	public static class MessageEvent {
		int messageId;
		String iconUrl;

		public MessageEvent() {
		}

		public MessageEvent(int id, String url) {
			messageId = id;
			iconUrl = url;
		}
	}

	public static final class ARG {
		static final String ARG_UID = "uid";
		static final String ARG_PAGE = "page";

		/**
		 * Values sent as the delete request's action parameter.
		 */
		static final String DELETE_ACTION_SINGLE = "1";
		static final String DELETE_ACTION_ALL = "0";
	}
}
