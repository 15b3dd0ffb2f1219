/*
 * Maps Draft objects to rows of the SQLite table DRAFT through greenDAO's AbstractDao, using the
 * long uniqueId stored in the "_id" column as the key. The nested Properties class gives each of
 * the 68 columns a 0-based position, Java type, field name, primary-key flag and column name.
 * createTable writes the matching schema. Both bindValues overloads copy an entity's fields into
 * statement parameters at position plus one, and the two readEntity overloads read them back from
 * a cursor at offset plus position. readKey, getKey and updateKeyAfterInsert all treat uniqueId as
 * the key, while the field called id is an ordinary NOT NULL column. Nothing here looks up a
 * column by name, so the schema, both bind methods and both read methods must be edited together
 * whenever a column is added or moved.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.Draft;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRAFT".
 */
public class DraftDao extends AbstractDao<Draft, Long> {

    /**
     * Table name as a constant, but the SQL in createTable and dropTable spells "DRAFT" out
     * literally instead of reading this field, so renaming the table means changing those strings
     * as well.
     */
    public static final String TABLENAME = "DRAFT";

    /**
     * Properties of entity Draft.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0, whose primary-key flag is false despite the name; the key is UniqueId
         * further down. The primitive long type matches the NOT NULL ID column, so a Draft always
         * has a number here and never null.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "ID");
        /**
         * The hard-coded numbers in readEntity and the bind methods follow these ordinals, so the
         * list must run from 0 to 67 without gaps or reordering.
         */
        public final static Property State = new Property(1, int.class, "state", false, "STATE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property ForumId = new Property(4, long.class, "forumId", false, "FORUM_ID");
        public final static Property ForumName = new Property(5, String.class, "forumName", false, "FORUM_NAME");
        public final static Property FloorId = new Property(6, long.class, "floorId", false, "FLOOR_ID");
        /**
         * Boxed types such as this Long mark columns that may hold NULL. bindValues skips them
         * when they are null, and readEntity turns a NULL cell back into null. Primitive-typed
         * properties such as FloorId are always bound and always read as numbers.
         */
        public final static Property Page = new Property(7, Long.class, "page", false, "PAGE");
        public final static Property UserId = new Property(8, long.class, "userId", false, "USER_ID");
        /**
         * Primitive long, so it pairs with the NOT NULL TIME column and is bound on every insert
         * and update.
         */
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
        public final static Property SeriesId = new Property(10, Long.class, "seriesId", false, "SERIES_ID");
        public final static Property SeriesName = new Property(11, String.class, "seriesName", false, "SERIES_NAME");
        public final static Property TopicId = new Property(12, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property TopicName = new Property(13, String.class, "topicName", false, "TOPIC_NAME");
        public final static Property BrandId = new Property(14, Long.class, "brandId", false, "BRAND_ID");
        public final static Property BrandName = new Property(15, String.class, "brandName", false, "BRAND_NAME");
        /**
         * Integer-typed properties are stored in INTEGER columns, written with bindLong and read
         * back with getInt.
         */
        public final static Property PostType = new Property(16, Integer.class, "postType", false, "POST_TYPE");
        public final static Property Others = new Property(17, String.class, "others", false, "OTHERS");
        /**
         * The only property with the primary-key flag set, mapped to "_id" at position 18. readKey
         * reads offset + 18 and both bind methods use parameter 19, so moving this entry means
         * changing all three numbers.
         */
        public final static Property UniqueId = new Property(18, long.class, "uniqueId", true, "_id");
        public final static Property UserType = new Property(19, Integer.class, "userType", false, "USER_TYPE");
        public final static Property Mid = new Property(20, Long.class, "mid", false, "MID");
        public final static Property MidName = new Property(21, String.class, "midName", false, "MID_NAME");
        /**
         * Double-typed properties such as this one map to REAL columns and go through bindDouble
         * and getDouble, while every Integer and Long property goes through bindLong.
         */
        public final static Property Longitude = new Property(22, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(23, Double.class, "latitude", false, "LATITUDE");
        public final static Property Location = new Property(24, String.class, "location", false, "LOCATION");
        public final static Property Fvid = new Property(25, Integer.class, "fvid", false, "FVID");
        public final static Property LabelId = new Property(26, Long.class, "labelId", false, "LABEL_ID");
        public final static Property LabelName = new Property(27, String.class, "labelName", false, "LABEL_NAME");
        public final static Property CarSourceID = new Property(28, Integer.class, "carSourceID", false, "CAR_SOURCE_ID");
        public final static Property SecondHandCarName = new Property(29, String.class, "secondHandCarName", false, "SECOND_HAND_CAR_NAME");
        public final static Property VideoPath = new Property(30, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property Source = new Property(31, String.class, "source", false, "SOURCE");
        public final static Property Duration = new Property(32, Integer.class, "duration", false, "DURATION");
        /**
         * Stored as a REAL column, so fractional sizes survive a round trip, unlike the
         * INTEGER-backed Duration next to it.
         */
        public final static Property FileSize = new Property(33, Double.class, "fileSize", false, "FILE_SIZE");
        public final static Property QiniuId = new Property(34, Integer.class, "qiniuId", false, "QINIU_ID");
        public final static Property CarType = new Property(35, Integer.class, "carType", false, "CAR_TYPE");
        public final static Property CoverImg = new Property(36, String.class, "coverImg", false, "COVER_IMG");
        public final static Property CoverGif = new Property(37, String.class, "coverGif", false, "COVER_GIF");
        public final static Property CoverWidth = new Property(38, Integer.class, "coverWidth", false, "COVER_WIDTH");
        public final static Property CoverHeight = new Property(39, Integer.class, "coverHeight", false, "COVER_HEIGHT");
        public final static Property Content = new Property(40, String.class, "content", false, "CONTENT");
        public final static Property ProvinceId = new Property(41, Integer.class, "provinceId", false, "PROVINCE_ID");
        public final static Property CityId = new Property(42, Integer.class, "cityId", false, "CITY_ID");
        /**
         * Long, unlike the Integer Duration property, so values above Integer.MAX_VALUE fit here
         * but cannot be held by Duration.
         */
        public final static Property OriginDuration = new Property(43, Long.class, "originDuration", false, "ORIGIN_DURATION");
        public final static Property OriginVideoPath = new Property(44, String.class, "originVideoPath", false, "ORIGIN_VIDEO_PATH");
        public final static Property StartingTime = new Property(45, String.class, "startingTime", false, "STARTING_TIME");
        public final static Property PlayDays = new Property(46, String.class, "playDays", false, "PLAY_DAYS");
        public final static Property EverySpend = new Property(47, String.class, "everySpend", false, "EVERY_SPEND");
        public final static Property CategoryInfo = new Property(48, String.class, "categoryInfo", false, "CATEGORY_INFO");
        public final static Property TripRoute = new Property(49, String.class, "tripRoute", false, "TRIP_ROUTE");
        public final static Property RecordFolder = new Property(50, String.class, "recordFolder", false, "RECORD_FOLDER");
        public final static Property NewCommunityType = new Property(51, Integer.class, "newCommunityType", false, "NEW_COMMUNITY_TYPE");
        public final static Property NewCommunityTitle = new Property(52, String.class, "newCommunityTitle", false, "NEW_COMMUNITY_TITLE");
        public final static Property NewCommunityContent = new Property(53, String.class, "newCommunityContent", false, "NEW_COMMUNITY_CONTENT");
        public final static Property NewCommunityPoiId = new Property(54, String.class, "newCommunityPoiId", false, "NEW_COMMUNITY_POI_ID");
        public final static Property NewCommunityPoiName = new Property(55, String.class, "newCommunityPoiName", false, "NEW_COMMUNITY_POI_NAME");
        public final static Property NewCommunityPics = new Property(56, String.class, "newCommunityPics", false, "NEW_COMMUNITY_PICS");
        public final static Property NewCommunityVideoDuration = new Property(57, Integer.class, "newCommunityVideoDuration", false, "NEW_COMMUNITY_VIDEO_DURATION");
        public final static Property NewCommunityVideoId = new Property(58, String.class, "newCommunityVideoId", false, "NEW_COMMUNITY_VIDEO_ID");
        public final static Property NewCommunityVideoUrl = new Property(59, String.class, "newCommunityVideoUrl", false, "NEW_COMMUNITY_VIDEO_URL");
        /**
         * A plain String column. Any list encoding is up to the code that sets the field, and this
         * DAO stores and returns the text unchanged.
         */
        public final static Property NewCommunityTopicIdList = new Property(60, String.class, "newCommunityTopicIdList", false, "NEW_COMMUNITY_TOPIC_ID_LIST");
        public final static Property NewCommunityTopicList = new Property(61, String.class, "newCommunityTopicList", false, "NEW_COMMUNITY_TOPIC_LIST");
        public final static Property NewCommunityFriendIdList = new Property(62, String.class, "newCommunityFriendIdList", false, "NEW_COMMUNITY_FRIEND_ID_LIST");
        public final static Property NewCommunityFriendList = new Property(63, String.class, "newCommunityFriendList", false, "NEW_COMMUNITY_FRIEND_LIST");
        public final static Property NewCommunityActivityId = new Property(64, String.class, "newCommunityActivityId", false, "NEW_COMMUNITY_ACTIVITY_ID");
        public final static Property NewCommunityActivityName = new Property(65, String.class, "newCommunityActivityName", false, "NEW_COMMUNITY_ACTIVITY_NAME");
        public final static Property NewCommunityHash = new Property(66, String.class, "newCommunityHash", false, "NEW_COMMUNITY_HASH");
        /**
         * The last property, at position 67. With 68 properties, the highest bind parameter is 68
         * and the highest cursor index read is offset + 67.
         */
        public final static Property NewCommunityId = new Property(67, String.class, "newCommunityId", false, "NEW_COMMUNITY_ID");
    }

    /**
     * Stays null when the one-argument constructor is used. In that case attachEntity hands null
     * to every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, which leaves daoSession null for later attachEntity calls.
     */
    public DraftDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session as well as passing it to the base class, because
     * attachEntity gives this field to each Draft it attaches.
     */
    public DraftDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the text becomes CREATE TABLE IF NOT EXISTS "DRAFT" (...), so
        // running it against a database that already has the table does nothing. With false,
        // SQLite reports an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder=new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"DRAFT\" (");
        // Columns are listed in Properties order. Each primitive-typed property gets NOT NULL and
        // each boxed one is left nullable, so the schema agrees with which fields bindValues may
        // leave unbound.
        builder.append("\"ID\" INTEGER NOT NULL ,");
        builder.append("\"STATE\" INTEGER NOT NULL ,");
        builder.append("\"TITLE\" TEXT,");
        builder.append("\"TYPE\" INTEGER NOT NULL ,");
        builder.append("\"FORUM_ID\" INTEGER NOT NULL ,");
        builder.append("\"FORUM_NAME\" TEXT,");
        builder.append("\"FLOOR_ID\" INTEGER NOT NULL ,");
        builder.append("\"PAGE\" INTEGER,");
        builder.append("\"USER_ID\" INTEGER NOT NULL ,");
        // TIME is NOT NULL because the getter returns a primitive long, which is bound on every
        // write.
        builder.append("\"TIME\" INTEGER NOT NULL ,");
        builder.append("\"SERIES_ID\" INTEGER,");
        builder.append("\"SERIES_NAME\" TEXT,");
        builder.append("\"TOPIC_ID\" INTEGER,");
        builder.append("\"TOPIC_NAME\" TEXT,");
        builder.append("\"BRAND_ID\" INTEGER,");
        builder.append("\"BRAND_NAME\" TEXT,");
        builder.append("\"POST_TYPE\" INTEGER,");
        builder.append("\"OTHERS\" TEXT,");
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid.
        // That is why updateKeyAfterInsert can copy the returned rowId straight into uniqueId.
        builder.append("\"_id\" INTEGER PRIMARY KEY NOT NULL ,");
        builder.append("\"USER_TYPE\" INTEGER,");
        builder.append("\"MID\" INTEGER,");
        builder.append("\"MID_NAME\" TEXT,");
        // REAL affinity for the Double-typed properties, matching the bindDouble calls at
        // parameters 23 and 24.
        builder.append("\"LONGITUDE\" REAL,");
        builder.append("\"LATITUDE\" REAL,");
        builder.append("\"LOCATION\" TEXT,");
        builder.append("\"FVID\" INTEGER,");
        builder.append("\"LABEL_ID\" INTEGER,");
        builder.append("\"LABEL_NAME\" TEXT,");
        builder.append("\"CAR_SOURCE_ID\" INTEGER,");
        builder.append("\"SECOND_HAND_CAR_NAME\" TEXT,");
        builder.append("\"VIDEO_PATH\" TEXT,");
        builder.append("\"SOURCE\" TEXT,");
        builder.append("\"DURATION\" INTEGER,");
        builder.append("\"FILE_SIZE\" REAL,");
        builder.append("\"QINIU_ID\" INTEGER,");
        builder.append("\"CAR_TYPE\" INTEGER,");
        builder.append("\"COVER_IMG\" TEXT,");
        builder.append("\"COVER_GIF\" TEXT,");
        builder.append("\"COVER_WIDTH\" INTEGER,");
        builder.append("\"COVER_HEIGHT\" INTEGER,");
        builder.append("\"CONTENT\" TEXT,");
        builder.append("\"PROVINCE_ID\" INTEGER,");
        builder.append("\"CITY_ID\" INTEGER,");
        builder.append("\"ORIGIN_DURATION\" INTEGER,");
        builder.append("\"ORIGIN_VIDEO_PATH\" TEXT,");
        builder.append("\"STARTING_TIME\" TEXT,");
        builder.append("\"PLAY_DAYS\" TEXT,");
        builder.append("\"EVERY_SPEND\" TEXT,");
        builder.append("\"CATEGORY_INFO\" TEXT,");
        builder.append("\"TRIP_ROUTE\" TEXT,");
        builder.append("\"RECORD_FOLDER\" TEXT,");
        builder.append("\"NEW_COMMUNITY_TYPE\" INTEGER,");
        builder.append("\"NEW_COMMUNITY_TITLE\" TEXT,");
        builder.append("\"NEW_COMMUNITY_CONTENT\" TEXT,");
        builder.append("\"NEW_COMMUNITY_POI_ID\" TEXT,");
        builder.append("\"NEW_COMMUNITY_POI_NAME\" TEXT,");
        builder.append("\"NEW_COMMUNITY_PICS\" TEXT,");
        builder.append("\"NEW_COMMUNITY_VIDEO_DURATION\" INTEGER,");
        builder.append("\"NEW_COMMUNITY_VIDEO_ID\" TEXT,");
        builder.append("\"NEW_COMMUNITY_VIDEO_URL\" TEXT,");
        builder.append("\"NEW_COMMUNITY_TOPIC_ID_LIST\" TEXT,");
        builder.append("\"NEW_COMMUNITY_TOPIC_LIST\" TEXT,");
        builder.append("\"NEW_COMMUNITY_FRIEND_ID_LIST\" TEXT,");
        builder.append("\"NEW_COMMUNITY_FRIEND_LIST\" TEXT,");
        builder.append("\"NEW_COMMUNITY_ACTIVITY_ID\" TEXT,");
        builder.append("\"NEW_COMMUNITY_ACTIVITY_NAME\" TEXT,");
        builder.append("\"NEW_COMMUNITY_HASH\" TEXT,");
        // The final column closes both the list and the statement. No column declares a default,
        // so any nullable parameter left unbound on insert is stored as NULL.
        builder.append("\"NEW_COMMUNITY_ID\" TEXT);");
        String sql = builder.toString();

       // When the Database object is itself an SQLiteDatabase, the SQL goes through
       // NBSSQLiteInstrumentation.execSQL; otherwise it runs through the wrapper's own execSQL.
       // Both branches hand over the same statement text.
       if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
       }else {
            // The instanceof test just above guarantees this cast succeeds. The detour through
            // Object is needed because Database is declared as a different type.
            SQLiteDatabase temp = (SQLiteDatabase) (Object) db;
            NBSSQLiteInstrumentation.execSQL(temp, (sql));
       }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error;
        // with true, it is a no-op. Either way every stored row is gone once the statement runs.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT\"";
        // Same dispatch as in createTable: the instrumented call is used only when db is an
        // SQLiteDatabase.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        }else {
            SQLiteDatabase temp = (SQLiteDatabase) (Object) db;
            NBSSQLiteInstrumentation.execSQL(temp, (sql));
        }
    }

