/*
 * A live entry filled by Gson from JSON, which doubles as a list row through MultiItemEntity,
 * where itemType (1 unless changed) tells the adapter which row kind to use. An entry can also
 * carry nested headList and noticeList entries of the same type, so one object can hold further
 * entries. It reports its rid as its helper id with a fixed type of 0. It is written to a Parcel
 * in full, including the nested lists and itemType.
 */
package com.dorrorel.activity.ui.articles.newlive.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.util.duplicate.RemoveDuplicateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新直播列表
 */

public class ArticleLiveItem implements RemoveDuplicateHelper, Parcelable, MultiItemEntity {
    /**
     * Primitive ints default to 0 when the JSON key is missing, so a rid of 0 can also mean the
     * key was absent.
     */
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
    @SerializedName("isPlayNotice")
    int playNotice;

    @SerializedName("praises")
    int praises;

    @SerializedName("views")//浏览次数
    String views;

    /**
     * Not annotated, so Gson fills these only from keys named exactly headList and noticeList;
     * Gson builds objects through the public no-arg constructor, so when those keys are missing
     * these stay empty lists, not null.
     */
    private List<ArticleLiveItem> headList = new ArrayList<>();
    private List<ArticleLiveItem> noticeList = new ArrayList<>();

    /**
     * Stores the given list as-is, without copying; a null argument is written to the parcel as a
     * null list and read back as null.
     */
    public void setHeadList(List<ArticleLiveItem> headList) {
        this.headList = headList;
    }

    public List<ArticleLiveItem> getHeadList(){ return headList; }

    /**
     * Defaults to 1; Gson changes it only from a key named itemType, otherwise only the setter or
     * the parcel sets it.
     */
    private int itemType = 1;

    public void setItemType(int type){
        this.itemType = type;
    }

    /**
     * Replaces noticeList with the given list, stored without copying.
     */
    public void setNoticeList(List<ArticleLiveItem> headList) {
        this.noticeList = headList;
    }

    public List<ArticleLiveItem> getNoticeList(){ return noticeList; }

    @Override
    public int getItemType() {
        return itemType;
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
     * Turns the raw isPlayNotice int into a boolean: 1 gives true, while 0, 2 or a missing key
     * give false; the setter still takes the raw int.
     */
    public boolean getPlayNotice() {
        return playNotice == 1;
    }

    public void setPlayNotice(int isPlayNotice) {
        this.playNotice = isPlayNotice;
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
     * The rid is boxed to an Integer, so two items with the same rid give ids that are equal under
     * equals.
     */
    @Override
    public Object getRdhId() {
        return rid;
    }

    @Override
    public Object getRdhType() {
        // Every instance reports type 0, so ids from this class all share one type.
        return 0;
    }

    @Override
    public boolean isRdh() {
        return true;
    }

    /**
     * Writes 26 values in a fixed order, 23 fields, then the two nested lists, then itemType, and
     * the Parcel constructor must read them back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rid);
        dest.writeString(title);
        dest.writeString(playTime);
        dest.writeInt(playtimeInt);
        dest.writeString(type);
        dest.writeString(typeId);
        dest.writeString(stream);
        dest.writeString(streamId);
        dest.writeInt(classify);
        dest.writeString(imgurl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(content);
        dest.writeString(playurl);
        dest.writeString(playback);
        dest.writeInt(operator);
        dest.writeString(operatorName);
        dest.writeInt(status);
        dest.writeInt(locking);
        dest.writeInt(playing);
        dest.writeInt(playNotice);
        dest.writeInt(praises);
        dest.writeString(views);
        // writeTypedList calls writeToParcel on each nested entry, so entries inside nested lists
        // are written recursively to any depth.
        dest.writeTypedList(headList);
        dest.writeTypedList(noticeList);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gson also uses this constructor, which is why the list initializers apply to parsed objects.
     */
    public ArticleLiveItem() {

    }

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
        // Nested entries are rebuilt with this class's own CREATOR, matching writeTypedList; a
        // list written as null comes back null.
        headList = in.createTypedArrayList(CREATOR);
        noticeList = in.createTypedArrayList(CREATOR);
        itemType = in.readInt();
    }

    /**
     * Entry point Android uses to rebuild items from a Parcel; the constructor also uses it for
     * the nested lists.
     */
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
}
