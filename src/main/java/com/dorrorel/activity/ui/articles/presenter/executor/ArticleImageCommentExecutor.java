/*
 * Extends the article comment executor so comments can be tied to one image of an article. A pid
 * of -1 means no image is set, and the list URL and posted bodies then match plain article
 * behaviour. Once a pid and image URL are set, through the constructor or the setters, the list
 * URL becomes an image template and each posted comment carries both values. Both fields go into
 * the parcel after the base data and are read back in the same order.
 */
package com.dorrorel.activity.ui.articles.presenter.executor;

import android.net.Uri;
import android.os.Parcel;

import com.calradex.volley.Request;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.data.entity.CommentReply;

import java.util.Locale;

public class ArticleImageCommentExecutor extends ArticleCommentExecutor {

    /**
     * -1 is the "no image" sentinel that every branch below compares against, so a real pid can
     * never be -1.
     */
    private long   pid      = -1;
    private String imageUrl;

    public ArticleImageCommentExecutor() {
    }

    public ArticleImageCommentExecutor(long pid, String imageUrl) {
        this.pid = pid;
        this.imageUrl = imageUrl;
    }

    protected ArticleImageCommentExecutor(Parcel in) {
        super(in);
        pid = in.readLong();
        imageUrl = in.readString();
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getCommentListUrl() {
        if (-1 == pid) {
            return super.getCommentListUrl();
        } else {
            // The image template is filled with pid and the URI-encoded image URL, then each % is
            // doubled so the result stays a valid format pattern. For example, an encoded "/"
            // appears as %2F and is kept as %%2F, leaving %1$d, %2$d and %3$d as the only live
            // specifiers for newsId, offset and limit.
            String listUrl = String.format(Locale.getDefault(), API.ARTICLE_IMAGES_COMMENTS_LIST_URL, pid, Uri.encode(imageUrl));
            return listUrl.replace("%", "%%") +
                    "&newsId=%1$d&offset=%2$d&limit=%3$d";
        }
    }

    /**
     * Images post to the same endpoint as article comments, and only the list URL and body fields
     * differ.
     */
    @Override
    public String getCommentUrl() {
        return API.ARTICLE_COMMENT_URL;
    }

    /**
     * The order must mirror the Parcel constructor: base data first, then pid, then imageUrl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.pid);
        dest.writeString(this.imageUrl);
    }

    @Override
    public void comment(long id, CharSequence content, String webLink, ExecutorListener<CommentReply> listener) {
        PrivacyRequest<CommentReply> request = buildRequest(
                Request.Method.POST,
                RequestPolicy.DEFAULT,
                getCommentUrl(),
                CommentReply.class,
                listener);

        request.setShouldCache(false);

        // The base class sends action 1 for a top-level comment. With an image attached it becomes
        // 3, and pid and imageUrl are added to the body.
        int action = 1;

        if (-1 != pid) {
            action = 3;
            request.body("pid", this.pid);
            request.body("imageUrl", this.imageUrl);
        }

        request.body("is_private", 0);

        simpleBody(action, id, content, webLink, request);

        RequestManager.executeRequest(request, this, 30 * 1000);
    }

    @Override
    public void comment(long id, CharSequence content, String webLink, long parentId, String parentName, long commentId, CharSequence originalContent, ExecutorListener<CommentReply> listener) {
        PrivacyRequest<CommentReply> request = buildRequest(
                Request.Method.POST,
                RequestPolicy.DEFAULT,
                getCommentUrl(),
                CommentReply.class, listener);
        request.setShouldCache(false);
        request
                .body("parentId", parentId)
                .body("parentName", parentName)
                .body("commentId", commentId)
                .body("originalContent", originalContent)
                .body("is_private", 0);

        if (-1 != pid) {
            request.body("pid", this.pid);
            request.body("imageUrl", this.imageUrl);
        }

        // Replies keep action 2 even when an image is set, unlike top-level comments, which switch
        // to 3. Only the image fields are added.
        simpleBody(2, id, content, webLink, request);

        RequestManager.executeRequest(request, this, 30 * 1000);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Restores pid and imageUrl through the Parcel constructor, so an unparcelled copy keeps its
     * image selection.
     */
    public static final Creator<ArticleImageCommentExecutor> CREATOR = new Creator<ArticleImageCommentExecutor>() {
        @Override
        public ArticleImageCommentExecutor createFromParcel(Parcel source) {
            return new ArticleImageCommentExecutor(source);
        }

        @Override
        public ArticleImageCommentExecutor[] newArray(int size) {
            return new ArticleImageCommentExecutor[size];
        }
    };
}
