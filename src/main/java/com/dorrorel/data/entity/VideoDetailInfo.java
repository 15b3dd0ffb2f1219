/*
 * Bundles a video's details: Gson fills the video, share info, series list and recommendation list
 * from their keys, and the Parcelable methods carry all four in one fixed order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetailInfo implements Parcelable {

    @SerializedName("videoInfo")
    private VideoInfo videoInfo;
    @SerializedName("shareInfo")
    private ShareInfo shareInfo;
    @SerializedName("seriesInfo")
    private List<SeriesInfo> seriesInfoList;
    @SerializedName("recomendList")
    private List<VideoRecommend> videoRecommendList;

    public VideoDetailInfo() {
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }


    public List<SeriesInfo> getSeriesInfoList() {
        return seriesInfoList;
    }

    public List<VideoRecommend> getVideoRecommendList() {
        return videoRecommendList;
    }

    /**
     * Reads in the same order writeToParcel writes: two nested Parcelables found through their
     * class loaders, then two typed lists built with each element type's CREATOR. Changing this
     * order without mirroring writeToParcel breaks unparceling.
     */
    protected VideoDetailInfo(Parcel in) {
        videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        seriesInfoList = in.createTypedArrayList(SeriesInfo.CREATOR);
        videoRecommendList = in.createTypedArrayList(VideoRecommend.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(videoInfo, flags);
        dest.writeParcelable(shareInfo, flags);
        // writeTypedList stores a null list as a marker that createTypedArrayList turns back into
        // null, so absent lists come back from a round trip as null rather than empty.
        dest.writeTypedList(seriesInfoList);
        dest.writeTypedList(videoRecommendList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoDetailInfo> CREATOR = new Creator<VideoDetailInfo>() {
        @Override
        public VideoDetailInfo createFromParcel(Parcel in) {
            return new VideoDetailInfo(in);
        }

        @Override
        public VideoDetailInfo[] newArray(int size) {
            return new VideoDetailInfo[size];
        }
    };
}
