/*
 * Holds one page of favorite cars with a total count. isFinal turns the JSON flag hasMore into an
 * end-of-list test that is true for any value but 1, including a missing flag left at 0.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarBrandsFavorite extends Entity {

    @SerializedName("hasMore")
    private int hasMore;
    @SerializedName("carList")
    private List<FavoriteCar> cars;
    @SerializedName("carCount")
    private int carCount;

    public List<FavoriteCar> getCars() {
        return cars;
    }

    public int getCarCount() {
        return carCount;
    }

    public boolean isFinal(){
        return hasMore != 1;
    }
}
