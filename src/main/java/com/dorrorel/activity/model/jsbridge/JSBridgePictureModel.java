/*
 * Upload request from the page: Gson fills url from the url key and unique by its field name, and
 * setUnique lets callers replace unique.
 */
package com.dorrorel.activity.model.jsbridge;

import com.google.gson.annotations.SerializedName;

/**
 * html请求上传图片的文件信息
 */
public class JSBridgePictureModel {
    @SerializedName("url")
    private String url;
    private String unique;

    public String getUrl() {
        return url;
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }
}
