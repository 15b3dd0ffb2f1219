/*
 * Holds a brand's detail as Gson parses it: id, name, icon address and description under the JSON
 * keys bId, brandName, brandIcon and description, plus two lists of CarBrandCarGroup. The object
 * is read-only, and its fields are set only by deserialization.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarBrandDetail {

    @SerializedName("bId")
    private int id;
    @SerializedName("brandName")
    private String name;
    @SerializedName("brandIcon")
    private String imageUrl;
    @SerializedName("description")
    private String description;
    @SerializedName("brandList")
    private List<CarBrandCarGroup> brandList;
    @SerializedName("levelList")
    private List<CarBrandCarGroup> levelList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<CarBrandCarGroup> getBrandList() {
        return brandList;
    }

    public List<CarBrandCarGroup> getLevelList() {
        return levelList;
    }
}
