/*
 * Wraps a community forum search answer: the matched forum, a list of other forums and the
 * keywords. Gson fills it from the keys in the annotations. writeToParcel and the Parcel
 * constructor move forum, otherForums and keyWords in that order. They hand the nested objects to
 * SearchCommunityForumEntity and SearchCommunityOtherForums.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCommunityForumInfoEntity implements Parcelable {
    /**
     * Gson matches the annotation string, not the field name, so the JSON keys for this field and
     * the next stay exactly as written even though the Java fields are named differently.
     */
    @SerializedName("froum")
    private SearchCommunityForumEntity forum;
    @SerializedName("otherFourms")
    private List<SearchCommunityOtherForums> otherForums;
    @SerializedName("keyWords")
    private String keyWords;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.forum, flags);
        dest.writeTypedList(this.otherForums);
        dest.writeString(this.keyWords);
    }

    public SearchCommunityForumEntity getForum() {
        return forum;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public List<SearchCommunityOtherForums> getOtherForums() {
        return otherForums;
    }

    public SearchCommunityForumInfoEntity() {
    }

    protected SearchCommunityForumInfoEntity(Parcel in) {
        // The class loader of SearchCommunityForumEntity lets readParcelable find that class's
        // CREATOR. A null forum written by writeParcelable comes back as null.
        this.forum = in.readParcelable(SearchCommunityForumEntity.class.getClassLoader());
        this.otherForums = in.createTypedArrayList(SearchCommunityOtherForums.CREATOR);
        this.keyWords = in.readString();
    }

    public static final Parcelable.Creator<SearchCommunityForumInfoEntity> CREATOR = new Parcelable.Creator<SearchCommunityForumInfoEntity>() {
        @Override
        public SearchCommunityForumInfoEntity createFromParcel(Parcel source) {
            return new SearchCommunityForumInfoEntity(source);
        }

        @Override
        public SearchCommunityForumInfoEntity[] newArray(int size) {
            return new SearchCommunityForumInfoEntity[size];
        }
    };
}
