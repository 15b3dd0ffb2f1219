/*
 * Callbacks a route list uses to ask its host to scroll, refresh a row, react to drag start and
 * finish, add locations at a position, or show a limit hint.
 */
package com.dorrorel.activity.ui.travel.routelist;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.travel.search.entity.SearchLocationItem;

import java.util.ArrayList;

public interface RouteListClickListener {
	void ScrollToPosition(int position);
	void onRefreshItem(int position);
	void onDragStart(int position);
	RecyclerView onDragFinished();
	void onAddLocationClick(ArrayList<SearchLocationItem> list, int position);
	void onAddLimitHint(String hint);
}
