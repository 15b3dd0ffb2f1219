/*
 * Parses a news detail JSON string into one NewsDetailModel, filling fields on the instance
 * analyse is called on and returning it. The top level carries status; everything else is read
 * from the nested info object, including page texts, a pics array parsed through
 * NewsDetailPicModel and an others array parsed through OtherModel. Picture models and their URLs
 * are kept in two lists filled in the same loop, so index i in one matches index i in the other.
 * The list and array getters create empty containers on first call when parsing left them unset,
 * except getOthers.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailModel extends BaseModel<NewsDetailModel> {

	public static final String KEY_NEWS_DETAIL_INFO = "info";
	public static final String KEY_NEWS_DETAIL_FAVSTAT = "favstat";
	public static final String KEY_NEWS_DETAIL_COMMENT_COUNT = "commentCount";
	public static final String KEY_NEWS_DETAIL_TITLE = "newsTitle";
	public static final String KEY_NEWS_DETAIL_PAGE_COUNT_CONTENT = "pageCountContent";
	public static final String KEY_NEWS_DETAIL_STATUS = "status";
	public static final String KEY_NEWS_DETAIL_PICS = "pics";
	public static final String KEY_NEWS_DETAIL_NEWS_DESC = "newsDesc";
	public static final String KEY_NEWS_DETAIL_WEBLINK = "webLink";
	public static final String KEY_NEWS_DETAIL_IMG_BIG = "newsImg_big";

	private int commentCount;

	private boolean favorite;

	private String[] pageContents;
	private int status;

	private String title;
	private String newsDesc;
	private String newsImgBig;
	private String webLink;

	private List<NewsDetailPicModel> newsDetailPicModels;

	private List<String> imageUrls;

	public String getNewsDesc() {
		return newsDesc;
	}

	public String getWebLink() {
		return webLink;
	}

	public String getNewsImgBig() {
		return newsImgBig;
	}

	public String getTitle() {
		return title;
	}

	public int getStatus() {
		return status;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * Returns an empty array rather than null when no page content was parsed; that empty array is
	 * then kept in the field.
	 */
	public String[] getPageContents() {
		if (pageContents == null) {
			pageContents = new String[0];
		}
		return pageContents;
	}

	/**
	 * URLs are in the same order as getNewsDetailPicModels, one per picture entry; the list is
	 * empty when the pics array was absent or empty.
	 */
	public List<String> getNewsDetailPicUrls() {
		if (imageUrls == null) {
			imageUrls = new ArrayList<String>();
		}

		return imageUrls;
	}
	
	public List<NewsDetailPicModel> getNewsDetailPicModels() {
		if (newsDetailPicModels == null) {
			newsDetailPicModels = new ArrayList<NewsDetailPicModel>();
		}

		return newsDetailPicModels;
	}

	public boolean isFavorite() {
		return favorite;
	}

	private static final String KEY_OTHERS = "others";
	private List<OtherModel> others;
	
	/**
	 * Unlike the other list getters, returns null when the info object had no others array.
	 */
	public List<OtherModel> getOthers() {
		return others;
	}

	/**
	 * Returns null for null data and this otherwise; data must be a String or the cast throws
	 * ClassCastException. An empty string returns this with no field changed, and malformed JSON
	 * throws JSONException from the JSONObject constructor.
	 */
	@Override
	public NewsDetailModel analyse(Object data) throws JSONException {
		NewsDetailModel mDetailModel = null;
		if (data != null) {
			mDetailModel = this;
			String strData = (String) data;
			if (!TextUtils.isEmpty(strData)) {
				JSONObject jsonObject = new JSONObject(strData);
				// status is read before the info check, so a response without info still reports
				// its status, defaulting to -1.
				mDetailModel.status = jsonObject.optInt(KEY_NEWS_DETAIL_STATUS,
						-1);
				JSONObject infoObject = jsonObject
						.optJSONObject(KEY_NEWS_DETAIL_INFO);
				// Without info, every field except status keeps its prior value.
				if (infoObject == null) {
					return mDetailModel;
				}
				// Only a favstat of exactly 1 marks a favorite; 0, 2 or a missing key give false.
				mDetailModel.favorite = infoObject.optInt(KEY_NEWS_DETAIL_FAVSTAT, 0) == 1 ?
						true : false;
				mDetailModel.commentCount = infoObject.optInt(
						KEY_NEWS_DETAIL_COMMENT_COUNT, -1);
				mDetailModel.title = infoObject.optString(
						KEY_NEWS_DETAIL_TITLE, "");
				mDetailModel.newsImgBig = infoObject.optString(
						KEY_NEWS_DETAIL_IMG_BIG, "");
				mDetailModel.webLink = infoObject.optString(
						KEY_NEWS_DETAIL_WEBLINK, "");
				mDetailModel.newsDesc = infoObject.optString(
						KEY_NEWS_DETAIL_NEWS_DESC, "");
				JSONArray pagejArray = infoObject
						.optJSONArray(KEY_NEWS_DETAIL_PAGE_COUNT_CONTENT);
				int pageLength = length(pagejArray);
				// When the array is absent or empty the field is not reset, so on a fresh instance
				// the getter falls back to an empty array. getString can throw JSONException,
				// which leaves pageContents partly filled and escapes analyse.
				if (pageLength > 0) {
					pageContents = new String[pageLength];
					for (int i = 0; i < pageLength; i++) {
						pageContents[i] = pagejArray.getString(i);
					}
				}
				
				JSONArray picJsonArray = infoObject.optJSONArray(KEY_NEWS_DETAIL_PICS);
				int picNum = length(picJsonArray);
				if (picNum > 0) {
					newsDetailPicModels = new ArrayList<NewsDetailPicModel>();
					imageUrls = new ArrayList<String>();
					NewsDetailPicModel temp;
					for(int i = 0; i < picNum; i++) {
						// NewsDetailPicModel is an inner class, so each instance is tied to this
						// model. For pics [{"picId":"7","picURL":"a"},{"picId":"8","picURL":"b"}]
						// the loop yields two models and imageUrls ["a","b"].
						temp = new NewsDetailPicModel().analyse(picJsonArray.optJSONObject(i));
						newsDetailPicModels.add(temp);
						imageUrls.add(temp.getPicURL());
					}
				}
				
				JSONArray array = infoObject.optJSONArray(KEY_OTHERS);
				// The list is created whenever the key holds an array, so an empty array gives an
				// empty list rather than null.
				if(array != null) {
					others = new ArrayList<NewsDetailModel.OtherModel>();
					int length = array.length();
					for(int i = 0; i < length; i++) {
						// A non-object element reaches OtherModel.analyse as null and still adds
						// an OtherModel with its default field values.
						others.add(new OtherModel().analyse(array.optJSONObject(i)));
					}
				}

			}
		}
		return mDetailModel;
	}
	
	/**
	 * Static nested model for one entry of the others array; it needs no outer instance.
	 */
	public static class OtherModel extends BaseModel<OtherModel> {
		
		private static final String KEY_STATISTICSURL = "statisticsUrl";

		private static final String KEY_INDEX = "index";
		
		private static final String KEY_TYPE = "type";
		
		private static final String KEY_TITLE = "title";
		
		private static final String KEY_ID = "id";
		
		private static final String KEY_PUT_TIME = "putTime";
		
		private static final String KEY_PAGE = "page";
		
		private static final String KEY_SPREAD = "isSpread";
		
		private static final String KEY_ORIGIN_LINK = "originLink";
		
		private static final String KEY_ISMALLSPECIAL = "isMallSpecial";
		
		private int id;
		
		private int index;
		
		private String type;
		
		private String title;
		
		private String putTime;
		
		private int page;
		
		private String originLink;
		
		private boolean spread;
		
		private String statisticsUrl;
		
		private int isMallSpecial;
		
		public String getType() {
			return type;
		}

		public int getIndex() {
			return index;
		}

		public String getTitle() {
			return title;
		}

		public int getId() {
			return id;
		}

		public String getPutTime() {
			return putTime;
		}

		public int getPage() {
			return page;
		}
		
		public boolean isSpread() {
			return spread;
		}

		public String getOriginLink() {
			return originLink;
		}

		public String getStatisticsUrl() {
			return statisticsUrl;
		}
		
		public int getIsMallSpecial() {
			return isMallSpecial;
		}

		public void setIsMallSpecial(int isMallSpecial) {
			this.isMallSpecial = isMallSpecial;
		}

		/**
		 * Missing keys give 0 or an empty string, except index, which defaults to -1, and spread
		 * is true only for an isSpread value of 1. Data that is not a JSONObject leaves all fields
		 * untouched and still returns this.
		 */
		@Override
		public OtherModel analyse(Object data) throws JSONException {
			if(data instanceof JSONObject) {
				JSONObject object = (JSONObject) data;
				type = object.optString(KEY_TYPE);
				index = object.optInt(KEY_INDEX, -1);
				title = object.optString(KEY_TITLE);
				id = object.optInt(KEY_ID);
				putTime = object.optString(KEY_PUT_TIME);
				page = object.optInt(KEY_PAGE);
				spread = object.optInt(KEY_SPREAD) == 1;
				originLink = object.optString(KEY_ORIGIN_LINK);
				statisticsUrl = object.optString(KEY_STATISTICSURL);
				isMallSpecial = object.optInt(KEY_ISMALLSPECIAL);
				
			}
			return this;
		}
	}
	
	/**
	 * Inner class holding one picture's id and URL; both default to an empty string when the key
	 * is missing.
	 */
	public class NewsDetailPicModel extends BaseModel<NewsDetailPicModel> {
		public static final String KEY_NEWS_DETAIL_PICID = "picId";
		public static final String KEY_NEWS_DETAIL_PICURL = "picURL";
		
		private String picId;
		private String picURL;
		
		
		public String getPicId() {
			return picId;
		}
		public String getPicURL() {
			return picURL;
		}
		/**
		 * Returns null for null data so the caller can tell no object was present; other data must
		 * be a JSONObject or the cast throws.
		 */
		@Override
		public NewsDetailPicModel analyse( Object data) throws JSONException {
			NewsDetailPicModel model = null;
			if (data == null) {
				return model;
			}
			model = this;
			JSONObject jsonObject = (JSONObject) data;
			model.picId = jsonObject.optString(KEY_NEWS_DETAIL_PICID, "");
			model.picURL = jsonObject.optString(KEY_NEWS_DETAIL_PICURL, "");
			
			return model;
		}
		
	}
}
