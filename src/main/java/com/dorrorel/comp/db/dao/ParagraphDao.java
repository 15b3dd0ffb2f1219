/*
 * Maps Paragraph entities to the SQLite table PARAGRAPH through greenDAO's AbstractDao, keyed by a
 * Long id. The nested Properties constants, the column list in createTable, the bind indexes in
 * both bindValues overloads and the cursor offsets in both readEntity methods all follow one
 * 49-column order, so a row written by bindValues is read back by readEntity field for field.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity
 * hands each attached entity the session this DAO holds. _queryDraft_Paragraphs builds one shared
 * query lazily and runs a per-thread copy of it to list the paragraphs sharing a uniqueId, ordered
 * by position.
 */
package com.dorrorel.comp.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.comp.db.data.Paragraph;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PARAGRAPH".
 */
public class ParagraphDao extends AbstractDao<Paragraph, Long> {

    /**
     * The same name is also written literally inside the SQL of createTable and dropTable, so all
     * three strings have to agree.
     */
    public static final String TABLENAME = "PARAGRAPH";

    /**
     * Properties of entity Paragraph.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key: readKey, getKey and hasKey all work from this property, whose
         * column is named "_id" in SQL, and bindValues binds it at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OriginPath = new Property(1, String.class, "originPath", false, "ORIGIN_PATH");
        public final static Property DisplayPath = new Property(2, String.class, "displayPath", false, "DISPLAY_PATH");
        public final static Property ResponsePath = new Property(3, String.class, "responsePath", false, "RESPONSE_PATH");
        /**
         * Width, height, type, uniqueId and position are primitive in the entity, so their columns
         * are NOT NULL, bindValues always binds them and readEntity reads them without an isNull
         * check.
         */
        public final static Property Width = new Property(4, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(5, int.class, "height", false, "HEIGHT");
        public final static Property Note = new Property(6, String.class, "note", false, "NOTE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        /**
         * UNIQUE_ID is the column _queryDraft_Paragraphs filters on; a paragraph is listed there
         * when its uniqueId equals the number passed in.
         */
        public final static Property UniqueId = new Property(9, long.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property Position = new Property(10, int.class, "position", false, "POSITION");
        public final static Property Video = new Property(11, String.class, "video", false, "VIDEO");
        public final static Property VideoId = new Property(12, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Duration = new Property(13, Long.class, "duration", false, "DURATION");
        public final static Property Thumbnail = new Property(14, String.class, "thumbnail", false, "THUMBNAIL");
        /**
         * Boolean stored in an INTEGER column: bindValues writes true as 1 and false as 0, and
         * readEntity turns any nonzero value back into true, so a stored 2 also reads as true.
         */
        public final static Property VideoCompress = new Property(15, Boolean.class, "videoCompress", false, "VIDEO_COMPRESS");
        public final static Property Hash = new Property(16, String.class, "hash", false, "HASH");
        public final static Property VideoSource = new Property(17, String.class, "videoSource", false, "VIDEO_SOURCE");
        /**
         * The only Double property; it maps to a REAL column and is bound with bindDouble rather
         * than bindLong.
         */
        public final static Property VideoSize = new Property(18, Double.class, "videoSize", false, "VIDEO_SIZE");
        public final static Property Multiple = new Property(19, Integer.class, "multiple", false, "MULTIPLE");
        public final static Property Maxchoices = new Property(20, Integer.class, "maxchoices", false, "MAXCHOICES");
        public final static Property Visible = new Property(21, Integer.class, "visible", false, "VISIBLE");
        public final static Property Expiration = new Property(22, Integer.class, "expiration", false, "EXPIRATION");
        public final static Property OptionList = new Property(23, String.class, "optionList", false, "OPTION_LIST");
        public final static Property CategoryId = new Property(24, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryName = new Property(25, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Province = new Property(26, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(27, String.class, "city", false, "CITY");
        public final static Property ActivityAddress = new Property(28, String.class, "activityAddress", false, "ACTIVITY_ADDRESS");
        public final static Property StartTime = new Property(29, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(30, Long.class, "endTime", false, "END_TIME");
        public final static Property ActExpiration = new Property(31, Long.class, "actExpiration", false, "ACT_EXPIRATION");
        public final static Property Price = new Property(32, Integer.class, "price", false, "PRICE");
        public final static Property Number = new Property(33, Integer.class, "number", false, "NUMBER");
        public final static Property NumLimit = new Property(34, Integer.class, "numLimit", false, "NUM_LIMIT");
        public final static Property PbType = new Property(35, Integer.class, "pbType", false, "PB_TYPE");
        public final static Property PbTypeName = new Property(36, String.class, "pbTypeName", false, "PB_TYPE_NAME");
        public final static Property Bounty = new Property(37, Integer.class, "bounty", false, "BOUNTY");
        public final static Property CreateNew = new Property(38, Integer.class, "createNew", false, "CREATE_NEW");
        public final static Property CoverOrigin = new Property(39, String.class, "coverOrigin", false, "COVER_ORIGIN");
        public final static Property CoverOriginNet = new Property(40, String.class, "coverOriginNet", false, "COVER_ORIGIN_NET");
        public final static Property CoverOriginW = new Property(41, Integer.class, "coverOriginW", false, "COVER_ORIGIN_W");
        public final static Property CoverOriginH = new Property(42, Integer.class, "coverOriginH", false, "COVER_ORIGIN_H");
        public final static Property CoverExtra = new Property(43, String.class, "coverExtra", false, "COVER_EXTRA");
        public final static Property CoverExtraNet = new Property(44, String.class, "coverExtraNet", false, "COVER_EXTRA_NET");
        public final static Property CoverExtraW = new Property(45, Integer.class, "coverExtraW", false, "COVER_EXTRA_W");
        public final static Property CoverExtraH = new Property(46, Integer.class, "coverExtraH", false, "COVER_EXTRA_H");
        public final static Property ImageLocation = new Property(47, String.class, "imageLocation", false, "IMAGE_LOCATION");
        /**
         * Highest ordinal, 48, so the table has 49 columns, the last bind index is 49 and the last
         * cursor column read is offset + 48.
         */
        public final static Property ParagraphTagExt = new Property(48, String.class, "paragraphTagExt", false, "PARAGRAPH_TAG_EXT");
    }

    /**
     * Session given to the two-argument constructor; attachEntity copies it into every entity this
     * DAO attaches. It stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built at most once by _queryDraft_Paragraphs under the lock on this DAO and then kept;
     * parameters are only ever set on per-thread copies taken from it.
     */
    private Query<Paragraph> draft_ParagraphsQuery;

    /**
     * Leaves daoSession null, so entities attached through a DAO built this way receive a null
     * session.
     */
    public ParagraphDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps its own reference to the session besides passing it to AbstractDao, because
     * attachEntity reads this field directly.
     */
    public ParagraphDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, creating a table that already exists makes SQLite
        // raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert that leaves it NULL gets a fresh row id, and SQLite does not
        // hand out ids of deleted rows again.
        String sql = "CREATE TABLE " + constraint + "\"PARAGRAPH\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORIGIN_PATH\" TEXT," + // 1: originPath
                "\"DISPLAY_PATH\" TEXT," + // 2: displayPath
                "\"RESPONSE_PATH\" TEXT," + // 3: responsePath
                "\"WIDTH\" INTEGER NOT NULL ," + // 4: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 5: height
                "\"NOTE\" TEXT," + // 6: note
                "\"CONTENT\" TEXT," + // 7: content
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"UNIQUE_ID\" INTEGER NOT NULL ," + // 9: uniqueId
                "\"POSITION\" INTEGER NOT NULL ," + // 10: position
                "\"VIDEO\" TEXT," + // 11: video
                "\"VIDEO_ID\" TEXT," + // 12: videoId
                "\"DURATION\" INTEGER," + // 13: duration
                "\"THUMBNAIL\" TEXT," + // 14: thumbnail
                "\"VIDEO_COMPRESS\" INTEGER," + // 15: videoCompress
                "\"HASH\" TEXT," + // 16: hash
                "\"VIDEO_SOURCE\" TEXT," + // 17: videoSource
                "\"VIDEO_SIZE\" REAL," + // 18: videoSize
                "\"MULTIPLE\" INTEGER," + // 19: multiple
                "\"MAXCHOICES\" INTEGER," + // 20: maxchoices
                "\"VISIBLE\" INTEGER," + // 21: visible
                "\"EXPIRATION\" INTEGER," + // 22: expiration
                "\"OPTION_LIST\" TEXT," + // 23: optionList
                "\"CATEGORY_ID\" INTEGER," + // 24: categoryId
                "\"CATEGORY_NAME\" TEXT," + // 25: categoryName
                "\"PROVINCE\" TEXT," + // 26: province
                "\"CITY\" TEXT," + // 27: city
                "\"ACTIVITY_ADDRESS\" TEXT," + // 28: activityAddress
                "\"START_TIME\" INTEGER," + // 29: startTime
                "\"END_TIME\" INTEGER," + // 30: endTime
                "\"ACT_EXPIRATION\" INTEGER," + // 31: actExpiration
                "\"PRICE\" INTEGER," + // 32: price
                "\"NUMBER\" INTEGER," + // 33: number
                "\"NUM_LIMIT\" INTEGER," + // 34: numLimit
                "\"PB_TYPE\" INTEGER," + // 35: pbType
                "\"PB_TYPE_NAME\" TEXT," + // 36: pbTypeName
                "\"BOUNTY\" INTEGER," + // 37: bounty
                "\"CREATE_NEW\" INTEGER," + // 38: createNew
                "\"COVER_ORIGIN\" TEXT," + // 39: coverOrigin
                "\"COVER_ORIGIN_NET\" TEXT," + // 40: coverOriginNet
                "\"COVER_ORIGIN_W\" INTEGER," + // 41: coverOriginW
                "\"COVER_ORIGIN_H\" INTEGER," + // 42: coverOriginH
                "\"COVER_EXTRA\" TEXT," + // 43: coverExtra
                "\"COVER_EXTRA_NET\" TEXT," + // 44: coverExtraNet
                "\"COVER_EXTRA_W\" INTEGER," + // 45: coverExtraW
                "\"COVER_EXTRA_H\" INTEGER," + // 46: coverExtraH
                "\"IMAGE_LOCATION\" TEXT," + // 47: imageLocation
                "\"PARAGRAPH_TAG_EXT\" TEXT);"; // 48: paragraphTagExt
        // Both branches execute the same SQL text; when db is an Android SQLiteDatabase instance
        // the call goes through the instrumentation helper, otherwise straight to
        // Database.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) db;
            // Only reached after the instanceof test above succeeded, so the cast on the line
            // before cannot fail.
            NBSSQLiteInstrumentation.execSQL(sqliteDb, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes SQLite raise an error; with true the
        // statement does nothing then. It is executed through the same two-way dispatch as
        // createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARAGRAPH\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteDatabase sqliteDb = (SQLiteDatabase) (Object) db;
            NBSSQLiteInstrumentation.execSQL(sqliteDb, sql);
        }
    }

    /**
     * Fills a prepared insert or update statement from entity. The bind index is the Properties
     * ordinal plus one, since SQL parameters start at 1; for example coverOriginW, ordinal 41,
     * goes to index 42.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Paragraph entity) {
        // Clearing first matters because a statement may be reused: a field that is null now would
        // otherwise keep the value bound for an earlier entity instead of being written as SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, so the INTEGER PRIMARY KEY column
        // takes a new row id, which updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String originPath = entity.getOriginPath();
        if (originPath != null) {
            stmt.bindString(2, originPath);
        }

        String displayPath = entity.getDisplayPath();
        if (displayPath != null) {
            stmt.bindString(3, displayPath);
        }

        String responsePath = entity.getResponsePath();
        if (responsePath != null) {
            stmt.bindString(4, responsePath);
        }
        // No null check here: width and height are primitive ints, matching the NOT NULL columns
        // at indexes 5 and 6.
        stmt.bindLong(5, entity.getWidth());
        stmt.bindLong(6, entity.getHeight());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(7, note);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getType());
        // uniqueId is a primitive long and is always bound; it is the value _queryDraft_Paragraphs
        // later compares against.
        stmt.bindLong(10, entity.getUniqueId());
        stmt.bindLong(11, entity.getPosition());

        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(12, video);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(13, videoId);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(14, duration);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(15, thumbnail);
        }

        Boolean videoCompress = entity.getVideoCompress();
        if (videoCompress != null) {
            // true binds 1 and false binds 0; a null Boolean leaves index 16 as NULL, which
            // readEntity restores as null rather than false.
            stmt.bindLong(16, videoCompress ? 1L : 0L);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(17, hash);
        }

        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(18, videoSource);
        }

        Double videoSize = entity.getVideoSize();
        if (videoSize != null) {
            // bindDouble keeps the fractional part of the size, which bindLong would drop.
            stmt.bindDouble(19, videoSize);
        }

        Integer multiple = entity.getMultiple();
        if (multiple != null) {
            stmt.bindLong(20, multiple);
        }

        Integer maxchoices = entity.getMaxchoices();
        if (maxchoices != null) {
            stmt.bindLong(21, maxchoices);
        }

        Integer visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(22, visible);
        }

        Integer expiration = entity.getExpiration();
        if (expiration != null) {
            stmt.bindLong(23, expiration);
        }

        String optionList = entity.getOptionList();
        if (optionList != null) {
            stmt.bindString(24, optionList);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(25, categoryId);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(26, categoryName);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(27, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(28, city);
        }

        String activityAddress = entity.getActivityAddress();
        if (activityAddress != null) {
            stmt.bindString(29, activityAddress);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(30, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(31, endTime);
        }

        Long actExpiration = entity.getActExpiration();
        if (actExpiration != null) {
            stmt.bindLong(32, actExpiration);
        }

        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(33, price);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(34, number);
        }

        Integer numLimit = entity.getNumLimit();
        if (numLimit != null) {
            stmt.bindLong(35, numLimit);
        }

        Integer pbType = entity.getPbType();
        if (pbType != null) {
            stmt.bindLong(36, pbType);
        }

        String pbTypeName = entity.getPbTypeName();
        if (pbTypeName != null) {
            stmt.bindString(37, pbTypeName);
        }

        Integer bounty = entity.getBounty();
        if (bounty != null) {
            stmt.bindLong(38, bounty);
        }

        Integer createNew = entity.getCreateNew();
        if (createNew != null) {
            stmt.bindLong(39, createNew);
        }

        String coverOrigin = entity.getCoverOrigin();
        if (coverOrigin != null) {
            stmt.bindString(40, coverOrigin);
        }

        String coverOriginNet = entity.getCoverOriginNet();
        if (coverOriginNet != null) {
            stmt.bindString(41, coverOriginNet);
        }

        Integer coverOriginW = entity.getCoverOriginW();
        if (coverOriginW != null) {
            stmt.bindLong(42, coverOriginW);
        }

        Integer coverOriginH = entity.getCoverOriginH();
        if (coverOriginH != null) {
            stmt.bindLong(43, coverOriginH);
        }

        String coverExtra = entity.getCoverExtra();
        if (coverExtra != null) {
            stmt.bindString(44, coverExtra);
        }

        String coverExtraNet = entity.getCoverExtraNet();
        if (coverExtraNet != null) {
            stmt.bindString(45, coverExtraNet);
        }

        Integer coverExtraW = entity.getCoverExtraW();
        if (coverExtraW != null) {
            stmt.bindLong(46, coverExtraW);
        }

        Integer coverExtraH = entity.getCoverExtraH();
        if (coverExtraH != null) {
            stmt.bindLong(47, coverExtraH);
        }

        String imageLocation = entity.getImageLocation();
        if (imageLocation != null) {
            stmt.bindString(48, imageLocation);
        }

        String paragraphTagExt = entity.getParagraphTagExt();
        if (paragraphTagExt != null) {
            // Index 49 is the last parameter, so the statement has to carry 49 parameters in
            // Properties order.
            stmt.bindString(49, paragraphTagExt);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement; a
     * column added or moved has to be changed in both overloads, or the two paths write different
     * rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Paragraph entity) {
        // Cleared for the same reason as in the other overload: without it, stale values would
        // remain in the positions of fields that are null now.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String originPath = entity.getOriginPath();
        if (originPath != null) {
            stmt.bindString(2, originPath);
        }

        String displayPath = entity.getDisplayPath();
        if (displayPath != null) {
            stmt.bindString(3, displayPath);
        }

        String responsePath = entity.getResponsePath();
        if (responsePath != null) {
            stmt.bindString(4, responsePath);
        }
        // Always bound, because primitive fields cannot be null; these are the NOT NULL columns.
        stmt.bindLong(5, entity.getWidth());
        stmt.bindLong(6, entity.getHeight());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(7, note);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getType());
        stmt.bindLong(10, entity.getUniqueId());
        stmt.bindLong(11, entity.getPosition());

        String video = entity.getVideo();
        if (video != null) {
            stmt.bindString(12, video);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(13, videoId);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(14, duration);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(15, thumbnail);
        }

        Boolean videoCompress = entity.getVideoCompress();
        if (videoCompress != null) {
            // Same 1/0 encoding as the other overload, so both paths store identical values.
            stmt.bindLong(16, videoCompress ? 1L : 0L);
        }

        String hash = entity.getHash();
        if (hash != null) {
            stmt.bindString(17, hash);
        }

        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(18, videoSource);
        }

        Double videoSize = entity.getVideoSize();
        if (videoSize != null) {
            stmt.bindDouble(19, videoSize);
        }

        Integer multiple = entity.getMultiple();
        if (multiple != null) {
            stmt.bindLong(20, multiple);
        }

        Integer maxchoices = entity.getMaxchoices();
        if (maxchoices != null) {
            stmt.bindLong(21, maxchoices);
        }

        Integer visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(22, visible);
        }

        Integer expiration = entity.getExpiration();
        if (expiration != null) {
            stmt.bindLong(23, expiration);
        }

        String optionList = entity.getOptionList();
        if (optionList != null) {
            stmt.bindString(24, optionList);
        }

        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(25, categoryId);
        }

        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(26, categoryName);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(27, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(28, city);
        }

        String activityAddress = entity.getActivityAddress();
        if (activityAddress != null) {
            stmt.bindString(29, activityAddress);
        }

        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(30, startTime);
        }

        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(31, endTime);
        }

        Long actExpiration = entity.getActExpiration();
        if (actExpiration != null) {
            stmt.bindLong(32, actExpiration);
        }

        Integer price = entity.getPrice();
        if (price != null) {
            stmt.bindLong(33, price);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(34, number);
        }

        Integer numLimit = entity.getNumLimit();
        if (numLimit != null) {
            stmt.bindLong(35, numLimit);
        }

        Integer pbType = entity.getPbType();
        if (pbType != null) {
            stmt.bindLong(36, pbType);
        }

        String pbTypeName = entity.getPbTypeName();
        if (pbTypeName != null) {
            stmt.bindString(37, pbTypeName);
        }

        Integer bounty = entity.getBounty();
        if (bounty != null) {
            stmt.bindLong(38, bounty);
        }

        Integer createNew = entity.getCreateNew();
        if (createNew != null) {
            stmt.bindLong(39, createNew);
        }

        String coverOrigin = entity.getCoverOrigin();
        if (coverOrigin != null) {
            stmt.bindString(40, coverOrigin);
        }

        String coverOriginNet = entity.getCoverOriginNet();
        if (coverOriginNet != null) {
            stmt.bindString(41, coverOriginNet);
        }

        Integer coverOriginW = entity.getCoverOriginW();
        if (coverOriginW != null) {
            stmt.bindLong(42, coverOriginW);
        }

        Integer coverOriginH = entity.getCoverOriginH();
        if (coverOriginH != null) {
            stmt.bindLong(43, coverOriginH);
        }

        String coverExtra = entity.getCoverExtra();
        if (coverExtra != null) {
            stmt.bindString(44, coverExtra);
        }

        String coverExtraNet = entity.getCoverExtraNet();
        if (coverExtraNet != null) {
            stmt.bindString(45, coverExtraNet);
        }

        Integer coverExtraW = entity.getCoverExtraW();
        if (coverExtraW != null) {
            stmt.bindLong(46, coverExtraW);
        }

        Integer coverExtraH = entity.getCoverExtraH();
        if (coverExtraH != null) {
            stmt.bindLong(47, coverExtraH);
        }

        String imageLocation = entity.getImageLocation();
        if (imageLocation != null) {
            stmt.bindString(48, imageLocation);
        }

        String paragraphTagExt = entity.getParagraphTagExt();
        if (paragraphTagExt != null) {
            // Last binding; index 49 corresponds to ordinal 48.
            stmt.bindString(49, paragraphTagExt);
        }
    }

    /**
     * Runs AbstractDao's own attach step first, then stores this DAO's session in the entity; when
     * the one-argument constructor was used that session is null.
     */
    @Override
    protected final void attachEntity(Paragraph entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column, which sits exactly at offset because id has ordinal 0; a NULL
     * there yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Paragraph readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row, taking property ordinal n from cursor column
        // offset + n, so the Paragraph columns can start partway through a wider row; with offset
        // 10 the thumbnail, ordinal 14, comes from column 24. Nullable columns are checked with
        // isNull first and come back as null, while the five primitive columns are read directly.
        Paragraph entity = new Paragraph(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // originPath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayPath
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // responsePath
                cursor.getInt(offset + 4), // width
                cursor.getInt(offset + 5), // height
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // note
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
                cursor.getInt(offset + 8), // type
                cursor.getLong(offset + 9), // uniqueId
                cursor.getInt(offset + 10), // position
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // video
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // videoId
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // duration
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // thumbnail
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // videoCompress
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hash
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // videoSource
                cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // videoSize
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // multiple
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // maxchoices
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // visible
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // expiration
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // optionList
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // categoryId
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // categoryName
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // province
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // city
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // activityAddress
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // startTime
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // endTime
                cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // actExpiration
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // price
                cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // number
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // numLimit
                cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // pbType
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // pbTypeName
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // bounty
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // createNew
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // coverOrigin
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // coverOriginNet
                cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41), // coverOriginW
                cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // coverOriginH
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // coverExtra
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // coverExtraNet
                cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // coverExtraW
                cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // coverExtraH
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // imageLocation
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48) // paragraphTagExt
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Paragraph entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order as
        // the constructor-based readEntity, so the two have to be kept identical.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOriginPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResponsePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check for the primitive columns, exactly as in the constructor-based read.
        entity.setWidth(cursor.getInt(offset + 4));
        entity.setHeight(cursor.getInt(offset + 5));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setUniqueId(cursor.getLong(offset + 9));
        entity.setPosition(cursor.getInt(offset + 10));
        entity.setVideo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVideoId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDuration(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setThumbnail(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Any nonzero value reads as true, zero as false and NULL as null.
        entity.setVideoCompress(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setHash(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVideoSource(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVideoSize(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setMultiple(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setMaxchoices(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setVisible(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setExpiration(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setOptionList(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCategoryId(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setCategoryName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setProvince(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCity(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setActivityAddress(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setStartTime(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setEndTime(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setActExpiration(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setPrice(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setNumber(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setNumLimit(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setPbType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setPbTypeName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setBounty(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setCreateNew(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setCoverOrigin(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setCoverOriginNet(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCoverOriginW(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setCoverOriginH(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setCoverExtra(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setCoverExtraNet(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCoverExtraW(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setCoverExtraH(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setImageLocation(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Last column, offset + 48, matching the 49th argument of the constructor-based read.
        entity.setParagraphTagExt(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
    }

    /**
     * Receives the SQLite row id after an insert, stores it as the entity's id so that hasKey
     * reports true from then on, and returns the same value as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Paragraph entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Paragraph entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Paragraph entity) {
        // Unlike getKey this dereferences entity, so the argument must not be null; an entity that
        // was never inserted and has no id gives false.
        return entity.getId() != null;
    }

    /**
     * Internal query to resolve the "paragraphs" to-many relationship of Draft.
     */
    public List<Paragraph> _queryDraft_Paragraphs(long uniqueId) {
        // Locking on this DAO makes the null check and the build a single step, so two threads
        // calling at once still build the query only once.
        synchronized (this) {
            if (draft_ParagraphsQuery == null) {
                QueryBuilder<Paragraph> queryBuilder = queryBuilder();
                // The comparison value for this first condition is supplied on each call by
                // setParameter(0, ...) on the thread's own copy.
                queryBuilder.where(Properties.UniqueId.eq(null));
                // T is the alias greenDAO's query builder gives the main table; ascending POSITION
                // returns paragraphs in stored order, so positions 2, 0, 1 come back as 0, 1, 2.
                queryBuilder.orderRaw("T.'POSITION' ASC");
                draft_ParagraphsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a copy owned by the calling thread, so setting the parameter here
        // does not disturb another thread running the same query.
        Query<Paragraph> query = draft_ParagraphsQuery.forCurrentThread();
        // Index 0 refers to the UNIQUE_ID condition, the only one added to the builder; uniqueId 7
        // lists every row whose UNIQUE_ID is 7.
        query.setParameter(0, uniqueId);
        // Runs the query and loads all matches at once; when no row matches the list is empty.
        return query.list();
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // A constant true, so AbstractDao gets the same answer for every Paragraph and it never
        // depends on an entity's state.
        return true;
    }

}
