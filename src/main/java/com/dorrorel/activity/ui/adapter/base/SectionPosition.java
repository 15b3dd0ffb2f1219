/*
 * An entry that stores the adapter position of its section's first row. It extends Parcelable, so
 * implementations must be able to write themselves to a Parcel.
 */
package com.dorrorel.activity.ui.adapter.base;

import android.os.Parcelable;

/**
 * Sticky头部数据定义
 */
public interface SectionPosition extends Parcelable {

    void setSectionPosition(int position);

    int getSectionPosition();

}
