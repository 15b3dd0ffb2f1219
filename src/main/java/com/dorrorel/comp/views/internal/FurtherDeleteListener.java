/*
 * Receives clicks on the delete item of the more-actions panel.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的删除项
 */
public interface FurtherDeleteListener {

    void onDeleteClicked(View view);
}
