/*
 * Gson model holding a single string read from the JSON member content.
 */
package com.dorrorel.activity.ui.user.model;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

public class VerIntroEntity extends Entity {
    @SerializedName("content")
    String content;

    public String getContent() {
        return content;
    }
}
