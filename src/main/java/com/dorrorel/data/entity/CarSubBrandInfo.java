/*
 * Holds one sub-brand record whose public fields Gson fills from or writes to the JSON keys named
 * in each annotation.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

public class CarSubBrandInfo {
    /**
     * The JSON key "bId" lands in brandId, which getBid and setBid read and write.
     */
    @SerializedName("bId")
    public int brandId;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("description")
    public String description;
    @SerializedName("brandIcon")
    public String brandIcon;

    public int getBid() {
        return brandId;
    }

    public void setBid(int index) {
        brandId = index;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String msg) {
        brandName = msg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String msg) {
        description = msg;
    }

    /**
     * The "url" accessors read and write brandIcon, the field under the JSON key "brandIcon".
     */
    public String getUrl() {
        return brandIcon;
    }

    public void setUrl(String msg) {
        brandIcon = msg;
    }

}
