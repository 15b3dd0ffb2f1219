/*
 * Drives the home recommendation feed and the actions taken on its items. Feed requests carry a
 * URL built from the device id, offset, limit, page and four per-channel timestamps. Their results
 * go into the refresh and load-more callbacks of RefreshAndMorePresenter. loadCache shows cached
 * data first, load refreshes (recording ad URLs, firing exposure URLs, advancing the page and
 * starting the car-history load), and nextPage continues from the timestamps the previous response
 * returned. One shared converter removes duplicate articles from every feed response. Follow,
 * collect, report and vote calls hand their outcome to the fragment through stashOrRun.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.ArticleRecommendFragment;
import com.dorrorel.activity.ui.articles.holder.ArticlePushUserItemHolder;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.service.CarHistoryService;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.basic.utils.DeviceUtilKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.CarSeriesHistoryDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.CarSeriesHistory;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.HeadersUtils;
import com.dorrorel.core.utils.HtmlDownloaderManager;
import com.dorrorel.data.entity.Article;
import com.dorrorel.data.entity.AttitudeVoteResponse;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarHistoryItem;
import com.dorrorel.data.entity.CarHistoryResp;
import com.dorrorel.data.entity.CommEntity;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.FixedPosListItem;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.XbbPushUserInfo;
import com.dorrorel.data.homeEntity.HomeRecommendEntity;
import com.dorrorel.lib.rx.ResultFunc;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ArticleRecommendPresenter extends RefreshAndMorePresenter<ArticleRecommendFragment, HomeRecommendEntity, HomeRecommendEntity> {
    /**
     * Tag for the cache-only request; a successful network refresh cancels it so a late cache
     * answer cannot overwrite fresh data, and onDestroy cancels it too.
     */
    private String cacheTag = "ArticleRecommendPresenter";

    /**
     * Held statically, so the value written by one presenter instance is what every instance's
     * getSkyLightsAdUrl returns; a refresh whose response has no skylight ad resets it to null.
     */
    private static String mSkylightsAdUrl;
    private String mDropDownAdUrl;
    private String mDropDownAdTitle;
    private BaseFeedEntity mDropDownAd;
    private String mDropDownLabel;
    /**
     * Separate tag for not-like requests, so cancelAllRequest(this) in nextPage, onPraise and
     * refreshVoteCount leaves them running; only onDestroy cancels them.
     */
    private String deleteTag = "ArticleRecommendPresenter_delete";
    private String guessLikeTag = "ArticleRecommendPresenter_guess_like";

    /**
     * True only while a nextPage request is in flight; both its success and error callbacks clear
     * it.
     */
    private boolean isLoadMore;
    /**
     * Sent in the feed URL, starting at 1; only a successful load increments it, and load never
     * resets it, so each refresh asks for the next page number.
     */
    private int page = 1;
    /**
     * The four timestamps are zeroed by load, replaced from every successful load or nextPage
     * response, and sent with the following request.
     */
    private long newsTimeStamp = 0;
    private long bbsTimeStamp = 0;
    private long videoTimeStamp = 0;
    private long xbbTimeStamp = 0;
    /**
     * The same list object is kept for the presenter's lifetime; loadCarHistory clears and refills
     * it, and getHistoryCarList hands out this live list.
     */
    private List<CarHistoryItem> carHistoryList = new ArrayList<>();
    private CarHistoryService mCarHistoryService;
    private DaoSession mDaoSession;

    /**
     * At most one history query task is kept; cancel() stops it before a new one starts and again
     * in onDestroy.
     */
    private AsyncTask<Void, Void, List<CarSeriesHistory>> mTask;

    /**
     * Created lazily by whichever of loadCache, load or nextPage runs first, then reused by all
     * three.
     */
    private RemoveDuplicateConverter<HomeRecommendEntity> mConverter;
    /**
     * Cleared when loadCache or load starts, set once a successful cached or network response has
     * been applied; onCreate and onDestroy also clear it.
     */
    private boolean init = false;
    /**
     * Series id that loadCarHistory marks as selected if the returned history contains it.
     */
    private long selectId = 0;

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public void setSelectId(long selectId) {
        this.selectId = selectId;
    }

    public ArticleRecommendPresenter() {
        // The Retrofit service is created once here and serves both loadCarHistory and feedBack.
        mCarHistoryService = RetrofitManager.INSTANCE.getRetrofit().create(CarHistoryService.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadCarHistoryId reads from this session, so onCreate must have run before a refresh
        // reaches it.
        mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getReadableDatabase())
                .newSession();
        init = false;
        // Page size of 20 that getUrl sends through getLimit().
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending history task is stopped first, then requests under all three tags are
        // cancelled, so no callback arrives after destruction.
        cancel();
        cancelAllRequest(this);
        cancelAllRequest(cacheTag);
        cancelAllRequest(deleteTag);

        init = false;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void cancelRequest() {
        // Only requests tagged with this presenter are cancelled here; cache and not-like requests
        // keep running.
        rollbackOffset();
        RequestManager.cancelAll(this);
    }

    // Don't use stash or run
    public void loadCache() {
        // Resets the offset and init before the request so the cache answer is applied as a fresh
        // first page.
        init = false;
        resetOffset();

        PrivacyRequest<HomeRecommendEntity> request = new PrivacyRequest<>(getUrl(), HomeRecommendEntity.class, new CacheCallBack<HomeRecommendEntity>() {
            @Override
            public void onCacheResponse(HomeRecommendEntity result) {
                // A null or unsuccessful cached result is ignored and leaves init false; cache
                // errors are ignored as well.
                if (null != result && result.isSuccess()) {
                    init = true;
                    onCacheSuccess(result);
                    onMoreFinal(result.isFinal());
                }
            }

            @Override
            public void onCacheErrorResponse(com.calradex.volley.VolleyError error) {
            }
        });
        request.needCookie();
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        if (mConverter == null) {
            mConverter = new MyRemoveDuplicateConverter();
        }
        request.converter(mConverter);
        // Sent under cacheTag rather than this, so load can cancel exactly this request when real
        // data arrives.
        executeRequest(request, cacheTag);
    }

    public void load() {
        init = false;
        // Timestamps are zeroed so the refresh URL starts the channels from scratch; page is left
        // as it is.
        newsTimeStamp = 0;
        bbsTimeStamp = 0;
        videoTimeStamp = 0;
        xbbTimeStamp = 0;
        // onRefreshStart runs before getUrl is evaluated below, so any base-presenter state it
        // changes is already in the URL.
        onRefreshStart();

        PrivacyRequest<HomeRecommendEntity> request = new PrivacyRequest<>(getUrl(), HomeRecommendEntity.class, new CallBack<HomeRecommendEntity>() {

            @Override
            public void onResponse(HomeRecommendEntity result) {
                // Any cache request still pending is dropped first, whether this response
                // succeeded or not.
                cancelAllRequest(cacheTag);
                if (result == null) {
                    // A null result is reported as a network error, the same as a transport
                    // failure.
                    onRefreshFailure(R.string.text_net_error);
                } else if (result.isSuccess()) {
                    if (result.getArticles() != null) {
                        // Articles of a successful refresh are handed to HtmlDownloaderManager for
                        // HTML download; nextPage does the same.
                        new HtmlDownloaderManager().buildDownloaderHtmlUrls(result.getArticles(), XcarKt.sGetApplicationContext());
                    }

                    // Without a drop-down ad only mDropDownAdUrl is cleared; the stored ad, title
                    // and label keep their previous values.
                    if (result.getDropDownAd() != null) {
                        bulidDropDownAdUrl(result.getDropDownAd().getImageUrlList(), result.getDropDownAd(), getView());
                    } else {
                        mDropDownAdUrl = null;
                    }

                    if (result.getSkyLightsAd() != null) {
                        bulidSkyLightsAdUrl(result.getSkyLightsAd().getImageUrlList());
                    } else {
                        mSkylightsAdUrl = null;
                    }
                    TUIKitLog.i("加载结果", result.toString());

                    // The view gets the data before the final-page flag, and the exposure URLs are
                    // fired after both.
                    onRefreshSuccess(result);
                    onMoreFinal(result.isFinal());

                    requestAllExposure(result);

                    // Timestamps are stored after the callbacks, so the next nextPage URL
                    // continues from this response.
                    newsTimeStamp = result.getNewsTimeStamp();
                    bbsTimeStamp = result.getBbsTimeStamp();
                    videoTimeStamp = result.getVideoTimeStamp();
                    xbbTimeStamp = result.getXbbTimeStamp();

                    // The page number advances only on a successful refresh, never in nextPage.
                    page++;

                    init = true;
                    // Each successful refresh also reloads the viewed-car history strip.
                    loadCarHistoryId();
                } else {
                    onRefreshFailure(result.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(R.string.text_net_error);
            }
        });
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        if (mConverter == null) {
            mConverter = new MyRemoveDuplicateConverter();
        }
        request.needCookie();
        request.converter(mConverter);
        // Only the refresh request is marked cacheable; nextPage and the cache load are not.
        request.setShouldCache(true);
        executeRequest(request, this);
    }

    /**
     * Keeps the first image URL only; a null or empty list gives null.
     */
    private void bulidSkyLightsAdUrl(List<String> imageUrlList) {
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mSkylightsAdUrl = imageUrlList.get(0);
        } else {
            mSkylightsAdUrl = null;
        }
    }

    public String getSkyLightsAdUrl() {
        return mSkylightsAdUrl;
    }

    public List<CarHistoryItem> getHistoryCarList() {
        return carHistoryList;
    }


    /**
     * Stores the ad, its title, label and first image URL, then notifies the view if one is
     * attached; the fields are set even without a view so the getters still work.
     */
    private void bulidDropDownAdUrl(List<String> imageUrlList, BaseFeedEntity dropDownAd, ArticleRecommendFragment view) {
        mDropDownAd = dropDownAd;
        mDropDownAdTitle = dropDownAd.getTitle();
        mDropDownLabel = dropDownAd.getLabel();

        if (imageUrlList != null && imageUrlList.size() > 0) {
            mDropDownAdUrl = imageUrlList.get(0);
        } else {
            mDropDownAdUrl = null;
        }
        if (view != null) {
            view.onDropDownAdInfo(mDropDownAd, mDropDownAdTitle, mDropDownLabel, mDropDownAdUrl);
        }
    }

    public void nextPage() {
        // Cancels every request tagged with this presenter, including a pending follow, praise or
        // vote request, before the next page is fetched.
        cancelAllRequest(this);
        isLoadMore = true;

        PrivacyRequest<HomeRecommendEntity> request = new PrivacyRequest<>(getUrl(), HomeRecommendEntity.class, new CallBack<HomeRecommendEntity>() {

            @Override
            public void onResponse(HomeRecommendEntity result) {
                isLoadMore = false;
                if (result == null) {
                    // A null result is treated as the end of the list rather than as a failure.
                    onMoreFinal(true);
                } else if (result.isSuccess()) {
                    if (result.getArticles() != null) {
                        new HtmlDownloaderManager().buildDownloaderHtmlUrls(result.getArticles(), XcarKt.sGetApplicationContext());
                    }

                    onMoreSuccess(result);
                    onMoreFinal(result.isFinal());

                    // Only the timestamps move forward here; page keeps the value the last refresh
                    // left.
                    newsTimeStamp = result.getNewsTimeStamp();
                    bbsTimeStamp = result.getBbsTimeStamp();
                    videoTimeStamp = result.getVideoTimeStamp();
                    xbbTimeStamp = result.getXbbTimeStamp();

                } else {
                    onMoreFailure(result.getMessage());
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                isLoadMore = false;
                onMoreFailure(R.string.text_net_error);
            }
        });
        request.headers(HeadersUtils.getHeaders(XcarKt.sGetApplicationContext()));
        if (mConverter == null) {
            mConverter = new MyRemoveDuplicateConverter();
        }
        request.needCookie();
        request.converter(mConverter);
        executeRequest(request, this);
    }

    /**
     * 不再推荐
     */
    public void remove(BaseFeedEntity data) {
        // Fire-and-forget: the empty callback ignores the answer. The uid is sent only when logged
        // in, while the device id, item id and type are always sent.
        PrivacyRequest<Response> request = new PrivacyRequest<>(Request.Method.POST, API.ARTICLE_NOT_LIKE, Response.class, new CallBack.EmptyCallBack());
        LoginUtil loginUtil = LoginUtil.getInstance();
        if (loginUtil.checkLogin()) {
            request.body("uid", loginUtil.getUid());
        }
        request.body("deviceId", DeviceUtilKt.getDeviceId(XcarKt.sGetApplicationContext()));
        request.body("id", data.getId());
        request.body("type", data.getType());
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, deleteTag);
    }

    public void onFollow(final int action, final int uid) {
        // The action value is posted unchanged to the follow endpoint together with the target
        // uid.
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(Request.Method.POST, API.FOLLOW_CANCEL_FOLLOW_URL, FollowResponse.class, new CallBack<FollowResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        view.onFollowFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                // The outer runnable reaches the UI; each branch then stashes a view runnable, so
                // the view callback runs only when a view is available.
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(ArticleRecommendFragment view) {
                                    // The follow-change event with the server's new state is
                                    // posted before the view is told, so other listeners update in
                                    // the same pass.
                                    EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(uid, response.getState()));
                                    view.onFollowSuccess(response);
                                }
                            });
                        } else {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(ArticleRecommendFragment view) {
                                    view.onFollowFailed(response.getErrorMsg());
                                }
                            });
                        }
                    }
                });
            }
        });
        request.body("action", action);
        request.body("uid", uid);
        request.needCookie();
        request.converter(new UnzipConverter<FollowResponse>());
        executeRequest(request, this);
    }

    /**
     * 关注用户
     */
    public void onPushUserFollow(final XbbPushUserInfo data, final int position, final int action, final int uid, ArticlePushUserItemHolder holder, RecyclerView rv) {
        String url = API.FOLLOW_CANCEL_FOLLOW_URL;
        CallBack<FollowResponse> action_listener = new CallBack<FollowResponse>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        // The holder is passed with the error so the view can restore that row.
                        view.onFollowFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error), holder);
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (response.isSuccess()) {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(ArticleRecommendFragment view) {
                                    EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(uid, response.getState()));
                                    view.onFollowSuccess(data, response, position, holder, rv);
                                }
                            });
                        }
                    }
                });
            }
        };
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<>(Request.Method.POST, url, FollowResponse.class, action_listener);
        request.body("action", action);
        request.body("uid", uid);
        request.needCookie();
        request.converter(new UnzipConverter<FollowResponse>());
        executeRequest(request, this);
    }

    public void onPraise(final long xid) {
        // Cancels every request tagged with this presenter, including an in-flight nextPage,
        // before posting the praise; the answer is ignored.
        cancelAllRequest(this);
        PrivacyRequest<Response> request = new PrivacyRequest<>(Request.Method.POST, API.XBB_PRAISE_URL, Response.class, new CallBack.EmptyCallBack());
        request.needCookie();
        request.body("xid", xid);
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }

    /**
     * 收藏或取消收藏
     */
    public void collect(final Article info, final boolean add) {
        PrivacyRequest<CommEntity> request = new PrivacyRequest<>(API.FAVORITE_URL, CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        view.onCollectOperateFail(info, VolleyErrorUtils.convertErrorToMessage(error), add);
                    }
                });

            }

            @Override
            public void onResponse(final CommEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        // Three cases end in failure: a null response gives an empty message, an
                        // unsuccessful response gives getMessage, and a successful response with a
                        // failed operation gives getErrorMsg. On success getErrorMsg is still
                        // passed as the message.
                        if (null == response) {
                            view.onCollectOperateFail(info, "", add);
                        } else if (response.isSuccess()) {
                            if (response.isOperateSuccess()) {
                                view.onCollectOperateSuccess(info, response.getErrorMsg(), add);
                            } else {
                                view.onCollectOperateFail(info, response.getErrorMsg(), add);
                            }
                        } else {
                            view.onCollectOperateFail(info, response.getMessage(), add);
                        }
                    }
                });

            }
        });
        // Adding sends type 3 and the raw xid as id; deleting sends only the id from
        // AppUtil.formatId(3, xid), with no type field.
        request.body("action", add ? "add" : "del");
        if (add) {
            request.body("type", 3).body("id", String.valueOf(info.getXid()));
        } else {
            request.body("id", AppUtil.formatId(3, info.getXid()));
        }
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CommEntity>());
        request.needCookie();
        // Goes straight through RequestManager rather than the presenter's executeRequest; the tag
        // is still this presenter.
        RequestManager.executeRequest(request, this);
    }

    public void report(final Article info, String reason) {
        // The report goes as a POST to createXbbReportURL() with the item's xid and the caller's
        // reason.
        PrivacyRequest<CommEntity> request = new PrivacyRequest<>(Request.Method.POST, createXbbReportURL(), CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        view.onReportFail(info, VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final CommEntity response) {
                // Outcome mapping matches collect: null, unsuccessful and failed-operation
                // responses all go to onReportFail, each with its own message source.
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        if (null == response) {
                            view.onReportFail(info, "");
                        } else if (response.isSuccess()) {
                            if (response.isOperateSuccess()) {
                                view.onReportSuccess(info, response.getErrorMsg());
                            } else {
                                view.onReportFail(info, response.getErrorMsg());
                            }
                        } else {
                            view.onReportFail(info, response.getMessage());
                        }
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CommEntity>());
        request.body("xid", info.getXid());
        request.body("reason", reason);
        request.needCookie();
        RequestManager.executeRequest(request, this);
    }


    public void refreshVoteCount(long articleId) {
        cancelAllRequest(this);
        // The article id is formatted into the vote URL template; errors are ignored, so the view
        // only hears of a successful answer.
        String url = String.format(Locale.getDefault(), API.ARTICLE_ATTITUDE_OBTAIN_VOTE_URL, articleId);
        PrivacyRequest<AttitudeVoteResponse> request = new PrivacyRequest<>(url, AttitudeVoteResponse.class, new CallBack<AttitudeVoteResponse>() {
            @Override
            public void onResponse(final AttitudeVoteResponse response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleRecommendFragment view) {
                        view.onRefreshVoteSuccess(response);
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // ignore
            }
        });
        request.converter(new UnzipConverter<AttitudeVoteResponse>());
        request.setShouldCache(false);
        executeRequest(request, this);
    }


    /**
     * Fires exposure URLs for top ads, then focus items, then list ads; entries with a null or
     * empty URL list are skipped.
     */
    private void requestAllExposure(HomeRecommendEntity result) {
        if (result != null) {
            List<BaseFeedEntity> topAd = result.getTopAd();
            List<BaseFeedEntity> adList = result.getAdList();
            List<BaseFeedEntity> focusList = result.getFocusList();

            if (topAd != null && topAd.size() > 0) {
                for (BaseFeedEntity baseFeedEntity : topAd) {
                    List<String> exposureUrl = baseFeedEntity.getExposureUrl();
                    if (exposureUrl != null && exposureUrl.size() > 0) {
                        ExposeExtension.INSTANCE.exposeUrls(exposureUrl);
                    }
                }
            }

            if (focusList != null && focusList.size() > 0) {
                for (BaseFeedEntity baseFeedEntity : focusList) {
                    List<String> exposureUrl = baseFeedEntity.getExposureUrl();
                    if (exposureUrl != null && exposureUrl.size() > 0) {
                        ExposeExtension.INSTANCE.exposeUrls(exposureUrl);
                    }
                }
            }

            if (adList != null && adList.size() > 0) {
                for (BaseFeedEntity baseFeedEntity : adList) {
                    List<String> exposureUrl = baseFeedEntity.getExposureUrl();
                    if (exposureUrl != null && exposureUrl.size() > 0) {
                        ExposeExtension.INSTANCE.exposeUrls(exposureUrl);
                    }
                }
            }
        }
    }


    private String getUrl() {
        String deviceId = (DeviceUtilKt.getDeviceId(XcarKt.sGetApplicationContext()));
        // Argument order must match the placeholders of the URL template: device id, offset,
        // limit, page, then news, bbs, video and xbb timestamps. For example, the first refresh
        // after onCreate sends limit 20, page 1 and four zero timestamps.
        String url = String.format(Locale.getDefault(), API.ARTICLE_RECOMMEND_URL, deviceId, getOffset(), getLimit(), page, newsTimeStamp, bbsTimeStamp, videoTimeStamp, xbbTimeStamp);
        if (LoginUtil.getInstance().checkLogin()) {
            // The uid query parameter is appended only for a logged-in user.
            url = url + "&uid=" + LoginUtil.getInstance().getUid();
        }
        LogUtils.e("加载地址" + url);
        return url;
    }


    private String createXbbReportURL() {
        return API.XBB_REPORT_URL;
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

    /**
     * Built-in JSON array of five shortcut entries, each with title, icon, type, childrenType,
     * link, show and showEnable fields.
     */
    private String getDefLabelStr() {
        String def = "[\n" +
                "            {\n" +
                "                \"title\":\"热销排行\",\n" +
                "                \"icon\":\"https://img.autosite.example/2020/01/06/o_1dtsr5dglr15fesn26ec1pp10.png\",\n" +
                "                \"type\":2,\n" +
                "                \"childrenType\":1,\n" +
                "                \"link\":\"\",\n" +
                "                \"show\":\"\",\n" +
                "                \"showEnable\":false\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"新车上市\",\n" +
                "                \"icon\":\"https://img.autosite.example/2020/01/06/o_1dtsrqgvt1as61kb5590b3jv3n0.png\",\n" +
                "                \"type\":2,\n" +
                "                \"childrenType\":2,\n" +
                "                \"link\":\"\",\n" +
                "                \"show\":\"\",\n" +
                "                \"showEnable\":false\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"加油优惠\",\n" +
                "                \"icon\":\"https://img.autosite.example/2020/01/06/o_1dtsr5lgtv661itj1vkr1fal1vtm0.png\",\n" +
                "                \"type\":3,\n" +
                "                \"childrenType\":3,\n" +
                "                \"link\":\"https://open.czb365.com/redirection/todo/?platformType=YOUR_PLATFORM_TYPE&platformCode=\",\n" +
                "                \"show\":\"\",\n" +
                "                \"showEnable\":false\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"违章查询\",\n" +
                "                \"icon\":\"https://img.autosite.example/2020/01/06/o_1dtsr5r751jrk15cqka3f381fed0.png\",\n" +
                "                \"type\":3,\n" +
                "                \"childrenType\":4,\n" +
                "                \"link\":\"https://mys4s.cn/static/vio/index.html#/?channel=YOUR_CHANNEL&key=\",\n" +
                "                \"show\":\"\",\n" +
                "                \"showEnable\":false\n" +
                "            },\n" +
                "            {\n" +
                "                \"title\":\"二手车\",\n" +
                "                \"icon\":\"https://img.autosite.example/2020/01/06/o_1dtsr60t4p1o2651vnf1sqv1hno0.png\",\n" +
                "                \"type\":1,\n" +
                "                \"childrenType\":0,\n" +
                "                \"link\":\"https://m.autosite.example/used/search/s1c475/?fromType=app\",\n" +
                "                \"show\":\"\",\n" +
                "                \"showEnable\":false\n" +
                "            }\n" +
                "        ]";
        return def;
    }

    /**
     * 可以取到固定位置的推荐数据
     */
    public List<FixedPosListItem> getDefLabelList() {
        Gson gson = new Gson();
        // Parsed with a Gson TypeToken on every call, so each call returns a new list that callers
        // may change freely.
        List<FixedPosListItem> fixedPosList = gson.fromJson(getDefLabelStr(), new TypeToken<List<FixedPosListItem>>() {
        }.getType());
        return fixedPosList;
    }

    private void cancel() {
        // Skips a task that is null or already cancelled; cancel(true) allows the running query to
        // be interrupted.
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
        }
    }

    /**
     * ids is a comma-separated list of history row ids, or empty. The call runs on the io
     * scheduler and its result is delivered on the main thread.
     */
    public void loadCarHistory(String ids) {
        mCarHistoryService.getCarHistory(ids, 0, false)
                .map(new ResultFunc<CarHistoryResp>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A result is applied only while a view is attached; errors are ignored and
                    // leave the current list as it is.
                    if (resp != null && getView() != null) {
                        boolean isSelected = false;
                        if (null != resp.getCarHistorys() && resp.getCarHistorys().size() > 0) {
                            for (CarHistoryItem item : resp.getCarHistorys()) {
                                // Marks only the first item whose seriesId equals selectId. If
                                // none matches, the first item is selected, so with selectId 0 and
                                // no series 0 in the list, index 0 is marked.
                                if (selectId == item.getSeriesId()) {
                                    item.setSelected(true);
                                    isSelected = true;
                                    break;
                                }
                            }

                            if (!isSelected) {
                                resp.getCarHistorys().get(0).setSelected(true);
                            }
                        }

                        carHistoryList.clear();
                        carHistoryList.addAll(resp.getCarHistorys());
                        // The field was built as an ArrayList, so the raw cast holds.
                        getView().updateCarHistory((ArrayList) carHistoryList);
                    }
                }, e -> {

                });
    }

    public void feedBack(int action, int seriesId, int feedType, long xid, String title, int ranking, long logId) {
        // Arguments are reordered for the service: feedType, xid, title, action, seriesId,
        // ranking, logId. Success and error are both ignored.
        mCarHistoryService.feedBack(feedType, xid, title, action, seriesId, ranking, logId, false)
                .map(new ResultFunc<Entity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {

                }, e -> {

                });
    }

    public void loadCarHistoryId() {
        // Any previous query task is cancelled so only the newest one's result reaches
        // loadCarHistory.
        cancel();
        mTask = new AsyncTask<Void, Void, List<CarSeriesHistory>>() {
            @Override
            protected List<CarSeriesHistory> doInBackground(Void... voids) {
                List<CarSeriesHistory> newlist = new ArrayList<>();
                try {
                    // Reads at most 10 history rows, newest first by Millis; any exception is
                    // caught and leaves an empty list.
                    List<CarSeriesHistory> list = mDaoSession.getCarSeriesHistoryDao().queryBuilder().orderDesc(CarSeriesHistoryDao.Properties.Millis).limit(10).list();
                    if (list.size() > 0) {
                        newlist.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return newlist;
            }

            @Override
            protected void onPostExecute(List<CarSeriesHistory> list) {
                // The query never returns more than 10 rows, so the loop below always ends at
                // list.size() before i reaches 11.
                int limit = 11;

                if (list.size() > 0) {
                    String uid = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (i != limit) {
                            CarSeriesHistory carSeriesHistory = list.get(i);
                            // Builds the id string with a trailing comma; for rows 5 and 8 it
                            // becomes "5,8," and the substring below trims it to "5,8".
                            uid += carSeriesHistory.getId() + ",";
                        } else {
                            break;
                        }
                    }

                    loadCarHistory(uid.substring(0, uid.length() - 1));
                } else {
                    // With no local history, the service is still called with an empty id string.
                    loadCarHistory("");
                }

            }
        };
        mTask.execute();
    }

    /**
     * Removes duplicates that the base converter leaves: an article equal to the first top item,
     * or to any focus item, is dropped from articles unless it is marked as a special resource.
     */
    private class MyRemoveDuplicateConverter extends RemoveDuplicateConverter<HomeRecommendEntity> {

        @Override
        public HomeRecommendEntity convert(Type type, String json) throws IOException {
            HomeRecommendEntity recommendEntity = super.convert(type, json);

            List<BaseFeedEntity> topList = recommendEntity.getTopList();
            List<BaseFeedEntity> articles = recommendEntity.getArticles();
            List<BaseFeedEntity> focusList = recommendEntity.getFocusList();
            if (topList != null && topList.size() > 0 && articles != null && articles.size() > 0) {
                BaseFeedEntity baseFeedEntity = topList.get(0);
                // contains, indexOf and remove all use BaseFeedEntity equality, and remove drops
                // only the first equal article. For example, if top item A also appears at article
                // index 3 and is not special, that article is removed.
                if (articles.contains(baseFeedEntity) && !articles.get(articles.indexOf(baseFeedEntity)).isSpecialResource()) {
                    articles.remove(baseFeedEntity);
                }
            }

            if (focusList != null && !focusList.isEmpty() && articles != null && articles.size() > 0) {
                for (BaseFeedEntity focus : focusList) {
                    // Each focus item is checked separately, so several articles can be removed in
                    // one pass, one for each matching focus entry.
                    if (articles.contains(focus) && !articles.get(articles.indexOf(focus)).isSpecialResource()) {
                        articles.remove(focus);
                    }
                }
            }

            return recommendEntity;
        }
    }

}
