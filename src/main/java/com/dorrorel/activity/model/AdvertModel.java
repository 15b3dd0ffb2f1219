/*
 * Holds three sizes of one ad image and picks one by screen width. Each getter wraps a URL in an
 * AdvertImageModel with fixed nominal dimensions, and getProperImageModel chooses among them using
 * UiUtils.getScreenWidth.
 */
package com.dorrorel.activity.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.UiUtils;

public class AdvertModel extends SimpleModel {

    @SerializedName("bigImageUrl")
    private String bigImageUrl;
    @SerializedName("middleImageUrl")
    private String middleImageUrl;
    @SerializedName("smallImageUrl")
    private String smallImageUrl;

    public AdvertImageModel getBigImageModel() {
        // The width and height are fixed for each size, not read from the response: 1080x1920,
        // 640x1136 and 480x854.
        return new AdvertImageModel(bigImageUrl, 1080, 1920);
    }

    public AdvertImageModel getMiddleImageUrl() {
        return new AdvertImageModel(middleImageUrl, 640, 1136);
    }

    public AdvertImageModel getSmallImageUrl() {
        return new AdvertImageModel(smallImageUrl, 480, 854);
    }

    public AdvertImageModel getProperImageModel(Context context){
        // Both thresholds are strict. A width of 1080 gets the big image, exactly 720 gets the
        // middle one, and exactly 480 gets the small one.
        int screenWidth = UiUtils.getScreenWidth(context);
        AdvertImageModel imageModel;
        if(screenWidth> 720){
            imageModel = getBigImageModel();
        }else if(screenWidth> 480){
            imageModel = getMiddleImageUrl();
        }else{
            imageModel = getSmallImageUrl();
        }
        return imageModel;
    }

    /**
     * Pairs an image URL with its nominal size; it is built only by the getters above and never
     * parsed.
     */
    public static class AdvertImageModel extends BaseModel{
        private String imageUrl;
        private int width;
        private int height;

        public AdvertImageModel(String imageUrl, int width, int height) {
            this.imageUrl = imageUrl;
            this.width = width;
            this.height = height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
