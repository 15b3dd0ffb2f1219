/*
 * Reads rows of the post_queue table and turns each one into a PublishPostModel. queryByClause
 * opens the shared DatabaseHelper, walks the cursor newest _id first, and hands each row to
 * buildPostRequest. buildPostRequest takes title and content directly, derives the reply flag from
 * the request URL, and parses the request parameters with getParam. It URL-decodes those
 * parameters to fill the uid, message, post, forum and quote fields, and splits the
 * comma-separated image string into ImageModels.
 */
package com.dorrorel.activity.db.deprecated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.PublishPostModel;
import com.dorrorel.activity.utils.IDGenerator;
import com.dorrorel.activity.utils.TextUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  待发送列表管理数据库的类
 *
 */
public class DraftManager {
	public static final String TAG = "DraftManager";
    /**
     * ORDER_DESC is appended after _id to form the sort clause in queryByClause.
     */
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";
    public static final String COMMA_SEP = ",";
    public static final String AUTO_INCREMENT = "autoincrement";
    public static final String PRIMARY_KEY = "primary key";
    public static final String TEXT_TYPE = "TEXT";
    public static final String LONG_TYPE = "LONG";
    public static final String INTEGER_TYPE = "INTEGER";
    public static final String BOOL_TYPE = "BOOLEAN";
	
	/**
	 * Every DraftManager shares the one DatabaseHelper singleton, created on first use with the
	 * application context.
	 */
	private DatabaseHelper mDbHelper = DatabaseHelper.getInstance(MyApplication.getContext());

    public DatabaseHelper getDbHelper() {
        return mDbHelper;
    }

	/**
	 * A null selection passes no WHERE clause to query, so every row is returned. Results come
	 * back ordered by _id descending, and an empty table gives an empty list, never null.
	 */
	public ArrayList<PublishPostModel> queryByClause(String selection, String[] selectionArgs) {
        ArrayList<PublishPostModel> requests = new ArrayList<>();
		SQLiteDatabase db = getDbHelper().getReadableDatabase();
        String sortOrder = PostQueue._ID + " " + ORDER_DESC;
		
		if(db != null) {
			Cursor cursor = null;
            if(!(db instanceof SQLiteDatabase)) {
                cursor = db.query(PostQueue.TABLE_NAME, null, selection, selectionArgs, null, null, sortOrder);
            } else {
                cursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, PostQueue.TABLE_NAME, null, selection, selectionArgs, null, null, sortOrder);
            }

            if(cursor != null) {
                while(cursor.moveToNext()) {
                    PublishPostModel postRequest = buildPostRequest(cursor);
                    requests.add(postRequest);
                }
                cursor.close();
            }
			
			// This closes the database object that the shared helper handed out; the next
			// getReadableDatabase call opens it again.
			db.close();
		}
		
