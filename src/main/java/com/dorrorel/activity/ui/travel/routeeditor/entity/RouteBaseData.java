/*
 * Holds one row of the route editor list: a type that getItemType hands to the multi-type adapter,
 * a title, content and a stable id. Fixed Gson names let rows be read from JSON.
 */
package com.dorrorel.activity.ui.travel.routeeditor.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class RouteBaseData implements MultiItemEntity {
	@SerializedName("stableId")
	private long stableId;// 控件唯一稳定id，RecyclerView.Adapter.setHasStableIds(stableId)控件专用
	@SerializedName("type")
	private int type;
	@SerializedName("title")
	private String title;
	@SerializedName("content")
	private String content;

	public RouteBaseData(int type, String title) {
		this.type = type;
		this.title = title;
	}

	/**
	 * 获取控件唯一稳定id，RecyclerView.Adapter.setHasStableIds(stableId)控件专用
	 */
	public long getStableId() {
		return stableId;
	}

	/**
	 * 设置控件唯一稳定id，RecyclerView.Adapter.setHasStableIds(stableId)控件专用
	 */
	public void setStableId(long stableId) {
		this.stableId = stableId;
	}

	/**
	 * Parsed rows keep whatever type the JSON held, so the list builder retags them here before
	 * they are shown.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "MultiBaseData[" +
				"type=" + type +
				", title='" + title + '\'' +
				", content=" + content +
				']';
	}

	/**
	 * The adapter picks the row layout from this value, so it has to be one of the ITEM_TYPE
	 * constants the list builder uses.
	 */
	@Override
	public int getItemType() {
		return type;
	}
}
