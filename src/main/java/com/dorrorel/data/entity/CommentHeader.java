/*
 * Section header for comment lists that carries its heading text and the child comments shown
 * beneath it, and always reports itself as a header.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;

import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class CommentHeader extends SectionHeaderImpl<Comment> {
    private List<Comment> children;

    public CommentHeader(String text, List<Comment> children) {
        super(text);
        this.children = children;
    }

    @Override
    public List<Comment> getChildren() {
        return children;
    }

    /**
     * Only superclass state is parcelled. children is not written, so a header rebuilt by the
     * Parcel constructor has null children.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected CommentHeader(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public static final Creator<CommentHeader> CREATOR = new Creator<CommentHeader>() {
        @Override
        public CommentHeader createFromParcel(Parcel source) {
            return new CommentHeader(source);
        }

        @Override
        public CommentHeader[] newArray(int size) {
            return new CommentHeader[size];
        }
    };
}
