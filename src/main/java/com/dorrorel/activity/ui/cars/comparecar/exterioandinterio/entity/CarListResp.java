/*
 * Holds one image tag from the JSON response, with its id, name and image list, and can be passed
 * through a Parcel for Android components.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarListResp implements Parcelable {
    /**
     * 标签Id
     */
    @SerializedName("modelTagId")
    private int modelTagId;
    /**
     * 标签名称
     */
    @SerializedName("modelTag")
    private String modelTag;
    /**
     * 图片列表
     */
    @SerializedName("modelImgList")
    private List<ModelImgListResp> modelImgList;

    public int getModelTagId() {
        return modelTagId;
    }

    public void setModelTagId(int modelTagId) {
        this.modelTagId = modelTagId;
    }

    public String getModelTag() {
        return modelTag;
    }

    public void setModelTag(String modelTag) {
        this.modelTag = modelTag;
    }

    public List<ModelImgListResp> getModelImgList() {
        return modelImgList;
    }

    public void setModelImgList(List<ModelImgListResp> modelImgList) {
        this.modelImgList = modelImgList;
    }


    public CarListResp() {
    }

    /**
     * Must read in the same order writeToParcel writes: int, then string, then typed list.
     * Changing one side alone corrupts every field after it; a null list round-trips as null.
     */
    protected CarListResp(Parcel in) {
        modelTagId = in.readInt();
        modelTag = in.readString();
        modelImgList = in.createTypedArrayList(ModelImgListResp.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modelTagId);
        dest.writeString(modelTag);
        dest.writeTypedList(modelImgList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks up this static field to rebuild instances and arrays.
     */
    public static final Creator<CarListResp> CREATOR = new Creator<CarListResp>() {
        @Override
        public CarListResp createFromParcel(Parcel in) {
            return new CarListResp(in);
        }

        @Override
        public CarListResp[] newArray(int size) {
            return new CarListResp[size];
        }
    };
}
