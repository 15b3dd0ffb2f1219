/*
 * Declares a single clear operation for types that can empty their content.
 */
package com.dorrorel.activity.ui.adapter;

public interface ClearInterface {
	public void clear();
}
