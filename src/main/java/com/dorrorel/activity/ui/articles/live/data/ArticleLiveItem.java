/*
 * Models one live entry as parsed by Gson, shown by a multi-item list adapter and passed between
 * components as a Parcelable. The adapter picks a row layout from getItemType, and duplicate
 * removal compares rid through getRdhId. Besides the server fields, each item carries head and
 * notice child lists of the same type and an item type that starts at 1. Every field, the child
 * lists included, travels through the parcel in one fixed order that the Parcel constructor and
 * writeToParcel must share.
 */
package com.dorrorel.activity.ui.articles.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

import java.util.ArrayList;
import java.util.List;

public class ArticleLiveItem implements RemoveDuplicateHelper, Parcelable, MultiItemEntity {

    @SerializedName("rid")
    int rid;

    @SerializedName("title")
    String title;

    @SerializedName("playtime")
    String playTime;

    @SerializedName("playtimeInt")
    int playtimeInt;

    @SerializedName("type")
    String type;

    @SerializedName("typeId")
    String typeId;

    @SerializedName("stream")
    String stream;

    @SerializedName("streamId")
    String streamId;

    @SerializedName("classify")
    int classify;

    @SerializedName("imgurl")
    String imgurl;

    @SerializedName("width")
    int width;

    @SerializedName("height")
    int height;

    @SerializedName("content")
    String content;

    @SerializedName("playurl")
    String playurl;

    @SerializedName("playback")
    String playback;

    @SerializedName("operator")
    int operator;

    @SerializedName("operatorName")
    String operatorName;

    @SerializedName("status")
    int status;

    @SerializedName("locking")
    int locking;

    @SerializedName("playing")
    int playing;

    /**
     * The JSON key isPlayNotice is stored as a raw int; getPlayNotice turns it into a boolean.
     */
    @SerializedName("isPlayNotice")
    int playNotice;

    @SerializedName("praises")
    int praises;

    @SerializedName("views")
    String views;

    /**
     * Starts as an empty list. setHeadList can replace it with null, and a null list comes back
     * null after a parcel round trip.
     */
    private List<ArticleLiveItem> headList = new ArrayList<>();

    private List<ArticleLiveItem> noticeList = new ArrayList<>();

    /**
     * Row type read by the multi-item adapter. Gson calls the public no-arg constructor, so this
     * value of 1 survives parsing unless the JSON holds an itemType key. Only setItemType or the
     * parcel change it after that.
     */
    private int itemType = 1;

    /**
     * Gson needs this no-arg constructor for the field initializers to run; without it the child
     * lists would stay null after parsing.
     */
    public ArticleLiveItem() {
    }

    public void setHeadList(List<ArticleLiveItem> headList) {
        this.headList = headList;
    }

    public List<ArticleLiveItem> getHeadList() {
        return headList;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setNoticeList(List<ArticleLiveItem> noticeList) {
        this.noticeList = noticeList;
    }

    public List<ArticleLiveItem> getNoticeList() {
        return noticeList;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getPlaytimeInt() {
        return playtimeInt;
    }

    public void setPlaytimeInt(int playtimeInt) {
        this.playtimeInt = playtimeInt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getPlayback() {
        return playback;
    }

    public void setPlayback(String playback) {
        this.playback = playback;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocking() {
        return locking;
    }

    public void setLocking(int locking) {
        this.locking = locking;
    }

    public int getPlaying() {
        return playing;
    }

    public void setPlaying(int playing) {
        this.playing = playing;
    }

    /**
     * True only for the value 1; 0, 2 or any other value gives false.
     */
    public boolean getPlayNotice() {
        return playNotice == 1;
    }

    public void setPlayNotice(int playNotice) {
        this.playNotice = playNotice;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Reads in exactly the order writeToParcel writes: 23 scalar and string fields from rid to
     * views, then the head and notice lists, then itemType. Adding or moving a field in one method
     * without the other shifts every later read and garbles the item.
     */
    protected ArticleLiveItem(Parcel in) {
        rid = in.readInt();
        title = in.readString();
        playTime = in.readString();
        playtimeInt = in.readInt();
        type = in.readString();
        typeId = in.readString();
        stream = in.readString();
        streamId = in.readString();
        classify = in.readInt();
        imgurl = in.readString();
        width = in.readInt();
        height = in.readInt();
        content = in.readString();
        playurl = in.readString();
        playback = in.readString();
        operator = in.readInt();
        operatorName = in.readString();
        status = in.readInt();
        locking = in.readInt();
        playing = in.readInt();
        playNotice = in.readInt();
        praises = in.readInt();
        views = in.readString();
        // Each child is rebuilt through this same CREATOR, so nested lists are read recursively; a
        // list that was written as null reads back as null rather than empty.
        headList = in.createTypedArrayList(ArticleLiveItem.CREATOR);
        noticeList = in.createTypedArrayList(ArticleLiveItem.CREATOR);
        itemType = in.readInt();
    }

    public static final Creator<ArticleLiveItem> CREATOR = new Creator<ArticleLiveItem>() {
        @Override
        public ArticleLiveItem createFromParcel(Parcel in) {
            return new ArticleLiveItem(in);
        }

        @Override
        public ArticleLiveItem[] newArray(int size) {
            return new ArticleLiveItem[size];
        }
    };

    /**
     * rid is boxed to an Integer, so two items with the same rid give equal ids whatever their
     * other fields hold.
     */
    @Override
    public Object getRdhId() {
        return rid;
    }

    @Override
    public Object getRdhType() {
        // Every instance returns the same type, 0, so the type never tells two of these items
        // apart and rid decides alone.
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rid);
        dest.writeString(this.title);
        dest.writeString(this.playTime);
        dest.writeInt(this.playtimeInt);
        dest.writeString(this.type);
        dest.writeString(this.typeId);
        dest.writeString(this.stream);
        dest.writeString(this.streamId);
        dest.writeInt(this.classify);
        dest.writeString(this.imgurl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.content);
        dest.writeString(this.playurl);
        dest.writeString(this.playback);
        dest.writeInt(this.operator);
        dest.writeString(this.operatorName);
        dest.writeInt(this.status);
        dest.writeInt(this.locking);
        dest.writeInt(this.playing);
        dest.writeInt(this.playNotice);
        dest.writeInt(this.praises);
        dest.writeString(this.views);
        // writeTypedList writes each child through its own writeToParcel, which matches the
        // createTypedArrayList reads on the other side.
        dest.writeTypedList(this.headList);
        dest.writeTypedList(this.noticeList);
        // Written last, so the Parcel constructor must read it last as well.
        dest.writeInt(this.itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
