/*
 * Parses one page of an album list response into a flat list of rows, which can be split into
 * dated sections. analysis reads the paging and sort fields, then builds a News, Post, Special,
 * Images or Video row for each newsList element, chosen by its type code and filled through opt.
 * When sortType is non-zero, each row is preceded by a Section whose label createSectionTime
 * formats at year, month or day level. The row classes are inner classes, so getViewType reads the
 * enclosing list's sortType to shift view types for timeline layouts.
 */
package com.dorrorel.activity.model;

import androidx.annotation.NonNull;

import com.jaldanex.helpers.DateHelper;
import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;
import com.dorrorel.activity.utils.data.DuplicateInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListModel extends BaseJSONObjectResult {

    /**
     * These are the sortType values: 0 means no sections, and 1, 2 and 3 select year, month or day
     * labels.
     */
    public static final int NO_TIME_LIME = 0;

    public static final int YEAR_TIME_LINE = 1;

    public static final int MOUTH_TIME_LINE = 2;

    public static final int DAY_TIME_LINE = 3;

    /**
     * Any non-zero value makes isTimeLineData true, including values outside 1 to 3, for which
     * createSectionTime returns null and the Section label is null.
     */
    public int sortType;

    public String imageUrl;

    /**
     * 1 means more pages follow; any other value, including an absent key read as 0, means this is
     * the last page.
     */
    public int hasMore;

    /**
     * Counts the raw array elements, skipped ones included, so it differs from newsList.size(),
     * which drops unknown types and adds Sections.
     */
    public int listSize = 0;

    public List<AlbumModelBase> newsList;

    public boolean hasMore() {
        return hasMore == 1;
    }

    public boolean isTimeLineData() {
        return sortType != 0;
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        return XcarNetResultRequestWithSign.class;
    }

    /**
     * Fills this object in place and returns it. getJSONArray throws JSONException when newsList
     * is missing or not an array. Absent scalar fields fall back to 0 or an empty string.
     */
    @Override
    public AlbumListModel analysis(JSONObject object) throws JSONException {

        sortType = object.optInt("sortType");
        imageUrl = object.optString("imageUrl");
        hasMore = object.optInt("hasMore");
        // A new list on each call, so parsing again replaces the rows instead of appending.
        newsList = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray("newsList");
        if (jsonArray != null) {
            int length = jsonArray.length();
            listSize = length;
            for (int i = 0; i < length; i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                AlbumModelBase model = null;
                // Codes 1, 2, 4, 5 and 7 map to row classes; any other code leaves model null, and
                // the element is skipped without shifting later indexes.
                int type = jo.optInt("type");
                if (type == News.NEWS_TYPE) {
                    model = new News();
                } else if (type == Post.POST_TYPE) {
                    model = new Post();
                } else if (type == Special.SPECIAL_TYPE) {
                    model = new Special();
                } else if (type == Images.IMAGES_TYPE) {
                    model = new Images();
                } else if (type == Video.VIDEO_TYPE) {
                    model = new Video();
                }
                if (model != null) {
                    model.opt(jo);
                    if (isTimeLineData()) {
                        // sortTime is in seconds, so it is scaled to milliseconds; the 1000L makes
                        // the product a long, so it cannot overflow int. A sortTime of 1600000000
                        // reaches the formatter as 1600000000000.
                        model.sortTimeStr = createSectionTime(sortType, model.sortTime * 1000L);
                        // Every timeline row gets its own Section just before it, so rows that
                        // share a label produce Sections with equal ids. The raw array index is
                        // only a provisional group index.
                        Section section = new Section(i, model.sortTimeStr);
                        newsList.add(section);
                    }
                    newsList.add(model);
                }
                // Mark the last item when there is no more data to load.
                if (!hasMore() && i == length - 1 && model != null) {
                    // lastPosition is private to AlbumModelBase but writable here because the row
                    // classes are nested in this class. It stays unset when the final element had
                    // an unknown type.
                    model.lastPosition = true;
                }
            }
        }

        return this;
    }

    /**
     * Picks a DateHelper pattern by sortType: year, year and month, or year, month and day. Any
     * other sortType, including 0, returns null.
     */
    private String createSectionTime(int sortType, long milliSecond) {
        String timeStr = null;
        switch (sortType) {
            case YEAR_TIME_LINE:
                timeStr = DateHelper.getDateStringByMill(milliSecond, "yyyy年");
                break;
            case MOUTH_TIME_LINE:
                timeStr = DateHelper.getDateStringByMill(milliSecond, "yyyy年MM月");
                break;
            case DAY_TIME_LINE:
                timeStr = DateHelper.getDateStringByMill(milliSecond, "yyyy年MM月dd日");
                break;
            default:
                break;
        }

        return timeStr;
    }

    /**
     * Shared fields for every row. Being a non-static inner class, each row is tied to the
     * AlbumListModel that created it, which lets subclasses call isTimeLineData. It meets
     * DuplicateInterface through id and type.
     */
    public abstract class AlbumModelBase implements DuplicateInterface {
        /**
         * Added to a row's own type code for timeline layouts, so a News row has view type 101
         * instead of 1. This keeps the two layouts apart.
         */
        public static final byte TIME_LINE_VIEW_TYPE_OFFSET = 100;
        /**
         * Groups rows under a Section. It defaults to 0 and is set from outside after parsing.
         */
        private int sectionGroupIndex;
        private String title;
        private int type;
        private int id;
        private int sortTime;
        private String sortTimeStr;
        /**
         * Meant for the first row after a Section. It stays false unless set from outside.
         */
        private boolean showTopLine;
        private boolean lastPosition;

        /**
         * Subclasses call this first so the shared fields are always read; missing keys give 0 or
         * an empty string.
         */
        protected void opt(JSONObject jsonObject) {
            sortTime = jsonObject.optInt("sortTime");
            type = jsonObject.optInt("type");
            id = jsonObject.optInt("id");
            title = jsonObject.optString("title");
        }

        @Override
        public Integer getId() {
            return id;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public boolean ignore() {
            return false;
        }

        public void setSectionGroupIndex(int sectionIndex) {
            this.sectionGroupIndex = sectionIndex;
        }

        public int getSectionGroupIndex() {
            return sectionGroupIndex;
        }

        public abstract int getViewType();

        public String getTitle() {
            return title;
        }

        public boolean isShowTopLine() {
            return showTopLine;
        }

        public void setShowTopLine(boolean showTopLine) {
            this.showTopLine = showTopLine;
        }

        public boolean isLastPosition() {
            return lastPosition;
        }
    }

    /**
     * Header row placed before a timeline row. It is never filled from JSON, so its title, type
     * field and sortTime keep their defaults.
     */
    public class Section extends AlbumModelBase {

        /**
         * Used for both getType and getViewType. It stays clear of the row codes 1 to 7 and their
         * offset forms 101 to 107.
         */
        public static final int SECTION_TYPE = 10087;

        private String sectionTime;

        public Section(int sectionIndex, @NonNull String time) {
            setSectionGroupIndex(sectionIndex);
            sectionTime = time;
        }

        @Override
        public boolean ignore() {
            return false;
        }

        @Override
        public Integer getId() {
            // The id is the label's hash, so Sections with the same label share an id; a null
            // label gets the fixed id 1.
            return sectionTime == null ? 1 : sectionTime.hashCode();
        }

        @Override
        public int getType() {
            return SECTION_TYPE;
        }

        @Override
        public int getViewType() {
            return SECTION_TYPE;
        }

        public String getSectionTime() {
            return sectionTime;
        }
    }

    public class News extends AlbumModelBase {

        public static final int NEWS_TYPE = 1;

        private long publicTime;

        private String link;

        private String webLink;

        private String category;

        private String imageUrl;

        private int commentCount;

        @Override
        protected void opt(JSONObject jsonObject) {
            super.opt(jsonObject);
            // publicTime is read with optInt and widened to long, so values beyond the int range
            // are not preserved.
            publicTime = jsonObject.optInt("publicTime");
            link = jsonObject.optString("link");
            webLink = jsonObject.optString("webLink");
            category = jsonObject.optString("category");
            imageUrl = jsonObject.optString("imageUrl");
            commentCount = jsonObject.optInt("commentCount");
        }

        @Override
        public int getViewType() {
            return isTimeLineData() ? NEWS_TYPE + TIME_LINE_VIEW_TYPE_OFFSET : NEWS_TYPE;
        }

        public long getPublicTime() {
            return publicTime;
        }

        public String getLink() {
            return link;
        }

        public String getWebLink() {
            return webLink;
        }

        public String getCategory() {
            return category;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }

    public class Post extends AlbumModelBase {

        public static final int POST_TYPE = 2;

        private String link;

        private String webLink;

        private int clickCount;

        private String imageUrl;

        private String forum;

        @Override
        protected void opt(JSONObject jsonObject) {
            super.opt(jsonObject);
            clickCount = jsonObject.optInt("clickCount");
            link = jsonObject.optString("link");
            webLink = jsonObject.optString("webLink");
            imageUrl = jsonObject.optString("imageUrl");
            forum = jsonObject.optString("forum");
        }

        @Override
        public int getViewType() {
            // Like the other rows, the view type is the plain code or the code plus 100, depending
            // on the enclosing list's sortType.
            return isTimeLineData() ? POST_TYPE + TIME_LINE_VIEW_TYPE_OFFSET : POST_TYPE;
        }

        public String getLink() {
            return link;
        }

        public String getWebLink() {
            return webLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getForum() {
            return forum;
        }
    }

    public class Special extends AlbumModelBase {

        public static final int SPECIAL_TYPE = 4;

        private String webLink;

        private String imageUrl;

        private String statisticsUrl;

        @Override
        protected void opt(JSONObject jsonObject) {
            super.opt(jsonObject);
            webLink = jsonObject.optString("webLink");
            imageUrl = jsonObject.optString("imageUrl");
            // An absent statisticsUrl becomes an empty string, not null.
            statisticsUrl = jsonObject.optString("statisticsUrl");
        }

        @Override
        public int getViewType() {
            return isTimeLineData() ? SPECIAL_TYPE + TIME_LINE_VIEW_TYPE_OFFSET : SPECIAL_TYPE;
        }

        public String getWebLink() {
            return webLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStatisticsUrl() {
            return statisticsUrl;
        }
    }

    public class Images extends AlbumModelBase {

        public static final int IMAGES_TYPE = 5;

        private int imageCount;
        private String[] imageList;

        @Override
        protected void opt(JSONObject jsonObject) {
            super.opt(jsonObject);
            imageCount = jsonObject.optInt("imageCount");
            // A missing imageList becomes an empty array rather than null, so callers can iterate
            // without a check. imageCount is read separately and is not checked against the array
            // length.
            JSONArray ja = jsonObject.optJSONArray("imageList");
            if (ja == null) {
                imageList = new String[0];
            } else {
                imageList = new String[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    // optString gives an empty string for a null element instead of throwing.
                    imageList[i] = ja.optString(i);
                }
            }
        }

        @Override
        public int getViewType() {
            return isTimeLineData() ? IMAGES_TYPE + TIME_LINE_VIEW_TYPE_OFFSET : IMAGES_TYPE;
        }

        public int getImageCount() {
            return imageCount;
        }

        public String[] getImageList() {
            return imageList;
        }
    }

    public class Video extends AlbumModelBase {

        public static final int VIDEO_TYPE = 7;

        /**
         * Shadows the base id. Both are read from the same key, so getId and getVId return the
         * same number for a parsed row.
         */
        private int id;
        private String tvId;
        private String middleTitle;
        private String longTitle;
        private String screenshotSmall;
        private String screenshotBig;
        private int publicTime;
        /**
         * Read as a string, not a number.
         */
        private String playCount;
        private int categoryId;
        private String categoryName;
        private String webLink;

        @Override
        protected void opt(JSONObject jsonObject) {
            super.opt(jsonObject);
            id = jsonObject.optInt("id");
            tvId = jsonObject.optString("tvId");
            middleTitle = jsonObject.optString("middleTitle");
            longTitle = jsonObject.optString("longTitle");
            screenshotSmall = jsonObject.optString("screenshotSmall");
            screenshotBig = jsonObject.optString("screenshotBig");
            // Kept as an int here, unlike News, which widens its publicTime to long.
            publicTime = jsonObject.optInt("publicTime");
            playCount = jsonObject.optString("playCount");
            categoryId = jsonObject.optInt("categoryId");
            categoryName = jsonObject.optString("categoryName");
            webLink = jsonObject.optString("webLink");
        }

        @Override
        public int getViewType() {
            return isTimeLineData() ? VIDEO_TYPE + TIME_LINE_VIEW_TYPE_OFFSET : VIDEO_TYPE;
        }

        public int getVId() {
            return id;
        }

        public String getTvId() {
            return tvId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getLongTitle() {
            return longTitle;
        }

        public String getScreenshotSmall() {
            return screenshotSmall;
        }

        public String getScreenshotBig() {
            return screenshotBig;
        }

        public String getPlayCount() {
            return playCount;
        }

        public int getPublicTime() {
            return publicTime;
        }

        public String getWebLink() {
            return webLink;
        }
    }

}
