/*
 * One labelled link inside a notification, mapped from the "text" and "link" JSON keys.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class XcarNotifyLink {
    @SerializedName("text")
    private String text;
    @SerializedName("link")
    private String link;

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
