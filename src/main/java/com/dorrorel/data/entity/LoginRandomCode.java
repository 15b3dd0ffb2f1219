/*
 * Holds a single randomCode string mapped by Gson and exposes it through a getter only.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class LoginRandomCode extends Entity {

    @SerializedName("randomCode")
    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }

}
