/*
 * Drives a combined search result screen and reports change info, resource lists, converted detail
 * data and forum collect outcomes to a SearchMultiResultNewInteractor. onCreate registers refresh,
 * next-page and collect requests. The public methods store parameters in fields and start a
 * request, and each factory reads those fields when it builds the call. A refresh response also
 * supplies changeKeyword and firstTabCount, which are sent back on every later request until the
 * next refresh replaces them.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.pub.search.entity.ForumInfo;
import com.dorrorel.activity.ui.pub.search.entity.SearchMultiResp;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultHelper;
import com.dorrorel.activity.ui.pub.search.fragment.SearchMultiResultNewInteractor;
import com.dorrorel.activity.ui.pub.service.SearchNewService;
import com.dorrorel.activity.ui.pub.util.EncodeUtilsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.ForumCollectEntity;
import com.dorrorel.data.util.RemoveDuplicateResultFunc;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class SearchMultiResultPresenter
		extends BasePresenter<SearchMultiResultNewInteractor> {
	private static final int REFRESH = -1;
	private static final int MORE = -2;
	private static final int COLLECT = -3;

	private int page = 1;
	private SearchNewService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchNewService.class);
	private String content = "";
	private long cityId = 0;
	/**
	 * Starts as "0" and is replaced by each non-null refresh response, and both requests send it
	 * encoded. The refresh factory encodes an empty string when it is null.
	 */
	private String changeKeyword = "0";
	private boolean isLoadMore;
	private String cityName;
	/**
	 * Passed to convertDetailData for both refresh and next pages. load sets it back to true, and
	 * a non-null refresh response sets it false after converting.
	 */
	private boolean isFirst = true;
	private boolean isInit = false;
	private int isChangeError = 1;
	private int firstTabCount;

	/**
	 * One instance maps the responses of both the refresh and the next request, and load calls
	 * reset on it before each new search.
	 */
	private RemoveDuplicateResultFunc<SearchMultiResp> mResultFunc = new RemoveDuplicateResultFunc<>();

	/* COLLECT REQUEST PARAM */
	private boolean isCollection;
	private int mFid;
	private int adapterPosition;
	private ForumInfo mData;

	@Override
	protected void onCreate(Bundle savedState) {
		super.onCreate(savedState);

		createRefreshRequest();
		createNextRequest();
		createCollectRequest();
	}

	public boolean isInit() {
		return isInit;
	}

	public void setInit(boolean init) {
		isInit = init;
	}

	public boolean isLoadMore() {
		return isLoadMore;
	}

	/**
	 * cityId and cityName are not set here. setCityId and setCityName must be called beforehand
	 * for them to reach the request and the converter.
	 */
	public void load(String content, int isChangeError) {
		this.page = 1;
		this.isFirst = true;
		this.isChangeError = isChangeError;
		mResultFunc.reset();
		this.content = content;
		start(REFRESH);
	}

	public void next(String content, int isChangeError) {
		this.isLoadMore = true;
		this.isChangeError = isChangeError;
		this.content = content;
		start(MORE);
	}

	private void createRefreshRequest() {
		produce(REFRESH, Strategy.DELIVER_ONLY_ONCE,
				new Factory<Observable<SearchMultiResp>>() {
					@Override
					public Observable<SearchMultiResp> create() {
						return mService.getSearchResultData(EncodeUtilsKt.encode(content),
								page, cityId, EncodeUtilsKt.encode(changeKeyword == null ? "" : changeKeyword), firstTabCount,
								isChangeError)
								.map(mResultFunc)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				},
				new BiConsumer<SearchMultiResultNewInteractor, SearchMultiResp>() {
					@Override
					public void accept(SearchMultiResultNewInteractor interactor,
									   SearchMultiResp response) {
						// Advanced even when the response is null, and isInit is set the same way,
						// so isInit shows that a refresh succeeded, not that data arrived.
						page++;
						isInit = true;
						if (response != null) {
							changeKeyword = response.getChangeKeyword();
							firstTabCount = response.getFirstTabCount();
							interactor.onChangeInfoSuccess(response.getChangeInfo());
							interactor.onLoadResourceListData(response.getResourceList());
							interactor.onRefreshSuccess(
									SearchMultiResultHelper.convertDetailData(response,
											cityName, content, isFirst));
							// hasMore is an int flag, and only the value 1 counts as true.
							interactor.onMoreFinal(response.getHasMore() == 1);
							isFirst = false;
						}
					}
				},
				(interactor, throwable) -> interactor.onRefreshFailure(
						XcarKt.sGetApplicationContext().getString(R.string.text_net_error)));
	}

	private void createNextRequest() {
		produce(MORE, Strategy.DELIVER_ONLY_ONCE,
				new Factory<Observable<SearchMultiResp>>() {
					@Override
					public Observable<SearchMultiResp> create() {
						return mService.getSearchResultData
								(EncodeUtilsKt.encode(content), page, cityId, EncodeUtilsKt.encode(changeKeyword), firstTabCount, isChangeError)
								.map(mResultFunc)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				},
				(interactor, response) -> {
					// Cleared on both success and failure, so isLoadMore is true only while a next
					// request is running.
					isLoadMore = false;
					page++;
					if (response != null) {
						interactor.onLoadResourceListData(response.getResourceList());
						interactor.onMoreSuccess(
								SearchMultiResultHelper.convertDetailData(response,
										cityName, content, isFirst));
						interactor.onMoreFinal(response.getHasMore() == 1);
					}
				},
				(interactor, throwable) -> {
					isLoadMore = false;
					interactor.onMoreFailure(
							XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
				});
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public void collect() {
		start(COLLECT);
	}

	private void createCollectRequest() {
		// isCollection picks the action string: "add" when true, "del" otherwise.
		produce(COLLECT, Strategy.DELIVER_ONLY_ONCE,
				() -> mService.forumCollect(isCollection ? "add" : "del", mFid)
						.map(new ResultFunc<>())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()),
				new BiConsumer<SearchMultiResultNewInteractor, ForumCollectEntity>() {
					@Override
					public void accept(SearchMultiResultNewInteractor interactor, ForumCollectEntity entity) {
						// A response can arrive without error yet report a failed operation. Its
						// errorMsg then goes to onCollectFailed.
						if (entity.isOperationSuccess()) {
							interactor.onCollectSuccess(adapterPosition, isCollection, entity.getErrorMsg());
						} else {
							interactor.onCollectFailed(entity.getErrorMsg());
						}
					}
				},
				(interactor, throwable) -> interactor.onCollectFailed(
						XcarKt.sGetApplicationContext().getString(R.string.text_net_error)));
	}

	/**
	 * Stores the target forum and list position that the collect request and its success callback
	 * read, so call this before collect.
	 */
	public void initCollect(int adapterPosition, boolean isCollection, int mFid, ForumInfo mData) {
		this.adapterPosition = adapterPosition;
		this.isCollection = isCollection;
		this.mFid = mFid;
		this.mData = mData;
	}

	public ForumInfo getmData() {
		return mData;
	}

}
