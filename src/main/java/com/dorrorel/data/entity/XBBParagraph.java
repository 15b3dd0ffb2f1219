/*
 * Models one paragraph of a small editor draft as text, picture or video, filled from JSON through
 * the SerializedName keys and passed between components as a Parcelable. The type string decides
 * which of the other fields matter, and isText and isVideo compare it against the constants.
 * equals and hashCode cover all five fields, so whole drafts can be compared by value.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 小编辑器草稿中的一个段落: type 为 text 文字, pic 图片, video 视频
 */
public class XBBParagraph implements Parcelable {

    public static final String TYPE_TEXT = "text";

    public static final String TYPE_PICTURE = "pic";

    public static final String TYPE_VIDEO = "video";

    @SerializedName("type")
    private String type;
    @SerializedName("text")
    private String text; //文字内容
    @SerializedName("picture")
    private String picture; //图片地址
    @SerializedName("video")
    private String video; //视频地址
    @SerializedName("thumbnail")
    private String thumbnail; //视频封面

    public XBBParagraph() {
    }

    protected XBBParagraph(Parcel in) {
        // The read order (type, text, picture, video, thumbnail) mirrors writeToParcel and must
        // stay in step with it.
        this.type = in.readString();
        this.text = in.readString();
        this.picture = in.readString();
        this.video = in.readString();
        this.thumbnail = in.readString();
    }

    public String getType() {
        return type;
    }

    public boolean isText() {
        // The constant is the receiver, so a null type yields false instead of throwing.
        return TYPE_TEXT.equals(type);
    }

    public boolean isVideo() {
        return TYPE_VIDEO.equals(type);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPicture() {
        return picture;
    }

    public String getVideo() {
        return video;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * XBBEditorDetail.equals compares the paragraph lists, so two paragraphs with the same content
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof XBBParagraph)) return false;

        XBBParagraph that = (XBBParagraph) o;

        // Each field is compared null-safely: two nulls match, but a null and a value do not; for
        // example, two text paragraphs with the same text are unequal if only one has a picture
        // path.
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (picture != null ? !picture.equals(that.picture) : that.picture != null) return false;
        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        return thumbnail != null ? thumbnail.equals(that.thumbnail) : that.thumbnail == null;
    }

    @Override
    public int hashCode() {
        // The 31-multiplier hash uses the same five fields as equals, counting null as 0, so equal
        // paragraphs hash alike.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (picture != null ? picture.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + (thumbnail != null ? thumbnail.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.text);
        dest.writeString(this.picture);
        dest.writeString(this.video);
        dest.writeString(this.thumbnail);
    }

    public static final Creator<XBBParagraph> CREATOR = new Creator<XBBParagraph>() {
        @Override
        public XBBParagraph createFromParcel(Parcel source) {
            return new XBBParagraph(source);
        }

        @Override
        public XBBParagraph[] newArray(int size) {
            return new XBBParagraph[size];
        }
    };
}
