/*
 * Read-only holder that pairs a category name with the sub-series listed under it. Both fields
 * stay null until something outside this class sets them.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

/**
 * 父类
 */
public class CarSeriesSubModelParent {

	private ArrayList<CarSeriesSubModel> subSeries;
	private String categoryName;

	/**
	 * 区分品牌分类名称
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * 品牌列表
	 */
	public ArrayList<CarSeriesSubModel> getSubSeries() {
		return subSeries;
	}

}
