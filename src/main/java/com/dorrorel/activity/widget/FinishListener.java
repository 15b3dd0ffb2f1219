/*
 * Single-method callback, onFinish, that returns a boolean to its caller.
 */
package com.dorrorel.activity.widget;

public interface FinishListener {

     boolean onFinish();
}
