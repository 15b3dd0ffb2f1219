/*
 * Receives clicks on the modify item of the more-actions panel.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的修改项
 */
public interface FurtherModifyListener {

    void onModifyClicked(View view);
}
