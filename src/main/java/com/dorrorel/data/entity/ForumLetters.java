/*
 * Holds a lettered index for a sectioned list. Each Letter is a header whose children are Brand
 * entries, and each Brand holds its own Forum list. Gson fills the tree from JSON, and every level
 * is Parcelable. Each level writes its nested list with writeTypedList and reads it back with the
 * child type's CREATOR, and within each class the write and read order must match.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.lib.widgets.data.impl.SectionHeaderImpl;
import com.dorrorel.lib.widgets.data.impl.SectionPositionImpl;

import java.util.List;

public class ForumLetters extends Entity implements Parcelable {
    @SerializedName("letters")
    private List<Letter> letters;

    public List<Letter> getLetters() {
        return letters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the letters list is written; a null list round-trips as null through
        // createTypedArrayList.
        dest.writeTypedList(this.letters);
    }

    public ForumLetters() {
    }

    protected ForumLetters(Parcel in) {
        this.letters = in.createTypedArrayList(Letter.CREATOR);
    }

    public static final Creator<ForumLetters> CREATOR = new Creator<ForumLetters>() {
        @Override
        public ForumLetters createFromParcel(Parcel source) {
            return new ForumLetters(source);
        }

        @Override
        public ForumLetters[] newArray(int size) {
            return new ForumLetters[size];
        }
    };

    public static class Letter extends SectionHeaderImpl<Brand> {
        @SerializedName("letter")
        private String letter;
        @SerializedName("brands")
        private List<Brand> brands;

        /**
         * Every Letter reports itself as a header, so the section list treats it as the heading of
         * its brands.
         */
        @Override
        public boolean isHeader() {
            return true;
        }

        /**
         * The header text is the letter string exactly as it came from JSON.
         */
        @Override
        public String text() {
            return letter;
        }

        /**
         * Children are the brands list itself, not a copy, so the section list sees any change
         * made to it.
         */
        @Override
        public List<Brand> getChildren() {
            return brands;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // SectionHeaderImpl's own state is written before letter and brands, matching
            // super(in) first in the Parcel constructor.
            super.writeToParcel(dest, flags);
            dest.writeString(this.letter);
            dest.writeTypedList(this.brands);
        }

        protected Letter(Parcel in) {
            super(in);
            this.letter = in.readString();
            this.brands = in.createTypedArrayList(Brand.CREATOR);
        }

        public static final Creator<Letter> CREATOR = new Creator<Letter>() {
            @Override
            public Letter createFromParcel(Parcel source) {
                return new Letter(source);
            }

            @Override
            public Letter[] newArray(int size) {
                return new Letter[size];
            }
        };
    }

    /**
     * A brand row under a letter header; the JSON key icon fills imageUrl and _id fills id.
     */
    public static class Brand extends SectionPositionImpl implements Parcelable {
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String imageUrl;
        @SerializedName("_id")
        private int id;
        @SerializedName("forums")
        private List<Forum> forums;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getId() {
            return id;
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
            // Brand writes only its own four fields, in the order name, imageUrl, id, forums,
            // which is the order the Parcel constructor reads.
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.id);
            dest.writeTypedList(this.forums);
        }

        public Brand() {
        }

        protected Brand(Parcel in) {
            this.name = in.readString();
            this.imageUrl = in.readString();
            this.id = in.readInt();
            this.forums = in.createTypedArrayList(Forum.CREATOR);
        }

        public static final Creator<Brand> CREATOR = new Creator<Brand>() {
            @Override
            public Brand createFromParcel(Parcel source) {
                return new Brand(source);
            }

            @Override
            public Brand[] newArray(int size) {
                return new Brand[size];
            }
        };
    }
}
