/*
 * Holds one post draft as a greenDAO entity that can also be passed between Android components as
 * a Parcelable. The draft's body is a list of Paragraph entities linked to it through uniqueId.
 * That list is loaded lazily through the DaoSession attached with __setDaoSession. updateSync
 * stamps the edit time, gives a new draft its uniqueId and rewrites the draft row together with
 * its paragraph rows, while deleteAsync removes them. build and pureBuild turn the in-memory
 * paragraphs into a posting string and a plain-text string, taking the title from any title
 * paragraph, and most getters turn null fields into defaults, some of them storing the default
 * back.
 */
package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.DraftDao;
import com.dorrorel.comp.db.dao.ParagraphDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/** 草稿箱的帖子实体数据类, 代表一个帖子编辑的草稿内容
 * <pre>
 *      Intent intent = new Intent();
 *      intent.putExtra("draft", draft);
 * </pre>
 * */
public class Draft implements Parcelable {

    /**
     * The TYPE_ values go into type. build keeps the current title for TYPE_REPLY and
     * TYPE_REPLY_EDIT_AGAIN even when no title paragraph exists, while pureBuild keeps it only for
     * TYPE_REPLY.
     */
    public final static int TYPE_UNKNOW         = 0;    // 无效操作
    public final static int TYPE_NORMAL         = 1;    // 发帖
    public final static int TYPE_REPLY          = 2;    // 回帖
    public final static int TYPE_EDIT_AGAIN     = 3;    // 编辑帖
    public final static int TYPE_REPLY_EDIT_AGAIN     = 4;    // 编辑帖, 来自回帖, 要区分 TYPE_EDIT_AGAIN 主要是UI跳转
    public final static int TYPE_EDIT_AGAIN_TRAVEL     = 5;    // 编辑游记
    /**
     * The STATE_ values go into state, which this class only stores, parcels and prints; no method
     * here moves a draft from one state to another.
     */
    public final static int STATE_FAILURE       = -1;   // 发帖失败(停止上传, 并保存到草稿箱)
    public final static int STATE_DRAFT         = 0;    // 草稿
    public final static int STATE_PENDING       = 1;    // 上传中
    public final static int STATE_SUCCESS       = 2;    // 上传成功
    /**
     * The POST_TYPE_ values go into postType, which starts at 1, the same as POST_TYPE_NORMAL;
     * getPostType also reports POST_TYPE_NORMAL when the field is null.
     */
    public static final int POST_TYPE_NORMAL = 1;//普通帖子
    public static final int POST_TYPE_VOTE = 2;//投票帖子
    public static final int POST_TYPE_ACTIVITY = 3;//活动帖子
    public static final int POST_TYPE_ANSWER = 4;//问答帖子
    public static final int POST_TYPE_LIGHT = 5;//灯塔帖子
    public static final int POST_TYPE_TRAVEL = 8;//游记帖子
    public static final int POST_TYPE_INVALID = -1;
    public static final int POST_TYPE_SHORT_VIDEO = 7;   // 短视频
    public static final int POST_TYPE_NEW_COMMUNITY = 9;   // 新社区

    /**
     * Required by the Parcelable contract so a Parcel can rebuild a Draft. createFromParcel
     * delegates to the protected Parcel constructor, which must read fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Creator<Draft> CREATOR = new Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel source) {
            return new Draft(source);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };

    /**
     * Kept apart from uniqueId: paragraph rows are linked to a draft through uniqueId, never
     * through this value.
     */
    private long id;

    private int state;

    private String title;

    // 类型, 普通发帖
    private int type;

    private long forumId;

    private String forumName;

    // 帖子Id, 如果 > 0 表示回复
    private long floorId;

    // 回帖页
    private Long page;

    /**
     * A null value means the list has not been loaded or set. getParagraphs fills it from the
     * database by uniqueId. isImageExists, build, updateSync and the other helpers read this field
     * directly and treat null as no paragraphs.
     */
    private List<Paragraph> paragraphs;

    private long userId;

    /**
     * Package-private edit time in milliseconds; updateSync overwrites it with
     * System.currentTimeMillis() on every save.
     */
    long time;

    /**
     * The boxed ids here and below start at 0L, but the long constructor and the Parcel
     * constructor can set them to null; their getters then report 0 without changing the field.
     */
    private Long seriesId = 0L;

    private String seriesName;

    private Long topicId = 0L;

    private String topicName;

    private Long brandId = 0L;

    private String brandName;

    private Integer postType = 1;

    /**
     * Starts as the empty string, but getOthers returns the field unchanged, so a null passed to
     * setOthers or to the long constructor comes back as null.
     */
    private String others = "";

    /**
     * Not a parameter of the long constructor, so a Draft built through it keeps false. The value
     * is carried through parcels and is exposed by both isPinned and getPinned.
     */
    private boolean pinned;

    /**
     * Also not a parameter of the long constructor, so it keeps the empty string there; it is
     * carried through parcels as a plain string.
     */
    private String verifyCode = "";

    /**
     * Set together with daoSession by __setDaoSession. Being transient and never parceled, a Draft
     * rebuilt from a Parcel has neither field. refresh, update and delete then throw DaoException
     * until a session is attached again.
     */
    private transient DraftDao myDao;

    /**
     * Supplies the ParagraphDao used by getParagraphs, updateSync and deleteAsync. getParagraphs
     * throws DaoException when this is null, while updateSync and deleteAsync call it without a
     * null check.
     */
    private transient DaoSession daoSession;

