/*
 * Points the shared comment executor at the speaking comment endpoints by overriding its three URL
 * getters, while all request building and sending stays in the base class. It keeps no state of
 * its own, so parcelling only delegates to the base, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package com.dorrorel.activity.ui.articles.presenter.executor;

import android.os.Parcel;

import com.dorrorel.activity.API;

public class SpeakingCommentExecutor extends Executor {

    @Override
    public String getCommentListUrl() {
        return API.SPEAKING_COMMENTS_LIST_URL;
    }

    @Override
    public String getCommentUrl() {
        return API.SPEAKING_COMMENT_URL;
    }

    @Override
    public String getPraiseUrl() {
        return API.SPEAKING_COMMENT_PRAISE_URL;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public SpeakingCommentExecutor() {
    }

    protected SpeakingCommentExecutor(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass, not a plain Executor, when the object is read back from a parcel.
     */
    public static final Creator<SpeakingCommentExecutor> CREATOR = new Creator<SpeakingCommentExecutor>() {
        @Override
        public SpeakingCommentExecutor createFromParcel(Parcel source) {
            return new SpeakingCommentExecutor(source);
        }

        @Override
        public SpeakingCommentExecutor[] newArray(int size) {
            return new SpeakingCommentExecutor[size];
        }
    };
}
