package com.dorrorel.core.view.tagerview;

/**
 * 滚轮的项目点击的回调接口
 *
 */
public interface OnWheelClickedListener {

	/**
	 * 用于当一个项目点击的回调，
	 *
	 * @param wheel      点在哪一个滚轮上
	 * @param itemIndex 数据索引被点击项
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
