/*
 * Loads post search results page by page, filtered by forum id, time, sort and an isForum flag,
 * and passes them to a LoadMoreInteractor view. onCreate registers a refresh request and a
 * next-page request. load and next copy every filter into fields and start one of them, and each
 * factory reads those fields when it builds the call, so next can change filters partway through a
 * list. A success advances the shared page counter even for a null response.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.net.Uri;
import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.service.SearchService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.SearchBaseResult;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;
import com.dorrorel.lib.widgets.view.recyclerview.LoadMoreInteractor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class SearchPostResultPresenter extends BasePresenter<LoadMoreInteractor<SearchBaseResult>>{

	private static final int REFRESH = -1;
	private static final int MORE = -2;

	/**
	 * load sets 1 and a refresh success makes it 2, so the first next asks for page 2. Failures
	 * leave it as is, so a retry repeats the same page.
	 */
	private int page = 1;
	private SearchService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchService.class);
	private String content = "";
	private int mForumId = 0;
	private String mTime = "";
	private String mSort = "";
	private int isForum = 0;

	/**
	 * Set by next and cleared by either MORE callback. The refresh path leaves it alone.
	 */
	private boolean isLoadMore;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		createRefreshRequest();
		createNextRequest();
	}

	public boolean isLoadMore() {
		return isLoadMore;
	}

	/**
	 * Starts a new search from page 1 with all five filters replaced.
	 */
	public void load(String content, int mForumId, String mTime, String mSort, int isForum) {
		this.page = 1;
		this.mForumId = mForumId;
		this.mTime = mTime;
		this.mSort = mSort;
		this.isForum = isForum;

		this.content = content;
		start(REFRESH);
	}

	public void next(String content, int mForumId, String mTime, String mSort, int isForum) {
		this.isLoadMore = true;
		this.mForumId = mForumId;
		this.mTime = mTime;
		this.mSort = mSort;
		this.isForum = isForum;

		this.content = content;
		start(MORE);
	}

	private void createRefreshRequest() {
		produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
				new Factory<Observable<SearchBaseResult>>() {
					@Override
					public Observable<SearchBaseResult> create() {
						// Only the keyword is percent-escaped, while mTime and mSort go to the
						// service as given. The call runs on the io scheduler and the callbacks
						// run on the main thread.
						return mService.getSearchPostData(Uri.encode(content), page, mForumId, mTime, mSort, isForum)
								.map(new ResultFunc<>())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, SearchBaseResult>() {
					@Override
					public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
									   SearchBaseResult response) throws Exception {
						page++;
						if (response != null) {
							// isFinal tells the view whether this is the last page.
							interactor.onRefreshSuccess(response, response.isFinal());
						}
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, Throwable>() {
					@Override
					public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
									   Throwable throwable) throws Exception {
						// The throwable is dropped, and the view gets the generic network error
						// text.
						interactor.onRefreshFailure(
								XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
					}
				});
	}

	private void createNextRequest() {
		produce(MORE, Strategy.DELIVER_ONLY_ONCE,
				new Factory<Observable<SearchBaseResult>>() {
					@Override
					public Observable<SearchBaseResult> create() {
						return mService.getSearchPostData(Uri.encode(content), page, mForumId, mTime, mSort, isForum)
								.map(new ResultFunc<>())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, SearchBaseResult>() {
					@Override
					public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
									   SearchBaseResult response) throws Exception {
						// Cleared on success and on failure, so isLoadMore is true only while a
						// next request is running.
						isLoadMore = false;
						page++;
						if (response != null) {
							interactor.onMoreSuccess(response, response.isFinal());
						}
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, Throwable>() {
					@Override public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
												 Throwable throwable) throws Exception {
						isLoadMore = false;
						interactor.onMoreFailure(
								XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
					}
				});
	}}
