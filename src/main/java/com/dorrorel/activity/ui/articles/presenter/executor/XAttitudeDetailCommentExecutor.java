/*
 * Adapts the comment executor to the attitude endpoints, where the subject id is sent as xid
 * instead of newsId and each request also carries a type. Top-level comments send type, while
 * replies and praises send parentType, so the matching setter must be called before posting. It
 * also holds a comment count and an opposite percentage that callers read and update. These and
 * both types are parcelled in a fixed order after the base data.
 */
package com.dorrorel.activity.ui.articles.presenter.executor;

import android.os.Parcel;

import com.calradex.volley.Request;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.Response;

/**
 * 新观点详情页面
 */
public class XAttitudeDetailCommentExecutor extends Executor {

    /**
     * Equals the action value that the base comment() passes to simpleBody for a top-level
     * comment.
     */
    private static final int DIRECTION_COMMENT = 1;

    private int type;
    private int parentType;
    /**
     * Only stored and parcelled here, because no request in this class sends commentCount or
     * oppositePercent.
     */
    private int commentCount;

    private int oppositePercent;

    @Override
    public String getCommentListUrl() {
        return API.ARTICLE_ATTITUDE_COMMENT_LIST_URL;
    }

    @Override
    public String getCommentUrl() {
        return API.ARTICLE_ATTITUDE_COMMENT_URL;
    }

    @Override
    public String getPraiseUrl() {
        return API.ARTICLE_ATTITUDE_PRAISE_URL;
    }

    @Override
    protected void simpleBody(int action, long id, CharSequence content, String webLink, PrivacyRequest<CommentReply> request) {
        request.body("action", action)
                .body("xid", id)
                .body("uid", getUserId())
                .body("uname", getUserName())
                .body("content", content)
                .body("webLink", webLink)
                .body("deviceType", 3);
        // Action 1, a new comment, sends type. Any other action, such as 2 from the reply
        // overload, sends parentType instead.
        if (action == DIRECTION_COMMENT) {
            request.body("type", type);
        } else {
            request.body("type", parentType);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public int getType() {
        return type;
    }

    public int getParentType() {
        return parentType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Changes only the local counter (for example 4 becomes 5) and sends no request.
     */
    public void addCommentCount() {
        this.commentCount = commentCount + 1;
    }

    public int getOppositePercent() {
        return oppositePercent;
    }

    public void setOppositePercent(int oppositePercent) {
        this.oppositePercent = oppositePercent;
    }

    /**
     * Unlike the base praise, the id goes out as xid and parentType is added, so parentType should
     * be set before praising.
     */
    @Override
    public void praise(long xid, long commentId) {
        PrivacyRequest<Response> request = buildRequest(
                Request.Method.POST,
                RequestPolicy.DEFAULT,
                getPraiseUrl(),
                Response.class, new ExecutorListener<Response>());

        request.body("xid", xid)
                .body("commentId", commentId)
                .body("type", parentType);

        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    public XAttitudeDetailCommentExecutor() {
    }

    /**
     * Writes type, parentType, commentCount and oppositePercent after the base data. The Parcel
     * constructor reads them in the same order, so a new field must take the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.parentType);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.oppositePercent);
    }

    protected XAttitudeDetailCommentExecutor(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.parentType = in.readInt();
        this.commentCount = in.readInt();
        this.oppositePercent = in.readInt();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Restores both types, the count and the percentage through the Parcel constructor.
     */
    public static final Creator<XAttitudeDetailCommentExecutor> CREATOR = new Creator<XAttitudeDetailCommentExecutor>() {
        @Override
        public XAttitudeDetailCommentExecutor createFromParcel(Parcel source) {
            return new XAttitudeDetailCommentExecutor(source);
        }

        @Override
        public XAttitudeDetailCommentExecutor[] newArray(int size) {
            return new XAttitudeDetailCommentExecutor[size];
        }
    };
}
