package com.dorrorel.core.view.tagerview;

/**
 * 用于滚轮值改变的回调接口
 *
 */
public interface OnWheelChangedListener {

	/**
	 * 值改变的回调
	 * @param wheel 滚轮视图
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);

}
