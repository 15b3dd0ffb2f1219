/*
 * ArticleCommentReply is a CommentReply that also carries one Comment as its result. It extends
 * the parent's Parcel format by adding that Comment after everything the parent writes.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleCommentReply extends CommentReply {
    private Comment result;

    public Comment getResult() {
        return result;
    }

    public void setResult(Comment result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first and result goes last, and the Parcel constructor calls
        // super(in) before reading result, so both sides stay in step.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }

    public ArticleCommentReply() {
    }

    protected ArticleCommentReply(Parcel in) {
        super(in);
        this.result = in.readParcelable(Comment.class.getClassLoader());
    }

    public static final Parcelable.Creator<ArticleCommentReply> CREATOR = new Parcelable.Creator<ArticleCommentReply>() {
        @Override
        public ArticleCommentReply createFromParcel(Parcel source) {
            return new ArticleCommentReply(source);
        }

        @Override
        public ArticleCommentReply[] newArray(int size) {
            return new ArticleCommentReply[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
