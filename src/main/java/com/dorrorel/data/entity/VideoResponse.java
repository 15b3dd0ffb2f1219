/*
 * Gson-bound record of a video's hash, key, persistent id and cover URL, exposed through getters
 * and setters.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class VideoResponse {
    @SerializedName(value = "hash")
    public String hash;
    @SerializedName(value = "key")
    public String key;
    @SerializedName(value = "persistentId")
    public String persistentId;
    public String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHash() {
        return hash;
    }

    /**
     * The id accessors read and write persistentId, so the value of the JSON key persistentId is
     * what getId returns.
     */
    public String getId() {
        return persistentId;
    }

    public String getKey() {
        return key;
    }

    public void setCoverUrl(String coverImgUrl) {
        this.coverUrl = coverImgUrl;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.persistentId = id;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
