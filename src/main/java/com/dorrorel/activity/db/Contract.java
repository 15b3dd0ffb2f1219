/*
 * Declares the table and column name strings for several SQLite tables, one abstract nested class
 * per table, and creates no tables itself. Each class implements BaseColumns, so every table also
 * gets the inherited _ID ("_id") and _COUNT constants next to its own. The constant values, not
 * the class or constant names, are what reach SQL. Changing a value therefore changes which column
 * a query reads, and it has to stay in step with the schema of any existing database.
 */
package com.dorrorel.activity.db;

import android.provider.BaseColumns;

public interface Contract {

    /**
     * Classes nested in an interface are implicitly public and static, and abstract keeps them
     * from being instantiated, so they serve only as constant holders.
     */
    abstract class ReadModel implements BaseColumns {
        public static final String TABLE_NAME = "read";
        public static final String COLUMN_UNIQUE_ID = "unique_id";
        public static final String COLUMN_TYPE = "type";
    }

    abstract class UserModel implements BaseColumns {
        public static final String TABLE_NAME = "user";
        public static final String COLUMN_USER_NAME = "user_name";
        public static final String COLUMN_USER_ID = "user_id";
        public static final String COLUMN_COOKIE = "cookie";
        public static final String COLUMN_BBS_AUTH = "bbs_auth";
        public static final String COLUMN_ICON_URL = "icon_url";
        public static final String COLUMN_GENDER = "gender";
        public static final String COLUMN_TELEPHONE = "telephone";
    }

    /**
     * The table name is "drafts", not a name taken from the class. COLUMN_STATE ("state") and
     * COLUMN_STATUS ("status") are two separate columns, as are COLUMN_UNIQUE_ID ("unique_id") and
     * COLUMN_UID ("uid"), so pick each one by its constant.
     */
    abstract class PublishPostModel implements BaseColumns {
        public static final String TABLE_NAME = "drafts";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_UNIQUE_ID = "unique_id";
        public static final String COLUMN_MILLIS = "millis";
        public static final String COLUMN_POST_ID = "post_id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_CONTENT = "content";
        public static final String COLUMN_REPLY = "reply";
        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_FORUM_ID = "forum_id";
        public static final String COLUMN_FORUM_NAME = "forum_name";
        public static final String COLUMN_QUOTE_ID = "quote_id";
        public static final String COLUMN_QUOTE_NAME = "quote_name";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_MESSAGE = "message";
    }

    /**
     * COLUMN_ORIENTATION and COLUMN_ORIGIN_ORIENTATION are separate columns, and so are
     * COLUMN_THUMBNAIL_ID and COLUMN_IMAGE_ID.
     */
    abstract class ImageModel implements BaseColumns {
        public static final String TABLE_NAME = "images";
        public static final String COLUMN_INDEX_ID = "index_id";
        public static final String COLUMN_UNIQUE_ID_POST = "unique_id_post";
        public static final String COLUMN_POSITION = "position";
        public static final String COLUMN_IMAGE_PATH = "image_path";
        public static final String COLUMN_FOLDER_NAME = "folder_name";
        public static final String COLUMN_ORIENTATION = "orientation";
        public static final String COLUMN_ORIGIN_ORIENTATION = "origin_orientation";
        public static final String COLUMN_THUMBNAIL_ID = "thumbnail_id";
        public static final String COLUMN_IMAGE_ID = "image_id";
        public static final String COLUMN_SELECTED = "selected";
        public static final String COLUMN_DESCRIPTION = "description";
    }

    /**
     * Several values drop the "car_" prefix that the constant names carry. For example,
     * COLUMN_CAR_CHECKED is "checked" and COLUMN_CAR_TIME is "time", so always go through the
     * constant rather than a guessed string.
     */
    abstract class CarModel implements BaseColumns {
        public static final String TABLE_NAME = "cars";
        public static final String COLUMN_CAR_CHECKED = "checked";
        public static final String COLUMN_CAR_SERIES_NAME = "car_series_name";
        public static final String COLUMN_CAR_NAME = "car_name";
        public static final String COLUMN_CAR_ID = "car_id";
        public static final String COLUMN_CAR_ENGINE = "car_engine";
        public static final String COLUMN_CAR_DRIVER = "car_driver";
        public static final String COLUMN_CAR_TIME = "time";
        public static final String COLUMN_CAR_GUIDE_PRICE = "guide_price";
        public static final String COLUMN_CAR_LOWEST_PRICE = "lowest_price";
        public static final String COLUMN_CAR_SUB_SERIES_NAME = "sub_series_name";
        public static final String COLUMN_CAR_SUB_SERIES_ID = "sub_series_id";
        public static final String COLUMN_CAR_TRANSMISSION = "transmission";
    }

    abstract class CarSearch implements BaseColumns {
        public static final String TABLE_NAME = "car_search";
        /**
         * This is the same "_id" string as the inherited BaseColumns._ID, so both constants name
         * one column.
         */
        public static final String COLUMN_SEARCH_ID = "_id";
        public static final String COLUMN_SEARCH_NAME_BREVIARY = "name_breviary";
        public static final String COLUMN_SEARCH_SERIES_ID = "series_id";
        public static final String COLUMN_SEARCH_BNAME = "bname";
        public static final String COLUMN_SEARCH_NAME = "name";
        public static final String COLUMN_SEARCH_PNAME = "pname";
        public static final String COLUMN_SEARCH_NAME_ALL = "name_all";
    }

    abstract class City implements  BaseColumns {
        public static final String TABLE_NAME = "cities";
        public static final String COLUMN_CITY_NAME = "city_name";
        public static final String COLUMN_PROVINCE = "province";
        public static final String COLUMN_CITY_ID = "city_id";
        /**
         * The constant name says FULL_SPELL but the stored column is "city_name_full". The
         * SIMPLIFIED_SPELL constant below likewise maps to "city_name_simplified".
         */
        public static final String COLUMN_CITY_NAME_FULL_SPELL = "city_name_full";
        public static final String COLUMN_CITY_NAME_SIMPLIFIED_SPELL = "city_name_simplified";
    }

    abstract class Province implements BaseColumns {
        public static final String TABLE_NAME = "provinces";
        public static final String COLUMN_PROVINCE_NAME = "province_name";
        public static final String COLUMN_AREA = "area";
        public static final String COLUMN_PROVINCE_ID = "province_id";
    }

    abstract class Area implements BaseColumns {
        /**
         * The table value "area_letter" differs from the class name Area.
         */
        public static final String TABLE_NAME = "area_letter";
        public static final String COLUMN_LETTER = "letter";
    }
}