    /**
     * A value of 0 marks a draft that has never been saved. On the first save, updateSync replaces
     * it with the current time in milliseconds and copies it into every paragraph. getParagraphs
     * and the paragraph delete in updateSync then find this draft's rows by this value.
     */
    private long uniqueId;

    /**
     * getUserType writes -1 into this field when it is null.
     */
    private Integer userType;   // 用户类型

    /**
     * Starts at 0L, but getMid returns the field unchanged, so a null set elsewhere comes back as
     * null.
     */
    private Long mid = 0L;

    private String midName;

    /**
     * getLongitude and getLatitude write 0d into their fields when null, so after either call the
     * coordinate is no longer absent.
     */
    private Double longitude;

    private Double latitude;

    private String location;

    /**
     * getFvid writes -1 into this field when it is null.
     */
    private Integer fvid;       // 论坛专用

    private Long labelId = 0L;       // 论坛专用

    private String labelName; // 论坛专用

    /**
     * getCarSourceID writes -1 into this field when it is null.
     */
    private Integer carSourceID; // 论坛专用

    // 小视频专用
    private String secondHandCarName; // 标签车系名

    /**
     * getVideoPath writes the empty string into this field when it is null.
     */
    private String videoPath;

    private String source;

    private Integer duration;

    private Double fileSize;

    /**
     * getQiniuId writes -1 into this field when it is null.
     */
    private Integer qiniuId;

    /**
     * getCarType writes 1 into this field when it is null.
     */
    private Integer carType;

    private String coverImg;

    /**
     * Unlike coverImg, this field has no default: getCoverGif returns it as is, possibly null.
     */
    private String coverGif;

    private Integer coverWidth;

    private Integer coverHeight;

    private String content;

    private Integer provinceId;

    private Integer cityId;

    /**
     * getOriginDuration reports 0 for null without storing it, while getOriginVideoPath does store
     * the empty string.
     */
    private Long originDuration = 0L;  // 原始被选择视频的时长

    private String originVideoPath; // 原始被选择视频路径

    // 游记专用
    private String startingTime;

    private String playDays;

    private String everySpend;

    private String categoryInfo;

    private String tripRoute;

    private String recordFolder;

    /**
     * In a parcel, newCommunityType and newCommunityVideoDuration come before all the newCommunity
     * strings, which is not the declaration order. writeToParcel and the Parcel constructor both
     * follow that same order.
     */
    private Integer newCommunityType;
    private String newCommunityTitle;
    private String newCommunityContent;
    private String newCommunityPoiId;
    private String newCommunityPoiName;
    private String newCommunityPics;
    private Integer newCommunityVideoDuration;
    private String newCommunityVideoId;
    private String newCommunityVideoUrl;
    private String newCommunityTopicIdList;
    private String newCommunityTopicList;
    private String newCommunityFriendIdList;
    private String newCommunityFriendList;
    private String newCommunityActivityId;
    private String newCommunityActivityName;
    private String newCommunityHash;
    private String newCommunityId;
    /**
     * Leaves every field at its declared default: boxed ids 0L, postType 1, others and verifyCode
     * empty, paragraphs null and uniqueId 0. The first updateSync call therefore inserts it as a
     * new draft.
     */
    public Draft(){}
    /**
     * Starts a draft in a given forum and topic. The long topicId is boxed into the Long field,
     * and every other field keeps its declared default, including uniqueId 0.
     */
    public Draft(String forumName, long forumId, String topicName, long topicId) {
        this.forumId = forumId;
        this.forumName = forumName;
        this.topicId = topicId;
        this.topicName = topicName;
    }

