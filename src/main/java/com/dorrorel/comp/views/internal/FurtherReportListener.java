/*
 * Report item flow: the reported state is checked, the click arrives, and then the chosen reason
 * follows.
 */
package com.dorrorel.comp.views.internal;

import android.view.View;

/**
 * 更多操作面板中的举报项：点击后选择举报理由
 */
public interface FurtherReportListener {

    boolean isReported(View view);

    void onReportClicked(View view);

    void onReportCalled(String reason);
}
