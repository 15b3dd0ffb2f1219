/*
 * Share request parsed from the page's JSON: shareType, a data object with title, message,
 * targetUrl and imageUrl, and unique, which Gson maps by its field name. toString prints all three
 * top-level fields.
 */
package com.dorrorel.activity.model.jsbridge;

import com.google.gson.annotations.SerializedName;

/**
 * html请求分享消息
 */
public class JSBridgeShareModel {
    private String unique;
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        return "JSBridgeShareModel{" +
                "shareType=" + shareType +
                ", data=" + data +
                ", unique='" + unique + '\'' +
                '}';
    }

    /**
     * Nested content read straight from the JSON keys; setImageUrl lets the image address be
     * replaced after parsing.
     */
    public static class Data {
        @SerializedName("title")
        private String title;
        @SerializedName("message")
        private String message;
        @SerializedName("targetUrl")
        private String targetUrl;
        @SerializedName("imageUrl")
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "title='" + title + '\'' +
                    ", message='" + message + '\'' +
                    ", targetUrl='" + targetUrl + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }

    /**
     * Declared after the nested class but still an ordinary instance field; it stays 0 when the
     * JSON has no shareType.
     */
    @SerializedName("shareType")
    private int shareType;

    public int getShareType() {
        return shareType;
    }
}
