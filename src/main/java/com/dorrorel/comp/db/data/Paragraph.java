/*
 * Holds one paragraph of a post being edited, such as text, title, image, video, vote, activity or
 * answer, chosen by the int type code. The class is stored as a greenDAO entity and passed between
 * Android components as a Parcelable. Static factories create a blank paragraph of one type, and
 * setters then fill in the fields that type uses. build() turns text, secondary-title, image,
 * video and short-video-link paragraphs into bracket-tagged card markup through the format masks,
 * while isEmpty, isStrictEmpty and the two count methods judge how much content a paragraph holds.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order, with a
 * flag byte in front of each boxed number.
 */
package com.dorrorel.comp.db.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.ParagraphDao;
import com.dorrorel.data.entity.PoiEntity;

import java.util.Locale;
import java.util.Optional;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
@SuppressWarnings("unused")
public class Paragraph implements Parcelable {

    /**
     * Type codes stored in the type field, each compared by one isXxx() method; the codes are not
     * in numeric order, and 5 to 8 and 100 mark editor rows such as the type select bar, vote,
     * activity, answer and bottom extension.
     */
    public static final int PARAGRAPH_TYPE_SELECT = 5;
    public static final int PARAGRAPH_TYPE_VOTE = 6;
    public static final int PARAGRAPH_TYPE_ACTIVITY = 7;
    public static final int PARAGRAPH_TYPE_ANSWER = 8;
    public static final int PARAGRAPH_TYPE_BOTTOM_EXTEND = 100;
    /**
     * Content type codes; build() emits markup only for PARAGRAPH_TEXT, PARAGRAPH_SECONDARY_TITLE,
     * PARAGRAPH_IMAGE, PARAGRAPH_VIDEO and PARAGRAPH_SHORT_VIDEO_LINK, so a cover, title, GIF or
     * video-link paragraph builds to null.
     */
    public static final int PARAGRAPH_COVER = 0;
    public static final int PARAGRAPH_TEXT = 2;
    public static final int PARAGRAPH_IMAGE = 3;
    public static final int PARAGRAPH_TITLE = 1;
    public static final int PARAGRAPH_VIDEO = 4;
    public static final int PARAGRAPH_GIF = 9;
    public static final int PARAGRAPH_SHORT_VIDEO_LINK = 10;
    public static final int PARAGRAPH_VIDEO_LINK = 11;
    public static final int PARAGRAPH_SECONDARY_TITLE = 12;

    /**
     * Values for the transient imgType field, which only the single-int constructor sets; a
     * paragraph made any other way, including from a Parcel, has IMG_TYPE_NORMAL.
     */
    public static final int IMG_TYPE_ADD = 1;
    public static final int IMG_TYPE_NORMAL = 0;

    public static final int VOTE_TYPE_SINGLE = 1;
    public static final int VOTE_TYPE_MULTI = 2;
    public static final int VOTE_VALID_NO_LIMIT = 0;
    public static final int VOTE_RESULT_UNVISIBLE = 1;
    public static final int VOTE_RESULT_VISIBLE = 2;

    public static final int WORD_COUNT_POLICY_5 = 10005;
    public static final int WORD_COUNT_POLICY_6 = 10006;
    public static final int WORD_COUNT_POLICY_20 = 10020;

    /**
     * Image card masks use explicit argument indices, so build() must pass arguments in index
     * order, not in the order they appear in the text: here 1 is the path, 2 the note, 3 and 4
     * width and height. For example path p.jpg, note nice, 800 by 600 gives
     * [piccard][img=800,600]p.jpg[/img][mtip]nice[/mtip][/piccard].
     */
    private static final String PICTURE_CARD_MASK_WITH_NOTE = "[piccard][img=%3$d,%4$d]%1$s[/img][mtip]%2$s[/mtip][/piccard]";
    /**
     * Indices 9 and 10 use %d, so the two city ids taken from PoiEntity must be integer types or
     * String.format throws IllegalFormatConversionException; the other POI values use %s and
     * accept any object.
     */
    private static final String PICTURE_CARD_MASK_WITH_NOTE_POI = "[piccard][img=%3$d,%4$d]%1$s[/img][mtip]%2$s[/mtip][poi][poiId]%5$s[/poiId][poiType]%6$s[/poiType][poiPos]%7$s[/poiPos][poiTitle]%8$s[/poiTitle][cityId]%9$d[/cityId][xcarCityId]%10$d[/xcarCityId][cityTitle]%11$s[/cityTitle][/poi][/piccard]";
    /**
     * Same POI layout without a note slot, so every index after the path is one lower than in the
     * mask above: width 2, height 3, POI values 4 to 10.
     */
    private static final String PICTURE_CARD_MASK_WITH_POI = "[piccard][img=%2$d,%3$d]%1$s[/img][poi][poiId]%4$s[/poiId][poiType]%5$s[/poiType][poiPos]%6$s[/poiPos][poiTitle]%7$s[/poiTitle][cityId]%8$d[/cityId][xcarCityId]%9$d[/xcarCityId][cityTitle]%10$s[/cityTitle][/poi][/piccard]";
    private static final String PICTURE_CARD_MASK = "[piccard][img=%2$d,%3$d]%1$s[/img][/piccard]";

