/*
 * Parses one page of news search results from a JSON string into two status values and a list of
 * NewsModel items, and merges later pages into that list through addAll. analyse reads "endStatus"
 * and "hasMoreNews", then builds each NewsModel from its element of "newsList".
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchNewsModel extends BaseModel<SearchNewsModel>
{
    public static final String KEY_NEWS_END_STATUS = "endStatus";
    public static final String KEY_NEWS_HAS_MORE_NEWS = "hasMoreNews";
    public static final String KEY_NEWS_LIST = "newsList";
    private List<NewsModel> mNewsModels;
    /**
     * Both are -1 when the key is missing or not a number; other values are kept as the JSON gives
     * them, unchecked.
     */
    private int endStatus;
    private int hasMoreNews;

    public int getEndStatus()
    {
        return endStatus;
    }

    public int getHasMoreNews()
    {
        return hasMoreNews;
    }

    /**
     * Creates an empty list on first use, so a page without items still gives an empty list rather
     * than null.
     */
    public List<NewsModel> getNewsModels()
    {
        if ( null == mNewsModels )
        {
            mNewsModels = new ArrayList<SearchNewsModel.NewsModel>();
        }
        return mNewsModels;
    }
    
    /**
     * Appends the other page's items to this list, so both lists then hold the same NewsModel
     * objects; for example, a list of 10 items holds 13 after adding a 3-item page.
     */
    public void addAll(SearchNewsModel news) {
        if ( null == mNewsModels )
        {
            mNewsModels = new ArrayList<SearchNewsModel.NewsModel>();
        }
        if (news.getNewsModels() != null) {
            mNewsModels.addAll(news.getNewsModels());
        }
    }

    /**
     * One news item. As a non-static inner class it is created through a SearchNewsModel instance,
     * as analyse does.
     */
    public class NewsModel extends BaseModel<NewsModel>
    {
        private int newsId;
        private String newsTitle;
        private String newsDesc;
        private String newsLink;
        private int newsCreateTime;
        private String webLink;
        private String newsCategory;
        
        public static final String KEY_NEWS_ID = "newsId";
        public static final String KEY_NEWS_TIME = "newsCreateTime";
        public static final String KEY_NEWS_DESC = "newsDesc";
        public static final String KEY_NEWS_LINK = "newsLink";
        public static final String KEY_NEWS_WEB_LINK = "webLink";
        public static final String KEY_NEWS_TITLE = "newsTitle";
        public static final String KEY_NEWS_NEWSCATEGORY = "newsCategory";

        public int getNewsId()
        {
            return newsId;
        }

        public String getNewsTitle()
        {
            return newsTitle;
        }

        public String getNewsDesc()
        {
            return newsDesc;
        }

        public String getNewsLink()
        {
            return newsLink;
        }

        public int getNewsCreateTime()
        {
            return newsCreateTime;
        }

        public String getWebLink()
        {
            return webLink;
        }
        
        public String getNewsCategory(){
            return newsCategory;
        }
        
        @Override
        public NewsModel analyse(Object object) throws JSONException
        {
            if ( null == object )
            {
                return null;
            }
            
            JSONObject jNews = (JSONObject)object;
            
            // Ints that are missing or not numbers become -1 and missing strings become "", so no
            // string field is null after a parse.
            newsId = jNews.optInt(KEY_NEWS_ID, -1);
            newsCreateTime = jNews.optInt(KEY_NEWS_TIME, -1);
            newsDesc = jNews.optString(KEY_NEWS_DESC, "");
            newsLink = jNews.optString(KEY_NEWS_LINK, "");
            webLink = jNews.optString(KEY_NEWS_WEB_LINK, "");
            newsTitle = jNews.optString(KEY_NEWS_TITLE, "");
            newsCategory = jNews.optString(KEY_NEWS_NEWSCATEGORY, "");
            return this;
        }
    }

    @Override
    public SearchNewsModel analyse(Object object) throws JSONException
    {
        if ( null == object )
        {
            return null;
        }
        
        String data = (String)object;
        JSONObject jNews = NBSJSONObjectInstrumentation.init(data);
        
        endStatus = jNews.optInt(KEY_NEWS_END_STATUS, -1);
        hasMoreNews = jNews.optInt(KEY_NEWS_HAS_MORE_NEWS, -1);
        
        JSONArray jNewsMaybeArray = jNews.optJSONArray(KEY_NEWS_LIST);
        int newsMaybeArraySize = jNewsMaybeArray == null ? 0 : jNewsMaybeArray.length();
        
        if ( newsMaybeArraySize > 0 )
        {
            // The list is replaced only for a non-empty array, so parsing an empty page into an
            // instance that already holds items keeps them.
            mNewsModels = new ArrayList<SearchNewsModel.NewsModel>();
            
            for (int i = 0; i < newsMaybeArraySize; i++)
            {
                // getJSONObject throws JSONException for an element that is not an object, so one
                // bad element fails the whole page instead of adding a null entry.
                mNewsModels.add(new NewsModel().analyse(jNewsMaybeArray.getJSONObject(i)));
            }
        }
        
        return this;
    }

}
