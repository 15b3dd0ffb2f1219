/*
 * Holds one segment of the travel note editor's drag-sortable list (an id, a type code and a text
 * or path) and passes it between components as a Parcelable.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游记编辑器中可拖拽排序的一段: id 为段落的 stableId,
 * type 1 小标题 2 文字 3 图片 4 视频, content 为文字或图片/视频封面路径
 */
public class TravelDragSortData implements Parcelable {

    private long id;

    private int type;

    private String content;

    public TravelDragSortData() {
    }

    protected TravelDragSortData(Parcel in) {
        // Fields are read in the order writeToParcel writes them (id, type, content); changing one
        // side without the other shifts every value.
        this.id = in.readLong();
        this.type = in.readInt();
        this.content = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.content);
    }

    /**
     * The framework looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<TravelDragSortData> CREATOR = new Creator<TravelDragSortData>() {
        @Override
        public TravelDragSortData createFromParcel(Parcel source) {
            return new TravelDragSortData(source);
        }

        @Override
        public TravelDragSortData[] newArray(int size) {
            return new TravelDragSortData[size];
        }
    };
}
