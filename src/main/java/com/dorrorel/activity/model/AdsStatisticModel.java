/*
 * org.json counterpart of the Gson ad statistics model: a statistics URL and a list of exposure
 * URLs. Either Gson fills them through the SerializedName keys, or a subclass calls
 * analyseStatisticUrls with a JSONObject, which also passes the exposure URLs to
 * RequestUtil.statistics. Both fields are written to and read from a Parcel in the same order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.utils.request.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsStatisticModel<T> extends BaseModel<T> implements Parcelable{
    @SerializedName("statisticsUrl")
    String statisticUrls;
    @SerializedName("exposureUrl")
    List<String> exposureUrls;

    @Nullable
    public String getStatisticUrl(){
        return statisticUrls;
    }

    protected void analyseStatisticUrls(@Nullable JSONObject o) throws JSONException {
        if(o!=null){
            // optString gives an empty string, not null, when the key is absent, so
            // getStatisticUrl returns "" after a parse without it.
            statisticUrls = o.optString("statisticsUrl");
            JSONArray array = o.optJSONArray("exposureUrl");
            if(array!=null){
                int length = array.length();
                // The list is replaced only for a non-empty array; an empty array leaves
                // exposureUrls unchanged, and that value is still passed to
                // RequestUtil.statistics.
                if(length>0)exposureUrls = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    // Unlike the Gson variant, elements are not filtered: getString throws
                    // JSONException for an element it cannot return, which leaves the method
                    // before RequestUtil.statistics runs.
                    exposureUrls.add(array.getString(i));
                }
                RequestUtil.statistics(exposureUrls);

            }

        }
    }

    public AdsStatisticModel() {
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
     * Reads the fields in the order writeToParcel writes them; the two must stay in step.
     */
    protected AdsStatisticModel(Parcel in) {
        this.statisticUrls = in.readString();
        this.exposureUrls = in.createStringArrayList();
    }
    public static final Creator<AdsStatisticModel> CREATOR = new Creator<AdsStatisticModel>() {
        @Override
        public AdsStatisticModel createFromParcel(Parcel source) {
            return new AdsStatisticModel(source);
        }

        @Override
        public AdsStatisticModel[] newArray(int size) {
            return new AdsStatisticModel[size];
        }
    };
}
