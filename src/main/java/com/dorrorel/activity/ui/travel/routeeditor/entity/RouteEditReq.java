/*
 * Plain holder for a route edit request; categoryList and tripRoutes are single strings, unlike
 * the header's list.
 */
package com.dorrorel.activity.ui.travel.routeeditor.entity;

public class RouteEditReq {
    public String startingTime;
    public String playDays;
    public String everySpend;
    public String brandName;
    public long brandId;
    public String seriesName;
    public long seriesId;
    public String categoryList;
    public String tripRoutes;
}
