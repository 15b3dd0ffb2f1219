package com.dorrorel.activity.ui.base.runnable;

/**
 * 旧包名，同 com.dorrorel.core.utils.runnable.UIRunnableHelper
 */
@Deprecated
public interface UIRunnableHelper extends com.dorrorel.core.utils.runnable.UIRunnableHelper {
}
