/*
 * Moves a post to another forum through PostMoveApiService using a registered RxJava request.
 * onCreate registers the request once under ON_REMOVE, and onMovePost stores its arguments in
 * fields and then starts it. The factory reads those fields each time it builds the Observable, so
 * they must be set before start, which onMovePost does in that order. The result reaches
 * PostMoveInteractor as a success carrying the target forum id and the thread id, or as a failure
 * with a message.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.discovery.ApiService.PostMoveApiService;
import com.dorrorel.activity.ui.discovery.interactor.PostMoveInteractor;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.Response;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class PostMovePresenter extends BasePresenter<PostMoveInteractor> {
    private final int ON_REMOVE = 1;
    private PostMoveApiService mApiService;
    private int mFid;
    private int mTid;
    private String mReason;
    private int mSendNotice;
    private int mToFid;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The service must exist before createRemoveRequest runs, since the factory calls it.
        mApiService = RetrofitManager.INSTANCE.getRetrofit().create(PostMoveApiService.class);
        createRemoveRequest();
    }

    public void onMovePost(int fid, int tid, String reason, int sendNotice, int toFid) {
        mFid = fid;
        mTid = tid;
        mReason = reason;
        mSendNotice = sendNotice;
        mToFid = toFid;
        start(ON_REMOVE);
    }

    private void createRemoveRequest() {
        produce(ON_REMOVE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Response>>() {
            @Override
            public Observable<Response> create() {
                // Network work runs on the io scheduler and results are observed on the main
                // thread, where the interactor is called.
                return mApiService.onRemovePost(mFid, mTid, mReason, mSendNotice, mToFid)
                        .map(new ResultFunc<Response>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<PostMoveInteractor, Response>() {
            @Override
            public void accept(@NonNull PostMoveInteractor interactor, @NonNull Response response) throws Exception {
                // A null response is reported with the generic network-error text; otherwise the
                // server's error code decides the outcome, and its message is passed on in either
                // case.
                if (null == response) {
                    interactor.onPostFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                } else {
                    if (response.isSuccess(response.getErrorCode())) {
                        interactor.onPostSuccess(mToFid, mTid, response.getErrorMsg());
                    } else{
                        interactor.onPostFailure(response.getErrorMsg());
                    }
                }
            }
        }, new BiConsumer<PostMoveInteractor, Throwable>() {
            @Override
            public void accept(@NonNull PostMoveInteractor interactor, @NonNull Throwable error) throws Exception {
                // Any stream error shows the same generic network-error text instead of the
                // throwable's own message.
                interactor.onPostFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }
}
