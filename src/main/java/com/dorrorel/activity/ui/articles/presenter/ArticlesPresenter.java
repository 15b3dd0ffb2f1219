/*
 * Backs the articles fragment: it keeps the subscribed channel list in step with SubscribeManager
 * and fires independent requests for update checks, message counts, order counts, hot search and
 * closing the guide. Network work goes through three Retrofit services created with the presenter,
 * Volley-style PrivacyRequests tagged with the presenter, and RxJava hot-search streams. Results
 * reach the fragment either through getView() with a null check or through stashOrRun. It also
 * opens a DAO session on a readable database in onCreate and holds drop-down ad details that
 * callers set and read back.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.AsyncTask;
import android.os.Bundle;

import com.calradex.lib.tracker.Tracker;
import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.after.ArticleRecommendAfterKt;
import com.dorrorel.activity.ui.articles.ArticlesFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.pub.service.CarHistoryService;
import com.dorrorel.activity.ui.pub.service.SearchService;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.IDatabaseUpdateListener;
import com.dorrorel.comp.db.article.SubscribeManager;
import com.dorrorel.comp.db.article.data.Channel;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarSeriesHistory;
import com.dorrorel.comp.newcommunity.publish.data.MessageNumBean;
import com.dorrorel.comp.newcommunity.publish.data.NewMessageBean;
import com.dorrorel.comp.newcommunity.publish.service.GreatService;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CheckVersion;
import com.dorrorel.data.entity.HotSearch;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.lib.rx.data.Result;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticlesPresenter extends BasePresenter<ArticlesFragment> implements IDatabaseUpdateListener<SubscribeManager> {

    private static final String REFRESH_NUM = "fresh_num";
    /**
     * These services are created once per presenter from the shared Retrofit instance, before
     * onCreate runs.
     */
    private SearchService mService = RetrofitManager.INSTANCE.getRetrofit().create(SearchService.class);
    private CarHistoryService mCarHistoryService = RetrofitManager.INSTANCE.getRetrofit().create(CarHistoryService.class);
    private GreatService mGreatService = RetrofitManager.INSTANCE.getRetrofit().create(GreatService.class);
    private DaoSession mDaoSession;
    private AsyncTask<Void, Void, List<CarSeriesHistory>> mTask;
    private String mDropDownAdUrl,
            mDropDownAdTitle, mDropDownLabel;
    private BaseFeedEntity mDropDownAd;
    private int selectId = 0;

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        mDaoSession =
                new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getReadableDatabase()).newSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The background task is cancelled first, then every request tagged with this presenter.
        cancel();
        cancelAllRequest(this);
    }

    public void checkUpdate() {
        mGreatService.getUpdate().enqueue(new Callback<Result<CheckVersion>>() {
            @Override
            public void onResponse(Call<Result<CheckVersion>> call, final Response<Result<CheckVersion>> response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The view may already be gone, and Retrofit gives a null body for an
                        // unsuccessful HTTP status, so each level is checked; transport failures
                        // are ignored.
                        if (getView() != null && response.body() != null && response.body().getResult() != null) {
                            getView().onCheckUpdateSuccess(response.body().getResult());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<Result<CheckVersion>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onTakeView(ArticlesFragment view) {
        super.onTakeView(view);
        // Subscription changes are listened for from the moment a view is taken until it is
        // dropped.
        SubscribeManager.INSTANCE.register(this);
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        SubscribeManager.INSTANCE.unregister(this);
    }

    @Override
    public void onDatabaseUpdated(SubscribeManager subscribeManager) {
        final ArticlesFragment articlesFragment = getView();
        List<Channel> channels = subscribeManager.getSubscriptions().getChannels();
        ArrayList<Channel> subscribedChannels = new ArrayList<>();
        for (Channel channel : channels) {
            // Only subscribed channels whose type is neither 10 nor 2 are kept, and each passes
            // through smartLabelPosition, whose returned list replaces the one being built.
            if (channel.getSubscribed()) {
                if (channel.getType() != 10 && channel.getType() != 2) {
                    subscribedChannels = ArticleRecommendAfterKt.smartLabelPosition(channel, subscribedChannels);
                }
            }
        }

        if (articlesFragment != null) {
            articlesFragment.onSubscriptionsLoaded(subscribedChannels);
        } else {
            // No view attached yet: report it and deliver the channels once a view is taken
            Map<String, Object> trackData = new HashMap<>();
            // The tracked data carries the full, unfiltered channel list rather than the filtered
            // one.
            trackData.put("fagment", true);
            trackData.put("data", subscribeManager.getSubscriptions().getChannels());
            Tracker.INSTANCE.trackEvent("ArticlesBug", trackData);
            // subscribedChannels is reassigned in the loop, so the anonymous class needs this
            // effectively final copy to capture it.
            List<Channel> finalSubscribedChannels = subscribedChannels;
            stashOrRun(new PresenterRunnableImpl() {
                @Override
                public void iRun(ArticlesFragment fragment) {
                    fragment.onSubscriptionsLoaded(finalSubscribedChannels);
                }
            });
        }
    }

    public void refreshMsgNumber() {
        // Nothing is requested for a user who is not logged in.
        if (LoginUtil.getInstance(XcarKt.sGetApplicationContext()).checkLogin()) {
            mGreatService.refreshMsgNum().enqueue(new Callback<Result<MessageNumBean>>() {
                @Override
                public void onResponse(Call<Result<MessageNumBean>> call, final Response<Result<MessageNumBean>> response) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // The second request is chained inside the first response's runnable,
                            // and its own callback still reads the first response when it
                            // completes.
                            mGreatService.getJpushStatistics(LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid())
                                    .enqueue(new Callback<Result<NewMessageBean>>() {
                                        @Override
                                        public void onResponse(Call<Result<NewMessageBean>> call,
                                                               Response<Result<NewMessageBean>> responseNew) {
                                            PersonalCenterMsgNumber item = new PersonalCenterMsgNumber();
                                            if (responseNew.body() != null) {
                                                if (responseNew.body().getResult() != null) {
                                                    NewMessageBean newMessageBean = responseNew.body().getResult();
                                                    // Adds up the five counts, for example 1 + 0 + 2 + 0
                                                    // + 3 = 6, as a provisional badge value.
                                                    item.setSystemNotificationCount(newMessageBean.getLike_collection()
                                                            + newMessageBean.getFollow() + newMessageBean.getComment()
                                                            + newMessageBean.getReward() + newMessageBean.getSystem());
                                                    // Stores the raw system count from the second
                                                    // response under "msg_center".
                                                    SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(), "msg_center",
                                                            newMessageBean.getSystem().intValue());
                                                    // The badge is only updated when the first response
                                                    // includes a system notification count; otherwise
                                                    // the summed value is discarded.
                                                    if (response.body() != null && response.body().getResult() != null &&
                                                            response.body().getResult().getSystemNotification() != null) {
                                                        // The badge value is collapsed to 5 when either the
                                                        // first response's count or the summed count is
                                                        // positive, else 0; a sum of 6 gives 5, and both
                                                        // counts at 0 give 0.
                                                        if (response.body().getResult().getSystemNotification() > 0 ||
                                                                item.getSystemNotificationCount() > 0) {
                                                            item.setSystemNotificationCount(5);
                                                        } else {
                                                            item.setSystemNotificationCount(0);
                                                        }
                                                        // Stores the first response's system notification
                                                        // count under "service_msg" before the badge is
                                                        // shown.
                                                        SharePreferenceUtil.setValue(XcarKt.sGetApplicationContext(),
                                                                "service_msg",
                                                                response.body().getResult().getSystemNotification().intValue());
                                                        NavigationActivity.showMessageCount(item);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Result<NewMessageBean>> call, Throwable t) {
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onFailure(Call<Result<MessageNumBean>> call, Throwable t) {

                }
            });
        }
    }

    public void closeGuideWindow() {
        // method 0: GET
        PrivacyRequest<com.dorrorel.data.entity.Response> request = new PrivacyRequest<>(Request.Method.GET, API.ROOKIE_GUIDE_CLOSE,
                com.dorrorel.data.entity.Response.class,
                new CallBack.EmptyCallBack<com.dorrorel.data.entity.Response>());
        request.needCookie();
        request.converter(new UnzipConverter<com.dorrorel.data.entity.Response>());
        executeRequest(request, ArticlesPresenter.this);
    }

    public void getGoGoOrderNum() {
        PrivacyRequest<PersonalCenterMsgNumber> request =
                new PrivacyRequest<>(
                        API.REFRESH_MSG_NUMBER,
                        PersonalCenterMsgNumber.class,
                        new CallBack<PersonalCenterMsgNumber>() {
                            @Override
                            public void onResponse(final PersonalCenterMsgNumber response) {
                                stashOrRun(new PresenterRunnableImpl() {
                                    @Override
                                    public void iRun(ArticlesFragment view) {
                                        // Only a successful response reaches the fragment; errors
                                        // are ignored.
                                        if (view != null && response != null && response.isSuccess()) {
                                            view.getOrderNumSuccess(response.getGogoOrderNum());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onErrorResponse(VolleyError result) {

                            }
                        });
        request.needCookie();
        request.converter(new UnzipConverter<PersonalCenterMsgNumber>());
        RequestManager.executeRequest(request, this);
    }

    public void loadCacheHotSearch() {
        // Page 0 with the third argument set to true; loadHotSearch makes the same call with
        // false, and both swallow errors in an empty consumer.
        ArticleRecommendAfterKt.hotSearchRequest(mService, 0, true).subscribe(new Consumer<HotSearch>() {
            @Override
            public void accept(HotSearch hotSearch) throws Exception {
                // The stream may emit after the view is dropped, hence the check on getView().
                if (hotSearch != null && getView() != null) {
                    getView().refreshHotSearch(hotSearch);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    public void loadHotSearch() {
        ArticleRecommendAfterKt.hotSearchRequest(mService, 0, false).subscribe(new Consumer<HotSearch>() {
            @Override
            public void accept(HotSearch hotSearch) throws Exception {
                if (hotSearch != null && getView() != null) {
                    getView().refreshHotSearch(hotSearch);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    private void cancel() {
        // Skips a task that was never set or is already cancelled; passing true lets a running
        // task's thread be interrupted.
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
    }

    public void setDropDownAdInfo(BaseFeedEntity baseFeedEntity, String adUrl, String adTitle, String label) {
        // All four values are stored as given, nulls included, and the getters below return them
        // unchanged.
        mDropDownAd = baseFeedEntity;
        mDropDownAdUrl = adUrl;
        mDropDownAdTitle = adTitle;
        mDropDownLabel = label;

    }

    public String getDropDownAdUrl() {
        return mDropDownAdUrl;
    }

    public BaseFeedEntity getDropDownAd() {
        return mDropDownAd;
    }

    public String getDropDownAdTitle() {
        return mDropDownAdTitle;
    }

    public String getDropDownLabel() {
        return mDropDownLabel;
    }
}
