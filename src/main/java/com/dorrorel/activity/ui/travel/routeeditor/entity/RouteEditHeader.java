/*
 * Carries a route header's time, spend, play days, brand, series and categories; type and title go
 * to RouteBaseData.
 */
package com.dorrorel.activity.ui.travel.routeeditor.entity;

import com.dorrorel.comp.db.net.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class RouteEditHeader extends RouteBaseData {
    public String time;
    public String money;
    public String playDay;
    public String brandName;
    public long brandId;
    public long seriesId;
    public String seriesName;
    /**
     * Starts empty, so it is non-null until reassigned.
     */
    public List<CategoryItem> categoryList = new ArrayList<>();

    public RouteEditHeader(int type, String title) {
        super(type, title);
    }
}
