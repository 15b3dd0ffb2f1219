/*
 * Tells whether downloading is allowed and receives clicks on the download item.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的下载项
 */
public interface FurtherDownloadListener {

    boolean isDownloadEnable();

    void onDownloadClicked(View view);
}
