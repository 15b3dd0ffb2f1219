/*
 * Holds a search section's id and name, plus a forum id, series id and series name set afterwards,
 * and lets Android pass it between components as a Parcelable, where only id and name travel
 * through the parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchSection implements Parcelable {

    public int id;
    public String name;
    /**
     * Stays 0 (seriesName null) until its setter runs, and a copy rebuilt from a parcel always has
     * these defaults because they are never written.
     */
    public long forumId;
    public long seriesId;
    public String seriesName;

    public SearchSection(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getForumId() {
        return forumId;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int then string; the Parcel constructor must read in this same order, or each
        // later read gets the wrong value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public SearchSection(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<SearchSection> CREATOR = new Parcelable.Creator<SearchSection>() {
        @Override
        public SearchSection createFromParcel(Parcel source) {
            return new SearchSection(source);
        }

        @Override
        public SearchSection[] newArray(int size) {
            return new SearchSection[size];
        }
    };
}
