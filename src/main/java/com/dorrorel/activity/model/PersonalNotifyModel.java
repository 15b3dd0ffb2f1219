/*
 * Parses a notice list response into NotityModel entries and lets callers append later pages with
 * addAll. analyse reads the noticeList array from a JSON string and fills one NotityModel per
 * element. getNotityModels and addAll create the list on demand, so getNotityModels never returns
 * null.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalNotifyModel extends BaseModel<PersonalNotifyModel> {

	public static final String KEY_PERSONAL_NOTITY_LIST = "noticeList";

	private List<NotityModel> notityModels;

	public List<NotityModel> getNotityModels() {
		if (notityModels == null) {
			notityModels = new ArrayList<PersonalNotifyModel.NotityModel>();
		}
		return notityModels;
	}

	/**
	 * Appends in order without removing duplicates; a null argument only ensures the list exists.
	 */
	public void addAll(List<NotityModel> notitys) {
		if (notityModels == null) {
			notityModels = new ArrayList<PersonalNotifyModel.NotityModel>();
		}
		if (notitys != null) {
			this.notityModels.addAll(notitys);
		}
	}

	/**
	 * Null data returns null; any other data must be a String or the cast throws. An empty string
	 * returns this unchanged, and malformed JSON throws JSONException.
	 */
	@Override
	public PersonalNotifyModel analyse(Object data) throws JSONException {
		if (data == null) {
			return null;
		}

		if (TextUtils.isEmpty((String) data)) {
			return this;
		}

		PersonalNotifyModel personalNotifyModel = this;
		JSONArray jsonArray = new JSONObject((String) data).optJSONArray(KEY_PERSONAL_NOTITY_LIST);
		int length = length(jsonArray);
		// An absent or empty noticeList keeps the current list, so entries added earlier by addAll
		// remain; a nonempty one replaces it.
		if (length > 0) {
			personalNotifyModel.notityModels = new ArrayList<PersonalNotifyModel.NotityModel>();
			for (int i = 0; i < length; i++) {
				// optJSONObject gives null for a non-object element and NotityModel.analyse then
				// returns null, so the list can hold null entries.
				personalNotifyModel.notityModels
						.add(new NotityModel().analyse(jsonArray.optJSONObject(i)));
			}
		}
		return personalNotifyModel;

	}

	/**
	 * Inner class for one notice; every int field defaults to -1 and every string to an empty
	 * string when its key is missing.
	 */
	public class NotityModel extends BaseModel<NotityModel> {
		/** id */
		public static final String KEY_PERSONAL_NOTITY_PID = "pid";
		/** 内容，帖子标题 */
		public static final String KEY_PERSONAL_NOTITY_POST_NAME = "postName";
		/** id */
		public static final String KEY_PERSONAL_NOTITY_POST_ID = "postId";
		/** 时间 */
		public static final String KEY_PERSONAL_NOTITY_NOTICE_TIME = "noticeTime";
		public static final String KEY_PERSONAL_NOTITY_RATE_NUM = "rateNum";
		public static final String KEY_PERSONAL_NOTITY_UID = "uId";
		public static final String KEY_PERSONAL_NOTITY_TYEP = "type";
		public static final String KEY_PERSONAL_NOTITY_UNAME = "uName";
		public static final String KEY_PERSONAL_NOTITY_GENDER = "gender";
		public static final String KEY_PERSONAL_NOTITY_PAGE = "page";

		private int type;
		private int pid;
		private int gender;
		private int page;
		private String postName;
		private int postId;
		private int noticeTime;
		private int rateNum;
		private int uId;
		private String uName;

		public int getType() {
			return type;
		}

		public String getPostName() {
			return postName;
		}

		public int getPostId() {
			return postId;
		}

		public String getuName() {
			return uName;
		}

		public int getuId() {
			return uId;
		}

		public int getRateNum() {
			return rateNum;
		}

		public int getNoticeTime() {
			return noticeTime;
		}

		public int getPid() {
			return pid;
		}

		public int getPage() {
			return page;
		}

		public int getGender() {
			return gender;
		}

		/**
		 * Data must be a JSONObject; for {"type":2,"postId":10} the result has type 2, postId 10
		 * and -1 in the other int fields.
		 */
		@Override
		public NotityModel analyse(Object data) throws JSONException {
			if (data == null) {
				return null;
			}
			NotityModel result = this;
			JSONObject jObject = (JSONObject) data;
			result.type = jObject.optInt(KEY_PERSONAL_NOTITY_TYEP, -1);
			result.postId = jObject.optInt(KEY_PERSONAL_NOTITY_POST_ID, -1);
			result.uId = jObject.optInt(KEY_PERSONAL_NOTITY_UID, -1);
			result.rateNum = jObject.optInt(KEY_PERSONAL_NOTITY_RATE_NUM, -1);
			result.noticeTime = jObject.optInt(KEY_PERSONAL_NOTITY_NOTICE_TIME, -1);
			result.pid = jObject.optInt(KEY_PERSONAL_NOTITY_PID, -1);
			result.page = jObject.optInt(KEY_PERSONAL_NOTITY_PAGE, -1);
			result.gender = jObject.optInt(KEY_PERSONAL_NOTITY_GENDER, -1);
			result.postName = jObject.optString(KEY_PERSONAL_NOTITY_POST_NAME, "");
			result.uName = jObject.optString(KEY_PERSONAL_NOTITY_UNAME, "");

			return result;

		}

	}
}
