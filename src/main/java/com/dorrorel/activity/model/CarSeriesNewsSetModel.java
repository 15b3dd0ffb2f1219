/*
 * Parses a JSON array of news items for a car series into NewsModel objects held in models. Each
 * NewsModel carries an id, title, links, category, image, comment count and a creation time
 * converted to milliseconds. It implements DuplicateInterface by exposing its id, a fixed type of
 * 0 and an ignore flag that is never set. The market flag is only set through its setter.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.dorrorel.activity.utils.data.DuplicateInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSeriesNewsSetModel extends BaseModel<CarSeriesNewsSetModel> {
    private ArrayList<NewsModel> models;
    private boolean market;

    public ArrayList<NewsModel> getModels() {
        return models;
    }

    public void setModels(ArrayList<NewsModel> models) {
        this.models = models;
    }

    public boolean isMarket() {
        return market;
    }

    public void setMarket(boolean market) {
        this.market = market;
    }

    /**
     * The input is always turned into a string and parsed as a JSON array. A JSONArray therefore
     * takes a round trip through text, and a string that is not an array throws JSONException.
     */
    @Override
    public CarSeriesNewsSetModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }
        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(String.valueOf(o));
        int count = jsonArray.length();
        models = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            // optJSONObject gives null for an element that is not an object, and NewsModel.analyse
            // returns null for null. Such elements therefore become null entries in models.
            models.add(new NewsModel().analyse(jsonArray.optJSONObject(index)));
        }
        return this;
    }

    public static class NewsModel extends BaseModel<NewsModel> implements DuplicateInterface {
        private static final String KEY_ID            = "newsId";
        private static final String KEY_COMMENT_COUNT = "commentCount";
        private static final String KEY_TITLE         = "newsTitle";
        private static final String KEY_NEWS_LINK     = "newsLink";
        private static final String KEY_NEWS_CATEGORY = "newsCategory";
        private static final String KEY_CREATE_TIME   = "newsCreateTime";
        private static final String KEY_IMAGE_URL     = "newsImage";
        private static final String KEY_WEB_LINK      = "newsWebLink";

        private int    id;
        private int    commentCount;
        private String title;
        private String newsLink;
        private String category;
        private String imageUrl;
        private String webLink;
        /**
         * Creation time in milliseconds, derived from the seconds value in the response.
         */
        private long   millis;

        /**
         * Boxes the int id for the interface; an absent newsId yields -1.
         */
        @Override
        public Integer getId() {
            return id;
        }

        /**
         * Every news item reports type 0.
         */
        @Override
        public int getType() {
            return 0;
        }

        /**
         * No news item asks to be ignored.
         */
        @Override
        public boolean ignore() {
            return false;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNewsLink() {
            return newsLink;
        }

        public void setNewsLink(String newsLink) {
            this.newsLink = newsLink;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getWebLink() {
            return webLink;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
        }

        public long getMillis() {
            return millis;
        }

        public void setMillis(long millis) {
            this.millis = millis;
        }

        /**
         * Absent strings default to "", an absent id to -1 and an absent comment count to 0. The
         * conversion to a JSONObject is done by the inherited build helper.
         */
        @Override
        public NewsModel analyse(Object o) throws JSONException {
            if (null == o) {
                return null;
            }

            JSONObject jo = build(o);
            id = jo.optInt(KEY_ID, -1);
            title = jo.optString(KEY_TITLE, "");
            newsLink = jo.optString(KEY_NEWS_LINK, "");
            category = jo.optString(KEY_NEWS_CATEGORY, "");
            // The response gives seconds, so 90 becomes 90000 ms. An absent value reads as -1 and
            // becomes -1000.
            long second = jo.optLong(KEY_CREATE_TIME, -1);
            millis = second * 1000;
            imageUrl = jo.optString(KEY_IMAGE_URL, "");
            commentCount = jo.optInt(KEY_COMMENT_COUNT, 0);
            webLink = jo.optString(KEY_WEB_LINK, "");
            return this;
        }
    }
}
