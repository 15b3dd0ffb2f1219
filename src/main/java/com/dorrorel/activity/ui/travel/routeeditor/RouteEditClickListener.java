/*
 * Callbacks that route-editor views use to ask their host for time, label, car or location
 * pickers, hint messages, refreshes, scrolling, and drag handling.
 */
package com.dorrorel.activity.ui.travel.routeeditor;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.travel.routeeditor.entity.RouteEditHeader;
import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;

import java.util.ArrayList;

public interface RouteEditClickListener {

    void onSelectTimeClick(RouteEditHeader data, int position);

    void onSelectLabelClick(RouteEditHeader data, int position);

    void onSelectCarClick(RouteEditHeader data);

    void onRefreshHeader();

    void onRefreshItem(int position);

    void onAddLimitHint(String message);

    void onAddLabelLimitHint(String message);

    void onAddLocationClick(ArrayList<SearchLocationItem> data, int position);

    void onDragStart(int fromPosition);

    /**
     * Unlike the other callbacks, this one returns a value: the host hands back a RecyclerView
     * once a drag ends.
     */
    RecyclerView onDragFinished();

    void ScrollToPosition(final int n);
}
