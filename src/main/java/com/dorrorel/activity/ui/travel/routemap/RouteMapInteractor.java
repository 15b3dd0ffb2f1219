package com.dorrorel.activity.ui.travel.routemap;

import com.dorrorel.activity.ui.travel.routemap.entity.PoiItem;
import com.dorrorel.activity.ui.travel.routemap.entity.TabSelectInfo;

import java.util.List;

/**
 * What RouteMapPresenter tells the route map screen: the day tabs, the points of the chosen tab
 * and the points to join with a drive line.
 */
public interface RouteMapInteractor {

    void onLoadFailure(String message);

    void ShowTitle(List<TabSelectInfo> tabSelectInfo);

    void showPandectData(List<PoiItem> pois);

    void updateLine(List<PoiItem> data);
}
