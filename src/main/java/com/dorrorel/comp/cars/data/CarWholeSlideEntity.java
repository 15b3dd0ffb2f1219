/*
 * Expandable group for one parameter-configuration category. It adds an id, a model count, a
 * description text and a selected flag to the title and child items that ExpandableGroup already
 * holds.
 */
package com.dorrorel.comp.cars.data;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * 参数配置 分类
 */

public class CarWholeSlideEntity extends ExpandableGroup<CarWholeSlideSubEntity> {

    private int mId;
    private int mCount;             // 车型个数
    private String mText;           // 描述文字
    private boolean mSelected;      // 选中状态

    /**
     * name becomes the ExpandableGroup title and items become its children.
     */
    public CarWholeSlideEntity(int id, String name, List<CarWholeSlideSubEntity> items, int count, String text, boolean selected) {
        super(name, items);

        this.mId = id;
        this.mCount = count;
        this.mText = text;
        this.mSelected = selected;
    }

    public int getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }

    public String getText() {
        return mText;
    }

    /**
     * Returns the ExpandableGroup title, that is the name passed to the constructor.
     */
    public String getPtName() {
        return getTitle();
    }

    public boolean isSelected() {
        return mSelected;
    }
}
