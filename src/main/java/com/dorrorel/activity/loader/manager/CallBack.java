/*
 * Receives the value of type T produced by a finished load.
 */
package com.dorrorel.activity.loader.manager;

public interface CallBack<T> {
	public void onLoadFinished(T t);
}