    /**
     * Filled from videoId and the trimmed note only; it carries no width, height or duration.
     */
    private static final String SHORT_VIDEO_CARD_MASK = "[uploadcard][type=1][vid=%1$s][mtip]%2$s[/mtip][/uploadcard]";

    /**
     * Both video masks take the video URL, width, height, videoId and duration; the version with a
     * note inserts it at index 2 and shifts the rest up by one. Duration uses %d, so it must be an
     * integer type.
     */
    private static final String VIDEO_CARD_MASK_NO_NOTE = "[videocard][url=%2$d,%3$d]%1$s[/url][qiniuid=%4$s][duration=%5$d][/videocard]";
    private static final String VIDEO_CARD_MASK = "[videocard][url=%3$d,%4$d]%1$s[/url][mtip]%2$s[/mtip][qiniuid=%5$s][duration=%6$d][/videocard]";

    /**
     * Wraps the trimmed content of a text paragraph; for content "  hello " build() gives
     * [textcard]hello[/textcard].
     */
    public static final String TEXT_CARD_MASK = "[textcard]%1$s[/textcard]";
    /**
     * Section card for a secondary title: index 1 is the trimmed content and index 2 the
     * paragraphTagExt field, which is inserted as it is, without trimming.
     */
    private static final String TEXT_CARD_SECONDARY_TITLE_MASK = "[sectioncard=][title]%1$s[/title][tagExtend]%2$s[/tagExtend][/sectioncard]";

    /**
     * Primary key; with autoincrement, a null id lets the database assign the next row id on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;

    /**
     * One of the PARAGRAPH_ codes; it decides which other fields matter and which branch build(),
     * isEmpty(), isStrictEmpty() and buildTrim() take.
     */
    private int type;
    private String content;
    private String note;
    private String responsePath;
    private String displayPath;
    private String originPath;
    private int width;
    private int height;

    private long uniqueId;
    private int position;

    @Transient
    private transient long stableId;

    /**
     * Video fields: video is the URL placed in the video card and videoId the id placed in both
     * video and short video cards. The boxed fields start non-null, but setters, the full
     * constructor or a Parcel can still leave them null.
     */
    private String video;
    private String videoId;
    private Long duration = 0L;
    private String thumbnail;
    private Boolean videoCompress = false;
    private String hash;
    private String videoSource = "";
    private Double videoSize = 0D;

    /**
     * Vote and activity settings; their getters map a null to a default, which for numLimit is 0
     * rather than its initial 1.
     */
    private Integer multiple = 1;
    private Integer maxchoices = 1;
    private Integer visible = 1;
    private Integer expiration = 0;
    private String optionList = "";
    private Integer categoryId = 0;
    private String categoryName = "";
    private String province = "";
    private String city = "";
    private String activityAddress = "";
    private Long startTime = 0L;
    private Long endTime = 0L;
    private Long actExpiration = 0L;
    private Integer price = 0;
    private Integer number = 0;
    private Integer numLimit = 1;
    private Integer pbType;
    private String pbTypeName = "";
    /**
     * -1 marks no bounty; isAnswerEmpty treats any value of 0 or more as filled.
     */
    private Integer bounty = -1;

    /**
     * 1 means create new and 0 not; stored as an Integer column and read through isCreateNew().
     */
    private Integer createNew = 1;

    /**
     * Editor-only state: imgType, expand, poiEntity and realData are not columns, and of these
     * only poiEntity goes into a Parcel, so the others return to their initial values after
     * unparcelling.
     */
    @Transient
    private transient int imgType = IMG_TYPE_NORMAL;
    @Transient
    public transient boolean expand;
    @Transient
    private transient PoiEntity poiEntity;
    @Transient
    private transient boolean realData = true;
    /**
     * Two cover image groups: the Origin fields and the Extra fields each hold a local path, a
     * network path, a width and a height; their getters turn null into the empty string or 0.
     */
    private String coverOrigin = "";
    private String coverOriginNet = "";
    private Integer coverOriginW = 0;
    private Integer coverOriginH = 0;

    private String coverExtra = "";
    private String coverExtraNet = "";
    private Integer coverExtraW = 0;
    private Integer coverExtraH = 0;


    private String imageLocation = "";

    private String paragraphTagExt = "";

    /** Session this entity is attached to, used by the active entity operations. */
    private transient DaoSession daoSession;

    /** DAO used by delete(), refresh() and update(). */
    private transient ParagraphDao myDao;

    /**
     * Used by every static factory; all fields keep their initializers and type stays 0, which is
     * PARAGRAPH_COVER.
     */
    public Paragraph() {
    }

