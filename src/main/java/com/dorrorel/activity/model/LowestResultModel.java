/*
 * Parses a lowest-price result into a result code and three lists of series: the same brand, the
 * same level and the same style. analyse reads the top-level JSON string, and parseArray turns
 * each array into SeriesModel entries through the inner model's own analyse.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LowestResultModel extends BaseModel<LowestResultModel>{

	public static final String KEY_LOWEST_RESULT = "result";
	public static final String KEY_LOWEST_RESULT_SAME_BRAND = "sameBrand";
	public static final String KEY_LOWEST_RESULT_SAME_LEVEL = "sameLevel";
	public static final String KEY_LOWEST_RESULT_SAME_STYLE = "sameStyle";

	private int result;
	private List<SeriesModel> sameBrands;
	private List<SeriesModel> sameLevels;
	private List<SeriesModel> sameStyles;

	public int getResult() {
		return result;
	}

	public List<SeriesModel> getSameBrands() {
		return sameBrands;
	}

	public List<SeriesModel> getSameLevels() {
		return sameLevels;
	}

	public List<SeriesModel> getSameStyles() {
		return sameStyles;
	}

	public int getAllSize() {
		// Only valid after analyse has set all three lists; before that each list is null.
		return this.getSameBrands().size() + this.getSameLevels().size() + this.getSameStyles().size();
	}

	@Override
	public LowestResultModel analyse(Object data) throws JSONException {
		if (data == null) {
			return null;
		}

		final JSONObject jsonObject = new JSONObject((String) data);

		// A missing "result" reads as -1.
		result = jsonObject.optInt(KEY_LOWEST_RESULT, -1);
		sameBrands = parseArray(jsonObject.optJSONArray(KEY_LOWEST_RESULT_SAME_BRAND));
		sameLevels = parseArray(jsonObject.optJSONArray(KEY_LOWEST_RESULT_SAME_LEVEL));
		sameStyles = parseArray(jsonObject.optJSONArray(KEY_LOWEST_RESULT_SAME_STYLE));

		return this;
	}

	/**
	 * A null or empty array gives an empty list, never null. An element that is not a JSON object
	 * makes SeriesModel.analyse return null, so the list gets a null entry at that index; for
	 * example, [ {..}, 5 ] gives a list of size 2 whose second entry is null.
	 */
	private List<SeriesModel> parseArray(JSONArray arr) throws JSONException {

		final List<SeriesModel> list = new ArrayList<SeriesModel>();

		final int len = arr == null ? 0 : arr.length();
		if (len > 0) {

			for (int i = 0; i < len; i++) {
				list.add(new SeriesModel().analyse(arr.optJSONObject(i)));
			}
		}

		return list;
	}

	/**
	 * An inner (non-static) class, so each instance is tied to the LowestResultModel that creates
	 * it in parseArray.
	 */
	public class SeriesModel extends BaseModel<SeriesModel> {

		public static final String KEY_RESULT_ID = "id";
		public static final String KEY_RESULT_IMG_URL = "imgUrl";
		public static final String KEY_RESULT_NAME = "name";
		public static final String KEY_RESULT_PRICE = "price";
		public static final String KEY_RESULT_DISCOUNTPRICE = "discountPrice";

		private int id;
		private String imgUrl;
		private String name;
		private String price;
		private int discountPrice;

		public int getDiscountPrice() {
			return discountPrice;
		}

		public int getId() {
			return id;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getName() {
			return name;
		}

		public String getPrice() {
			return price;
		}

		@Override
		public SeriesModel analyse(Object data) throws JSONException {
			if (data == null) {
				return null;
			}

			// Takes an already parsed JSONObject, not a string.
			final JSONObject jsonObject = (JSONObject) data;

			// A missing id or discountPrice reads as -1, and a missing text field reads as an
			// empty string.
			id = jsonObject.optInt(KEY_RESULT_ID, -1);
			imgUrl = jsonObject.optString(KEY_RESULT_IMG_URL, "");
			name = jsonObject.optString(KEY_RESULT_NAME, "");
			price = jsonObject.optString(KEY_RESULT_PRICE, "");
			discountPrice = jsonObject.optInt(KEY_RESULT_DISCOUNTPRICE, -1);

			return this;
		}

	}
}
