/*
 * Shows a paged list of comments for one image of a news item, inside a host that must be
 * ImageCommentActivity. loadData builds the request URL and cancels any request still in flight,
 * then CallBack sends the result to loadSucceed, loadErrorWithCache or loadError. Each of these
 * branches on the isRefresh and isLoadMore flags to replace the adapter, append a page, or finish
 * the first load. The expanded flag, pushed by the host through change, decides whether the
 * full-size or the compact empty and failed views are used, and whether pull-to-refresh is
 * enabled. setData should supply pid and image URL before loads, because buildUrl reads them.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.NewsCommentListModel;
import com.dorrorel.activity.request.NewsCommentListRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ImageCommentActivity;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.adapter.ImageCommentListAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;

public class ImageCommentListFragment extends BaseFragment implements PullRefreshLayout.OnRefreshListener,
		CustomLoadMoreListView.OnLoadMoreListener, ImageCommentActivity.DisplayChangeListener,
		ImageCommentListAdapter.UserClickListener {

	/**
	 * Also prefixes the key passed to the refresh header together with the image URL.
	 */
	public static final String TAG = ImageCommentListFragment.class.getSimpleName();
	/**
	 * Page size sent to the server; any page with fewer than LIMIT items is treated as the last
	 * one.
	 */
	public static final int LIMIT = 15;
	public static final String REQUEST_ACTION = "getGImgComment";

	@InjectView(R.id.list_view)
	CustomLoadMoreListView mListView;

	@InjectView(R.id.pull_refresh_header)
	CustomRefreshHeader mRefreshHeader;

	@InjectView(R.id.pull_refresh_layout)
	PullRefreshLayout mRefreshLayout;

	@InjectView(R.id.layout_pull_to_refresh)
	FrameLayout mLayoutFailed;

	@InjectView(R.id.text_empty)
	TextView mLayoutEmtry;

	@InjectView(R.id.text_loading)
	TextView mTextLoading;

	@InjectView(R.id.text_loading_faild)
	TextView mTextLoadingFaild;

	@InjectView(R.id.layout_full_emtry)
	TextView mLayoutFullEmtry;

	/**
	 * Mode flags set before loadData and cleared by the result handlers, which read them to decide
	 * how a response updates the screen.
	 */
	private boolean isRefresh;
	private boolean isLoadMore;

	/**
	 * Starts at 1, advanced by onLoadMore and reset to 1 by every full reload; loadError steps it
	 * back after a failed load-more.
	 */
	private int mPage = 1;

	private Handler mHandler = new Handler();

	private DiskCache mDiskCache;

	private int mNewsId;

	/**
	 * Set by updateData; when true, the next response rebuilds the whole list without first
	 * showing the loading text.
	 */
	private boolean isSendSucceed;

	private NewsCommentListRequest mNewsCommentRequest;
	private ImageCommentListAdapter mImageCommentListAdapter;
	private String mPid;
	private String mImageUrl;

	/**
	 * Told complete(false) when a CallBack is created and complete(true) when a response or error
	 * arrives.
	 */
	private LoadCompleteListener mLoadCompleteListener;

	private boolean isExpanded;

	/**
	 * The bundle must carry an int "newsid" and a string "imageUrl"; onViewCreated reads both.
	 */
	public static ImageCommentListFragment newInstance(Bundle bundle) {
		final ImageCommentListFragment fragment = new ImageCommentListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return setContentView(inflater.inflate(R.layout.fragment_image_comment_list, container, false));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments must be non-null here; a missing "newsid" reads as 0.
		mNewsId = getArguments().getInt("newsid");

		mRefreshLayout.setOnRefreshListener(this);
		mRefreshHeader.init(TAG + ":" + getArguments().getString("imageUrl"));
		mRefreshLayout.registerViewForScroll(mLayoutFailed);
		mRefreshLayout.registerViewForScroll(mLayoutFullEmtry);
		mListView.setOnLoadMoreListener(this);

		// Falls back to match-parent params if the failed layout has none, then hides it until an
		// error shows it.
		ViewGroup.LayoutParams params = mLayoutFailed.getLayoutParams();
		if (params == null)
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLayoutFailed.setLayoutParams(params);
		mLayoutFailed.setVisibility(View.GONE);
		// The first load starts with the list disabled, because the fragment begins collapsed
		// until change(true) arrives.
		loadData(1);
		setListEnabled(false);
		((ImageCommentActivity) getActivity()).regiestChangeListenr(this);
	}

	/**
	 * Stores the values buildUrl uses; the header is re-initialised only once injection has made
	 * it non-null.
	 */
	public void setData(String pid, String imgUrl) {
		mPid = pid;
		mImageUrl = imgUrl;
		if (mRefreshHeader != null) {
			mRefreshHeader.init(TAG + ":" + mImageUrl);
		}
	}

	/**
	 * Cancels any unfinished request first, so an older response cannot overwrite a newer one.
	 * Only page 1 is marked cacheable, which is what lets the error-with-cache path show data.
	 */
	private void loadData(int page) {
		if (mNewsCommentRequest != null && !mNewsCommentRequest.isCanceled())
			mNewsCommentRequest.cancel();

		if (isRefresh) {
			mListView.loadMoreComplete();
		}

		mNewsCommentRequest = new NewsCommentListRequest(
				buildUrl(page), new CallBack(CallBack.NEW_IMAGE_COMMENT_LIST));
		mNewsCommentRequest.setDiskCache(mDiskCache);
		mNewsCommentRequest.setShouldCache(page == 1);
		executeRequest(mNewsCommentRequest, this);

		// The loading text replaces the list only on a plain first load, not on pull-refresh,
		// load-more or a reload after sending.
		if (!isRefresh && !isLoadMore && !isSendSucceed) {
			mTextLoading.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			mTextLoadingFaild.setVisibility(View.GONE);
			mLayoutEmtry.setVisibility(View.GONE);
		}
	}

	/**
	 * For example, newsId 42 and page 3 give newsid=42&limit=15&page=3&action=getGImgComment,
	 * followed by pid and imgurl exactly as stored.
	 */
	private String buildUrl(int page) {
		return String.format("http://api.example/interface/6.0/getImgCommentList.php?newsid=%1$s&limit=%2$s&page=%3$s&action=%4$s&pid=%5$s&imgurl=%6$s",
				String.valueOf(mNewsId), String.valueOf(LIMIT), String.valueOf(page),
				REQUEST_ACTION, mPid, mImageUrl);
	}

	/**
	 * Creating a CallBack inside loadData is what triggers the complete(false) notification.
	 */
	class CallBack extends RequestCallBack<NewsCommentListModel> {

		public static final int NEW_IMAGE_COMMENT_LIST = 1;

		public CallBack(int id) {
			super(id);
			if (mLoadCompleteListener != null) {
				mLoadCompleteListener.complete(false);
			}
		}

		@Override
		public void onResponse(NewsCommentListModel response) {
			if (mLoadCompleteListener != null) {
				mLoadCompleteListener.complete(true);
			}

			// After a send, the list is rebuilt from page 1, and the item count picks the state: 0
			// shows the empty view matching the mode; 1 to 14 marks the end and disables
			// load-more; 15 or more re-enables load-more.
			if (isSendSucceed) {
				initAdapter(response, true);
				isSendSucceed = false;

				if (response != null) {
					// Assumes the model returns a non-null comment list.
					int count = response.getNewsCommentses().size();

					if (count == 0) {
						if (isExpanded)
							fadeGone(true, mLayoutFullEmtry);
						else
							fadeGone(true, mLayoutEmtry);
					} else if (count < LIMIT) {
						setLoadMoreNothing();
						mListView.setLoadMoreEnable(false);
						fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
					} else {
						fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
						mListView.setLoadMoreEnable(true);
						mListView.loadMoreNormal();
					}
				}

			} else {
				loadSucceed(response);
			}
		}

		/**
		 * The request failed, but the handler receives data that may come from the page-1 cache.
		 */
		@Override
		public void onErrorWithCache(VolleyError error, NewsCommentListModel data) {
			if (mLoadCompleteListener != null) {
				mLoadCompleteListener.complete(true);
			}

			loadErrorWithCache(data);
			isSendSucceed = false;

			showSnack(isExpanded, error);
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (mLoadCompleteListener != null) {
				mLoadCompleteListener.complete(true);
			}

			loadError();
			isSendSucceed = false;

			showSnack(isExpanded, error);
		}
	}

	private boolean isFinal;

	/**
	 * In every branch a count below LIMIT sets isFinal. For example, a refresh returning 7 items
	 * marks the end and turns load-more off, while 15 items keep it on.
	 */
	private void loadSucceed(NewsCommentListModel response) {
		if (isRefresh) {
			isRefresh = false;
			initAdapter(response, true);

			if (response != null) {
				int count = response.getNewsCommentses().size();
				// Remembered so that a later refresh failing with cached data knows whether
				// load-more should come back.
				isFinal = count < LIMIT;

				if (count == 0) {
					fadeGone(true, mLayoutFullEmtry);
				} else if (count < LIMIT) {
					setLoadMoreNothing();
					fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
					mListView.setLoadMoreEnable(false);
				} else {
					fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
					mListView.setLoadMoreEnable(true);
					mListView.loadMoreNormal();
				}
			}
		} else if (isLoadMore) {
			isLoadMore = false;

			// Appends to the existing adapter instead of replacing it; an empty page shows the
			// nothing-more footer, and a null response shows the failed footer.
			if (response != null) {
				final int count = response.getNewsCommentses().size();
				isFinal = count < LIMIT;

				if (count == 0) {
					mListView.loadMoreNothing();
				} else {
					mImageCommentListAdapter.addAll(response.getNewsCommentses());
					mListView.loadMoreNormal();
					mListView.loadMoreComplete();
				}
			} else {
				mListView.loadMoreFailed();
			}
		} else {
			// First plain load: swaps the loading text for the list before building the adapter.
			fadeGone(false, mTextLoading);
			fadeGone(true, mListView);

			initAdapter(response, true);

			if (response != null) {
				int count = response.getNewsCommentses().size();
				isFinal = count < LIMIT;

				if (count == 0) {
					fadeGone(true, mLayoutEmtry);
				} else if (count < LIMIT) {
					setLoadMoreNothing();
					fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
					mListView.setLoadMoreEnable(false);
				} else {
					fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
					// Only a count of exactly 15 enables load-more here; for example, 16 would
					// leave it off.
					mListView.setLoadMoreEnable(count == LIMIT);
				}
			}
		}
	}

	/**
	 * On refresh, the current adapter is kept and only the end-of-list state is restored from
	 * isFinal. On the first load, cached data is shown without recording a refresh time.
	 */
	private void loadErrorWithCache(NewsCommentListModel data) {
		if (isRefresh) {
			isRefresh = false;
			mRefreshLayout.stopRefresh();
			if (data != null) {
				if (data.getNewsCommentses().size() == 0) {
					fadeGone(true, mLayoutFullEmtry);
				}
			}

			if (isFinal) {
				setLoadMoreNothing();
			} else {
				mListView.setLoadMoreEnable(true);
			}

		} else if (isLoadMore) {
			isLoadMore = false;
			mListView.loadMoreFailed();
		} else {
			fadeGone(false, mTextLoading);
			fadeGone(true, mListView);

			// Sets the final visibility directly as well, so the cached list is shown even while
			// the fades run.
			mTextLoading.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			initAdapter(data, false);

			if (data != null) {
				int count = data.getNewsCommentses().size();
				isFinal = count < LIMIT;

				if (count == 0) {
					fadeGone(true, mLayoutEmtry);
				} else if (count < LIMIT) {
					setLoadMoreNothing();
					fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
				} else {
					fadeGone(false, mLayoutEmtry, mLayoutFullEmtry);
					mListView.setLoadMoreEnable(count == LIMIT);
				}
			}
		}
	}

	private void setLoadMoreNothing() {
		mListView.loadMoreNothing();
	}

	/**
	 * On refresh, the failed layout appears only if nothing is listed. A failed load-more steps
	 * mPage back; for example, a failed page 3 returns mPage to 2, so the next onLoadMore requests
	 * page 3 again. On the first load, the failure view is chosen by mode.
	 */
	private void loadError() {
		if (isRefresh) {
			isRefresh = false;
			mRefreshLayout.stopRefresh();
			if (mImageCommentListAdapter == null || mImageCommentListAdapter.getCount() == 0) {
				fadeGone(true, mLayoutFailed);
			}
		} else if (isLoadMore) {
			isLoadMore = false;
			mPage--;
			mListView.loadMoreFailed();
		} else {
			fadeGone(false, mTextLoading, mLayoutEmtry);
			fadeGone(true, mListView);

			// An adapter with a null model clears the list, and load-more is turned off so the
			// footer cannot fire against it.
			mListView.setAdapter(new ImageCommentListAdapter(getActivity(), null));
			mListView.setLoadMoreEnable(false);

			if (isExpanded) {
				fadeGone(true, mLayoutFailed);
				fadeGone(false, mTextLoadingFaild);
			} else {
				fadeGone(false, mLayoutFailed);
				fadeGone(true, mTextLoadingFaild);
			}

		}
	}

	/**
	 * Always builds a new adapter rather than appending. Load-more starts enabled only if the list
	 * is non-empty, and callers may override that afterwards. Only live responses pass true to
	 * record, so cached data leaves the refresh time unchanged.
	 */
	private void initAdapter(NewsCommentListModel commentModel, boolean record) {
		mRefreshLayout.stopRefresh();
		if (record) {
			mRefreshHeader.recordRefreshTime();
		}
		mImageCommentListAdapter = new ImageCommentListAdapter(getActivity(), commentModel);
		mImageCommentListAdapter.setUserClickListener(this);
		mListView.setAdapter(mImageCommentListAdapter);
		mListView.setLoadMoreEnable(mImageCommentListAdapter.getCount() != 0);
	}

	/**
	 * Reloads page 1 with no mode flag set, so the loading text is shown again.
	 */
	public void refreshData() {
		mPage = 1;
		loadData(1);
	}

	/**
	 * When passed true, this reload takes the after-send branch in CallBack.onResponse instead of
	 * loadSucceed.
	 */
	public void updateData(boolean isSucceed) {
		isSendSucceed = isSucceed;
		mPage = 1;
		loadData(1);
	}

	@Override
	public void onRefresh() {
		// Hides the overlays, which are registered for scroll, before the refresh replaces them.
		fadeGone(false, mLayoutFailed, mLayoutFullEmtry);
		isRefresh = true;
		mPage = 1;
		loadData(mPage);
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onLoadMore() {
		// Stops any refresh spinner and clears isRefresh, so the response is handled as an
		// appended page.
		if (mRefreshLayout != null) {
			mRefreshLayout.stopRefresh();
		}
		isRefresh = false;
		isLoadMore = true;
		mPage++;
		loadData(mPage);
	}

	@Override
	public void onDestroyView() {
		// Cancels the requests this fragment issued under itself as tag, so no callback touches
		// views after they are released.
		cancelAllRequests(this);
		mHandler.removeCallbacks(null);
		super.onDestroyView();
	}

	/**
	 * Enables or disables the list and pull-to-refresh together; collapsed mode disables both.
	 */
	public void setListEnabled(boolean enable) {
		mListView.setEnabled(enable);
		mRefreshLayout.setEnabled(enable);
		if (enable)
			mRefreshLayout.enableRefresh();
		else
			mRefreshLayout.disEnableRefresh(false);
	}

	@Override
	public void change(boolean isExpanded) {
		this.isExpanded = isExpanded;
		if (isExpanded) {
			setListEnabled(true);
			if (mTextLoadingFaild.getVisibility() == View.VISIBLE) {
				mTextLoadingFaild.setVisibility(View.GONE);
				mLayoutFailed.setVisibility(View.VISIBLE);
			}

			if (mLayoutEmtry.getVisibility() == View.VISIBLE) {
				mLayoutFullEmtry.setVisibility(View.VISIBLE);
				mLayoutEmtry.setVisibility(View.GONE);
			}
		} else {
			setListEnabled(false);

			if (mLayoutFailed.getVisibility() == View.VISIBLE) {
				mTextLoadingFaild.setVisibility(View.VISIBLE);
				mLayoutFailed.setVisibility(View.GONE);
			}

			if (mLayoutFullEmtry.getVisibility() == View.VISIBLE) {
				mLayoutFullEmtry.setVisibility(View.GONE);
				mLayoutEmtry.setVisibility(View.VISIBLE);
			}

			// Attaches the existing adapter to the list again when collapsing, without reloading
			// data.
			if (mImageCommentListAdapter != null)
				mListView.setAdapter(mImageCommentListAdapter);
		}
	}

	/**
	 * Holds a single listener; a later call replaces the earlier one.
	 */
	public void regisetCompleteListener(LoadCompleteListener listener) {
		mLoadCompleteListener = listener;
	}

	/**
	 * Opens the commenter's profile, passing the name and uid as extras.
	 */
	@Override
	public void onUserClick(NewsCommentListModel.NewsComments comment) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
		bundle.putString("name", comment.getUserName());
		bundle.putString("uid", comment.getUserId());
		intent.putExtras(bundle);
		startActivity(intent, 1);
	}

	/**
	 * isShow is false when a request is created and true once it has finished, whether it
	 * succeeded or failed.
	 */
	public interface LoadCompleteListener {
		void complete(boolean isShow);
	}

	/**
	 * Picks the host's snack method by mode; the cast requires the host activity to be
	 * ImageCommentActivity.
	 */
	private void showSnack(boolean isExpanded, VolleyError error) {
		if (isExpanded)
			((ImageCommentActivity) getActivity()).showTopCommentSnack(error);
		else
			((ImageCommentActivity) getActivity()).showImageCommentSnack(error);
	}
}
