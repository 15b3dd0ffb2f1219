/*
 * Drives the detail screen of an X attitude item with PrivacyRequests. load fetches the detail
 * cache-then-network while a timer shows fake progress. vote posts a vote, addPraise posts a
 * praise without reporting back, and comment posts a comment and on success hands the view a
 * locally built Comment. Each callback reaches the view through stashOrRun, and each request is
 * executed with this presenter, so the cancelAllRequest calls in load and onDestroy can drop them.
 * commentParams and quoteCommentParams build the map that comment expects, and the type field they
 * set is copied onto the local comment.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.articles.interactor.ArticleXAttitudeDetailInteractor;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.AttitudeVote;
import com.dorrorel.data.entity.Comment;
import com.dorrorel.data.entity.CommentFloor;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.XAttitudeDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ArticleXAttitudeDetailPresenter extends BasePresenter<ArticleXAttitudeDetailInteractor> {

    /**
     * Passed as the method argument of every POST request below; load builds its request without
     * it.
     */
    private static final int METHOD_POST = 1;

    /**
     * Last attitude type chosen by quoteCommentParams or by comment with the picker shown;
     * createComment copies it onto the local comment.
     */
    private int type;

    /**
     * Subscription of the fake progress timer; replaced by startProgress and disposed by
     * stopProgress.
     */
    private Disposable mFakeProgressDisposable;

    @Override
    protected void onDestroy() {
        // Requests are cancelled and the timer disposed before the base teardown, so no callback
        // or tick reaches the view after destruction.
        cancelAllRequest(ArticleXAttitudeDetailPresenter.this);
        stopProgress();
        super.onDestroy();
    }

    public void load(long xid) {
        // Cancels requests this presenter has issued, so an earlier load cannot deliver after a
        // new one begins.
        cancelAllRequest(ArticleXAttitudeDetailPresenter.this);

        startProgress();

        final PrivacyRequest<XAttitudeDetail> request = new PrivacyRequest<XAttitudeDetail>(buildUrl(xid), XAttitudeDetail.class,
                new CallBack<XAttitudeDetail>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // The timer is stopped on every outcome so no further progress ticks
                        // follow the failure.
                        stopProgress();
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                                interactor.onLoadFailure(VolleyErrorUtils.convertErrorToMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final XAttitudeDetail response) {
                        stopProgress();
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                                // Jumps the bar to 100 whatever the outcome, since the fake timer
                                // stops at 94.
                                interactor.onProgress(100);

                                if (response == null) {
                                    // A null body is reported as the generic network error string.
                                    interactor.onLoadFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                                } else {
                                    if (response.isSuccess()) {
                                        interactor.onLoadSuccess(response);
                                    } else {
                                        interactor.onLoadFailure(response.getMessage());
                                    }
                                }
                            }
                        });
                    }
                },
                new CacheCallBack<XAttitudeDetail>() {
                    @Override
                    public void onCacheResponse(final XAttitudeDetail response) {
                        // Failed or missing cached data is ignored, so the progress keeps running
                        // until the network answers.
                        if (response == null || !response.isSuccess()) return;

                        // A cached hit stops the progress early; the network response that follows
                        // calls onLoadSuccess a second time.
                        stopProgress();
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                                interactor.onLoadSuccess(response);
                            }
                        });
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                }) {

            // Appends the user id when logged in, so cached details are kept per user; for
            // example, base key K and uid 42 give "K?userId=42", and logged out gives K.
            @Override
            public String getCacheKey() {
                String cacheKey = super.getCacheKey();

                LoginUtil instance = LoginUtil.getInstance(XcarKt.sGetApplicationContext());

                if (instance.checkLogin())
                    return cacheKey + "?userId=" + instance.getUid();
                else
                    return cacheKey;
            }
        };

        request.needCookie();
        request.setShouldCache(true);
        // With CACHE_THEN_NET, the CacheCallBack above handles the stored copy and the CallBack
        // handles the network reply.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<XAttitudeDetail>().registerBooleanTypeAdapter());

        executeRequest(request, ArticleXAttitudeDetailPresenter.this);
    }

    /**
     * The type parameter shadows the field and is only passed back through voteSuccess; the field
     * is left unchanged.
     */
    public void vote(long xid, final int type) {
        PrivacyRequest<AttitudeVote> request = new PrivacyRequest<>
                (METHOD_POST, API.ARTICLE_ATTITUDE_VOTE_URL, AttitudeVote.class,
                        new CallBack<AttitudeVote>() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                stashOrRun(new PresenterRunnableImpl() {
                                    @Override
                                    public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                                        interactor.voteFailed(VolleyErrorUtils.convertErrorToMessage(error));
                                    }
                                });
                            }

                            @Override
                            public void onResponse(final AttitudeVote response) {
                                stashOrRun(new PresenterRunnableImpl() {
                                    @Override
                                    public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                                        if (response == null) {
                                            interactor.voteFailed(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                                        } else {
                                            // A vote counts as successful only when isSuccess
                                            // holds and the error code equals 1; otherwise the
                                            // server message is shown.
                                            if (response.isSuccess() && response.getErrorCode() == 1) {
                                                interactor.voteSuccess(type, response);
                                            } else {
                                                interactor.voteFailed(response.getMessage());
                                            }
                                        }
                                    }
                                });
                            }
                        });
        request.body("xid", xid);
        request.body("type", type);
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<AttitudeVote>());

        executeRequest(request, ArticleXAttitudeDetailPresenter.this);
    }

    public void addPraise(long xid, long commentId, int type) {
        // The tracking event is sent before the request, whatever its result.
        TrackUtilKt.supportTracker("Xstanddetail", "X立场", xid, commentId);
        // EmptyCallBack means the praise result, success or failure, is never passed to the view.
        PrivacyRequest<Response> request = new PrivacyRequest<>(METHOD_POST,
                API.ARTICLE_ATTITUDE_PRAISE_URL, Response.class, new CallBack.EmptyCallBack());
        request.needCookie();
        request.setShouldCache(false);

        request.converter(new UnzipConverter<Response>());

        request.body("xid", xid);
        request.body("commentId", commentId);
        request.body("type", type);

        executeRequest(request, ArticleXAttitudeDetailPresenter.this);
    }

    public void comment(boolean showTypePicker, final String content, final int type, final Map<String, Object> params) {
        PrivacyRequest<Response> request = new PrivacyRequest<>(METHOD_POST,
                API.ARTICLE_ATTITUDE_COMMENT_URL, Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                        interactor.onCommentFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                        if (response == null) {
                            interactor.onCommentFailure(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
                        } else if (response.isSuccess()) {
                            // The local comment is built only on success, from the same content
                            // and params that were sent.
                            interactor.onCommentSuccess(createComment(content, params), response.getMessage());
                        } else {
                            interactor.onCommentFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<Response>());

        request.body("content", content)
                .body(params);
        // Every comment is sent with is_private set to 0.
        request.body("is_private", 0);
        if (showTypePicker) {
            request.body("type", type)
                    .body(params);
            // The field changes only when the picker is shown; otherwise it keeps the value set by
            // an earlier quoteCommentParams or comment call.
            this.type = type;
        }
        executeRequest(request, ArticleXAttitudeDetailPresenter.this, 30 * 1000);
    }

    /**
     * Builds the comment shown immediately after posting, from login data, and flags it as local
     * with a "just now" time.
     */
    private Comment createComment(String content, Map<String, Object> params) {
        LoginUtil instance = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        Comment comment = new Comment();
        comment.setContent(content);
        comment.setUserId(instance.getUidLong());
        comment.setUserName(instance.getUname());
        comment.setIcon(instance.getIcon());
        comment.setTime(XcarKt.sGetApplicationContext().getString(R.string.text_just_now));

        comment.setIsVIP(LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getIsVip());

        comment.setLocalComment(true);
        comment.setType(type);

        // Precondition: params must hold an Integer under "action". Both builders guarantee this,
        // and a missing key would throw on unboxing. Action 2, a quoted reply, attaches one floor
        // built from the quoted text and author.
        if ((int) params.get("action") == 2) {
            List<CommentFloor> floors = new ArrayList<>();
            CommentFloor commentFloor = new CommentFloor();
            // String.valueOf turns a missing value into the text "null" rather than throwing.
            commentFloor.setContent(String.valueOf(params.get("originalContent")));
            commentFloor.setUserName(String.valueOf(params.get("parentName")));
            commentFloor.setFloorName(XcarKt.sGetApplicationContext().getString(R.string.text_first_floor));
            floors.add(commentFloor);
            comment.setFloors(floors);
        }
        return comment;
    }

    /**
     * Action 1 marks a plain comment, which createComment gives no quoted floor.
     */
    public Map<String, Object> commentParams(long articleId, String tag) {
        Map<String, Object> params = new HashMap<>();

        params.put("action", 1);

        createParams(params, articleId, tag);

        return params;
    }

    public Map<String, Object> quoteCommentParams(long articleId, String tag, long toId, String toName, long commentId, String originalContent,
                                                  int type) {
        Map<String, Object> params = new HashMap<>();

        params.put("action", 2);
        params.put("parentId", toId);
        params.put("parentName", toName);
        params.put("commentId", commentId);
        params.put("originalContent", originalContent);
        params.put("type", type);
        // Stored so the local comment created after a successful post carries the quoted type.
        this.type = type;

        createParams(params, articleId, tag);

        return params;
    }

    /**
     * Adds the fields common to both builders: webLink only when tag is non-empty, and deviceType
     * always 3.
     */
    private void createParams(Map<String, Object> params, long articleId, String tag) {
        LoginUtil instance = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        params.put("xid", articleId);
        params.put("uid", instance.getUidLong());
        params.put("uname", instance.getUname());
        if (!TextUtil.isEmpty(tag)) {
            params.put("webLink", tag);
        }
        params.put("deviceType", 3);
    }

    private void startProgress() {
        // Disposes any earlier timer first, so only one timer feeds onProgress at a time.
        stopProgress();
        // intervalRange(5, 90, 0, 50 ms) emits 5, 6, …, 94 starting at once, one value every 50
        // ms, reaching 94 after 89 × 50 = 4450 ms. The bar then holds there until a response sets
        // 100.
        mFakeProgressDisposable = Observable.intervalRange(5, 90, 0, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long progress) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(ArticleXAttitudeDetailInteractor interactor) {
                                interactor.onProgress(progress.intValue());
                            }
                        });
                    }
                });
    }

    private void stopProgress() {
        // Safe to call repeatedly or before any timer exists.
        if (mFakeProgressDisposable != null && !mFakeProgressDisposable.isDisposed()) {
            mFakeProgressDisposable.dispose();
        }
    }

    private String buildUrl(long xid) {
        // Inserts xid into the detail URL template, formatting with the device's default locale.
        return String.format(Locale.getDefault(), API.ARTICLE_ATTITUDE_DETAIL_URL, xid);
    }
}
