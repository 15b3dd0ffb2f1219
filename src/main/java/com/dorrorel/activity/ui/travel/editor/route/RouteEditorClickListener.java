/*
 * Callbacks that route editor adapters use to report taps on time, car and label controls, to ask
 * for item or header refreshes and toasts, and to read the current Draft. LabelsAdapter calls
 * onAddLabelLimitHint when a fourth label is tapped.
 */
package com.dorrorel.activity.ui.travel.editor.route;

import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader;
import com.dorrorel.comp.db.data.Draft;

public interface RouteEditorClickListener {
    void onSelectTimeClick(RouteEditHeader header, int position);

    void onSelectCarClick(RouteEditHeader header);

    void onSelectLabelClick(RouteEditHeader header, int position);

    void onRefreshItem(int position);

    void onBottomItemClick(int position, Boolean isUp);

    void onClearCarClick();

    Draft getDraft();

    void onAddLabelLimitHint(String result);

    void showToast(String msg);

    void onRefreshHeader();
}
