/*
 * Holds one launch screen entry: its image, its link targets, its type and whether it is an ad.
 * analyse fills this instance from a JSON string, and the superclass gathers the statistics URLs
 * from the same object. The Parcelable pair writeToParcel and LaunchInfo(Parcel) must keep the
 * same field order so the entry survives being passed between Android components.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchInfo extends AdsStatisticModel<LaunchInfo> {

    private static final String LAUNCH_STATUS = "status";
    private static final String LAUNCH_IMG_URL = "imgUrl";
    private static final String LAUNCH_ID = "id";
    private static final String LAUNCH_LINK_URL = "linkUrl";
    private static final String LAUNCH_TYPE = "type";
    private static final String LAUNCH_TITLE = "title";
    private static final String LAUNCH_WEB_LINK = "webLink";
    private static final String LAUNCH_IS_AD = "isAd";
    private static final String KEY_ISMALLSPECIAL = "isMallSpecial";

    /**
     * Defaults to -1 when the JSON has no "status", as do id and type.
     */
    private int status;
    private String imgUrl;
    private int id;
    private String linkUrl;
    private int type;
    private String title;
    private String webLink;
    /**
     * Read as a plain int; stays -1 when the key is absent.
     */
    private int isMallSpecial;//是否是商城的专题栏
    private boolean isAdvertise;

    public int getIsMallSpecial() {
        return isMallSpecial;
    }

    public void setIsMallSpecial(int isMallSpecial) {
        this.isMallSpecial = isMallSpecial;
    }

    public String getWebLink() {
        return webLink;
    }

    public int getStatus() {
        return status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAdvertise() {
        return isAdvertise;
    }

    @Override
    public LaunchInfo analyse(Object data) throws JSONException {
        if (data != null) {
            // The data must be a String holding JSON; any other type fails this cast.
            final String jsonStr = (String) data;
            final JSONObject jObject = new JSONObject(jsonStr);
            status = jObject.optInt(LAUNCH_STATUS, -1);
            id = jObject.optInt(LAUNCH_ID, -1);
            imgUrl = jObject.optString(LAUNCH_IMG_URL, "");
            linkUrl = jObject.optString(LAUNCH_LINK_URL, "");
            type = jObject.optInt(LAUNCH_TYPE, -1);
            title = jObject.optString(LAUNCH_TITLE, "");
            webLink = jObject.optString(LAUNCH_WEB_LINK, "");
            // Only an "isAd" of 1 marks the entry as an ad; a missing key reads as -1 and so as
            // false.
            isAdvertise = jObject.optInt(LAUNCH_IS_AD, -1) == 1;
            isMallSpecial = jObject.optInt(KEY_ISMALLSPECIAL, -1);
            // Lets the superclass read its statistics URLs from the same object after the launch
            // fields are set.
            analyseStatisticUrls(jObject);
        }
        // Returns this even when data is null, leaving every field at its Java default.
        return this;
    }

    public LaunchInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, matching super(in) in the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.id);
        dest.writeString(this.linkUrl);
        dest.writeString(this.title);
        dest.writeInt(this.isMallSpecial);
        dest.writeString(this.webLink);
        dest.writeInt(this.type);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(isAdvertise ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the write order (status, imgUrl, id, linkUrl, title, isMallSpecial,
     * webLink, type, isAdvertise); moving one line here or in writeToParcel would shift every
     * value after it.
     */
    protected LaunchInfo(Parcel in) {
        super(in);
        this.status = in.readInt();
        this.imgUrl = in.readString();
        this.id = in.readInt();
        this.linkUrl = in.readString();
        this.title = in.readString();
        this.isMallSpecial = in.readInt();
        this.webLink = in.readString();
        this.type = in.readInt();
        this.isAdvertise = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LaunchInfo> CREATOR = new Parcelable.Creator<LaunchInfo>() {
        @Override
        public LaunchInfo createFromParcel(Parcel source) {
            return new LaunchInfo(source);
        }

        @Override
        public LaunchInfo[] newArray(int size) {
            return new LaunchInfo[size];
        }
    };
}