		return requests;
	}


    /**
     * State 1, a newly generated unique id and the current time are assigned on every call, so the
     * same row read twice yields two models with different ids and millis.
     */
    private PublishPostModel buildPostRequest(Cursor cursor) {
        PublishPostModel post = new PublishPostModel();
        post.setState(1);
        post.setUniqueId(IDGenerator.getInstance(MyApplication.getContext()).generate());
        post.setMillis(System.currentTimeMillis());
        final String title = cursor.getString(cursor.getColumnIndex(PostQueue.COLUMN_TITLE));
        post.setTitle(title);
        final String content = cursor.getString(cursor.getColumnIndex(PostQueue.COLUMN_CONTENT));
        post.setContent(content);
        final String requestUrl = cursor.getString(cursor.getColumnIndex(PostQueue.COLUMN_REQUEST_URL));
        // request_url must be non-null. A URL without "post_api" marks the model as a reply, and
        // one containing it marks a new post.
        post.setReply(!requestUrl.contains("post_api"));
        final String requestParams = cursor.getString(cursor.getColumnIndex(PostQueue.COLUMN_REQUEST_PARAMS));

        int responseId = cursor.getInt(cursor.getColumnIndex(PostQueue.COLUMN_RESPONSE_ID));
        post.setPostId(responseId);

        final String requestImageStr = cursor.getString(cursor.getColumnIndex(PostQueue.COLUMN_REQUEST_IMAGES));

        HashMap<String, String> param = getParam(requestParams);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            // Decoding happens after getParam has split the string, so an encoded "%26" or "%3D"
            // inside a value cannot break the split. For example, "title=a%26b" yields "a&b".
            entry.setValue(URLDecoder.decode(entry.getValue()));
        }

        post.setUid(param.get("uid"));
        post.setMessage(param.get("failcontent"));

        // response_id set the post id above, and a numeric "tid" overrides it, e.g. tid=42 gives
        // 42. A missing or non-numeric tid makes parseLong throw, the exception is swallowed, and
        // the response_id value stays.
        try {
            post.setPostId(Long.parseLong(param.get("tid")));
        } catch (Exception e) {

        }

        try {
            post.setForumId(param.get("fid"));
        } catch (Exception e) {

        }

        post.setQuoteId(param.get("quote_id"));
        String quoteName = param.get("extrahint");
        if (!TextUtil.isEmpty(quoteName)) {
            // A null or empty extrahint leaves the quote name unset. When it equals this fixed
            // prefix, compared ignoring case, the quote name is stored as an empty string instead.
            if (quoteName.equalsIgnoreCase("回复楼主：")) {
                quoteName = "";
            }
            post.setQuoteName(quoteName);
        }


        // request_images must be non-null. Empty segments are skipped, so "a.jpg,,b.jpg" gives two
        // ImageModels and an empty string gives none.
        String[] imageArray = requestImageStr.split(",");
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        post.setImageModels(imageModels);
        for (String anImageArray : imageArray) {
            ImageModel imageModel = new ImageModel();
            imageModel.setImagePath(anImageArray);
            if (!TextUtils.isEmpty(anImageArray)) {
                imageModels.add(imageModel);
            }
        }

        return post;
    }


    /**
     * Splits on "&" and then "=", and keeps only pieces with exactly one "=". For
     * "uid=7&tid=42&flag&k=" the result is {uid=7, tid=42}, since "flag" and "k=" each split into
     * one element. With duplicate keys, the later value wins, and empty or null input returns an
     * empty map.
     */
    public HashMap<String, String> getParam(String requestParams) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(requestParams)) {
            String[] eqArray = requestParams.split("&");
            for (String value : eqArray) {
                String[] entryArray = value.split("=");
                if (entryArray.length == 2) {
                    params.put(entryArray[0], entryArray[1]);
                }
            }
        }
        return params;
    }

    /**
	 * 取待发送列表的数据库的基础类
	 * 
	 */
    public interface BasicColumns extends BaseColumns {
    	String COLUMN_NAME_NULLABLE = null;
    }
    
    /**
	 * 待发送列表的数据库的表
	 * 
	 *
	 */
    public static abstract class PostQueue implements BasicColumns {
		/**
		 * These column strings must match DatabaseHelper.CREATE_TABLE_POST_QUEUE. The inherited
		 * _ID ("_id") is that table's primary key and the sort column in queryByClause.
		 */
		public static final String TABLE_NAME = "post_queue";
		/**
		 * 待发送表的标题的Column
		 */
		public static final String COLUMN_TITLE = "title";
		/**
		 * 待发送列表的内容的Column
		 */
		public static final String COLUMN_CONTENT = "content";
		/**
		 * 待发送列表的请求状态的Column
		 */
		public static final String COLUMN_STATE = "request_state";
		/**
		 * 待发送列表的请求URL的Column
		 */
		public static final String COLUMN_REQUEST_URL = "request_url";
		/**
		 * 待发送列表的请求数据的Column
		 */
		public static final String COLUMN_REQUEST_PARAMS = "request_params";
		/**
		 * 待发送列表的请求回馈的数据的Column
		 */
		public static final String COLUMN_RESPONSE_ID = "response_id";
		/**
		 * 待发送列表的进度的Column
		 */
		public static final String COLUMN_IMAGE_PROGRESS = "image_progress";
		/**
		 * 待发送列表的图片来源的Column
		 */
		public static final String COLUMN_REQUEST_IMAGES = "request_images";
		
	}

	/**
	 * Column names for a "post_image" table. DatabaseHelper.onCreate creates only post_queue.
	 */
	public static abstract class PostImages implements BasicColumns {
		public static final String COLUMN_POST_ID = "post_id";
		public static final String TABLE_NAME = "post_image";
		public static final String COLUMN_DESCRIPTION = "image_description";
		public static final String COLUMN_RAW_URI = "raw_uri";
		public static final String COLUMN_URI = "image_uri";
		public static final String COLUMN_RESPONSE_URI = "response_uri";
		public static final String COLUMN_COMPRESSED = "compressed";
	}

}
