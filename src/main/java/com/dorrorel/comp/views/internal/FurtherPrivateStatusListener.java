/*
 * Supplies the private state and receives clicks on the panel's private-status item.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的私密状态项
 */
public interface FurtherPrivateStatusListener {

    boolean isPrivate();

    void onPrivateStatusClicked(View view);
}
