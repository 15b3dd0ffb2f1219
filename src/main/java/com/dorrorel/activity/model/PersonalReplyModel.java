/*
 * Parses a replies response into ReplyModel entries, each carrying ids, times, titles, contents,
 * links and user fields. analyse reads the replyList array from a JSON string and fills this
 * instance, and addAll appends further pages. Both addAll and getReplyModels create the list when
 * it is null, so getReplyModels never returns null.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalReplyModel extends BaseModel<PersonalReplyModel> {

	public static final String KEY_PERSONAL_REPLY_LIST = "replyList";

	private List<ReplyModel> replyModels;

	public List<ReplyModel> getReplyModels() {
		if (replyModels == null) {
			replyModels = new ArrayList<PersonalReplyModel.ReplyModel>();
		}
		return replyModels;
	}

	/**
	 * Appends in order with no duplicate check; a null argument only ensures the list exists.
	 */
	public void addAll(List<ReplyModel> replys) {
		if (replyModels == null) {
			replyModels = new ArrayList<PersonalReplyModel.ReplyModel>();
		}
		if (replys != null) {
			replyModels.addAll(replys);
		}

	}

	/**
	 * Null data returns null; other data must be a String or the cast throws. An empty string
	 * returns this unchanged, and malformed JSON throws JSONException.
	 */
	@Override
	public PersonalReplyModel analyse(Object data) throws JSONException {
		if (data == null) {
			return null;
		}
		String jString = (String) data;
		if (TextUtils.isEmpty(jString)) {
			return this;
		}
		PersonalReplyModel model = this;
		JSONObject jsonObject = new JSONObject(jString);
		JSONArray replyJsonArray = jsonObject.optJSONArray(KEY_PERSONAL_REPLY_LIST);
		int length = length(replyJsonArray);
		// An absent or empty replyList keeps the current list, including entries from addAll;
		// otherwise a new list replaces it.
		if (length > 0) {
			model.replyModels = new ArrayList<PersonalReplyModel.ReplyModel>();
			for (int i = 0; i < length; i++) {
				// A non-object element becomes null through optJSONObject, and ReplyModel.analyse
				// returns null for it, so null can be added to the list.
				model.replyModels.add(new ReplyModel().analyse(replyJsonArray.optJSONObject(i)));
			}
		}
		return model;
	}

	/**
	 * Inner class for one reply, read from a JSON object into eight int fields and seven string
	 * fields.
	 */
	public class ReplyModel extends BaseModel<ReplyModel> {

		/** uid */
		public static final String KEY_PERSONAL_REPLY_UID = "uId";
		/** title */
		public static final String KEY_PERSONAL_REPLY_TITLE = "publishTitle";
		/** type */
		public static final String KEY_PERSONAL_REPLY_TYPE = "type";
		/** uicon */
		public static final String KEY_PERSONAL_REPLY_UICON = "uIcon";
		/** uname */
		public static final String KEY_PERSONAL_REPLY_UNAME = "uName";
		/** web link */
		public static final String KEY_PERSONAL_REPLY_LINK = "webLink";
		/** publish content */
		public static final String KEY_PERSONAL_REPLY_PUBLISH_CONTENT = "publishContent";
		/** reply content */
		public static final String KEY_PERSONAL_REPLY_CONTENT = "replyContent";
		/** gender */
		public static final String KEY_PERSONAL_REPLY_GENDER = "gender";
		/** id */
		public static final String KEY_PERSONAL_REPLY_ID = "id";
		/** page */
		public static final String KEY_PERSONAL_REPLY_PAGE = "page";
		/** quote id */
		public static final String KEY_PERSONAL_REPLY_QUOTE_ID = "quote_id";
		/** time */
		public static final String KEY_PERSONAL_REPLY_TIME = "replyTime";
		/** news link */
		public static final String KEY_PERSONAL_REPLY_NEWS_LINK = "newsLink";
		/** cmid */
		public static final String KEY_PERSONAL_REPLY_CMID = "cmid";

		private int uId;
		private int id;
		private String uName;
		private String uIcon;
		private String publishTitle;
		private String publishContent;
		private String replyContent;
		private int replyTime;
		private String newsLink;
		private String webLink;
		private int gender;
		private int page;
		private int type;
		private int quote_id;
		private int cmid;

		public int getType() {
			return type;
		}

		public int getId() {
			return id;
		}

		public int getuId() {
			return uId;
		}

		public int getReplyTime() {
			return replyTime;
		}

		public int getPage() {
			return page;
		}

		public int getGender() {
			return gender;
		}

		public int getQuote_id() {
			return quote_id;
		}

		public int getCmid() {
			return cmid;
		}

		public String getWebLink() {
			return webLink;
		}

		public String getPublishContent() {
			return publishContent;
		}

		public String getPublishTitle() {
			return publishTitle;
		}

		public String getReplyContent() {
			return replyContent;
		}

		public String getuIcon() {
			return uIcon;
		}

		public String getuName() {
			return uName;
		}

		public String getNewsLink() {
			return newsLink;
		}

		/**
		 * Each int field defaults to -1 and each string to an empty string when its key is
		 * missing, so -1 marks an absent id, time, page or type. For {"id":5,"replyContent":"ok"}
		 * the result has id 5, replyContent "ok", uId -1 and an empty uName. Non-null data must be
		 * a JSONObject or the cast throws.
		 */
		@Override
		public ReplyModel analyse(Object data) throws JSONException {
			if (data == null) {
				return null;
			}
			ReplyModel replyModel = this;
			JSONObject jsonData = (JSONObject) data;
			replyModel.type = jsonData.optInt(KEY_PERSONAL_REPLY_TYPE, -1);
			replyModel.id = jsonData.optInt(KEY_PERSONAL_REPLY_ID, -1);
			replyModel.uId = jsonData.optInt(KEY_PERSONAL_REPLY_UID, -1);
			replyModel.replyTime = jsonData.optInt(KEY_PERSONAL_REPLY_TIME, -1);
			replyModel.page = jsonData.optInt(KEY_PERSONAL_REPLY_PAGE, -1);
			replyModel.gender = jsonData.optInt(KEY_PERSONAL_REPLY_GENDER, -1);
			replyModel.quote_id = jsonData.optInt(KEY_PERSONAL_REPLY_QUOTE_ID, -1);
			replyModel.cmid = jsonData.optInt(KEY_PERSONAL_REPLY_CMID, -1);
			replyModel.webLink = jsonData.optString(KEY_PERSONAL_REPLY_LINK, "");
			replyModel.publishTitle = jsonData.optString(KEY_PERSONAL_REPLY_TITLE, "");
			replyModel.replyContent = jsonData.optString(KEY_PERSONAL_REPLY_CONTENT, "");
			replyModel.publishContent = jsonData.optString(KEY_PERSONAL_REPLY_PUBLISH_CONTENT, "");
			replyModel.uName = jsonData.optString(KEY_PERSONAL_REPLY_UNAME, "");
			replyModel.uIcon = jsonData.optString(KEY_PERSONAL_REPLY_UICON, "");
			replyModel.newsLink = jsonData.optString(KEY_PERSONAL_REPLY_NEWS_LINK, "");
			return replyModel;
		}

	}
}
