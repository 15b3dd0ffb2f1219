/*
 * Loads a paged article feed for one channel and category through Retrofit and RxJava, and also
 * sends follow and live-reminder requests; results go to an ArticleMotoListInteractor. onCreate
 * registers five restartable requests with produce, each under a negative id. The public methods
 * store their inputs in fields and then call start with the matching id, and each factory reads
 * those fields when it builds its Observable. Every page request reads mChannelId and mCategoryId,
 * so initParam has to run before load, loadCache or next. Each Observable does its network work on
 * the io scheduler and delivers on the main thread.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.articles.interactor.ArticleMotoListInteractor;
import com.dorrorel.activity.ui.articles.live.service.ArticleLiveService;
import com.dorrorel.activity.ui.articles.service.ArticleCultureService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.data.entity.Cultures;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.model.LiveEntity;
import com.dorrorel.lib.rx.BasePresenter;
import com.dorrorel.lib.rx.ResultFunc;
import com.dorrorel.lib.rx.Strategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import nucleus5.presenter.Factory;

public class ArticleMotoListPresenter extends BasePresenter<ArticleMotoListInteractor> {

    /**
     * Start of the next page. load and loadCache reset it to 0, and each delivered page adds
     * mLimit (20). So load followed by two calls to next requests offsets 0, 20 and 40.
     */
    private int offset = 0;
    private int mLimit = 20;
    /**
     * Set by next and cleared when the MORE request ends, whether it succeeds or fails, so
     * isLoadMore tells callers that a page request is in flight.
     */
    private boolean isLoadMore;
    private int mChannelId, mCategoryId;
    /**
     * Ids under which onCreate registers each request with produce; start and stop refer to the
     * same values.
     */
    private final static int REFRESH = -1;

    private final static int MORE = -2;

    private final static int CACHE = -3;

    private final static int NOTIFY = -4;

    private final static int FOLLOW_ACTION = -5;

    /**
     * Becomes true once the refresh or the cache request delivers a non-null page. Callers read or
     * reset it through isInit and setInit.
     */
    private boolean mIsInit = false;

    private ArticleCultureService mService;
    private ArticleLiveService mLiveService;
    private String mRid;

    /**
     * dealNotify copies these from the live entry, and the NOTIFY factory and its success callback
     * read them.
     */
    private String mLiveTitle;

    private int isPlayNotice;

    private int playtimeInt;

    private int mNotifyPosition;

    /**
     * Target user and action code (1 or 2) that follow sets just before it starts FOLLOW_ACTION.
     */
    private long mFollowUserId = 0L;
    private int mFollowAction = 1;

    /**
     * Both services are created before the requests are registered, because each factory calls
     * them once it is started.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        mService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleCultureService.class);
        mLiveService = RetrofitManager.INSTANCE.getRetrofit().create(ArticleLiveService.class);
        createRefreshRequest();
        createNextRequest();
        createCacheRequest();
        createNotifyRequest();
        createFollowRequest();
    }

    public void initParam(int channelId, int categoryId) {
        mChannelId = channelId;
        mCategoryId = categoryId;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Resets offset before starting REFRESH, so the factory asks for the first page again.
     */
    public void load() {
        offset = 0;
        start(REFRESH);
    }

    public void loadCache() {
        offset = 0;
        start(CACHE);
    }

    /**
     * Keeps offset as it is, so the request continues right after the last delivered page.
     */
    public void next() {
        isLoadMore = true;
        start(MORE);
    }

    /**
     * Types 0 and 2 map to action 1, and any other type maps to action 2. For example, follow(42,
     * 1) sends action 2 for user 42.
     */
    public void follow(long uid, int type) {
        mFollowUserId = uid;
        if (type == 0 || type == 2) {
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
                // The same call as the cache request, except that its last argument is false.
                return mService.getMotoData(offset, mLimit, mChannelId, mCategoryId, 1, false)
                        .map(new ResultFunc<Cultures>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<ArticleMotoListInteractor, Cultures>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Cultures culture) {
                // offset advances only when a non-null page arrives, so the next page starts after
                // it.
                if (culture != null) {
                    mIsInit = true;
                    offset = offset + mLimit;
                    articleMotoListInteractor.onRefreshSuccess(culture);
                }
            }
        }, new BiConsumer<ArticleMotoListInteractor, Throwable>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Throwable throwable) {
                articleMotoListInteractor.onRefreshFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));

            }
        });
    }

    private void createFollowRequest() {
        produce(FOLLOW_ACTION, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<FollowResponse>>() {
            @Override
            public Observable<FollowResponse> create() {
                return mService.setFollow(mFollowAction, mFollowUserId).map(new ResultFunc<FollowResponse>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<ArticleMotoListInteractor, FollowResponse>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, FollowResponse followResponse) {
                // Only error code 1 counts as success, and the follow state is passed along with
                // it. Any other code reports the server's message through onFollowFailure.
                if (followResponse.getErrorCode() == 1) {
                    articleMotoListInteractor.onFeedFollowSuccess(followResponse.getErrorMsg(), followResponse.getState());
                } else {
                    articleMotoListInteractor.onFollowFailure(followResponse.getErrorMsg());
                }
            }
        }, new BiConsumer<ArticleMotoListInteractor, Throwable>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Throwable throwable) {
                articleMotoListInteractor.onFollowFailure(XcarKt.sGetApplicationContext().getString(R.string.basicui_text_net_error));
            }
        });
    }

    private void createCacheRequest() {
        produce(CACHE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Cultures>>() {
            @Override
            public Observable<Cultures> create() {
                // The cache variant passes true as its last argument. It advances offset on
                // success just like a refresh, so a cached first page followed by next requests
                // offset 20.
                return mService.getMotoData(offset, mLimit, mChannelId, mCategoryId, 1, true)
                        .map(new ResultFunc<Cultures>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<ArticleMotoListInteractor, Cultures>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Cultures cultures) {
                if (cultures != null) {
                    mIsInit = true;
                    offset = offset + mLimit;
                    articleMotoListInteractor.onCacheSuccess(cultures);
                }
            }
        }, new BiConsumer<ArticleMotoListInteractor, Throwable>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Throwable throwable) {
            }
        });
    }


    private void createNextRequest() {
        produce(MORE, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Cultures>>() {
            @Override
            public Observable<Cultures> create() {
                return mService.getMotoData(offset, mLimit, mChannelId, mCategoryId, 1, false)
                        .map(new ResultFunc<Cultures>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<ArticleMotoListInteractor, Cultures>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Cultures culture) {
                // isLoadMore is cleared here and in the failure callback, so it drops after either
                // outcome.
                isLoadMore = false;
                offset = offset + mLimit;
                if (culture != null) {
                    articleMotoListInteractor.onMoreSuccess(culture);
                }
            }
        }, new BiConsumer<ArticleMotoListInteractor, Throwable>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Throwable throwable) {
                isLoadMore = false;
                articleMotoListInteractor.onMoreFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));

            }
        });
    }

    private void createNotifyRequest() {
        produce(NOTIFY, Strategy.DELIVER_ONLY_ONCE, new Factory<Observable<Object>>() {
            @Override
            public Observable<Object> create() {
                // The remind button has already flipped playNotice, so 0 cancels the reminder and
                // any other value sets it with the play time.
                if (isPlayNotice == 0) {
                    return mLiveService.closeNotify(mRid, mLiveTitle)
                            .map(new ResultFunc<Object>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
                return mLiveService.openNotify(mRid, mLiveTitle, playtimeInt)
                        .map(new ResultFunc<Object>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }, new BiConsumer<ArticleMotoListInteractor, Object>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Object object) {
                // Passes back the stored row position and whether playNotice is nonzero, so the
                // view can redraw that one row in its new reminder state.
                articleMotoListInteractor.onNotifySuccess(mNotifyPosition, isPlayNotice != 0);
            }
        }, new BiConsumer<ArticleMotoListInteractor, Throwable>() {
            @Override
            public void accept(ArticleMotoListInteractor articleMotoListInteractor, Throwable throwable) {
                articleMotoListInteractor.onNotifyFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
        });
    }

    public void cancelRequest() {
        stop(REFRESH);
        stop(MORE);
        stop(CACHE);
        stop(NOTIFY);
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void setInit(boolean isInit) {
        this.mIsInit = isInit;
    }

    /**
     * Fields are filled before start because the NOTIFY factory reads them when it builds the
     * request. The id becomes a string by concatenation with "".
     */
    public void dealNotify(LiveEntity liveEntity, int position) {
        mRid = liveEntity.getId() + "";
        mLiveTitle = liveEntity.getTitle();
        playtimeInt = liveEntity.getPlayTimeInt();
        mNotifyPosition = position;
        isPlayNotice = liveEntity.getPlayNotice();
        start(NOTIFY);
    }
}
