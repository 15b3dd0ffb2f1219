/*
 * Comment executor for forum-format articles. It reuses the request flow of the base Executor and
 * supplies this module's comment-list, add-comment and praise URLs, the form fields of a comment
 * request, and its own praise request. It is Parcelable but keeps no fields of its own, so
 * parceling is left to the superclass constructor and writeToParcel.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.calradex.volley.Request;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.articles.presenter.executor.ExecutorListener;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.Response;

/**
 * 论坛格式化文章的评论执行器
 *
 */
public class XBBDetailCommentExecutor extends Executor {

    @Override
    public String getCommentListUrl() {
        return API.XBB_COMMENT_LIST_URL;
    }

    @Override
    public String getCommentUrl() {
        return API.XBB_ADD_COMMENT_URL;
    }

    @Override
    public String getPraiseUrl() {
        return API.XBB_COMMENT_PRAISE_URL;
    }

    @Override
    protected void simpleBody(int action, long tid, CharSequence content,
                              String webLink, PrivacyRequest<CommentReply> request) {
        // The article id is sent under "xbbid", and the user id and name come from the base
        // Executor at the time the request is built.
        request.body("action", action)
                .body("xbbid", tid)
                .body("uid", getUserId())
                .body("uname", getUserName())
                .body("content", content)
                .body("webLink", webLink)
                .body("deviceType", 3);// android传3
    }

    @Override
    public void praise(long tid, long commentId) {
        // 请求方法 1 (POST)
        PrivacyRequest request = buildRequest(Request.Method.POST, RequestPolicy.DEFAULT,
                getPraiseUrl(), Response.class, new ExecutorListener<>());

        // A praise is identified only by the article id and the comment id; unlike simpleBody, no
        // user fields are added here.
        request.body("xbbid", tid)
                .body("commentId", commentId);

        // Caching is off so each praise goes to the server instead of being answered from a cached
        // response.
        request.setShouldCache(false);

        RequestManager.executeRequest(request, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 必须实现本方法
     */
    public static final Parcelable.Creator<XBBDetailCommentExecutor> CREATOR = new Parcelable.Creator<XBBDetailCommentExecutor>() {
        @Override
        public XBBDetailCommentExecutor createFromParcel(Parcel in) {
            return new XBBDetailCommentExecutor(in);
        }

        @Override
        public XBBDetailCommentExecutor[] newArray(int size) {
            return new XBBDetailCommentExecutor[size];
        }
    };

    public XBBDetailCommentExecutor() {
    }

    protected XBBDetailCommentExecutor(Parcel in) {
        // Reads back exactly what super.writeToParcel wrote; the two must stay symmetric, because
        // this class adds nothing to the parcel.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