    /**
     * Sets every column field in one call while transient fields keep their initializers. Argument
     * order does not follow field declaration order (originPath comes before displayPath, note
     * before content), so callers must match this signature position by position.
     */
    public Paragraph(final Long id, final String originPath, final String displayPath, final String responsePath, final int width, final int height,
                     final String note, final String content, final int type, final long uniqueId, final int position,
                     final String video, final String videoId, final Long duration, final String thumbnail, final Boolean videoCompress, final String hash,
                     final String videoSource, final Double videoSize, final Integer multiple, final Integer maxchoices, final Integer visible, final Integer expiration,
                     final String optionList, final Integer categoryId, final String categoryName, final String province, final String city, final String activityAddress,
                     final Long startTime, final Long endTime, final Long actExpiration, final Integer price, final Integer number, final Integer numLimit,
                     final Integer pbType, final String pbTypeName, final Integer bounty, final Integer createNew,
                     final String coverOrigin, final String coverOriginNet, final Integer coverOriginW, final Integer coverOriginH,
                     final String coverExtra, final String coverExtraNet, final Integer coverExtraW, final Integer coverExtraH, final String imageLocation,
                     final String paragraphTagExt) {

        this.id = id;
        this.originPath = originPath;
        this.displayPath = displayPath;
        this.responsePath = responsePath;
        this.width = width;
        this.height = height;
        this.note = note;
        this.content = content;
        this.type = type;
        this.uniqueId = uniqueId;
        this.position = position;

        this.video = video;
        this.videoId = videoId;
        this.duration = duration;
        this.thumbnail = thumbnail;
        this.videoCompress = videoCompress;
        this.hash = hash;
        this.videoSource = videoSource;
        this.videoSize = videoSize;

        this.multiple = multiple;
        this.visible = visible;
        this.expiration = expiration;
        this.maxchoices = maxchoices;
        this.optionList = optionList;

        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.province = province;
        this.city = city;
        this.activityAddress = activityAddress;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actExpiration = actExpiration;
        this.price = price;
        this.number = number;
        this.numLimit = numLimit;
        this.pbType = pbType;
        this.pbTypeName = pbTypeName;
        this.bounty = bounty;
        this.createNew = createNew;

        this.coverOrigin = coverOrigin;
        this.coverOriginNet = coverOriginNet;
        this.coverOriginW = coverOriginW;
        this.coverOriginH = coverOriginH;

        this.coverExtra = coverExtra;
        this.coverExtraNet = coverExtraNet;
        this.coverExtraW = coverExtraW;
        this.coverExtraH = coverExtraH;

        this.imageLocation = imageLocation;

        this.paragraphTagExt = paragraphTagExt;
    }


    /**
     * Sets only imgType, for example IMG_TYPE_ADD; type stays 0, which is PARAGRAPH_COVER.
     */
    public Paragraph(@SuppressWarnings("UnusedParameters") int imgType) {
        this.imgType = imgType;
    }

