/*
 * Parses a user's post list response: status and msg from the top level and one PostModel per
 * element of the postList array. analyse fills and returns this instance, and getPostModels
 * returns an empty list when no posts were parsed.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPostModel extends BaseModel<PersonalPostModel> {

	public static final String KEY_POST_LIST = "postList";

	public static final String KEY_STATUS = "status";

	public static final String KEY_MSG = "msg";

	private String msg;

	private int status;

	private List<PostModel> postModels;

	public List<PostModel> getPostModels() {
		if (postModels == null) {
			postModels = new ArrayList<PersonalPostModel.PostModel>();
		}
		return postModels;
	}

	/**
	 * Null data returns null; other data must be a String. An empty string returns this without
	 * touching status or msg, which stay 0 and null on a fresh instance. A missing status gives -1
	 * and a missing msg an empty string.
	 */
	@Override
	public PersonalPostModel analyse(Object data) throws JSONException {

		if (data == null) {
			return null;
		}

		String mJson = (String) data;

		if (TextUtils.isEmpty(mJson)) {
			return this;
		}

		PersonalPostModel postModel = this;

		JSONObject jsonObject = new JSONObject(mJson);
		postModel.status = jsonObject.optInt(KEY_STATUS, -1);
		postModel.msg = jsonObject.optString(KEY_MSG, "");
		JSONArray jsonArray = jsonObject.optJSONArray(KEY_POST_LIST);
		int length = length(jsonArray);

		// The list is replaced only when postList holds elements, so an absent or empty array
		// leaves any earlier list in place.
		if (length > 0) {
			postModel.postModels = new ArrayList<PersonalPostModel.PostModel>();
			for (int i = 0; i < length; i++) {
				// A non-object element becomes null through optJSONObject, and PostModel.analyse
				// returns null for it, so the list can hold null entries.
				postModel.postModels.add(new PostModel().analyse(jsonArray.optJSONObject(i)));
			}
		}

		return postModel;
	}

	/**
	 * Inner class for one post; ints default to -1 and strings to an empty string when the key is
	 * missing.
	 */
	public class PostModel extends BaseModel<PostModel> {

		/** id */
		public static final String KEY_ID = "postId";
		/** 标题 */
		public static final String KEY_TITLE = "postTitle";
		/** 贴吧的标题 */
		public static final String KEY_FNAME = "fname";
		/** 链接 */
		public static final String KEY_LINK = "postLink";
		/** 回复数量 */
		public static final String KEY_REPLY = "reply";

		public static final String KEY_ISESSENCE = "isEssence";

		public static final String KEY_HAS_IMAGE = "isHasImage";

		public static final String KEY_DATE = "createDate";

		private int postId;
		private String postTitle;
		private String fname;
		private String postLink;
		private int createDate;
		private int reply;
		private boolean isHasImage;
		private boolean isEssence;

		public int getPostId() {
			return postId;
		}

		public String getPostTitle() {
			return postTitle;
		}

		public String getPostLink() {
			return postLink;
		}

		public String getFname() {
			return fname;
		}

		public int getReply() {
			return reply;
		}

		public int getCreateDate() {
			return createDate;
		}

		public boolean isHasImage() {
			return isHasImage;
		}

		public boolean isEssence() {
			return isEssence;
		}

		@Override
		public PostModel analyse(Object data) throws JSONException {
			if (data == null) {
				return null;
			}

			JSONObject mJsonObject = (JSONObject) data;
			PostModel postModel = this;
			postModel.postId = mJsonObject.optInt(KEY_ID, -1);
			postModel.reply = mJsonObject.optInt(KEY_REPLY, -1);
			postModel.createDate = mJsonObject.optInt(KEY_DATE, -1);
			// Both flags are true only for the value 1; a missing key gives -1 and so false. For
			// {"isEssence":1,"isHasImage":0} isEssence is true and isHasImage false.
			postModel.isEssence = mJsonObject.optInt(KEY_ISESSENCE, -1) == 1;
			postModel.isHasImage = mJsonObject.optInt(KEY_HAS_IMAGE, -1) == 1;
			postModel.postTitle = mJsonObject.optString(KEY_TITLE, "");
			postModel.postLink = mJsonObject.optString(KEY_LINK, "");
			postModel.fname = mJsonObject.optString(KEY_FNAME, "");

			return this;
		}
	}
}
