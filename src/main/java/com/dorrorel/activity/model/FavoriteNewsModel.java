/*
 * Parses a JSON array of favorited news entries into a list of nested NewsModel items and carries
 * that list across Android parcels. analyse turns its argument into text, parses it as a
 * JSONArray, and maps each element through a Gson instance that has the BoolTypeAdapter registered
 * for Boolean fields. The nested NewsModel adds a checked flag for selection lists and a category
 * string on top of the shared news model. Parceling writes the superclass state first and the
 * typed list after it, and the Parcel constructor reads them back in that same order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.widget.CheckInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteNewsModel extends NewsSetModel {

    public List<NewsModel> getModels() {
        return models;
    }

    public void setModels(List<NewsModel> models) {
        this.models = models;
    }

    /**
     * Stays null until analyse or setModels runs; each analyse call replaces it with a fresh list
     * rather than appending to the old one.
     */
    private List<NewsModel> models;

    @Override
    public FavoriteNewsModel analyse(Object obj) throws JSONException {
        if (null == obj) {
            return null;
        }
        // String.valueOf takes any object, so either a JSONArray or a raw JSON string works here,
        // as long as its text is a JSON array; any other text makes parsing throw JSONException.
        String str = String.valueOf(obj);
        JSONArray array = NBSJSONArrayInstrumentation.init(str);
        models = new ArrayList<>();
        int length = array.length();
        // The adapter is registered for boxed Boolean only; one Gson instance is built per call
        // and reused for every element.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Boolean.class, new BaseGsonModel.BoolTypeAdapter());
        Gson mGson = builder.create();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            // Each element is turned back into text and handed to Gson, so the nested
            // NewsModel.analyse is not used on this path; category is filled from the newscategory
            // key through its SerializedName.
            models.add(NBSGsonInstrumentation.fromJson(mGson,(null == object ? "" : object instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) object) : object.toString()), NewsModel.class));
        }
        return this;
    }

    public static final Creator<FavoriteNewsModel> CREATOR = new Creator<FavoriteNewsModel>() {
        @Override
        public FavoriteNewsModel createFromParcel(Parcel source) {
            return new FavoriteNewsModel(source);
        }

        @Override
        public FavoriteNewsModel[] newArray(int size) {
            return new FavoriteNewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel to match the read order in the Parcel constructor.
        dest.writeTypedList(models);
    }

    public FavoriteNewsModel() {

    }

    protected FavoriteNewsModel(Parcel in) {
        super(in);
        models = in.createTypedArrayList(NewsModel.CREATOR);
    }

    /**
     * Inside this file, an unqualified NewsModel means this nested type, which shadows the
     * package-level class it extends.
     */
    public static class NewsModel extends com.dorrorel.activity.model.NewsModel implements CheckInterface {
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @SerializedName(KEY_NEWS_CATEGORY)
        protected String category;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        private final static String KEY_NEWS_CATEGORY = "newscategory";

        @Override
        public NewsModel analyse(Object obj) throws JSONException {
            super.analyse(obj);
            JSONObject object = (JSONObject) obj;
            setCategory(object.optString(KEY_NEWS_CATEGORY, ""));
            return this;
        }

        public static final Creator<NewsModel> CREATOR = new Creator<NewsModel>() {
            @Override
            public NewsModel createFromParcel(Parcel source) {
                return new NewsModel(source);
            }

            @Override
            public NewsModel[] newArray(int size) {
                return new NewsModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // The boolean goes out as a byte, 1 for true and 0 for false, after the parent state
            // and before category; the constructor reads it back with != 0 in the same position.
            dest.writeByte(checked ? (byte) 1 : (byte) 0);
            dest.writeString(category);
        }

        public NewsModel() {
        }

        protected NewsModel(Parcel in) {
            super(in);
            this.checked = in.readByte() != 0;
            this.category = in.readString();
        }
    }

}
