package com.dorrorel.activity.ui.base.runnable;

/**
 * 旧包名，同 com.dorrorel.core.utils.runnable.UIRunnable
 */
@Deprecated
public interface UIRunnable extends com.dorrorel.core.utils.runnable.UIRunnable {
}
