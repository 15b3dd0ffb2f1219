package com.dorrorel.activity.ui.base;

import com.dorrorel.core.utils.runnable.UIRunnableHelper;

/**
 * The list screen a PrePresenter drives: it starts its first load and takes whole or further pages.
 */
public interface PreWorkInterface extends UIRunnableHelper {

    void initFragment();

    void addAll(Object t);

    void addMore(Object t);
}
