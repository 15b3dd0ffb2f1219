/*
 * Callback that receives a loader's result once loading finishes.
 */
package com.dorrorel.activity.loader;

public interface Listener<T> {

    public void onLoadFinished(T data);
}