    /**
     * Fills parameters 1 to 68 of a statement whose columns are in Properties order, so parameter
     * n holds the property at position n - 1. Example: FORUM_NAME at position 5 is bound as 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Draft entity) {
        // Clearing first matters because the base class reuses prepared statements. A null field
        // is simply skipped below, and without this reset it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // Fields with primitive getters, such as id and state, are bound unconditionally because
        // they cannot be null, which suits their NOT NULL columns. A Draft whose id is 0 is stored
        // as 0, not NULL.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getState());
 
        String title = entity.getTitle();
        // This null check repeats for every boxed getter below. Only non-null values are bound, so
        // a null title leaves parameter 3 cleared and TITLE is written as NULL.
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getForumId());
 
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(6, forumName);
        }
        stmt.bindLong(7, entity.getFloorId());
 
        Long page = entity.getPage();
        // The check must come before the bind, because passing a null Long to bindLong would unbox
        // it and throw a NullPointerException.
        if (page != null) {
            stmt.bindLong(8, page);
        }
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getTime());
 
        Long seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindLong(11, seriesId);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(12, seriesName);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(13, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(14, topicName);
        }
 
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(15, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(16, brandName);
        }
 
        Integer postType = entity.getPostType();
        if (postType != null) {
            // Integer values are widened for bindLong; a postType of 3 is bound as 3L, which
            // SQLite stores the same way.
            stmt.bindLong(17, postType);
        }
 
        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(18, others);
        }
        // uniqueId is bound to the "_id" parameter on every call, so an insert stores the entity's
        // current uniqueId instead of letting SQLite pick one. Inserting a value already present
        // in the table breaks the primary-key constraint.
        stmt.bindLong(19, entity.getUniqueId());
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(20, userType);
        }
 
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(21, mid);
        }
 
        String midName = entity.getMidName();
        if (midName != null) {
            stmt.bindString(22, midName);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            // Longitude and latitude are checked separately, so a row can hold one coordinate
            // while the other stays NULL.
            stmt.bindDouble(23, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(24, latitude);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(25, location);
        }
 
        Integer fvid = entity.getFvid();
        if (fvid != null) {
            stmt.bindLong(26, fvid);
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(27, labelId);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(28, labelName);
        }
 
        Integer carSourceID = entity.getCarSourceID();
        if (carSourceID != null) {
            stmt.bindLong(29, carSourceID);
        }
 
        String secondHandCarName = entity.getSecondHandCarName();
        if (secondHandCarName != null) {
            stmt.bindString(30, secondHandCarName);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(31, videoPath);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(32, source);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(33, duration);
        }
 
        Double fileSize = entity.getFileSize();
        if (fileSize != null) {
            // bindDouble keeps fractional sizes, matching the REAL FILE_SIZE column.
            stmt.bindDouble(34, fileSize);
        }
 
        Integer qiniuId = entity.getQiniuId();
        if (qiniuId != null) {
            stmt.bindLong(35, qiniuId);
        }
 
        Integer carType = entity.getCarType();
        if (carType != null) {
            stmt.bindLong(36, carType);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(37, coverImg);
        }
 
        String coverGif = entity.getCoverGif();
        if (coverGif != null) {
            stmt.bindString(38, coverGif);
        }
 
        Integer coverWidth = entity.getCoverWidth();
        if (coverWidth != null) {
            stmt.bindLong(39, coverWidth);
        }
 
        Integer coverHeight = entity.getCoverHeight();
        if (coverHeight != null) {
            stmt.bindLong(40, coverHeight);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(41, content);
        }
 
        Integer provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(42, provinceId);
        }
 
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(43, cityId);
        }
 
        Long originDuration = entity.getOriginDuration();
        if (originDuration != null) {
            // originDuration is bound as a full long without narrowing, unlike the Integer
            // duration bound at parameter 33.
            stmt.bindLong(44, originDuration);
        }
 
        String originVideoPath = entity.getOriginVideoPath();
        if (originVideoPath != null) {
            stmt.bindString(45, originVideoPath);
        }
 
        String startingTime = entity.getStartingTime();
        if (startingTime != null) {
            stmt.bindString(46, startingTime);
        }
 
        String playDays = entity.getPlayDays();
        if (playDays != null) {
            stmt.bindString(47, playDays);
        }
 
        String everySpend = entity.getEverySpend();
        if (everySpend != null) {
            stmt.bindString(48, everySpend);
        }
 
        String categoryInfo = entity.getCategoryInfo();
        if (categoryInfo != null) {
            stmt.bindString(49, categoryInfo);
        }
 
        String tripRoute = entity.getTripRoute();
        if (tripRoute != null) {
            stmt.bindString(50, tripRoute);
        }
 
        String recordFolder = entity.getRecordFolder();
        if (recordFolder != null) {
            stmt.bindString(51, recordFolder);
        }
 
        Integer newCommunityType = entity.getNewCommunityType();
        if (newCommunityType != null) {
            // The NEW_COMMUNITY_* fields occupy parameters 52 to 68. They are handled exactly like
            // the older columns, and each is independent of the others.
            stmt.bindLong(52, newCommunityType);
        }
 
        String newCommunityTitle = entity.getNewCommunityTitle();
        if (newCommunityTitle != null) {
            stmt.bindString(53, newCommunityTitle);
        }
 
        String newCommunityContent = entity.getNewCommunityContent();
        if (newCommunityContent != null) {
            stmt.bindString(54, newCommunityContent);
        }
 
        String newCommunityPoiId = entity.getNewCommunityPoiId();
        if (newCommunityPoiId != null) {
            stmt.bindString(55, newCommunityPoiId);
        }
 
        String newCommunityPoiName = entity.getNewCommunityPoiName();
        if (newCommunityPoiName != null) {
            stmt.bindString(56, newCommunityPoiName);
        }
 
        String newCommunityPics = entity.getNewCommunityPics();
        if (newCommunityPics != null) {
            stmt.bindString(57, newCommunityPics);
        }
 
        Integer newCommunityVideoDuration = entity.getNewCommunityVideoDuration();
        if (newCommunityVideoDuration != null) {
            stmt.bindLong(58, newCommunityVideoDuration);
        }
 
        String newCommunityVideoId = entity.getNewCommunityVideoId();
        if (newCommunityVideoId != null) {
            stmt.bindString(59, newCommunityVideoId);
        }
 
        String newCommunityVideoUrl = entity.getNewCommunityVideoUrl();
        if (newCommunityVideoUrl != null) {
            stmt.bindString(60, newCommunityVideoUrl);
        }
 
        String newCommunityTopicIdList = entity.getNewCommunityTopicIdList();
        if (newCommunityTopicIdList != null) {
            stmt.bindString(61, newCommunityTopicIdList);
        }
 
        String newCommunityTopicList = entity.getNewCommunityTopicList();
        if (newCommunityTopicList != null) {
            stmt.bindString(62, newCommunityTopicList);
        }
 
        String newCommunityFriendIdList = entity.getNewCommunityFriendIdList();
        if (newCommunityFriendIdList != null) {
            stmt.bindString(63, newCommunityFriendIdList);
        }
 
        String newCommunityFriendList = entity.getNewCommunityFriendList();
        if (newCommunityFriendList != null) {
            stmt.bindString(64, newCommunityFriendList);
        }
 
        String newCommunityActivityId = entity.getNewCommunityActivityId();
        if (newCommunityActivityId != null) {
            stmt.bindString(65, newCommunityActivityId);
        }
 
        String newCommunityActivityName = entity.getNewCommunityActivityName();
        if (newCommunityActivityName != null) {
            stmt.bindString(66, newCommunityActivityName);
        }
 
        String newCommunityHash = entity.getNewCommunityHash();
        if (newCommunityHash != null) {
            stmt.bindString(67, newCommunityHash);
        }
 
        String newCommunityId = entity.getNewCommunityId();
        if (newCommunityId != null) {
            // Parameter 68 is the last one and pairs with NewCommunityId at position 67. A new
            // column would need parameter 69 here and in the other overload.
            stmt.bindString(68, newCommunityId);
        }
    }

    /**
     * Same parameter layout as the DatabaseStatement overload, written against Android's
     * SQLiteStatement directly. The two bodies must stay in step, or stored rows would differ
     * depending on which statement type the base class passes in.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Draft entity) {
        // Reset for the same reason as in the other overload: skipped null fields must not keep
        // values bound for an earlier entity.
        stmt.clearBindings();
 
        // ID and STATE are NOT NULL columns, so their primitive values are always bound at
        // parameters 1 and 2.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getState());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getForumId());
 
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(6, forumName);
        }
        stmt.bindLong(7, entity.getFloorId());
 
        Long page = entity.getPage();
        // Null check before unboxing, as in the other overload; a null Long passed on would throw.
        if (page != null) {
            stmt.bindLong(8, page);
        }
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getTime());
 
        Long seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindLong(11, seriesId);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(12, seriesName);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(13, topicId);
        }
 
        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(14, topicName);
        }
 
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(15, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(16, brandName);
        }
 
        Integer postType = entity.getPostType();
        if (postType != null) {
            stmt.bindLong(17, postType);
        }
 
        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(18, others);
        }
        // The "_id" parameter is 19 here too, which must remain readKey's offset + 18 plus one.
        stmt.bindLong(19, entity.getUniqueId());
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(20, userType);
        }
 
        Long mid = entity.getMid();
        if (mid != null) {
            stmt.bindLong(21, mid);
        }
 
        String midName = entity.getMidName();
        if (midName != null) {
            stmt.bindString(22, midName);
        }
 
        Double longitude = entity.getLongitude();
        // Doubles go to bindDouble, so coordinates keep their fractional part in the REAL column.
        if (longitude != null) {
            stmt.bindDouble(23, longitude);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(24, latitude);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(25, location);
        }
 
        Integer fvid = entity.getFvid();
        if (fvid != null) {
            stmt.bindLong(26, fvid);
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(27, labelId);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(28, labelName);
        }
 
        Integer carSourceID = entity.getCarSourceID();
        if (carSourceID != null) {
            stmt.bindLong(29, carSourceID);
        }
 
        String secondHandCarName = entity.getSecondHandCarName();
        if (secondHandCarName != null) {
            stmt.bindString(30, secondHandCarName);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(31, videoPath);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(32, source);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(33, duration);
        }
 
        Double fileSize = entity.getFileSize();
        if (fileSize != null) {
            stmt.bindDouble(34, fileSize);
        }
 
        Integer qiniuId = entity.getQiniuId();
        if (qiniuId != null) {
            stmt.bindLong(35, qiniuId);
        }
 
        Integer carType = entity.getCarType();
        if (carType != null) {
            stmt.bindLong(36, carType);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(37, coverImg);
        }
 
        String coverGif = entity.getCoverGif();
        if (coverGif != null) {
            stmt.bindString(38, coverGif);
        }
 
        Integer coverWidth = entity.getCoverWidth();
        if (coverWidth != null) {
            stmt.bindLong(39, coverWidth);
        }
 
        Integer coverHeight = entity.getCoverHeight();
        if (coverHeight != null) {
            stmt.bindLong(40, coverHeight);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(41, content);
        }
 
        Integer provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(42, provinceId);
        }
 
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(43, cityId);
        }
 
        Long originDuration = entity.getOriginDuration();
        if (originDuration != null) {
            // Bound as a long, so durations beyond the int range are kept intact.
            stmt.bindLong(44, originDuration);
        }
 
        String originVideoPath = entity.getOriginVideoPath();
        if (originVideoPath != null) {
            stmt.bindString(45, originVideoPath);
        }
 
        String startingTime = entity.getStartingTime();
        if (startingTime != null) {
            stmt.bindString(46, startingTime);
        }
 
        String playDays = entity.getPlayDays();
        if (playDays != null) {
            stmt.bindString(47, playDays);
        }
 
        String everySpend = entity.getEverySpend();
        if (everySpend != null) {
            stmt.bindString(48, everySpend);
        }
 
        String categoryInfo = entity.getCategoryInfo();
        if (categoryInfo != null) {
            stmt.bindString(49, categoryInfo);
        }
 
        String tripRoute = entity.getTripRoute();
        if (tripRoute != null) {
            stmt.bindString(50, tripRoute);
        }
 
        String recordFolder = entity.getRecordFolder();
        if (recordFolder != null) {
            stmt.bindString(51, recordFolder);
        }
 
        Integer newCommunityType = entity.getNewCommunityType();
        if (newCommunityType != null) {
            stmt.bindLong(52, newCommunityType);
        }
 
        String newCommunityTitle = entity.getNewCommunityTitle();
        if (newCommunityTitle != null) {
            stmt.bindString(53, newCommunityTitle);
        }
 
        String newCommunityContent = entity.getNewCommunityContent();
        if (newCommunityContent != null) {
            stmt.bindString(54, newCommunityContent);
        }
 
        String newCommunityPoiId = entity.getNewCommunityPoiId();
        if (newCommunityPoiId != null) {
            stmt.bindString(55, newCommunityPoiId);
        }
 
        String newCommunityPoiName = entity.getNewCommunityPoiName();
        if (newCommunityPoiName != null) {
            stmt.bindString(56, newCommunityPoiName);
        }
 
        String newCommunityPics = entity.getNewCommunityPics();
        if (newCommunityPics != null) {
            stmt.bindString(57, newCommunityPics);
        }
 
        Integer newCommunityVideoDuration = entity.getNewCommunityVideoDuration();
        if (newCommunityVideoDuration != null) {
            stmt.bindLong(58, newCommunityVideoDuration);
        }
 
        String newCommunityVideoId = entity.getNewCommunityVideoId();
        if (newCommunityVideoId != null) {
            stmt.bindString(59, newCommunityVideoId);
        }
 
        String newCommunityVideoUrl = entity.getNewCommunityVideoUrl();
        if (newCommunityVideoUrl != null) {
            stmt.bindString(60, newCommunityVideoUrl);
        }
 
        String newCommunityTopicIdList = entity.getNewCommunityTopicIdList();
        if (newCommunityTopicIdList != null) {
            stmt.bindString(61, newCommunityTopicIdList);
        }
 
        String newCommunityTopicList = entity.getNewCommunityTopicList();
        if (newCommunityTopicList != null) {
            stmt.bindString(62, newCommunityTopicList);
        }
 
        String newCommunityFriendIdList = entity.getNewCommunityFriendIdList();
        if (newCommunityFriendIdList != null) {
            stmt.bindString(63, newCommunityFriendIdList);
        }
 
        String newCommunityFriendList = entity.getNewCommunityFriendList();
        if (newCommunityFriendList != null) {
            stmt.bindString(64, newCommunityFriendList);
        }
 
        String newCommunityActivityId = entity.getNewCommunityActivityId();
        if (newCommunityActivityId != null) {
            stmt.bindString(65, newCommunityActivityId);
        }
 
        String newCommunityActivityName = entity.getNewCommunityActivityName();
        if (newCommunityActivityName != null) {
            stmt.bindString(66, newCommunityActivityName);
        }
 
        String newCommunityHash = entity.getNewCommunityHash();
        if (newCommunityHash != null) {
            stmt.bindString(67, newCommunityHash);
        }
 
        String newCommunityId = entity.getNewCommunityId();
        if (newCommunityId != null) {
            // Last parameter, 68, mirrors the final bind of the DatabaseStatement overload.
            stmt.bindString(68, newCommunityId);
        }
    }

    /**
     * Runs the base class's attach step first, then stores daoSession on the entity through
     * __setDaoSession. With the one-argument constructor, the entity receives null.
     */
    @Override
    protected final void attachEntity(Draft entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads the key from cursor column offset + 18, the "_id" column, as a primitive long, so
     * every row yields a non-null key. With offset 0 the key comes from column 18.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 18);
    }    

    /** @inheritdoc */
    @Override
    public Draft readEntity(Cursor cursor, int offset) {
        // Builds a new Draft from one row by calling its constructor with 68 arguments in
        // Properties order. Primitive fields are read directly; boxed fields test isNull first, so
        // a NULL cell becomes null instead of a number. Example: with offset 5, title comes from
        // cursor column 7 and uniqueId from column 23.
        Draft entity = new Draft( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // state
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // type
            cursor.getLong(offset + 4), // forumId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // forumName
            cursor.getLong(offset + 6), // floorId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // page
            cursor.getLong(offset + 8), // userId
            cursor.getLong(offset + 9), // time
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // seriesId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // seriesName
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // topicId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // topicName
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // brandId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // brandName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // postType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // others
            cursor.getLong(offset + 18), // uniqueId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // userType
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // mid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // midName
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // longitude
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // latitude
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // location
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // fvid
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // labelId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // labelName
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // carSourceID
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // secondHandCarName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // videoPath
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // source
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // duration
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // fileSize
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // qiniuId
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // carType
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // coverImg
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // coverGif
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // coverWidth
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // coverHeight
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // content
            cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // provinceId
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // cityId
            cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // originDuration
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // originVideoPath
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // startingTime
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // playDays
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // everySpend
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // categoryInfo
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // tripRoute
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // recordFolder
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // newCommunityType
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // newCommunityTitle
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // newCommunityContent
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // newCommunityPoiId
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // newCommunityPoiName
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // newCommunityPics
            cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57), // newCommunityVideoDuration
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // newCommunityVideoId
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // newCommunityVideoUrl
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // newCommunityTopicIdList
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // newCommunityTopicList
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // newCommunityFriendIdList
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // newCommunityFriendList
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // newCommunityActivityId
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // newCommunityActivityName
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // newCommunityHash
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67) // newCommunityId
        );
        // Returns the new object; this DAO keeps no reference to it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Draft entity, int offset) {
        // Overwrites every field of an existing Draft from the current row, using the same offsets
        // as the constructor call above. A field added to one of the two read methods must be
        // added to the other at the same position.
        entity.setId(cursor.getLong(offset + 0));
        entity.setState(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setForumId(cursor.getLong(offset + 4));
        entity.setForumName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFloorId(cursor.getLong(offset + 6));
        entity.setPage(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserId(cursor.getLong(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
        entity.setSeriesId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSeriesName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTopicId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTopicName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBrandId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setBrandName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPostType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setOthers(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // uniqueId is reassigned as well, so an entity filled from a different row takes on that
        // row's key.
        entity.setUniqueId(cursor.getLong(offset + 18));
        entity.setUserType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMid(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setMidName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // A NULL longitude becomes null here rather than 0.0, because of the isNull test before
        // getDouble.
        entity.setLongitude(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setLatitude(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setLocation(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFvid(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setLabelId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setLabelName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setCarSourceID(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setSecondHandCarName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setVideoPath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSource(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDuration(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setFileSize(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setQiniuId(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setCarType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setCoverImg(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCoverGif(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCoverWidth(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setCoverHeight(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setContent(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setProvinceId(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setCityId(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setOriginDuration(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setOriginVideoPath(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setStartingTime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPlayDays(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setEverySpend(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setCategoryInfo(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setTripRoute(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setRecordFolder(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setNewCommunityType(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setNewCommunityTitle(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setNewCommunityContent(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setNewCommunityPoiId(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setNewCommunityPoiName(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setNewCommunityPics(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setNewCommunityVideoDuration(cursor.isNull(offset + 57) ? null : cursor.getInt(offset + 57));
        entity.setNewCommunityVideoId(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setNewCommunityVideoUrl(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setNewCommunityTopicIdList(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setNewCommunityTopicList(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setNewCommunityFriendIdList(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setNewCommunityFriendList(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setNewCommunityActivityId(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setNewCommunityActivityName(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setNewCommunityHash(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        // The final column, offset + 67, matching the last property and the last bind parameter,
        // 68.
        entity.setNewCommunityId(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Draft entity, long rowId) {
        // Copies the rowid SQLite returned into uniqueId. Because "_id" is INTEGER PRIMARY KEY,
        // rowid and "_id" are the same value: an insert returning rowId 42 leaves the entity with
        // uniqueId 42, and the method returns 42 boxed.
        entity.setUniqueId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Draft entity) {
        // A null entity gives a null key. Any other entity yields its uniqueId boxed, which is
        // never null, even before insert, since the field is a primitive long.
        if(entity != null) {
            return entity.getUniqueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Draft entity) {
        // Throws on every call, so any caller that asks whether a Draft already has a key gets an
        // UnsupportedOperationException. Code that stores drafts has to pick insert or update
        // itself.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells the base class that Draft objects may be updated and refreshed in place, as
        // the readEntity overload that fills an existing entity does.
        return true;
    }
    
}