    /**
     * Sets every column passed in, which is every field except paragraphs, pinned and verifyCode.
     * Those keep null, false and the empty string. No DaoSession is attached here, so the DAO
     * methods throw until __setDaoSession is called.
     */
    public Draft(long id, int state, String title, int type, long forumId,
            String forumName, long floorId, Long page, long userId, long time,
            Long seriesId, String seriesName, Long topicId, String topicName,
            Long brandId, String brandName, Integer postType, String others,
            long uniqueId, Integer userType, Long mid, String midName,
            Double longitude, Double latitude, String location, Integer fvid,
            Long labelId, String labelName, Integer carSourceID,
            String secondHandCarName, String videoPath, String source,
            Integer duration, Double fileSize, Integer qiniuId, Integer carType,
            String coverImg, String coverGif, Integer coverWidth,
            Integer coverHeight, String content, Integer provinceId,
            Integer cityId, Long originDuration, String originVideoPath,
            String startingTime, String playDays, String everySpend,
            String categoryInfo, String tripRoute, String recordFolder,
            Integer newCommunityType, String newCommunityTitle,
            String newCommunityContent, String newCommunityPoiId,
            String newCommunityPoiName, String newCommunityPics,
            Integer newCommunityVideoDuration, String newCommunityVideoId,
            String newCommunityVideoUrl, String newCommunityTopicIdList,
            String newCommunityTopicList, String newCommunityFriendIdList,
            String newCommunityFriendList, String newCommunityActivityId,
            String newCommunityActivityName, String newCommunityHash,
            String newCommunityId) {
        this.id = id;
        this.state = state;
        this.title = title;
        this.type = type;
        this.forumId = forumId;
        this.forumName = forumName;
        this.floorId = floorId;
        this.page = page;
        this.userId = userId;
        this.time = time;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.topicId = topicId;
        this.topicName = topicName;
        this.brandId = brandId;
        this.brandName = brandName;
        this.postType = postType;
        this.others = others;
        this.uniqueId = uniqueId;
        this.userType = userType;
        this.mid = mid;
        this.midName = midName;
        this.longitude = longitude;
        this.latitude = latitude;
        this.location = location;
        this.fvid = fvid;
        this.labelId = labelId;
        this.labelName = labelName;
        this.carSourceID = carSourceID;
        this.secondHandCarName = secondHandCarName;
        this.videoPath = videoPath;
        this.source = source;
        this.duration = duration;
        this.fileSize = fileSize;
        this.qiniuId = qiniuId;
        this.carType = carType;
        this.coverImg = coverImg;
        this.coverGif = coverGif;
        this.coverWidth = coverWidth;
        this.coverHeight = coverHeight;
        this.content = content;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.originDuration = originDuration;
        this.originVideoPath = originVideoPath;
        this.startingTime = startingTime;
        this.playDays = playDays;
        this.everySpend = everySpend;
        this.categoryInfo = categoryInfo;
        this.tripRoute = tripRoute;
        this.recordFolder = recordFolder;
        this.newCommunityType = newCommunityType;
        this.newCommunityTitle = newCommunityTitle;
        this.newCommunityContent = newCommunityContent;
        this.newCommunityPoiId = newCommunityPoiId;
        this.newCommunityPoiName = newCommunityPoiName;
        this.newCommunityPics = newCommunityPics;
        this.newCommunityVideoDuration = newCommunityVideoDuration;
        this.newCommunityVideoId = newCommunityVideoId;
        this.newCommunityVideoUrl = newCommunityVideoUrl;
        this.newCommunityTopicIdList = newCommunityTopicIdList;
        this.newCommunityTopicList = newCommunityTopicList;
        this.newCommunityFriendIdList = newCommunityFriendIdList;
        this.newCommunityFriendList = newCommunityFriendList;
        this.newCommunityActivityId = newCommunityActivityId;
        this.newCommunityActivityName = newCommunityActivityName;
        this.newCommunityHash = newCommunityHash;
        this.newCommunityId = newCommunityId;
    }
    /**
     * Mirrors writeToParcel step by step, so a change to one must be made in the other or every
     * later field is read from the wrong bytes. Each boxed field is preceded by a presence byte: 0
     * means null with no value after it, and any other value means the value follows.
     */
    protected Draft(Parcel in) {
        id = in.readLong();
        state = in.readInt();
        title = in.readString();
        type = in.readInt();
        forumId = in.readLong();
        forumName = in.readString();
        floorId = in.readLong();
        // For page null the writer sends only byte 0, so this branch sets null and moves on. For
        // page 3 the writer sends byte 1 and then long 3, and this branch reads the 3 back.
        if (in.readByte() == 0) {
            page = null;
        } else {
            page = in.readLong();
        }
        // When writeTypedList was given a null list, createTypedArrayList returns null, so an
        // unloaded paragraph list stays null across the round trip.
        paragraphs = in.createTypedArrayList(Paragraph.CREATOR);
        userId = in.readLong();
        time = in.readLong();
        if (in.readByte() == 0) {
            seriesId = null;
        } else {
            seriesId = in.readLong();
        }
        seriesName = in.readString();
        if (in.readByte() == 0) {
            topicId = null;
        } else {
            topicId = in.readLong();
        }
        topicName = in.readString();
        if (in.readByte() == 0) {
            brandId = null;
        } else {
            brandId = in.readLong();
        }
        brandName = in.readString();
        if (in.readByte() == 0) {
            postType = null;
        } else {
            postType = in.readInt();
        }
        others = in.readString();
        // pinned travels as one byte; any nonzero value reads as true.
        pinned = in.readByte() != 0;
        verifyCode = in.readString();
        uniqueId = in.readLong();
        if (in.readByte() == 0) {
            userType = null;
        } else {
            userType = in.readInt();
        }
        if (in.readByte() == 0) {
            mid = null;
        } else {
            mid = in.readLong();
        }
        midName = in.readString();
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        location = in.readString();
        if (in.readByte() == 0) {
            fvid = null;
        } else {
            fvid = in.readInt();
        }
        if (in.readByte() == 0) {
            labelId = null;
        } else {
            labelId = in.readLong();
        }
        labelName = in.readString();
        if (in.readByte() == 0) {
            carSourceID = null;
        } else {
            carSourceID = in.readInt();
        }
        secondHandCarName = in.readString();
        videoPath = in.readString();
        source = in.readString();
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readInt();
        }
        if (in.readByte() == 0) {
            fileSize = null;
        } else {
            fileSize = in.readDouble();
        }
        if (in.readByte() == 0) {
            qiniuId = null;
        } else {
            qiniuId = in.readInt();
        }
        if (in.readByte() == 0) {
            carType = null;
        } else {
            carType = in.readInt();
        }
        coverImg = in.readString();
        coverGif = in.readString();
        if (in.readByte() == 0) {
            coverWidth = null;
        } else {
            coverWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            coverHeight = null;
        } else {
            coverHeight = in.readInt();
        }
        content = in.readString();
        if (in.readByte() == 0) {
            provinceId = null;
        } else {
            provinceId = in.readInt();
        }
        if (in.readByte() == 0) {
            cityId = null;
        } else {
            cityId = in.readInt();
        }
        if (in.readByte() == 0) {
            originDuration = null;
        } else {
            originDuration = in.readLong();
        }
        originVideoPath = in.readString();
        startingTime = in.readString();
        playDays = in.readString();
        everySpend = in.readString();
        categoryInfo = in.readString();
        tripRoute = in.readString();
        recordFolder = in.readString();
        // Reads the two boxed newCommunity integers before the newCommunity strings, matching the
        // write order.
        if (in.readByte() == 0) {
            newCommunityType = null;
        } else {
            newCommunityType = in.readInt();
        }
        if (in.readByte() == 0) {
            newCommunityVideoDuration = null;
        } else {
            newCommunityVideoDuration = in.readInt();
        }
        newCommunityTitle = in.readString();
        newCommunityContent = in.readString();
        newCommunityPoiId = in.readString();
        newCommunityPoiName = in.readString();
        newCommunityPics = in.readString();
        newCommunityVideoId = in.readString();
        newCommunityVideoUrl = in.readString();
        newCommunityTopicIdList = in.readString();
        newCommunityTopicList = in.readString();
        newCommunityFriendIdList = in.readString();
        newCommunityFriendList = in.readString();
        newCommunityActivityId = in.readString();
        newCommunityActivityName = in.readString();
        newCommunityHash = in.readString();
        newCommunityId = in.readString();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. myDao and daoSession are not
     * written, so the receiving side gets a detached draft. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(state);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeLong(forumId);
        dest.writeString(forumName);
        dest.writeLong(floorId);
        if (page == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(page);
        }
        // Each paragraph is written through its own writeToParcel; a null list is written as a
        // length of -1, which the reader turns back into null.
        dest.writeTypedList(paragraphs);
        dest.writeLong(userId);
        dest.writeLong(time);
        if (seriesId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(seriesId);
        }
        dest.writeString(seriesName);
        if (topicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(topicId);
        }
        dest.writeString(topicName);
        if (brandId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(brandId);
        }
        dest.writeString(brandName);
        if (postType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(postType);
        }
        dest.writeString(others);
        // pinned is written as 1 for true and 0 for false.
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeString(verifyCode);
        dest.writeLong(uniqueId);
        if (userType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(userType);
        }
        if (mid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(mid);
        }
        dest.writeString(midName);
        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }
        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }
        dest.writeString(location);
        if (fvid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(fvid);
        }
        if (labelId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(labelId);
        }
        dest.writeString(labelName);
        if (carSourceID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(carSourceID);
        }
        dest.writeString(secondHandCarName);
        dest.writeString(videoPath);
        dest.writeString(source);
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(duration);
        }
        if (fileSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(fileSize);
        }
        if (qiniuId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(qiniuId);
        }
        if (carType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(carType);
        }
        dest.writeString(coverImg);
        dest.writeString(coverGif);
        if (coverWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverWidth);
        }
        if (coverHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverHeight);
        }
        dest.writeString(content);
        if (provinceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(provinceId);
        }
        if (cityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cityId);
        }
        if (originDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(originDuration);
        }
        dest.writeString(originVideoPath);
        dest.writeString(startingTime);
        dest.writeString(playDays);
        dest.writeString(everySpend);
        dest.writeString(categoryInfo);
        dest.writeString(tripRoute);
        dest.writeString(recordFolder);
        // Boxed newCommunity integers are written ahead of the newCommunity strings; the reader
        // expects this order.
        if (newCommunityType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newCommunityType);
        }
        if (newCommunityVideoDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(newCommunityVideoDuration);
        }
        dest.writeString(newCommunityTitle);
        dest.writeString(newCommunityContent);
        dest.writeString(newCommunityPoiId);
        dest.writeString(newCommunityPoiName);
        dest.writeString(newCommunityPics);
        dest.writeString(newCommunityVideoId);
        dest.writeString(newCommunityVideoUrl);
        dest.writeString(newCommunityTopicIdList);
        dest.writeString(newCommunityTopicList);
        dest.writeString(newCommunityFriendIdList);
        dest.writeString(newCommunityFriendList);
        dest.writeString(newCommunityActivityId);
        dest.writeString(newCommunityActivityName);
        dest.writeString(newCommunityHash);
        dest.writeString(newCommunityId);
    }

    /**
     * Returns 0, the value for a parcel that carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reloads this entity's columns from the database through myDao and throws DaoException when
     * no session is attached. The paragraph list is not touched; resetParagraphs clears it.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes the current field values over the existing row. updateSync calls this on every save
     * after the first. Throws DaoException when detached.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Deletes only the draft row. deleteAsync deletes the loaded paragraph rows before calling
     * this.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetParagraphs() {
        // Clearing the field makes the next getParagraphs call query the database again. This
        // method locks on this, the same lock getParagraphs uses when it stores a loaded list.
        paragraphs = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Paragraph> getParagraphs() {
        // Loads at most once per reset. The query by uniqueId runs outside the lock, and the
        // second null check inside synchronized keeps whichever list was stored first when two
        // threads load at once. A list set through setParagraphs is returned without any query,
        // and DaoException is thrown only when the list is null and no session is attached.
        if (paragraphs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ParagraphDao targetDao = daoSession.getParagraphDao();
            List<Paragraph> paragraphsNew = targetDao
                    ._queryDraft_Paragraphs(uniqueId);
            synchronized (this) {
                if (paragraphs == null) {
                    paragraphs = paragraphsNew;
                }
            }
        }
        return paragraphs;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the draft: both fields become null. After that, refresh, update,
        // delete and a lazy getParagraphs throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDraftDao() : null;
    }

    /** 检查是否包含图片段落 */
    public boolean isImageExists() {
        // Reads the field rather than getParagraphs, so a list that was never loaded gives false.
        // Returns at the first image paragraph.
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph paragraph : paragraphs) {
                if (paragraph.isImage())
                    return true;
            }
        }
        return false;
    }

    /** 检查是否包含了视频段落*/
    public boolean isVideoExists() {
        // Reads the field rather than getParagraphs, so a list that was never loaded gives false.
        // Returns at the first video paragraph.
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph paragraph : paragraphs) {
                if (paragraph.isVideo())
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取视频段落
     *
     * @return the first video paragraph, otherwise return null.
     */
    public Paragraph getVideoParagraph() {
        // Returns the first video paragraph in list order, and null when the list is null, empty
        // or holds no video paragraph.
        Paragraph paragraph = null;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph item : paragraphs) {
                if (item.isVideo()) {
                    paragraph = item;
                    break;
                }
            }
        }
        return paragraph;
    }

    /**
     * 获取图片段落
     *
     * @return the first image paragraph, otherwise return null.
     */
    public Paragraph getImageParagraph() {
        // Returns the first image paragraph in list order, and null when the list is null, empty
        // or holds no image paragraph.
        Paragraph paragraph = null;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph item : paragraphs) {
                if (item.isImage()) {
                    paragraph = item;
                    break;
                }
            }
        }
        return paragraph;
    }

    /**
     * Returns the first paragraph whose isCover is true, in list order, or null when there is none
     * or the list is null or empty.
     */
    public Paragraph getCoverParagraph() {
        Paragraph paragraph = null;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph item : paragraphs) {
                if (item.isCover()) {
                    paragraph = item;
                    break;
                }
            }
        }
        return paragraph;
    }

    /**
     * Returns the first paragraph whose isVote is true, or null under the same conditions as the
     * other lookups.
     */
    public Paragraph getVoteParagraph() {
        Paragraph paragraph = null;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph item : paragraphs) {
                if (item.isVote()) {
                    paragraph = item;
                    break;
                }
            }
        }
        return paragraph;
    }

    /**
     * Returns the first paragraph whose isActivity is true, or null when none exists or the list
     * is absent or empty.
     */
    public Paragraph getActivityParagraph() {
        Paragraph paragraph = null;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph item : paragraphs) {
                if (item.isActivity()) {
                    paragraph = item;
                    break;
                }
            }
        }
        return paragraph;
    }

    /**
     * Returns the first paragraph whose isAnswer is true, or null when none exists or the list is
     * absent or empty.
     */
    public Paragraph getAnswerParagraph() {
        Paragraph paragraph = null;
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph item : paragraphs) {
                if (item.isAnswer()) {
                    paragraph = item;
                    break;
                }
            }
        }
        return paragraph;
    }



    /**
     * True when any paragraph in the loaded list reports isShortVideoLink. build uses the same
     * check to choose the uploadcard wrapper for a paragraph that is not new.
     */
    public boolean isShortVideoExists() {
        if (paragraphs != null && !paragraphs.isEmpty()) {
            for (Paragraph paragraph : paragraphs) {
                if (paragraph.isShortVideoLink())
                    return true;
            }
        }
        return false;
    }

    /**
     * Stores the list without touching the database; updateSync persists it later. While the field
     * stays non-null, getParagraphs returns it without querying.
     */
    public void setParagraphs(List<Paragraph> paragraphs) {
        this.paragraphs = paragraphs;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    /**
     * Concatenates the paragraphs in list order into one string and, as a side effect, sets or
     * clears title. Only the in-memory field is read, so the paragraphs must be loaded or set
     * beforehand.
     */
    public String build() {
        StringBuilder content = new StringBuilder();
        if (paragraphs != null) {
            // Records whether any title paragraph was seen, so the title can be cleared afterwards
            // when there was none.
            boolean existsTitle = false;
            for (Paragraph paragraph : paragraphs) {
                if (paragraph.isTitle()) {
                    existsTitle = true;

                    // Each title paragraph overwrites title, so the last one wins. Its text is
                    // never added to the returned body.
                    title = paragraph.getContent();
                } else {
                    String paragraphContent = null;
                    // A paragraph whose isCreateNew is false is emitted as a tag around its
                    // content instead of its own build output. Short-video links get [uploadcard],
                    // and everything else gets [videocard].
                    if (!paragraph.isCreateNew()) {
                        if(paragraph.isShortVideoLink()){
                            paragraphContent = "[uploadcard]" + paragraph.getContent() + "[/uploadcard]";
                        } else {
                            paragraphContent = "[videocard]" + paragraph.getContent() + "[/videocard]";
                        }
                    } else {
                        paragraphContent = paragraph.build();
                    }

                    // Null or empty pieces are skipped, and no separator is put between pieces.
                    if (!TextUtils.isEmpty(paragraphContent))
                        content.append(paragraphContent);
                }
            }
            // Example: with type TYPE_NORMAL, a text paragraph that builds to "abc", and a not-new
            // non-short-video paragraph with content "v1" but no title paragraph, the result is
            // "abc[videocard]v1[/videocard]" and title becomes null. With type TYPE_REPLY the
            // earlier title is kept.
            if (type != TYPE_REPLY && type != TYPE_REPLY_EDIT_AGAIN && !existsTitle)
                title = null;
        }
        // With a null list, title is left unchanged and the empty string is returned.
        return content.toString();
    }

    /** 获取纯文本的描述, 只获取文本段落*/
    public String pureBuild() {
        // Only paragraphs whose isText is true contribute, each through buildTrim. Image, video
        // and every other kind are dropped. Title paragraphs set title just as in build.
        StringBuilder content = new StringBuilder();
        if (paragraphs != null) {
            boolean existsTitle = false;
            for (Paragraph paragraph : paragraphs) {
                if (paragraph.isTitle()) {
                    existsTitle = true;
                    title = paragraph.getContent();
                } else {
                    if (paragraph.isText()) {
                        String paragraphContent = paragraph.buildTrim();
                        if (!TextUtils.isEmpty(paragraphContent))
                            content.append(paragraphContent);
                    }
                }
            }
            // Title is cleared when no title paragraph exists, unless type is TYPE_REPLY. Here
            // TYPE_REPLY_EDIT_AGAIN does not keep the title, whereas build keeps it for that type.
            if (type != TYPE_REPLY && !existsTitle)
                title = null;
        }
        return content.toString();
    }

    /**
     * Saves on the calling thread and needs an attached session, because daoSession and myDao are
     * used without null checks. A draft whose uniqueId is 0 is inserted; any other draft is
     * updated and its paragraph rows are rewritten.
     */
    public void updateSync() {
        // 更新编辑时间
        time = System.currentTimeMillis();

        // Example: if the clock reads T when time is set, a first save then gives uniqueId a
        // second clock reading, either T or slightly later.
        if (uniqueId == 0) {
            // 新草稿的第一次存储
            uniqueId = System.currentTimeMillis();
            // Every paragraph receives the new uniqueId before it is inserted, so getParagraphs
            // can find it later. A null or empty list inserts no paragraph rows.
            if (paragraphs != null && !paragraphs.isEmpty()) {
                if (paragraphs != null && !paragraphs.isEmpty()) {
                    for (Paragraph paragraph: paragraphs) {
                        paragraph.setUniqueId(uniqueId);
                    }
                }

                // insertOrReplaceInTx writes all paragraph rows in one transaction.
                daoSession.getParagraphDao().insertOrReplaceInTx(paragraphs);
            }
            // Inserts the draft row, replacing any row with the same key. This first-save branch
            // does not copy a title paragraph into title, unlike the update branch below.
            myDao.insertOrReplace(this);
        } else {
            // 先删除段落
            daoSession.getParagraphDao().queryBuilder()
                    .where(ParagraphDao.Properties.UniqueId.eq(uniqueId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // 再插入段落
            if (paragraphs != null && !paragraphs.isEmpty()) {
                // Stamping uniqueId again covers paragraphs added to the list after the previous
                // save.
                for (Paragraph paragraph : paragraphs) {
                    paragraph.setUniqueId(uniqueId);
                    // As in build, the last title paragraph wins and is copied into title before
                    // the draft row is updated.
                    if (paragraph.isTitle())
                        title = paragraph.getContent();
                }
                // Re-inserts the current list in one transaction after the delete above.
                daoSession.getParagraphDao().insertOrReplaceInTx(paragraphs);
            }
            // 更新草稿
            update();
        }
    }

    /**
     * Runs on the calling thread: it deletes the loaded paragraph rows in one transaction, then
     * the draft row. Any Exception or Error is logged under the tag DRAFT and swallowed, so the
     * caller cannot tell whether anything was deleted.
     */
    public void deleteAsync() {
        try {
            // Only paragraphs held in the in-memory list are deleted. When the list was never
            // loaded or set, only the draft row is removed.
            if (paragraphs != null) {
                if (!paragraphs.isEmpty()) {
                    // 删除段落
                    daoSession.getParagraphDao().deleteInTx(paragraphs);
                }
            }
            // 删除草稿
            delete();
        } catch (Exception e) {
            Log.e("DRAFT", "deleteAsync error");
        } catch (Error e) {
            Log.e("DRAFT", "deleteAsync error !!!");
        }
    }

    /**
     * Maps a null title to the empty string without storing it, so callers always get a string
     * even after build or pureBuild has set the field to null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getFloorId() {
        return floorId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    /**
     * Reports 1 for a null page without storing it; the field itself stays null.
     */
    public Long getPage() {
        return page == null ? 1 : page;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Returns the same field as isPinned.
     */
    public boolean getPinned() {
        return this.pinned;
    }

    /**
     * Returns a primitive int. A null field is reported as POST_TYPE_NORMAL and is not stored.
     */
    public int getPostType() {
        return postType == null ? POST_TYPE_NORMAL : postType;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    /**
     * Writes -1 into the field when it is null, so after this call writeToParcel and toString show
     * -1 instead of null.
     */
    public Integer getUserType() {
        if (userType == null)
            userType = -1;
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    /**
     * Writes the empty string into the field when it is null, so the field is never null after
     * this call.
     */
    public String getMidName() {
        if (midName == null)
            midName = "";
        return midName;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    /**
     * Writes 0d into the field when it is null; a later parcel then sends presence byte 1 followed
     * by 0.0.
     */
    public Double getLongitude() {
        if (longitude == null)
            longitude = 0d;
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Writes 0d into the field when it is null, just like getLongitude.
     */
    public Double getLatitude() {
        if (latitude == null)
            latitude = 0d;
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        if (location == null)
            location = "";
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Writes -1 into the field when it is null, so a later parcel sends presence byte 1 followed
     * by -1.
     */
    public Integer getFvid() {
        if (fvid == null)
            fvid = -1;
        return fvid;
    }

    public void setFvid(Integer fvid) {
        this.fvid = fvid;
    }

    /**
     * Reports 0 for null without storing it; the int 0 is widened to long and then boxed.
     */
    public Long getLabelId() {
        return labelId == null ? 0 : labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        if (labelName == null)
            labelName = "";
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * Writes -1 into the field when it is null.
     */
    public Integer getCarSourceID() {
        if (carSourceID == null)
            carSourceID = -1;
        return carSourceID;
    }

    public void setCarSourceID(Integer carSourceID) {
        this.carSourceID = carSourceID;
    }

    public String getSecondHandCarName() {
        if (secondHandCarName == null)
            secondHandCarName = "";
        return secondHandCarName;
    }

    public void setSecondHandCarName(String secondHandCarName) {
        this.secondHandCarName = secondHandCarName;
    }

    /**
     * Writes the empty string into the field when it is null.
     */
    public String getVideoPath() {
        if (videoPath == null)
            videoPath = "";
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getSource() {
        if (source == null)
            source = "";
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getDuration() {
        if (duration == null)
            duration = 0;
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Double getFileSize() {
        if (fileSize == null)
            fileSize = 0d;
        return fileSize;
    }

    public void setFileSize(Double fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Writes -1 into the field when it is null.
     */
    public Integer getQiniuId() {
        if (qiniuId == null)
            qiniuId = -1;
        return qiniuId;
    }

    public void setQiniuId(Integer qiniuId) {
        this.qiniuId = qiniuId;
    }

    /**
     * Writes 1 into the field when it is null.
     */
    public Integer getCarType() {
        if (carType == null)
            carType = 1;
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public String getCoverImg() {
        if (coverImg == null)
            coverImg = "";
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    /**
     * Writes 0 into the field when it is null; getCoverHeight does the same for the height.
     */
    public Integer getCoverWidth() {
        if (coverWidth == null)
            coverWidth = 0;
        return coverWidth;
    }

    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    public Integer getCoverHeight() {
        if (coverHeight == null)
            coverHeight = 0;
        return coverHeight;
    }

    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    /**
     * Writes the empty string into the field when it is null.
     */
    public String getContent() {
        if (content == null)
            content = "";
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getProvinceId() {
        if (provinceId == null)
            provinceId = 0;
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        if (cityId == null)
            cityId = 0;
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * Reports 0 for null without storing it, unlike getOriginVideoPath below, which stores its
     * default.
     */
    public Long getOriginDuration() {
        return originDuration == null ? 0 : originDuration;
    }

    /**
     * Writes the empty string into the field when it is null.
     */
    public String getOriginVideoPath() {
        if (originVideoPath == null)
            originVideoPath = "";
        return originVideoPath;
    }

    public void setOriginDuration(Long originDuration) {
        this.originDuration = originDuration;
    }

    public void setOriginVideoPath(String originVideoPath) {

        this.originVideoPath = originVideoPath;
    }

    @Override
    public String toString() {
        // Wraps the fields between $start$ and $end$ markers. Raw fields are printed, not getter
        // defaults, so null fields show as null. Included are the DAO references and the paragraph
        // list's own toString. Fields from recordFolder onward are not printed, which leaves out
        // every newCommunity field.
        return "Draft--" +
                "$start$" +
                "id=" + id +
                ", state=" + state +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", forumId=" + forumId +
                ", forumName='" + forumName + '\'' +
                ", floorId=" + floorId +
                ", page=" + page +
                ", paragraphs=" + paragraphs +
                ", userId=" + userId +
                ", time=" + time +
                ", seriesId=" + seriesId +
                ", seriesName='" + seriesName + '\'' +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", postType=" + postType +
                ", others='" + others + '\'' +
                ", pinned=" + pinned +
                ", verifyCode='" + verifyCode + '\'' +
                ", myDao=" + myDao +
                ", daoSession=" + daoSession +
                ", uniqueId=" + uniqueId +
                ", userType=" + userType +
                ", mid=" + mid +
                ", midName='" + midName + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", location='" + location + '\'' +
                ", fvid=" + fvid +
                ", labelId=" + labelId +
                ", labelName='" + labelName + '\'' +
                ", carSourceID=" + carSourceID +
                ", secondHandCarName='" + secondHandCarName + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", source='" + source + '\'' +
                ", duration=" + duration +
                ", fileSize=" + fileSize +
                ", qiniuId=" + qiniuId +
                ", carType=" + carType +
                ", coverImg='" + coverImg + '\'' +
                ", coverGif='" + coverGif + '\'' +
                ", coverWidth=" + coverWidth +
                ", coverHeight=" + coverHeight +
                ", content='" + content + '\'' +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", originDuration=" + originDuration +
                ", originVideoPath='" + originVideoPath + '\'' +
                ", startingTime='" + startingTime + '\'' +
                ", playDays='" + playDays + '\'' +
                ", everySpend='" + everySpend + '\'' +
                ", categoryInfo='" + categoryInfo + '\'' +
                ", tripRoute='" + tripRoute + '\'' +
                ", recordFolder='" + recordFolder + '\'' +
                "$end$";
    }

    /**
     * This and the other travel getters below return the empty string for null without storing it.
     */
    public String getStartingTime() {
        return startingTime == null ? "" : startingTime;
    }

    public void setStartingTime(String startingTime) {
        this.startingTime = startingTime;
    }

    public String getPlayDays() {
        return playDays == null ? "" : playDays;
    }

    public void setPlayDays(String playDays) {
        this.playDays = playDays;
    }

    public String getEverySpend() {
        return everySpend == null ? "" : everySpend;
    }

    public void setEverySpend(String everySpend) {
        this.everySpend = everySpend;
    }

    public String getCategoryInfo() {
        return categoryInfo == null ? "" : categoryInfo;
    }

    public void setCategoryInfo(String categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public String getTripRoute() {
        return tripRoute == null ? "" : tripRoute;
    }

    public void setTripRoute(String tripRoute) {
        this.tripRoute = tripRoute;
    }

    public String getRecordFolder() {
        return recordFolder == null ? "" : recordFolder;
    }

    public void setRecordFolder(String recordFolder) {
        this.recordFolder = recordFolder;
    }

    /**
     * The series, topic and brand getters below report 0 or the empty string for null without
     * storing it.
     */
    public Long getSeriesId() {
        return seriesId == null ? 0 : seriesId;
    }

    public void setSeriesId(Long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName == null ? "" : seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public Long getTopicId() {
        return topicId == null ? 0 : topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName == null ? "" : topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public Long getBrandId() {
        return brandId == null ? 0 : brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns the field unchanged, possibly null.
     */
    public String getCoverGif() {
        return coverGif;
    }

    public void setCoverGif(String coverGif) {
        this.coverGif = coverGif;
    }

    /**
     * Returns a primitive int, with 0 for a null field; nothing is stored.
     */
    public int getNewCommunityType() {
        return newCommunityType == null ? 0 : newCommunityType;
    }

    /**
     * A plain int argument selects this overload; the Integer overload further down also accepts
     * null.
     */
    public void setNewCommunityType(int newCommunityType) {
        this.newCommunityType = newCommunityType;
    }

    public String getNewCommunityTitle() {
        return newCommunityTitle;
    }

    public void setNewCommunityTitle(String newCommunityTitle) {
        this.newCommunityTitle = newCommunityTitle;
    }

    public String getNewCommunityContent() {
        return newCommunityContent;
    }

    public void setNewCommunityContent(String newCommunityContent) {
        this.newCommunityContent = newCommunityContent;
    }

    public String getNewCommunityPoiId() {
        return newCommunityPoiId;
    }

    public void setNewCommunityPoiId(String newCommunityPoiId) {
        this.newCommunityPoiId = newCommunityPoiId;
    }

    public String getNewCommunityPoiName() {
        return newCommunityPoiName;
    }

    public void setNewCommunityPoiName(String newCommunityPoiName) {
        this.newCommunityPoiName = newCommunityPoiName;
    }

    public String getNewCommunityPics() {
        return newCommunityPics;
    }

    public void setNewCommunityPics(String newCommunityPics) {
        this.newCommunityPics = newCommunityPics;
    }

    /**
     * Reports 0 for null without storing it.
     */
    public Integer getNewCommunityVideoDuration() {
        return newCommunityVideoDuration == null ? 0 : newCommunityVideoDuration;
    }

    public void setNewCommunityVideoDuration(Integer newCommunityVideoDuration) {
        this.newCommunityVideoDuration = newCommunityVideoDuration;
    }

    public String getNewCommunityVideoId() {
        return newCommunityVideoId;
    }

    public void setNewCommunityVideoId(String newCommunityVideoId) {
        this.newCommunityVideoId = newCommunityVideoId;
    }

    public String getNewCommunityVideoUrl() {
        return newCommunityVideoUrl;
    }

    public void setNewCommunityVideoUrl(String newCommunityVideoUrl) {
        this.newCommunityVideoUrl = newCommunityVideoUrl;
    }

    public String getNewCommunityTopicIdList() {
        return newCommunityTopicIdList;
    }

    public void setNewCommunityTopicIdList(String newCommunityTopicIdList) {
        this.newCommunityTopicIdList = newCommunityTopicIdList;
    }

    public String getNewCommunityTopicList() {
        return newCommunityTopicList;
    }

    public void setNewCommunityTopicList(String newCommunityTopicList) {
        this.newCommunityTopicList = newCommunityTopicList;
    }

    public String getNewCommunityFriendIdList() {
        return newCommunityFriendIdList;
    }

    public void setNewCommunityFriendIdList(String newCommunityFriendIdList) {
        this.newCommunityFriendIdList = newCommunityFriendIdList;
    }

    public String getNewCommunityFriendList() {
        return newCommunityFriendList;
    }

    public void setNewCommunityFriendList(String newCommunityFriendList) {
        this.newCommunityFriendList = newCommunityFriendList;
    }

    public String getNewCommunityActivityId() {
        return newCommunityActivityId;
    }

    public void setNewCommunityActivityId(String newCommunityActivityId) {
        this.newCommunityActivityId = newCommunityActivityId;
    }

    /**
     * Boxed overload of setNewCommunityType; it lets null be stored, which getNewCommunityType
     * then reports as 0.
     */
    public void setNewCommunityType(Integer newCommunityType) {
        this.newCommunityType = newCommunityType;
    }

    public String getNewCommunityActivityName() {
        return newCommunityActivityName;
    }

    public void setNewCommunityActivityName(String newCommunityActivityName) {
        this.newCommunityActivityName = newCommunityActivityName;
    }

    public String getNewCommunityHash() {
        return newCommunityHash;
    }

    public void setNewCommunityHash(String newCommunityHash) {
        this.newCommunityHash = newCommunityHash;
    }

    /**
     * Writes the empty string into the field when it is null; the other newCommunity string
     * getters return their fields unchanged.
     */
    public String getNewCommunityId() {
        if(newCommunityId == null) {
            newCommunityId = "";
        }
        return newCommunityId;
    }

    public void setNewCommunityId(String newCommunityId) {
        this.newCommunityId = newCommunityId;
    }
}
