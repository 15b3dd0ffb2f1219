/*
 * Supplies the blacklist state and receives clicks on the panel's blacklist item.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的拉黑项
 */
public interface FurtherBlacklistListener {

    boolean isBlacklist();

    void onBlacklistClicked(View view);
}
