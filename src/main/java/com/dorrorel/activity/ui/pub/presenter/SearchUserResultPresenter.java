/*
 * Runs a paged user search and follow actions for items in the result list. onCreate registers
 * three requests under REFRESH, MORE and FOLLOW; the public methods store their inputs in fields
 * and start the id, and each factory reads those fields when it builds the call. Both page
 * requests share page: load resets it to 1 and each successful reply adds one, so a refresh
 * fetches page 1 and the next call to next fetches page 2. isLoadMore is true from next until its
 * reply or error arrives, and mInit turns true after the first successful refresh.
 */
package com.dorrorel.activity.ui.pub.presenter;

import android.net.Uri;
import android.os.Bundle;

import com.dorrorel.activity.ui.pub.interactor.SearchUserResultInteractor;
import com.dorrorel.activity.ui.pub.service.SearchService;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.SearchBaseResult;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class SearchUserResultPresenter extends BasePresenter<SearchUserResultInteractor<SearchBaseResult>> {

    private static final int REFRESH = -1;
    private static final int MORE = -2;
    private static final int FOLLOW = -3;
    private SearchService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchService.class);
    /**
     * Number of the page the next request fetches; it advances only in the success callbacks, so
     * after a failure the same page is requested again.
     */
    private int page = 1;
    private String content = "";
    private boolean isLoadMore;
    private boolean mInit = false;
    private int mAction;
    private long mUid;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        createRefreshRequest();
        createNextRequest();
        createFollowRequest();
    }

    /**
     * True from the moment next starts MORE until that request returns data or an error.
     */
    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void load(String content) {
        page = 1;
        this.content = content;
        start(REFRESH);
    }

    /**
     * Unlike load, page is not reset, so this continues from the page after the last one received,
     * even if content differs from the text of that earlier load.
     */
    public void next(String content) {
        isLoadMore = true;
        this.content = content;
        start(MORE);
    }

    /**
     * The position is not sent to the service; the callbacks read mPosition when they run, so they
     * report the value from the latest call to follow.
     */
    public void follow(int action, long uid, int itemPositon) {
        mAction = action;
        mUid = uid;
        mPosition = itemPositon;
        start(FOLLOW);
    }

    public boolean isInit() {
        return mInit;
    }

    public void setInit(boolean mInit) {
        this.mInit = mInit;
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<SearchBaseResult>>() {
            @Override
            public Observable<SearchBaseResult> create() {
                // Content is URI-encoded before it goes out with the current page number.
                return mService.getSearchUserData(Uri.encode(content), page)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<SearchUserResultInteractor<SearchBaseResult>, SearchBaseResult>() {
            @Override
            public void accept(SearchUserResultInteractor<SearchBaseResult> interactor, SearchBaseResult result) throws Exception {
                mInit = true;
                // page rises even when result is null, so the following next asks for the page
                // after this one.
                page++;
                if (result != null) {
                    // The final flag reaches the interactor before the refreshed data itself.
                    interactor.onMoreFinal(result.isFinal());
                    interactor.onRefreshSuccess(result);
                }

            }
        }, new BiConsumer<SearchUserResultInteractor<SearchBaseResult>, Throwable>() {
            @Override
            public void accept(SearchUserResultInteractor<SearchBaseResult> interactor, Throwable throwable) throws Exception {
                // page and mInit are left untouched, so a retry with load starts again from page
                // 1.
                interactor.onRefreshFailure();
            }
        });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<SearchBaseResult>>() {
            @Override
            public Observable<SearchBaseResult> create() {
                return mService.getSearchUserData(Uri.encode(content), page)
                        .map(new ResultFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<SearchUserResultInteractor<SearchBaseResult>, SearchBaseResult>() {
            @Override
            public void accept(SearchUserResultInteractor<SearchBaseResult> interactor, SearchBaseResult result) throws Exception {
                isLoadMore = false;
                page++;
                if (result != null) {
                    interactor.onMoreFinal(result.isFinal());
                    interactor.onMoreSuccess(result);
                }
            }
        }, new BiConsumer<SearchUserResultInteractor<SearchBaseResult>, Throwable>() {
            @Override
            public void accept(SearchUserResultInteractor<SearchBaseResult> interactor, Throwable throwable) throws Exception {
                // Cleared on the error path too, so isLoadMore is false once MORE has returned
                // either way.
                isLoadMore = false;
                interactor.onMoreFailure();
            }
        });
    }

    private void createFollowRequest() {
        produce(FOLLOW, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<FollowResponse>>() {
            @Override
            public Observable<FollowResponse> create() {
                // mAction and mUid go to the service unchanged.
                return mService.setFollow(mAction, mUid)
                        .map(new ResultFunc<>()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<SearchUserResultInteractor<SearchBaseResult>, FollowResponse>() {
            @Override
            public void accept(SearchUserResultInteractor<SearchBaseResult> interactor, FollowResponse response) throws Exception {
                interactor.onFollowSuccess(mPosition, response);
            }
        }, new BiConsumer<SearchUserResultInteractor<SearchBaseResult>, Throwable>() {
            @Override
            public void accept(SearchUserResultInteractor<SearchBaseResult> interactor, Throwable throwable) throws Exception {
                interactor.onFollowFailed(mPosition);
            }
        });
    }
}
