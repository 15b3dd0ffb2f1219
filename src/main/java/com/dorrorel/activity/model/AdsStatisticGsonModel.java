/*
 * Holds a statistics URL and a list of exposure URLs for an ad, filled either by Gson through the
 * SerializedName keys or by hand from a Gson JsonObject. When filled by hand, analyseStatisticsUrl
 * also passes the collected exposure URLs to RequestUtil.statistics. The object is Parcelable, and
 * both fields travel in a fixed order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.request.RequestUtil;

import java.util.ArrayList;
import java.util.List;

public class AdsStatisticGsonModel extends BaseGsonModel implements Parcelable{
    @SerializedName("statisticsUrl")
    String statisticUrls;
    @SerializedName("exposureUrl")
    List<String> exposureUrls;

    public String getStatisticUrl(){
        return statisticUrls;
    }

    /**
     * A null object leaves both fields untouched and sends nothing.
     */
    public void analyseStatisticsUrl(@Nullable JsonObject o){
        if(o!=null){
        statisticUrls = optString(o,"statisticsUrl");
            JsonArray array = optJsonArray(o, "exposureUrl");

            // Also skips a JsonNull, so a missing or null exposureUrl key does nothing beyond
            // setting statisticUrls.
            if(array!=null && !array.isJsonNull()){
                int length = array.size();
                // The list is replaced only for a non-empty array; an empty array leaves
                // exposureUrls as it was, and that value is still passed to RequestUtil.statistics
                // below.
                if(length>0)exposureUrls = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JsonElement exposureUrl = array.get(i);
                    // Null and JsonNull elements are dropped, so the list can be shorter than the
                    // array. For [a, null, b] it holds a and b.
                    if(exposureUrl!=null && !exposureUrl.isJsonNull()){
                        exposureUrls.add(exposureUrl.getAsString());
                    }
                }
                // Runs each time this method sees an exposureUrl array, so calling it twice on the
                // same data reports twice.
                RequestUtil.statistics(exposureUrls);

            }

        }
    }


    public AdsStatisticGsonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statisticUrls);
        dest.writeStringList(this.exposureUrls);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected AdsStatisticGsonModel(Parcel in) {
        this.statisticUrls = in.readString();
        this.exposureUrls = in.createStringArrayList();
    }

    public static final Creator<AdsStatisticGsonModel> CREATOR = new Creator<AdsStatisticGsonModel>() {
        @Override
        public AdsStatisticGsonModel createFromParcel(Parcel source) {
            return new AdsStatisticGsonModel(source);
        }

        @Override
        public AdsStatisticGsonModel[] newArray(int size) {
            return new AdsStatisticGsonModel[size];
        }
    };
}