    /**
     * Rebuilds a paragraph from the exact sequence writeToParcel writes, so adding, removing or
     * reordering a field in one method without the other shifts every later read. Each boxed
     * number comes after a flag byte: 0 means null, and 1 means a value follows.
     */
    protected Paragraph(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        originPath = in.readString();
        displayPath = in.readString();
        responsePath = in.readString();
        width = in.readInt();
        height = in.readInt();
        note = in.readString();
        content = in.readString();
        type = in.readInt();
        uniqueId = in.readLong();
        position = in.readInt();
        video = in.readString();
        videoId = in.readString();
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readLong();
        }
        thumbnail = in.readString();
        // Three-state byte: 0 is null, 1 true, and any other byte, 2 as written, false.
        byte tmpVideoCompress = in.readByte();
        videoCompress = tmpVideoCompress == 0 ? null : tmpVideoCompress == 1;
        hash = in.readString();
        videoSource = in.readString();
        if (in.readByte() == 0) {
            videoSize = null;
        } else {
            videoSize = in.readDouble();
        }
        if (in.readByte() == 0) {
            multiple = null;
        } else {
            multiple = in.readInt();
        }
        if (in.readByte() == 0) {
            maxchoices = null;
        } else {
            maxchoices = in.readInt();
        }
        if (in.readByte() == 0) {
            visible = null;
        } else {
            visible = in.readInt();
        }
        if (in.readByte() == 0) {
            expiration = null;
        } else {
            expiration = in.readInt();
        }
        optionList = in.readString();
        if (in.readByte() == 0) {
            categoryId = null;
        } else {
            categoryId = in.readInt();
        }
        categoryName = in.readString();
        province = in.readString();
        city = in.readString();
        activityAddress = in.readString();
        if (in.readByte() == 0) {
            startTime = null;
        } else {
            startTime = in.readLong();
        }
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readLong();
        }
        if (in.readByte() == 0) {
            actExpiration = null;
        } else {
            actExpiration = in.readLong();
        }
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readInt();
        }
        if (in.readByte() == 0) {
            number = null;
        } else {
            number = in.readInt();
        }
        if (in.readByte() == 0) {
            numLimit = null;
        } else {
            numLimit = in.readInt();
        }
        if (in.readByte() == 0) {
            pbType = null;
        } else {
            pbType = in.readInt();
        }
        pbTypeName = in.readString();
        if (in.readByte() == 0) {
            bounty = null;
        } else {
            bounty = in.readInt();
        }
        if (in.readByte() == 0) {
            createNew = null;
        } else {
            createNew = in.readInt();
        }
        coverOrigin = in.readString();
        coverOriginNet = in.readString();
        if (in.readByte() == 0) {
            coverOriginW = null;
        } else {
            coverOriginW = in.readInt();
        }
        if (in.readByte() == 0) {
            coverOriginH = null;
        } else {
            coverOriginH = in.readInt();
        }
        coverExtra = in.readString();
        coverExtraNet = in.readString();
        if (in.readByte() == 0) {
            coverExtraW = null;
        } else {
            coverExtraW = in.readInt();
        }
        if (in.readByte() == 0) {
            coverExtraH = null;
        } else {
            coverExtraH = in.readInt();
        }
        imageLocation = in.readString();
        paragraphTagExt = in.readString();
        // Read last because writeToParcel writes it last; the PoiEntity class loader lets the
        // Parcel find that class's Creator.
        poiEntity = in.readParcelable(PoiEntity.class.getClassLoader());
    }

    /**
     * Required by Parcelable to recreate single instances and arrays when unparcelling.
     */
    public static final Creator<Paragraph> CREATOR = new Creator<Paragraph>() {
        @Override
        public Paragraph createFromParcel(Parcel in) {
            return new Paragraph(in);
        }

        @Override
        public Paragraph[] newArray(int size) {
            return new Paragraph[size];
        }
    };

    /**
     * Deletes this entity through its DAO; the entity must be attached to a session.
     */
    public void delete() {
        // The field is copied into a local once, so the null check and the call use the same
        // reference; the same pattern is used in refresh and update.
        ParagraphDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity's values from the database; the entity must be attached to a session.
     */
    public void refresh() {
        ParagraphDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes this entity's values to the database; the entity must be attached to a session.
     */
    public void update() {
        ParagraphDao myDao = this.myDao;
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Caches the session's ParagraphDao for delete, refresh and update; passing null detaches the
     * entity, after which those three throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getParagraphDao() : null;
    }

    /**
     * Each factory returns a blank paragraph with only type set; every other field keeps its
     * initializer, for example createNew 1 and bounty -1.
     */
    public static Paragraph createCoverParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_COVER);
        return paragraph;
    }

    public static Paragraph createGifParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_GIF);
        return paragraph;
    }

    public static Paragraph createTypeSelectParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TYPE_SELECT);
        return paragraph;
    }

    public static Paragraph createBottomParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TYPE_BOTTOM_EXTEND);
        return paragraph;
    }

    public static Paragraph createVoteParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TYPE_VOTE);
        return paragraph;
    }

    public static Paragraph createActivityParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TYPE_ACTIVITY);
        return paragraph;
    }

    public static Paragraph createAnswerParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TYPE_ANSWER);
        return paragraph;
    }

    public static Paragraph createTitle() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TITLE);
        return paragraph;
    }

    public static Paragraph createTextParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_TEXT);
        return paragraph;
    }

    public static Paragraph createSecondaryTitle() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_SECONDARY_TITLE);
        return paragraph;
    }

    public static Paragraph createImageParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_IMAGE);
        return paragraph;
    }

    public static Paragraph createVideoParagraph() {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(PARAGRAPH_VIDEO);
        return paragraph;
    }

    /**
     * Unlike the other factories, the type comes from the caller and is not checked, so any int is
     * stored as is.
     */
    public static Paragraph createVideoLinkParagraph(@SuppressWarnings("SameParameterValue") int type) {
        Paragraph paragraph = new Paragraph();
        paragraph.setType(type);
        return paragraph;
    }

    /**
     * Always false for this class.
     */
    public boolean isInsertion() {
        return false;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    /**
     * 编译成标准帖子格式
     */
    public String build() {
        // Stays null when no branch matches: blank text or secondary title, or any other type such
        // as cover, title, GIF, vote or video link. Each %d is formatted with Locale.getDefault(),
        // so in a locale with a different zero digit the numbers use that locale's digits.
        String result = null;
        // Emptiness is tested on the trimmed content, and that trimmed value is also what is
        // inserted, so leading and trailing spaces, CR and LF never reach the card.
        if (isText() && !TextUtils.isEmpty(trim(getContent()))) {
            result = String.format(Locale.getDefault(), TEXT_CARD_MASK, trim(getContent()));
        } else if (isSecondaryTitle() && !TextUtils.isEmpty(trim(getContent()))) {
            result = String.format(Locale.getDefault(), TEXT_CARD_SECONDARY_TITLE_MASK, trim(getContent()), paragraphTagExt);
        } else if (isImage()) {
            String contentZero = "";
            if (!TextUtils.isEmpty(trim(getNote())) && poiEntity != null) {
                // Note and POI both present: eleven arguments in index order, with the note
                // trimmed by String.trim() rather than the class's own trim().
                result = String.format(Locale.getDefault(), PICTURE_CARD_MASK_WITH_NOTE_POI,
                        displayPath,
                        !TextUtils.isEmpty(getNote()) ? getNote().trim() : contentZero,
                        getWidth(),
                        getHeight(),
                        poiEntity.getPoiId(),
                        poiEntity.getPoiType(),
                        poiEntity.getPoiPos(),
                        poiEntity.getPoiTitle(),
                        poiEntity.getCityId(),
                        poiEntity.getXcarCityId(),
                        poiEntity.getCityTitle());
            } else if (!TextUtils.isEmpty(trim(getNote()))) {
                // Note without POI: path, trimmed note, width, height.
                result = String.format(Locale.getDefault(), PICTURE_CARD_MASK_WITH_NOTE,
                        displayPath,
                        !TextUtils.isEmpty(getNote()) ? getNote().trim() : contentZero,
                        getWidth(),
                        getHeight()
                );
            } else if (poiEntity != null) {
                // POI without note: the mask has no note slot, so the POI values begin at index 4.
                result = String.format(Locale.getDefault(), PICTURE_CARD_MASK_WITH_POI,
                        displayPath,
                        getWidth(),
                        getHeight(),
                        poiEntity.getPoiId(),
                        poiEntity.getPoiType(),
                        poiEntity.getPoiPos(),
                        poiEntity.getPoiTitle(),
                        poiEntity.getCityId(),
                        poiEntity.getXcarCityId(),
                        poiEntity.getCityTitle());
            } else {
                // Neither note nor POI: for example displayPath a.png at 640 by 480 builds
                // [piccard][img=640,480]a.png[/img][/piccard].
                result = String.format(Locale.getDefault(), PICTURE_CARD_MASK, displayPath, getWidth(), getHeight());
            }
        } else if (isVideo()) {
            StringBuilder sb = new StringBuilder();
            // The trimmed note decides between the two video masks, and the builder holds just
            // that one formatted string; video and videoId are read from the raw fields, not
            // through getVideo() and getVideoId().
            if (TextUtils.isEmpty(trim(getNote()))) {
                sb.append(String.format(Locale.getDefault(), VIDEO_CARD_MASK_NO_NOTE,
                        video,
                        getWidth(),
                        getHeight(),
                        videoId,
                        duration
                ));
            } else {
                String contentZero = "";
                sb.append(String.format(Locale.getDefault(), VIDEO_CARD_MASK,
                        video,
                        !TextUtils.isEmpty(getNote()) ? getNote().trim() : contentZero,
                        getWidth(),
                        getHeight(),
                        videoId,
                        duration
                ));
            }
            result = sb.toString();
        } else if (isShortVideoLink()) {
            StringBuilder sb = new StringBuilder();
            String contentZero = "";
            // No emptiness test guards this branch, so a short video link always builds a card; a
            // blank note yields empty mtip tags.
            sb.append(String.format(Locale.getDefault(), SHORT_VIDEO_CARD_MASK,
                    videoId,
                    !TextUtils.isEmpty(getNote()) ? getNote().trim() : contentZero));
            result = sb.toString();
        }
        // Callers receive null for any paragraph that produces no card.
        return result;
    }

    public static CharSequence trim(CharSequence source) {
        if (source == null) return null;
        if (source.length() == 0) return "";

        int len = source.length();
        int st = 0;

        while (st < len && (source.charAt(st) == ' ' || source.charAt(st) == '\u00A0' || source.charAt(st) == '\n' || source.charAt(st) == '\r')) {
            st++;
        }
        while (len > st && (source.charAt(len - 1) == ' ' || source.charAt(len - 1) == '\n' || source.charAt(len - 1) == '\r')) {
            len--;
        }
        // When the source is all stripped characters, st reaches len and the result is an empty
        // subsequence, which TextUtils.isEmpty treats as empty.
        return source.subSequence(st, len);
    }

    /**
     * 是否为封面
     *
     * @return boolean 如果该段落为封面段落, 则return true；否则 return false。
     */
    public boolean isCover() {
        return (type == PARAGRAPH_COVER);
    }

    /**
     * 是否为选择栏
     *
     * @return boolean 如果该段落为选择栏, 则return true；否则 return false。
     */
    public boolean isTypeSelect() {
        return (type == PARAGRAPH_TYPE_SELECT);
    }

    /**
     * 是否为投票栏
     *
     * @return boolean 如果该段落为投票栏, 则return true；否则 return false。
     */
    public boolean isVote() {
        return (type == PARAGRAPH_TYPE_VOTE);
    }

    /**
     * 是否为活动栏
     *
     * @return boolean 如果该段落为活动栏, 则return true；否则 return false。
     */
    public boolean isActivity() {
        return (type == PARAGRAPH_TYPE_ACTIVITY);
    }

    /**
     * 是否为回答栏
     *
     * @return boolean 如果该段落为回答栏, 则return true；否则 return false。
     */
    public boolean isAnswer() {
        return (type == PARAGRAPH_TYPE_ANSWER);
    }

    /**
     * 是否为底部拓展栏
     *
     * @return boolean 如果该段落为底部拓展栏, 则return true；否则 return false。
     */
    public boolean isBottom() {
        return (type == PARAGRAPH_TYPE_BOTTOM_EXTEND);
    }

    /**
     * 是否为标题
     *
     * @return boolean 如果该段落为标题, 则return true；否则 return false。
     */
    public boolean isTitle() {
        return (type == PARAGRAPH_TITLE);
    }


    public boolean isSecondaryTitle() {
        return (type == PARAGRAPH_SECONDARY_TITLE);
    }

    /**
     * 是否为文本
     *
     * @return boolean 如果该段落为文本, 则return true；否则 return false。
     */
    public boolean isText() {
        return (type == PARAGRAPH_TEXT);
    }

    /**
     * A null createNew is replaced by 1, so reading it can also write the field; any value other
     * than 1, such as 0 or 2, reads as false.
     */
    public boolean isCreateNew() {
        if (createNew == null) {
            createNew = 1;
        }
        return createNew == 1;
    }

    /**
     * 是否要新建
     */
    public void setCreateNew(boolean createNew) {
        // Maps the boolean onto the stored Integer, true to 1 and false to 0, which isCreateNew
        // reads back.
        this.createNew = createNew ? 1 : 0;
    }

    /**
     * 获取文本类型的段落内容长度.
     * 该方法仅用于获取类型为PARAGRAPH_TEXT时的内容长度,
     * 如果要获取PARAGRAPH_TITLE的标题长度, 则应使用getTitleWordsCount()方法.
     *
     * @return 返回文本内容的长度
     */
    public int getWordsCount() {
        // Only for text and secondary-title paragraphs. The content field itself is replaced by
        // its trimmed form, so a later getContent() returns the trimmed text; for example "
        // hello\n" becomes "hello" and the method returns 5.
        if (isText() || isSecondaryTitle()) {
            if (content != null) {
                // trim returns a CharSequence, so toString() is needed to store the result back
                // into the String field.
                content = trim(content).toString();
            }
            if (content == null) {
                return 0;
            } else {
                return content.length();
            }
        } else {
            // A title or any other type throws here; check the type before choosing between this
            // method and getTitleWordsCount.
            throw new IllegalStateException("该方法仅用于获取类型为PARAGRAPH_TEXT时的内容长度,如果要获取PARAGRAPH_TITLE的标题长度,则应使用getTitleWordsCount()方法.");
        }
    }

    /**
     * 获取段落标题的内容长度.
     * 该方法仅用于获取类型为PARAGRAPH_TITLE时的内容长度,
     * 如果要获取PARAGRAPH_TEXT的内容长度, 则应使用getWordsCount()方法.
     *
     * @return 返回标题内容的长度
     */
    public int getTitleWordsCount() {
        // Same trim-and-store side effect as getWordsCount, for title paragraphs only; any other
        // type throws IllegalStateException.
        if (isTitle()) {
            if (content != null) {
                content = trim(content).toString();
            }
            if (content == null) {
                return 0;
            } else {
                return content.length();
            }
        } else {
            throw new IllegalStateException("该方法仅用于获取类型为PARAGRAPH_TITLE时的内容长度,如果要获取PARAGRAPH_TEXT的标题长度,则应使用getWordsCount()方法.");
        }
    }

    /**
     * 是否为图片
     *
     * @return boolean 如果该段落为图片, 则return true；否则 return false。
     */
    public boolean isImage() {
        return (type == PARAGRAPH_IMAGE);
    }

    /**
     * 是否为视频
     *
     * @return boolean 如果该段落为视频, 则return true；否则 return false。
     */
    public boolean isVideo() {
        return (type == PARAGRAPH_VIDEO);
    }

    /**
     * 是否为短视频链接
     *
     * @return boolean 如果该段落为短视频，则return true；否则 return false。
     */
    public boolean isShortVideoLink() {
        return (type == PARAGRAPH_SHORT_VIDEO_LINK);
    }

    public boolean isVideoLink() {
        return (type == PARAGRAPH_VIDEO_LINK);
    }

    public boolean isRealData() {
        return realData;
    }

    public void setRealData(boolean realData) {
        this.realData = realData;
    }

    /**
     * 判断本段落是否为空段落
     *
     * @return 空: true, 非空: false
     */
    public boolean isEmpty() {
        // Checks the raw, untrimmed content, so whitespace-only text counts as non-empty here but
        // empty in isStrictEmpty.
        if ((isTitle()) || isText() || isSecondaryTitle()) {
            return TextUtils.isEmpty(content);
        } else if (isImage() || isCover()) {
            // An image or cover is empty only when both originPath and displayPath are null or
            // empty.
            return TextUtils.isEmpty(originPath) && TextUtils.isEmpty(displayPath);
        } else if (isVote()) {
            return isVoteEmpty();
        } else if (isActivity()) {
            return isActivityEmpty();
        } else if (isAnswer()) {
            return isAnswerEmpty();
        } else if (isVideo()) {
            // Video and short video link paragraphs are empty only when both the video URL and
            // content are empty; videoId is not consulted.
            return TextUtils.isEmpty(video) && TextUtils.isEmpty(content);
        } else if (isShortVideoLink()) {
            return TextUtils.isEmpty(video) && TextUtils.isEmpty(content);
        } else if (isVideoLink()) {
            // A video link depends on content alone.
            return TextUtils.isEmpty(content);
        }

        // Any type without a branch above, such as type select, bottom extension or GIF, counts as
        // empty.
        return true;
    }

    public boolean isVoteEmpty() {
        // A vote is empty when optionList is null or has no characters; a blank but non-empty
        // string counts as filled.
        return getOptionList() == null || getOptionList().length() <= 0;
    }

    public boolean isActivityEmpty() {
        // Empty only when none of the nine values is set, meaning strings null or empty and
        // numbers 0 or less, with the getters turning null into 0. categoryId and numLimit are not
        // checked, so setting only those leaves the activity empty.
        return !(getCategoryName() != null && getCategoryName().length() > 0)
                && !(getProvince() != null && getProvince().length() > 0)
                && !(getCity() != null && getCity().length() > 0)
                && !(getActivityAddress() != null && getActivityAddress().length() > 0)
                && !(getStartTime() > 0)
                && !(getEndTime() > 0)
                && !(getActExpiration() > 0)
                && !(getPrice() > 0)
                && !(getNumber() > 0);
    }

    public boolean isAnswerEmpty() {
        // With the defaults (pbType null, read as 0, and bounty -1) a new answer row is empty; a
        // pbType above 0 or a bounty of 0 or more makes it non-empty.
        return !(getPbType() > 0)
                && !(getBounty() >= 0);
    }

    public boolean isStrictEmpty() {
        // Trims before testing, so whitespace-only text is empty here though not in isEmpty.
        if (isTitle() || isText() || isSecondaryTitle()) {
            return TextUtils.isEmpty(trim(content));

        } else if (isImage()) {
            // Looks only at originPath, unlike isEmpty, which also accepts displayPath; every
            // other type, including cover, video and vote, is reported empty.
            return TextUtils.isEmpty(trim(originPath));
        }

        return true;
    }

    public String buildTrim() {
        if (isText() || isSecondaryTitle()) {
            // Passes content through TextExtensionKt.removeBlankLines, then drops every ASCII
            // space; a null from that call becomes the empty string through Optional.
            return Optional.ofNullable(TextExtensionKt.removeBlankLines(content)).map(s -> s.replace(" ", "")).orElse("");
        } else if (isImage()) {
            // Image paragraphs yield their note after the class's trim().
            return String.valueOf(trim(note));
        } else {
            return "";
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getResponsePath() {
        return this.responsePath;
    }

    public void setResponsePath(String responsePath) {
        this.responsePath = responsePath;
    }

    public String getDisplayPath() {
        // Falls back to originPath when displayPath is null or empty, so callers get the local
        // path until a display path is set.
        if (displayPath == null || displayPath.isEmpty()) {
            return originPath;
        }
        return displayPath;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public long getStableId() {
        return stableId;
    }

    public void setStableId(long stableId) {
        this.stableId = stableId;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public Double getVideoSize() {
        // A null read writes 0 back into the field, so the object changes on first access.
        if (videoSize == null) {
            videoSize = 0d;
        }
        return videoSize;
    }

    public void setVideoSize(Double videoSize) {
        this.videoSize = videoSize;
    }

    /**
     * Null maps to 1, the same as the initial value; getMaxchoices and getVisible follow the same
     * rule.
     */
    public int getMultiple() {
        if (multiple == null) {
            return 1;
        }
        return multiple;
    }

    /**
     * Each vote and activity number has an int setter and an Integer setter; only the Integer one
     * can store null, which the getter then maps back to its default.
     */
    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getMaxchoices() {
        if (maxchoices == null) {
            return 1;
        }
        return maxchoices;
    }

    public void setMaxchoices(int maxchoices) {
        this.maxchoices = maxchoices;
    }

    public int getVisible() {
        if (visible == null) {
            return 1;
        }
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getExpiration() {
        if (expiration == null) {
            return 0;
        }
        return expiration;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public String getOptionList() {
        return optionList;
    }

    public void setOptionList(String optionList) {
        this.optionList = optionList;
    }

    public int getCategoryId() {
        if (categoryId == null) {
            return 0;
        }
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public Long getStartTime() {
        if (startTime == null) {
            return 0L;
        }
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        if (endTime == null) {
            return 0L;
        }
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getActExpiration() {
        if (actExpiration == null) {
            return 0L;
        }
        return actExpiration;
    }

    public void setActExpiration(Long actExpiration) {
        this.actExpiration = actExpiration;
    }

    public int getPrice() {
        if (price == null) {
            return 0;
        }
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNumber() {
        if (number == null) {
            return 0;
        }
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }


    public int getPbType() {
        if (pbType == null) {
            return 0;
        }
        return pbType;
    }

    public void setPbType(int pbType) {
        this.pbType = pbType;
    }

    /**
     * Null maps to -1, the same no-bounty value that isAnswerEmpty tests for.
     */
    public int getBounty() {
        if (bounty == null) {
            return -1;
        }
        return bounty;
    }

    public int getHeight() {
        return this.height;

    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns a primitive, so a null duration reads as 0, while build() formats the boxed field
     * directly.
     */
    public long getDuration() {
        if (duration == null) {
            return 0;
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getVideo() {
        // Null maps to the empty string; getVideoId does the same.
        if (video == null) {
            return "";
        }
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoId() {
        if (videoId == null) {
            return "";
        }
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * setCompress and setVideoCompress both write videoCompress; only setVideoCompress can store
     * null.
     */
    public void setCompress(boolean isCompress) {
        videoCompress = isCompress;
    }

    public boolean isCompress() {
        return videoCompress;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Boxed overload of setDuration(long); it can store null, which getDuration reads as 0 and
     * writeToParcel marks with a 0 flag byte.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public Boolean getVideoCompress() {
        return videoCompress;
    }

    public void setVideoCompress(Boolean videoCompress) {
        this.videoCompress = videoCompress;
    }

    public PoiEntity getPoiEntity() {
        return poiEntity;
    }

    public void setPoiEntity(PoiEntity poiEntity) {
        this.poiEntity = poiEntity;
    }

    public void setMultiple(Integer multiple) {
        this.multiple = multiple;
    }

    public void setMaxchoices(Integer maxchoices) {
        this.maxchoices = maxchoices;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    public void setExpiration(Integer expiration) {
        this.expiration = expiration;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPbType(Integer pbType) {
        this.pbType = pbType;
    }

    public void setBounty(Integer bounty) {
        this.bounty = bounty;
    }

    public String getPbTypeName() {
        return this.pbTypeName;
    }

    public void setPbTypeName(String pbTypeName) {
        this.pbTypeName = pbTypeName;
    }

    public Integer getCreateNew() {
        return this.createNew;
    }

    public void setCreateNew(Integer createNew) {
        this.createNew = createNew;
    }

    /**
     * Null maps to 0 even though the field starts at 1.
     */
    public Integer getNumLimit() {
        if (numLimit == null) {
            return 0;
        }
        return numLimit;
    }

    public void setNumLimit(Integer numLimit) {
        this.numLimit = numLimit;
    }

    /**
     * Cover getters turn null into the empty string or 0, so callers need no null checks, while
     * the setters accept null as is.
     */
    public String getCoverOrigin() {
        if (coverOrigin == null) {
            return "";
        }
        return coverOrigin;
    }

    public void setCoverOrigin(String coverOrigin) {
        this.coverOrigin = coverOrigin;
    }

    public String getCoverOriginNet() {
        if (coverOriginNet == null) {
            return "";
        }
        return coverOriginNet;
    }

    public void setCoverOriginNet(String coverOriginNet) {
        this.coverOriginNet = coverOriginNet;
    }

    public Integer getCoverOriginW() {
        if (coverOriginW == null) {
            return 0;
        }
        return coverOriginW;
    }

    public void setCoverOriginW(Integer coverOriginW) {
        this.coverOriginW = coverOriginW;
    }

    public Integer getCoverOriginH() {
        if (coverOriginH == null) {
            return 0;
        }
        return coverOriginH;
    }

    public void setCoverOriginH(Integer coverOriginH) {
        this.coverOriginH = coverOriginH;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public String getParagraphTagExt() {
        return paragraphTagExt;
    }

    public void setParagraphTagExt(String paragraphTagExt) {
        this.paragraphTagExt = paragraphTagExt;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field for field. Each boxed number gets a
        // flag byte first, 1 followed by the value or 0 alone for null, while strings rely on
        // Parcel's own null handling.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(originPath);
        dest.writeString(displayPath);
        dest.writeString(responsePath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(note);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeLong(uniqueId);
        dest.writeInt(position);
        dest.writeString(video);
        dest.writeString(videoId);
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(duration);
        }
        dest.writeString(thumbnail);
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false; the reader maps
        // 2 back to false.
        dest.writeByte((byte) (videoCompress == null ? 0 : videoCompress ? 1 : 2));
        dest.writeString(hash);
        dest.writeString(videoSource);
        if (videoSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(videoSize);
        }
        if (multiple == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(multiple);
        }
        if (maxchoices == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxchoices);
        }
        if (visible == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(visible);
        }
        if (expiration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(expiration);
        }
        dest.writeString(optionList);
        if (categoryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(categoryId);
        }
        dest.writeString(categoryName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(activityAddress);
        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTime);
        }
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }
        if (actExpiration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(actExpiration);
        }
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(price);
        }
        if (number == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(number);
        }
        if (numLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numLimit);
        }
        if (pbType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pbType);
        }
        dest.writeString(pbTypeName);
        if (bounty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(bounty);
        }
        if (createNew == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(createNew);
        }
        dest.writeString(coverOrigin);
        dest.writeString(coverOriginNet);
        if (coverOriginW == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverOriginW);
        }
        if (coverOriginH == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverOriginH);
        }
        dest.writeString(coverExtra);
        dest.writeString(coverExtraNet);
        if (coverExtraW == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverExtraW);
        }
        if (coverExtraH == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(coverExtraH);
        }
        dest.writeString(imageLocation);
        dest.writeString(paragraphTagExt);
        // Written last, so it must stay last in the Parcel constructor too; imgType, expand,
        // realData and stableId are not written.
        dest.writeParcelable(poiEntity, flags);
    }

    /**
     * Like the Origin cover getters, null reads as the empty string here and as 0 for the Extra
     * width and height.
     */
    public String getCoverExtra() {
        if (coverExtra == null) {
            return "";
        }
        return coverExtra;
    }

    public String getCoverExtraNet() {
        if (coverExtraNet == null) {
            return "";
        }
        return coverExtraNet;
    }

    public void setCoverExtra(String coverExtra) {
        this.coverExtra = coverExtra;
    }

    public void setCoverExtraNet(String coverExtraNet) {
        this.coverExtraNet = coverExtraNet;
    }

    public Integer getCoverExtraW() {
        if (coverExtraW == null) {
            return 0;
        }
        return coverExtraW;
    }

    public void setCoverExtraW(Integer coverExtraW) {
        this.coverExtraW = coverExtraW;
    }

    public Integer getCoverExtraH() {
        if (coverExtraH == null) {
            return 0;
        }
        return coverExtraH;
    }

    public void setCoverExtraH(Integer coverExtraH) {
        this.coverExtraH = coverExtraH;
    }
}
