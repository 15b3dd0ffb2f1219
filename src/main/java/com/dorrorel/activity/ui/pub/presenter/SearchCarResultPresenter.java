/*
 * Fetches car search results page by page for a keyword and city and passes them to a
 * LoadMoreInteractor view. onCreate registers a refresh request and a next-page request. load and
 * next store the query in fields and start one of them, and each factory reads those fields when
 * it builds the call. Both paths share one page counter.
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

public class SearchCarResultPresenter extends BasePresenter<LoadMoreInteractor<SearchBaseResult>>{
	private static final int REFRESH = -1;
	private static final int MORE = -2;

	/**
	 * Page the next request asks for. Example: load sets 1 and a refresh success makes it 2, so
	 * next asks for 2 and its success makes it 3. A failure leaves it unchanged, so a retry asks
	 * for the same page again.
	 */
	private int page = 1;
	private SearchService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchService.class);
	private String content = "";
	private long cityId = 0;
	/**
	 * True from next until the MORE request succeeds or fails. The refresh path never sets or
	 * clears it.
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
	 * The fields are set before start because the factory reads them, not these parameters.
	 */
	public void load(String content, long cityId) {
		this.page = 1;
		this.content = content;
		this.cityId = cityId;
		start(REFRESH);
	}

	public void next(String content, long cityId) {
		this.isLoadMore = true;
		this.content = content;
		this.cityId = cityId;
		start(MORE);
	}

	private void createRefreshRequest() {
		produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
				new Factory<Observable<SearchBaseResult>>() {
					@Override
					public Observable<SearchBaseResult> create() {
						// The keyword is percent-escaped. The call runs on the io scheduler and
						// the callbacks run on the main thread, where they touch the view.
						return mService.getSearchCarData(Uri.encode(content), page, cityId)
								.map(new ResultFunc<>())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, SearchBaseResult>() {
					@Override
					public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
									   SearchBaseResult response) throws Exception {
						// Advanced before the null check, so a null response still moves on to the
						// next page.
						page++;
						if (response != null) {
							interactor.onRefreshSuccess(response, response.isFinal());
						}
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, Throwable>() {
					@Override
					public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
									   Throwable throwable) throws Exception {
						// The throwable is dropped, and the view gets only the generic network
						// error text.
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
						return mService.getSearchCarData(Uri.encode(content), page, cityId)
								.map(new ResultFunc<>())
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				},
				new BiConsumer<LoadMoreInteractor<SearchBaseResult>, SearchBaseResult>() {
					@Override
					public void accept(LoadMoreInteractor<SearchBaseResult> interactor,
									   SearchBaseResult response) throws Exception {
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
	}
}
