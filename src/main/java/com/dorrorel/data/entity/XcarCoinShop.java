/*
 * Extends Entity with only the mall URL, read from the "mallUrl" JSON key.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class XcarCoinShop extends Entity {
    @SerializedName("mallUrl")
    private String mallUrl;

    public String getMallUrl() {
        return mallUrl;
    }

}
