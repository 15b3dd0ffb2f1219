/*
 * Models a category tree parsed by Gson, in which each node holds an id, a name and a list of
 * child nodes of the same type. The tree is parcelled recursively. writeToParcel writes the id,
 * the name and then the list, and each child list element writes its own fields the same way. The
 * Parcel constructor reads the same sequence back.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EssenceCategoryEntity implements Parcelable {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("children")
    public List<EssenceCategoryEntity> children;

    public EssenceCategoryEntity(long id, String name, List<EssenceCategoryEntity> children) {
        this.id = id;
        this.name = name;
        this.children = children;
    }

    public List<EssenceCategoryEntity> getChildren() {
        return children;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // writeList records each child's class name before its data, which is why reading back
        // needs a class loader that can find this class's CREATOR.
        dest.writeList(this.children);
    }

    public EssenceCategoryEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // The list is always created fresh before readList fills it. A null children list written
        // as -1 therefore comes back as an empty list, not null.
        this.children = new ArrayList<EssenceCategoryEntity>();
        in.readList(this.children, EssenceCategoryEntity.class.getClassLoader());
    }

    public static final Creator<EssenceCategoryEntity> CREATOR = new Creator<EssenceCategoryEntity>() {
        @Override
        public EssenceCategoryEntity createFromParcel(Parcel source) {
            return new EssenceCategoryEntity(source);
        }

        @Override
        public EssenceCategoryEntity[] newArray(int size) {
            return new EssenceCategoryEntity[size];
        }
    };
}
