/*
 * Parses one page of post search results from a JSON string into two status values and a list of
 * PostModel items, and merges further pages into that list through addAll. analyse reads
 * "endStatus", "hasMoreNews" and "postList", building each PostModel from its array element.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPostModel extends BaseModel<SearchPostModel> {
    private List<PostModel> mPostModel;
    private int hasMoreNews;
    private int endStatus;
    public static final String KEY_NEWS_HAS_MORE_NEWS = "hasMoreNews";
    public static final String KEY_POST_END_STATUS = "endStatus";
    public static final String KEY_POST_LIST = "postList";

    public int getHasMoreNews() {
        return hasMoreNews;
    }

    public int getEndStatus() {
        return endStatus;
    }
    
    /**
     * Creates an empty list on first use, so callers get an empty list rather than null when no
     * posts were parsed.
     */
    public List<PostModel> getPostModels() {
        if (null == mPostModel) {
            mPostModel = new ArrayList<SearchPostModel.PostModel>();
        }
        return mPostModel;
    };
    
    /**
     * Appends the other page's posts, so the same PostModel objects then sit in both lists; a
     * 20-post list becomes 25 after adding a 5-post page.
     */
    public void addAll(SearchPostModel news) {
        if (null == mPostModel) {
            mPostModel = new ArrayList<SearchPostModel.PostModel>();
        }
        if (news.getPostModels() != null) {
            mPostModel.addAll(news.getPostModels());
        }
    };
    
    /**
     * One post result. As a non-static inner class it is created through a SearchPostModel
     * instance, as analyse does.
     */
    public class PostModel extends BaseModel<PostModel> {
        private int postId;
        private String postTitle;
        private String postDesc;
        private String postLink;
        private String author;
        private int replyNum;
        private int postCreateTime;
        /**
         * Always 2: analyse does not read it from the JSON and no setter changes it, so every post
         * reports the same type.
         */
        private int type = 2;
        // 搜索帖子
        public static final String KEY_POST_ID = "postId";
        public static final String KEY_POST_TIME = "postCreateTime";
        public static final String KEY_POST_REPLY_NUM = "replyNum";
        public static final String KEY_POST_TITLE = "postTitle";
        public static final String KEY_POST_DESC = "postDesc";
        public static final String KEY_POST_LINK = "postLink";
        public static final String KEY_POST_AUTHOR = "author";

        /**
         * analyse overwrites postId with the parsed value, so an id set here is lost if analyse
         * runs afterwards.
         */
        public void setPostId(int postId) {
            this.postId = postId;
        }

        public int getPostId() {
            return postId;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getPostDesc() {
            return postDesc;
        }

        public String getPostLink() {
            return postLink;
        }

        public int getPostCreateTime() {
            return postCreateTime;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public String getAuthor() {
            return author;
        }
        
        public int getType(){
            return type;
        }

        @Override
        public PostModel analyse(Object object) throws JSONException {
            if (null == object) {
                return null;
            }
            JSONObject jPost = (JSONObject)object;
            // Ints that are missing or not numbers become -1 and missing strings become "", so no
            // string field is null after a parse.
            postId = jPost.optInt(KEY_POST_ID, -1);
            postCreateTime = jPost.optInt(KEY_POST_TIME, -1);
            replyNum = jPost.optInt(KEY_POST_REPLY_NUM, -1);
            postTitle = jPost.optString(KEY_POST_TITLE, "");
            postDesc = jPost.optString(KEY_POST_DESC, "");
            postLink = jPost.optString(KEY_POST_LINK, "");
            author = jPost.optString(KEY_POST_AUTHOR, "");
            return this;
        }

    }

    @Override
    public SearchPostModel analyse(Object object) throws JSONException {
        if (null == object) {
            return null;
        }

        String data = (String)object;
        JSONObject jNews = NBSJSONObjectInstrumentation.init(data);

        // Both are -1 when the key is missing or not a number.
        endStatus = jNews.optInt(KEY_POST_END_STATUS, -1);
        hasMoreNews = jNews.optInt(KEY_NEWS_HAS_MORE_NEWS, -1);

        JSONArray jNewsMaybeArray = jNews.optJSONArray(KEY_POST_LIST);
        int newsMaybeArraySize = jNewsMaybeArray == null ? 0 : jNewsMaybeArray.length();

        // The list is replaced only for a non-empty array, so an empty page leaves earlier posts
        // in this instance.
        if (newsMaybeArraySize > 0) {
            mPostModel = new ArrayList<SearchPostModel.PostModel>();

            for (int i = 0; i < newsMaybeArraySize; i++) {
                // getJSONObject throws JSONException for an element that is not an object, so one
                // bad element fails the whole page rather than adding a null post.
                mPostModel.add(new PostModel().analyse(jNewsMaybeArray.getJSONObject(i)));
            }
        }

        return this;
    }
}
