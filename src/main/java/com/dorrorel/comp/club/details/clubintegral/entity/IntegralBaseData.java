/*
 * Common base for rows of a multi-type list: getItemType reports whatever setViewType stored, and
 * subclasses share the lastDateTime text.
 */
package com.dorrorel.comp.club.details.clubintegral.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntegralBaseData implements MultiItemEntity {
    private String lastDateTime = "";
    /**
     * Stays 0 until setViewType runs, and 0 matches neither ITEM_TYPE_DATE nor ITEM_TYPE_INTEGRAL.
     */
    private int viewType;
    public static final int ITEM_TYPE_DATE = 11;
    public static final int ITEM_TYPE_INTEGRAL = 12;

    @Override
    public int getItemType() {
        return viewType;
    }

    public String getLastDateTime() {
        return lastDateTime;
    }

    public void setLastDateTime(String lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
