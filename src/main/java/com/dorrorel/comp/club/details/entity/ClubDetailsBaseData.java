/*
 * Base row for the club details list: getItemType returns viewType, which the library's multi-item
 * adapter uses to choose the row layout.
 */
package com.dorrorel.comp.club.details.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ClubDetailsBaseData implements MultiItemEntity {
    public static final int ITEM_TYPE_SIGN = 11;
    public static final int ITEM_TYPE_TASK = 12;

    public static final int ITEM_TYPE_HINT = 13;

    /**
     * Defaults to 0, which matches none of the ITEM_TYPE constants until it is set.
     */
    public int viewType;
    public String viewTitle;
    public int myIntegral;

    public ArrayList<SignItem> signList;

    @Override
    public int getItemType() {
        return viewType;
    }
}
