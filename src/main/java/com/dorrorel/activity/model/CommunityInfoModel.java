/*
 * Parses forum community information: thread and post counts, the moderator list and the sub-forum
 * list, with each list entry parsed by its own model. A count of -1 signals no permission through
 * hasPermission. ModeratorModel can also be parcelled and compares by id alone.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts stay 0 and both lists stay null until analyse runs.
 */
public class CommunityInfoModel extends BaseModel<CommunityInfoModel> {
    public static final String KEY_THEME_NUM = "themeNum";
    public static final String KEY_POST_NUM = "postNum";
    public static final String KEY_MASTERS = "moderators";
    public static final String KEY_SUB_FORUM = "subForum";

    private int themeNumber;
    private int postNumber;

    private ArrayList<ModeratorModel> moderators;
    private ArrayList<ForumModel> subForumModels;

    public int getThemeNumber() {
        return themeNumber;
    }

    public int getPostNumber() {
        return postNumber;
    }

    public ArrayList<ModeratorModel> getModerators() {
        return moderators;
    }

    public ArrayList<ForumModel> getSubForumModels() {
        return subForumModels;
    }

    /**
     * False when either count is -1; missing counts default to 0 and so still count as permitted.
     */
    public boolean hasPermission() {
        return themeNumber != -1 && postNumber != -1;
    }

    @Override
    public CommunityInfoModel analyse(Object o) throws JSONException {
        if (o == null) {
            return null;
        }
        // Every input, even a JSONObject, goes through String.valueOf and is parsed again, so o
        // may be a JSON string or a JSONObject.
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(o));
        themeNumber = jsonObject.optInt(KEY_THEME_NUM, 0);
        postNumber = jsonObject.optInt(KEY_POST_NUM, 0);
        JSONArray mastersArray = jsonObject.optJSONArray(KEY_MASTERS);
        // Both lists are recreated on each call and stay empty, not null, when their array is
        // absent; an element that is not an object makes getJSONObject throw JSONException.
        moderators = new ArrayList<>();
        for (int i = 0, length = mastersArray == null ? 0 : mastersArray.length(); i < length; i++) {
            moderators.add(new ModeratorModel().analyse(mastersArray.getJSONObject(i)));
        }
        JSONArray subForumArray = jsonObject.optJSONArray(KEY_SUB_FORUM);
        subForumModels = new ArrayList<>();
        for (int i = 0, length = subForumArray == null ? 0 : subForumArray.length(); i < length; i++) {
            subForumModels.add(new ForumModel().analyse(subForumArray.getJSONObject(i)));
        }
        return this;
    }

    /**
     * Moderator entry with an id and a name, parsed from moderatorUid and moderatorName and
     * parcelled as an int then a string.
     */
    public static class ModeratorModel extends BaseModel<ModeratorModel> implements Parcelable {
        public static final String KEY_ID = "moderatorUid";
        public static final String KEY_NAME = "moderatorName";
        public static final Parcelable.Creator<ModeratorModel> CREATOR = new Parcelable.Creator<ModeratorModel>() {
            @Override
            public ModeratorModel createFromParcel(Parcel parcel) {
                return new ModeratorModel(parcel);
            }

            @Override
            public ModeratorModel[] newArray(int i) {
                return new ModeratorModel[i];
            }
        };
        private int id;
        private String name;

        public ModeratorModel() {
        }

        /**
         * Reads id then name, matching the order writeToParcel writes.
         */
        public ModeratorModel(Parcel parcel) {
            this.id = parcel.readInt();
            this.name = parcel.readString();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public ModeratorModel analyse(Object o) throws JSONException {
            if (o == null) {
                return null;
            }
            JSONObject jsonObject = (JSONObject) o;
            id = jsonObject.optInt(KEY_ID, -1);
            name = jsonObject.optString(KEY_NAME, "");
            return this;
        }

        @Override
        public int describeContents() {
            return 2;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeString(name);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ModeratorModel) {
                final ModeratorModel comparedModel = (ModeratorModel) o;
                return id == comparedModel.id;
            }
            return false;
        }
    }
}
