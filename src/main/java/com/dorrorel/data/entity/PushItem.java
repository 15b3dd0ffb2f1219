/*
 * Adds the JSON key pushid, as an int, on top of the fields Article supplies.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class PushItem extends Article {

    @SerializedName("pushid")
    int pushId;

}
