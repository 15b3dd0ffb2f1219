/*
 * Holds one recommended promotion item that Gson fills from JSON keys matching the field names,
 * and passes it between Android components as a Parcelable. Two items count as equal when their
 * type and id match, whatever their title, image, links or share data. hashCode is built from the
 * same two fields, so equal items also hash alike in hash-based collections. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PromotionRecommendEntity implements Parcelable {

    @SerializedName(value = "id") public String id;
    @SerializedName(value = "type") public int type;
    @SerializedName(value = "title") public String title;
    @SerializedName(value = "image") public String image;
    @SerializedName(value = "adUrl") public String adUrl;
    @SerializedName(value = "shareInfo") public ShareInfo shareInfo;
    @SerializedName(value = "webLink") public String webLink;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The exact class check, not instanceof, means a subclass instance never equals a base
        // instance. Objects.equals lets two null ids match.
        return obj != null && (PromotionRecommendEntity.class == obj.getClass()
                && this.type == ((PromotionRecommendEntity) obj).type
                && Objects.equals(this.id, ((PromotionRecommendEntity) obj).id));
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getWebLink() {
        return webLink;
    }

    @Override
    public int hashCode() {
        // Mixes only id and type, the fields equals compares. For a null id and type 3 the result
        // is 31 * 0 + 3 = 3.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.adUrl);
        // ShareInfo is written as a nested Parcelable in the middle of the sequence, so the reader
        // must take it at the same position.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeString(this.webLink);
    }

    public PromotionRecommendEntity() {
    }

    public PromotionRecommendEntity(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.image = in.readString();
        this.adUrl = in.readString();
        // Uses ShareInfo's class loader so the nested object can be rebuilt. Reading it between
        // adUrl and webLink mirrors the write order.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.webLink = in.readString();
    }

    public static final Creator<PromotionRecommendEntity> CREATOR = new Creator<PromotionRecommendEntity>() {
        @Override
        public PromotionRecommendEntity createFromParcel(Parcel source) {
            return new PromotionRecommendEntity(source);
        }

        @Override
        public PromotionRecommendEntity[] newArray(int size) {
            return new PromotionRecommendEntity[size];
        }
    };
}
