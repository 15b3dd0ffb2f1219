/*
 * Parses one page of a series list response into items holding a record id, a title and image
 * URLs, plus a hasMore flag. It also names the signed request class used to fetch the page. The
 * getJSONArray, getJSONObject, getInt and getString calls throw JSONException when seriesList or
 * any item field is missing or of the wrong type, so one bad item fails the whole page.
 */
package com.dorrorel.activity.model;

import com.jaldanex.volleybox.NetResultRequest;
import com.dorrorel.activity.model.base.BaseJSONObjectResult;
import com.dorrorel.activity.request.XcarNetResultRequestWithSign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarEasilyFindModel extends BaseJSONObjectResult {

	private static final String KEY_SERIES = "seriesList";
	private static final String KEY_RECORDID = "recordId";
	private static final String KEY_TITLE = "title";
	private static final String KEY_IMAGE = "imageList";
	public static final String KEY_HASMORE = "hasMore";
	private List<CarEasilyFindModelItem> listData;
	protected int hasMore;

	public List<CarEasilyFindModelItem> getListData() {
		return listData;
	}

	@Override
	public BaseJSONObjectResult analysis(JSONObject data) throws JSONException {
		JSONArray array = data.getJSONArray(KEY_SERIES);
		// Defaults to -1 when hasMore is absent; hasMore() reports that as false, the same as 0.
		hasMore = data.optInt(KEY_HASMORE, -1);
		listData = new ArrayList<CarEasilyFindModelItem>(array.length());
		for (int i = 0; i < array.length(); i++) {
			JSONObject jItem = array.getJSONObject(i);
			CarEasilyFindModelItem modelItem = new CarEasilyFindModelItem();
			modelItem.recordId = jItem.getInt(KEY_RECORDID);
			modelItem.title = jItem.getString(KEY_TITLE);
			JSONArray imageArray = jItem.getJSONArray(KEY_IMAGE);
			// Image URLs keep the server order. An empty imageList gives an empty array, not null.
			modelItem.imageList = new String[imageArray.length()];
			for (int j = 0; j < imageArray.length(); j++) {
				modelItem.imageList[j] = imageArray.getString(j);
			}
			listData.add(modelItem);
		}
		return this;
	}

	@Override
	public Class<? extends NetResultRequest> whichRequest() {
		return XcarNetResultRequestWithSign.class;
	}

	/**
	 * Only the exact value 1 means more pages; 0, -1 or any other number gives false.
	 */
	public boolean hasMore() {
		return hasMore == 1 ? true : false;
	}

	public class CarEasilyFindModelItem {

		private int recordId;
		private String title;
		private String imageList[];

		public String[] getImageList() {
			return imageList;
		}

		public int getRecordId() {
			return recordId;
		}

		public String getTitle() {
			return title;
		}

	}
}
