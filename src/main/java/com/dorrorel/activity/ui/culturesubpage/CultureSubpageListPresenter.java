package com.dorrorel.activity.ui.culturesubpage;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.live.service.ArticleLiveService;
import com.dorrorel.activity.ui.articles.service.ArticleCultureService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.Cultures;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.model.LiveEntity;
import com.dorrorel.data.util.RemoveDuplicateResultFunc;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

/**
 * Loads a paged list of culture items for one channel and category, and sends live-notify and
 * follow requests. onCreate creates the Retrofit services and registers five requests under ids,
 * and the public methods set shared fields and then start an id. Each factory reads those fields
 * when the request runs, so the fields must be set before start. Results are switched to the main
 * thread and handed to the attached view. A successful refresh or cache load advances offset by
 * mLimit, and a completed next-page load advances it whether or not a result came back.
 */
public class CultureSubpageListPresenter extends BasePresenter<CultureSubpageListInteractor> {
    /**
     * Request ids for produce, start and stop; each must be distinct.
     */
    private static final int REFRESH = -1;
    private static final int MORE = -2;
    private static final int CACHE = -3;
    private static final int NOTIFY = -4;
    private static final int FOLLOW_ACTION = -5;

    private ArticleCultureService mService;
    private ArticleLiveService mLiveService;
    /**
     * Start index of the next page; load and loadCache reset it to 0.
     */
    private int offset = 0;
    private int mLimit = 20;
    private int mChannelId;
    private int mCategoryId;
    private boolean mIsInit = false;
    /**
     * Shared by the refresh and next-page requests and reset on every load, so whatever it keeps
     * spans one refresh and the pages that follow it.
     */
    private RemoveDuplicateResultFunc<Cultures> mResultFunc = new RemoveDuplicateResultFunc<>();
    /**
     * True from next() until its result or error arrives.
     */
    private boolean isLoadMore;
    /**
     * Fields from mNotifyPosition through playtimeInt are written by dealNotify and read by the
     * notify request.
     */
    private int mNotifyPosition;
    private String mRid;
    private int isPlayNotice;
    private String mLiveTitle;
    private int playtimeInt;
    private long mFollowUserId = 0;
    /**
     * Written by follow() as 1 or 2 before the follow request starts.
     */
    private int mFollowAction = 1;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        mService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleCultureService.class);
        mLiveService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleLiveService.class);
        // Every id is registered here, so a later start or stop with any of the five ids finds its
        // request.
        createRefreshRequest();
        createNextRequest();
        createCacheRequest();
        createNotifyRequest();
        createFollowRequest();
    }

    /**
     * Must be called before load, loadCache or next, because all three list requests read these
     * ids.
     */
    public void initParam(int mChannelId, int mCategoryId) {
        this.mChannelId = mChannelId;
        this.mCategoryId = mCategoryId;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Example: after two pages offset is 40; load sets it to 0, and the refresh success then moves
     * it to 20.
     */
    public void load() {
        offset = 0;
        mResultFunc.reset();
        start(REFRESH);
    }

    /**
     * Unlike load, this does not reset mResultFunc; the cache request maps through a plain
     * ResultFunc instead.
     */
    public void loadCache() {
        offset = 0;
        start(CACHE);
    }

    public void next() {
        isLoadMore = true;
        start(MORE);
    }

    /**
     * Actions 0 and 2 send 1 and every other value sends 2; for example action 1 sends 2.
     */
    public void follow(long userId, int action) {
        mFollowUserId = userId;
        if (action == 0 || action == 2) {
            mFollowAction = 1;
        } else {
            mFollowAction = 2;
        }
        start(FOLLOW_ACTION);
    }

    private void createRefreshRequest() {
        produce(REFRESH, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Cultures>>() {
            @Override
            public Observable<Cultures> create() {
                return mService.getData(offset, mLimit, mChannelId, mCategoryId, false)
                        .map(mResultFunc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CultureSubpageListInteractor, Cultures>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Cultures cultures) throws Exception {
                // offset advances only when a result arrives, for example from 0 to 20 with the
                // default limit.
                if (cultures != null) {
                    mIsInit = true;
                    offset += mLimit;
                    view.onRefreshSuccess(cultures);
                }
            }
        }, new BiConsumer<CultureSubpageListInteractor, Throwable>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Throwable throwable) throws Exception {
                // Any error reaches the view as the generic network error text, not the
                // throwable's message.
                view.onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    private void createFollowRequest() {
        produce(FOLLOW_ACTION, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<FollowResponse>>() {
            @SuppressWarnings("Unchecked")
            @Override
            public Observable<FollowResponse> create() {
                return mService.setFollow(mFollowAction, mFollowUserId)
                        .map(new ResultFunc<FollowResponse>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CultureSubpageListInteractor, FollowResponse>() {
            @Override
            public void accept(CultureSubpageListInteractor view, FollowResponse response) throws Exception {
                // Only errorCode 1 takes the success callback; any other code passes the server
                // message to onFollowFailure.
                if (response.getErrorCode() == 1) {
                    view.onFeedFollowSuccess(response.getErrorMsg(), response.getState());
                } else {
                    view.onFollowFailure(response.getErrorMsg());
                }
            }
        }, new BiConsumer<CultureSubpageListInteractor, Throwable>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Throwable throwable) throws Exception {
                // Uses a different string resource from the other failure callbacks.
                view.onFollowFailure(XcarKt.sGetApplicationContext().getString(R.string.basicui_text_net_error));
            }
        });
    }

    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Cultures>>() {
            @Override
            public Observable<Cultures> create() {
                // Same endpoint as refresh, but with the last flag true.
                return mService.getData(offset, mLimit, mChannelId, mCategoryId, true)
                        .map(new ResultFunc<Cultures>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CultureSubpageListInteractor, Cultures>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Cultures cultures) throws Exception {
                if (cultures != null) {
                    mIsInit = true;
                    offset += mLimit;
                    view.onCacheSuccess(cultures);
                }
            }
        }, new BiConsumer<CultureSubpageListInteractor, Throwable>() {
            // Cache errors are swallowed, and the view gets no callback.
            @Override
            public void accept(CultureSubpageListInteractor cultureSubpageListInteractor, Throwable throwable) throws Exception {

            }
        });
    }

    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Cultures>>() {
            @Override
            public Observable<Cultures> create() {
                return mService.getData(offset, mLimit, mChannelId, mCategoryId, false)
                        .map(mResultFunc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<CultureSubpageListInteractor, Cultures>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Cultures cultures) throws Exception {
                // The flag is cleared and offset advances even when the result is null, for
                // example from 20 to 40.
                isLoadMore = false;
                offset += mLimit;
                if (cultures != null) {
                    view.onMoreSuccess(cultures);
                }
            }
        }, new BiConsumer<CultureSubpageListInteractor, Throwable>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Throwable throwable) throws Exception {
                isLoadMore = false;
                view.onMoreFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    private void createNotifyRequest() {
        produce(NOTIFY, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Object>>() {
            @Override
            public Observable<Object> create() {
                // A playNotice of 0 closes the notice; a value of 1 opens it and also sends the
                // play time.
                if (isPlayNotice == 0) {
                    return mLiveService.closeNotify(mRid, mLiveTitle)
                            .map(new ResultFunc<Object>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                } else if (isPlayNotice == 1) {
                    return mLiveService.openNotify(mRid, mLiveTitle, playtimeInt)
                            .map(new ResultFunc<Object>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
                return null;
            }
        }, new BiConsumer<CultureSubpageListInteractor, Object>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Object object) throws Exception {
                // Reports the row position saved by dealNotify and whether the notice was turned
                // on.
                view.onNotifySuccess(mNotifyPosition, isPlayNotice == 1);
            }
        }, new BiConsumer<CultureSubpageListInteractor, Throwable>() {
            @Override
            public void accept(CultureSubpageListInteractor view, Throwable throwable) throws Exception {
                view.onNotifyFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    /**
     * The follow request is not stopped here and can still deliver.
     */
    public void cancelRequest() {
        stop(REFRESH);
        stop(MORE);
        stop(CACHE);
        stop(NOTIFY);
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void setInit(boolean init) {
        mIsInit = init;
    }

    /**
     * Copies the entity's id (as text), title, play time and notice flag, plus the row position,
     * before starting the notify request.
     */
    public void dealNotify(LiveEntity entity, int position) {
        mRid = entity.getId() + "";
        mLiveTitle = entity.getTitle();
        playtimeInt = entity.getPlayTimeInt();
        mNotifyPosition = position;
        isPlayNotice = entity.getPlayNotice();
        start(NOTIFY);
    }

}
