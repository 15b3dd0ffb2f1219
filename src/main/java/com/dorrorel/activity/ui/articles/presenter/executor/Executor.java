/*
 * Base class that loads comment lists and posts comments and praise through RequestManager, with
 * subclasses supplying the three endpoint URLs and, where needed, the body fields. The first page
 * comes from load and later pages from nextPage, and both use one converter that load creates or
 * resets and nextPage reuses. Because of this, load has to run before nextPage, or nextPage passes
 * a null converter. Every request comes from buildRequest, which adds cookies, an unzip converter
 * and a per-user cache key. The executor is Parcelable but writes nothing of its own.
 */
package com.dorrorel.activity.ui.articles.presenter.executor;

import android.os.Parcel;
import android.os.Parcelable;

import com.calradex.volley.Request;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CommentList;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.Response;

import java.lang.reflect.Type;

public class Executor implements Parcelable {

    /**
     * TAG groups network list loads and CACHE_TAG groups cache-only reads, so cancelRequest and
     * cancelCacheRequest can stop each group on its own.
     */
    private static final String TAG       = "Executor";
    private static final String CACHE_TAG = "cache";

    /**
     * Created lazily by load and reused by nextPage, so any state it keeps carries from one page
     * to the next until load calls reset().
     */
    private RemoveDuplicateConverter<CommentList> mConverter;

    /**
     * Reads the list from cache only, under CACHE_TAG. It first cancels pending TAG loads, but not
     * earlier cache reads.
     */
    public <T> void loadCache(String url, Type type, ExecutorListener<T> listener) {
        cancelRequest();

        PrivacyRequest<T> request = buildRequest(Request.Method.GET, RequestPolicy.CACHE_ONLY, url, type, listener);
        request.setShouldCache(true);

        RequestManager.executeRequest(request, CACHE_TAG);
    }

    public <T> void load(String url, Type type, ExecutorListener<T> listener) {
        cancelRequest();

        // The first load creates the converter and registers its boolean adapter. Later loads
        // reset it so the new list starts without the previous list's state.
        if (null == mConverter) {
            mConverter = new RemoveDuplicateConverter<>();
            mConverter.registerBooleanTypeAdapter();
        } else {
            mConverter.reset();
        }

        PrivacyRequest<T> request = buildRequest(Request.Method.GET, RequestPolicy.DEFAULT, url, type, listener);
        request.setShouldCache(true);
        ((PrivacyRequest) request).converter(mConverter);
        RequestManager.executeRequest(request, TAG);
    }

    public <T> void nextPage(String url, Type type, ExecutorListener<T> listener) {
        cancelRequest();

        PrivacyRequest<T> request = buildRequest(Request.Method.GET, RequestPolicy.DEFAULT, url, type, listener);
        // Later pages skip the cache, unlike the first page fetched by load.
        request.setShouldCache(false);
        ((PrivacyRequest) request).converter(mConverter);
        RequestManager.executeRequest(request, TAG);
    }

    public void comment(long newsId, CharSequence content, String webLink, ExecutorListener<CommentReply> listener) {
        PrivacyRequest<CommentReply> request = buildRequest(
                Request.Method.POST,
                RequestPolicy.DEFAULT,
                getCommentUrl(),
                CommentReply.class, listener);
        request.setShouldCache(false);
        simpleBody(1, newsId, content, webLink, request);
        request.body("is_private", 0);

        RequestManager.executeRequest(request, this, 30 * 1000);
    }

    public void comment(long newsId, CharSequence content, String webLink, long parentId, String parentName, long commentId, CharSequence originalContent, ExecutorListener<CommentReply> listener) {
        PrivacyRequest<CommentReply> request = buildRequest(
                Request.Method.POST,
                RequestPolicy.DEFAULT,
                getCommentUrl(),
                CommentReply.class, listener);
        request.setShouldCache(false);
        simpleBody(2, newsId, content, webLink, request);
        request
                .body("parentId", parentId)
                .body("parentName", parentName)
                .body("commentId", commentId)
                .body("originalContent", originalContent)
                .body("is_private", 0);
        RequestManager.executeRequest(request, this, 30 * 1000);
    }

    /**
     * The caller passes no listener, so this method returns nothing about the outcome. A bare
     * ExecutorListener is built only to satisfy buildRequest.
     */
    public void praise(long newsId, long commentId) {
        PrivacyRequest<Response> request = buildRequest(
                Request.Method.POST,
                RequestPolicy.DEFAULT,
                getPraiseUrl(),
                Response.class,
                new ExecutorListener<Response>());

        request.body("newsId", newsId)
                .body("commentId", commentId);

        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    public void cancelRequest() {
        RequestManager.cancelAll(TAG);
    }

    public void cancelCacheRequest() {
        RequestManager.cancelAll(CACHE_TAG);
    }

    /**
     * Cancels cache reads and network list loads together.
     */
    public void dispose() {
        cancelCacheRequest();
        cancelRequest();
    }

    protected <T> PrivacyRequest<T> buildRequest(int method, RequestPolicy policy, String url, Type type, ExecutorListener<T> listener) {
        // The same listener serves as both the success and the error callback, so ExecutorListener
        // has to handle both.
        PrivacyRequest<T> request = new PrivacyRequest<T>(method, policy, url, type, listener, listener) {
            @Override
            public String getCacheKey() {
                String cacheKey = super.getCacheKey();

                // Cache entries are kept apart per logged-in user
                LoginUtil manager = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
                boolean checkLogin = manager.checkLogin();
                if (checkLogin) {
                    // Example: a base key K for uid 42 becomes K?userId=42. Logged-out requests
                    // keep the plain key K.
                    cacheKey += "?userId=" + manager.getUid();
                }

                return cacheKey;
            }
        };
        request.needCookie();
        // Every request starts with an UnzipConverter. load and nextPage then call converter again
        // with the shared instance.
        request.converter(new UnzipConverter<T>().registerBooleanTypeAdapter());
        return request;
    }

    /**
     * These defaults return an empty string. Each subclass here supplies all three, directly or by
     * inheritance.
     */
    public String getCommentListUrl() {
        return "";
    }

    public String getCommentUrl() {
        return "";
    }

    public String getPraiseUrl() {
        return "";
    }

    /**
     * Fills the fields shared by comments and replies: comment() passes action 1 and the reply
     * overload passes 2, and deviceType is always 3.
     */
    protected void simpleBody(int action, long id, CharSequence content, String webLink, PrivacyRequest<CommentReply> request) {
        request.body("action", action)
                .body("newsId", id)
                .body("uid", getUserId())
                .body("uname", getUserName())
                .body("content", content)
                .body("webLink", webLink)
                .body("deviceType", 3);
    }

    /**
     * Parses the stored uid, so "123" gives 123L, while null or "abc" throws and the result stays
     * 0.
     */
    protected long getUserId() {
        LoginUtil manager = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        String uid = manager.getUid();
        long result = 0L;
        try {
            result = Long.parseLong(uid);
        } catch (Exception e) {
            // A missing or non-numeric uid falls back to 0
        }
        return result;
    }

    protected String getUserName() {
        LoginUtil manager = LoginUtil.getInstance(XcarKt.sGetApplicationContext());
        return manager.getUname();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written because mConverter is not parcelled, so an unparcelled executor has a
     * null converter until load runs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Executor() {
    }

    protected Executor(Parcel in) {
    }

    public static final Creator<Executor> CREATOR = new Creator<Executor>() {
        @Override
        public Executor createFromParcel(Parcel source) {
            return new Executor(source);
        }

        @Override
        public Executor[] newArray(int size) {
            return new Executor[size];
        }
    };
}
