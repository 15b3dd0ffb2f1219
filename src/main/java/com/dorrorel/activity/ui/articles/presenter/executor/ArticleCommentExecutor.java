/*
 * Points the shared comment executor at the article comment endpoints by overriding its three URL
 * getters, while listing, posting and praising still run through the base class's request code. It
 * adds no state, so its parcel holds only what the base writes, and CREATOR rebuilds it through
 * the Parcel constructor.
 */
package com.dorrorel.activity.ui.articles.presenter.executor;

import android.os.Parcel;

import com.dorrorel.activity.API;

public class ArticleCommentExecutor extends Executor {

    @Override
    public String getCommentListUrl() {
        return API.ARTICLE_COMMENTS_LIST_URL;
    }

    @Override
    public String getCommentUrl() {
        return API.ARTICLE_COMMENT_URL;
    }

    @Override
    public String getPraiseUrl() {
        return API.ARTICLE_COMMENT_PRAISE_URL;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public ArticleCommentExecutor() {
    }

    protected ArticleCommentExecutor(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass, not a plain Executor, when the object is read back from a parcel.
     */
    public static final Creator<ArticleCommentExecutor> CREATOR = new Creator<ArticleCommentExecutor>() {
        @Override
        public ArticleCommentExecutor createFromParcel(Parcel source) {
            return new ArticleCommentExecutor(source);
        }

        @Override
        public ArticleCommentExecutor[] newArray(int size) {
            return new ArticleCommentExecutor[size];
        }
    };
}
