/*
 * Holds forum categories for a sectioned list, where each Category is a header whose children are
 * its Forum list. Gson fills it from JSON, and both levels are Parcelable. At each level,
 * writeToParcel and the Parcel constructor keep the same field order.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;

import java.util.List;

public class Forums extends Entity implements Parcelable {
    @SerializedName("categories")
    List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the categories list is written, rebuilt on read with Category.CREATOR.
        dest.writeTypedList(this.categories);
    }

    public Forums() {
    }

    protected Forums(Parcel in) {
        this.categories = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Creator<Forums> CREATOR = new Creator<Forums>() {
        @Override
        public Forums createFromParcel(Parcel source) {
            return new Forums(source);
        }

        @Override
        public Forums[] newArray(int size) {
            return new Forums[size];
        }
    };

    public static class Category extends SectionHeaderImpl<Forum> {
        /**
         * The JSON key categoryName fills text, which text() returns as the header label.
         */
        @SerializedName("categoryName")
        private String text;
        @SerializedName("forums")
        List<Forum> forums;

        @Override
        public boolean isHeader() {
            return true;
        }

        @Override
        public String text() {
            return text;
        }

        /**
         * getChildren and getForums return the same list object, so a change seen through one
         * shows in the other.
         */
        @Override
        public List<Forum> getChildren() {
            return forums;
        }

        public List<Forum> getForums() {
            return forums;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // SectionHeaderImpl's state goes first, then text and forums, the same order the
            // constructor reads after super(in).
            super.writeToParcel(dest, flags);
            dest.writeString(this.text);
            dest.writeTypedList(this.forums);
        }

        /**
         * Category declares no other constructor, so outside this package and its subclasses,
         * instances come only from Gson or CREATOR.
         */
        protected Category(Parcel in) {
            super(in);
            this.text = in.readString();
            this.forums = in.createTypedArrayList(Forum.CREATOR);
        }

        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel source) {
                return new Category(source);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };
    }
}
