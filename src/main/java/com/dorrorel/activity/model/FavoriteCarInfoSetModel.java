package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of carFavorite.php when a car is added to or removed from the favourites: collectStatus 1
 * means done, otherwise msg says why not.
 */
public class FavoriteCarInfoSetModel extends BaseGsonModel {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("collectStatus")
        private int collectStatus;
        @SerializedName("msg")
        private String msg;

        public int getCollectStatus() {
            return collectStatus;
        }

        public String getMsg() {
            return msg;
        }
    }
}
