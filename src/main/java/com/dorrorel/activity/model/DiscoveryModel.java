/*
 * Collects the discovery page data: four lists read by Gson from focusList, hotList, wonderfulList
 * and postList, plus an untyped items list stored with setItems.
 */
package com.dorrorel.activity.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class DiscoveryModel extends BaseGsonModel {

    @SerializedName("focusList")
    private List<DiscoveryFocusModel> focus;
    @SerializedName("hotList")
    private List<DiscoveryHotModel> hot;
    @SerializedName("wonderfulList")
    private List<DiscoveryRecommendModel> recommend;
    @SerializedName("postList")
    private List<DiscoveryPostModel> posts;
    /**
     * Has no SerializedName and is typed List<Object>, so one list can hold entries of mixed
     * types.
     */
    private List<Object> items;

    public List<DiscoveryFocusModel> getFocus() {
        return focus;
    }

    public List<DiscoveryHotModel> getHot() {
        return hot;
    }

    public List<DiscoveryRecommendModel> getRecommend() {
        return recommend;
    }

    public List<DiscoveryPostModel> getPosts() {
        return posts;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "DiscoveryModel{" +
                "focus=" + focus +
                ", hot=" + hot +
                ", recommend=" + recommend +
                ", posts=" + posts +
                '}';
    }

    /**
     * SOURCE retention drops these annotations at compile time; they only group the int constants
     * FOCUS 1 and WONDERFUL 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WrapperType {
        int FOCUS = 1;
        int WONDERFUL = 2;
    }

    /**
     * Pairs an int type tag with a list; both are set once in the constructor and have no setters.
     */
    public static class Wrapper<T> {
        private int type;
        private List<T> data;

        public Wrapper(int type, List<T> data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public List<T> getData() {
            return data;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * POST 1 and AD 2 reuse the values of FOCUS and WONDERFUL, so a bare int does not tell
         * which set it came from.
         */
        int POST = 1;
        int AD = 2;
    }
}
