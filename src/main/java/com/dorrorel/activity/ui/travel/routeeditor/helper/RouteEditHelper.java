/*
 * Builds the flat row list the route editor shows from a route request. initListData produces a
 * header, then a title row and one row per parsed day when the request carries day JSON, and
 * finally an add row. initNewTravelRouteData produces only a header and a bottom extension row.
 * All builders share a static counter for stable ids and a static count of the days parsed by the
 * last build.
 */
package com.dorrorel.activity.ui.travel.routeeditor.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteBaseData;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditDay;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader;
import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditReq;
import com.dorrorel.comp.db.net.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class RouteEditHelper {
	public static final int ITEM_TYPE_HEADER = 100;
	public static final int ITEM_TYPE_DAY = 101;
	public static final int ITEM_TYPE_ADD = 102;
	public static final int ITEM_TYPE_TITLE = 103;
	public static final int ITEM_TYPE_BOTTOM_EXT = 104;
	/**
	 * Both init methods reset this to zero and fillDayInfo sets it; buildDayInfo leaves it
	 * unchanged.
	 */
	private static int mDayNum;
	/**
	 * Never reset and pre-incremented, so ids start at 1 and stay distinct across rebuilds in one
	 * process.
	 */
	private static long mStableId;

	public static List<RouteBaseData> initListData(RouteEditReq req) {
		mDayNum = 0;
		List<RouteBaseData> list = new ArrayList<>();
		buildHeaderInfo(list, req);
		// Must run after the header is added, because the title row is inserted at index 1.
		fillDayInfo(req, list);
		// Added last so that buildDayInfo, which inserts before the final row, places new days
		// above this add row.
		buildAdd(list);//ITEM_TYPE_ADD
		return list;
	}

	public static List<RouteBaseData> initNewTravelRouteData(RouteEditReq req) {
		mDayNum = 0;
		List<RouteBaseData> list = new ArrayList<>();
		buildHeaderInfo(list, req);
		buildBottomExt(list);
		return list;
	}

	private static void fillDayInfo(RouteEditReq req, List<RouteBaseData> list) {
		// Null or empty JSON, or an empty parsed list, leaves the list with no title and no day
		// rows.
		if (!TextUtils.isEmpty(req.tripRoutes)) {
			Gson gson = new Gson();
			List<RouteEditDay> tmp =
					gson.fromJson(req.tripRoutes, new TypeToken<List<RouteEditDay>>() {
					}.getType());
			if (tmp != null && tmp.size() > 0) {
				buildTitleInfo(list);
				for (int i = 0; i < tmp.size(); i++) {
					// The id and type from the JSON are overwritten, so each parsed day gets a
					// fresh id and renders as a day row.
					tmp.get(i).setStableId(++mStableId);
					tmp.get(i).setType(ITEM_TYPE_DAY);
					list.add(tmp.get(i));
				}
				// For example, JSON with three days gives header, title, three days and add, and a
				// day count of 3.
				mDayNum = tmp.size();
			}
		}
	}

	public static void buildHeaderInfo(List<RouteBaseData> list, RouteEditReq req) {
		RouteEditHeader header = new RouteEditHeader(ITEM_TYPE_HEADER, "header");
		header.setStableId(++mStableId);
		fillHeaderData(req, header);
		list.add(header);
	}

	private static void fillHeaderData(RouteEditReq req, RouteEditHeader header) {
		if (!TextUtils.isEmpty(req.startingTime)) {
			header.time = req.startingTime;
		}
		if (!TextUtils.isEmpty(req.playDays)) {
			header.playDay = req.playDays;
		}
		if (!TextUtils.isEmpty(req.everySpend)) {
			header.money = req.everySpend;
		}
		if (!TextUtils.isEmpty(req.brandName)) {
			header.brandName = req.brandName;
		}
		// A zero id counts as unset and leaves the header's field untouched, like the empty-string
		// checks above.
		if (req.brandId != 0) {
			header.brandId = req.brandId;
		}
		if (!TextUtils.isEmpty(req.seriesName)) {
			header.seriesName = req.seriesName;
		}
		if (req.seriesId != 0) {
			header.seriesId = req.seriesId;
		}
		if (!TextUtils.isEmpty(req.categoryList)) {
			Gson gson = new Gson();
			List<CategoryItem> tmp =
					gson.fromJson(req.categoryList, new TypeToken<List<CategoryItem>>() {
					}.getType());
			if (tmp != null && tmp.size() > 0) {
				header.categoryList = tmp;
			}
		}
	}

	public static void buildTitleInfo(List<RouteBaseData> list) {
		RouteBaseData newObj = new RouteBaseData(ITEM_TYPE_TITLE, "title");
		newObj.setStableId(++mStableId);
		// Index 1 assumes the header already sits at index 0.
		list.add(1, newObj);
	}

	public static void buildDayInfo(List<RouteBaseData> list) {
		RouteEditDay newObj = new RouteEditDay(ITEM_TYPE_DAY, "day");
		newObj.setStableId(++mStableId);
		// Inserts before the last row. With header, title, day and add, the new day lands at index
		// 3, just ahead of add. An empty list throws IndexOutOfBoundsException.
		list.add(list.size() - 1, newObj);
	}

	public static void buildAdd(List<RouteBaseData> list) {
		RouteBaseData newObj = new RouteBaseData(ITEM_TYPE_ADD, "add");
		newObj.setStableId(++mStableId);
		list.add(newObj);
	}

	public static void buildBottomExt(List<RouteBaseData> list) {
		RouteBaseData newObj = new RouteBaseData(ITEM_TYPE_BOTTOM_EXT, "ext");
		newObj.setStableId(++mStableId);
		list.add(newObj);
	}

	public static int getDayNum() {
		return mDayNum;
	}
}
