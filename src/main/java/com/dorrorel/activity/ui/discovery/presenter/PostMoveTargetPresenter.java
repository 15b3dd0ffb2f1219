/*
 * Fetches a list through PostMoveApiService.getReasonList and hands it to PostMoveDataInteractor.
 * onCreate builds the service and registers the request under GET_MOVE_REASON, and loadReasonData
 * starts it. The fetch runs on the io scheduler with results observed on the main thread, and
 * either the list or the error's localized message reaches the interactor.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import android.os.Bundle;

import com.dorrorel.activity.ui.discovery.ApiService.PostMoveApiService;
import com.dorrorel.activity.ui.discovery.interactor.PostMoveDataInteractor;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.PostMoveList;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class PostMoveTargetPresenter extends BasePresenter<PostMoveDataInteractor> {
    private final int GET_MOVE_REASON = 1;
    private PostMoveApiService mApiService;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Created before the request is registered, since the factory calls it.
        mApiService = RetrofitManager.INSTANCE.getRetrofit().create(PostMoveApiService.class);
        createMoveReasonRequest();
    }

    public void loadReasonData() {
        // Requires onCreate to have registered GET_MOVE_REASON; each call starts that registered
        // request.
        start(GET_MOVE_REASON);
    }

    private void createMoveReasonRequest() {
        produce(GET_MOVE_REASON, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<PostMoveList>>() {
            @Override
            public Observable<PostMoveList> create() {
                return mApiService.getReasonList()
                        .map(new ResultFunc<PostMoveList>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<PostMoveDataInteractor, PostMoveList>() {
            @Override
            public void accept(@NonNull PostMoveDataInteractor interactor, @NonNull PostMoveList moveList) throws Exception {
                interactor.onLoadReasonSuccess(moveList);
            }
        }, new BiConsumer<PostMoveDataInteractor, Throwable>() {
            @Override
            public void accept(@NonNull PostMoveDataInteractor interactor, @NonNull Throwable error) throws Exception {
                // getLocalizedMessage returns null for throwables without a message, so the
                // interactor can receive null here.
                interactor.onLoadReasonFailure(error.getLocalizedMessage());
            }
        });
    }
}
