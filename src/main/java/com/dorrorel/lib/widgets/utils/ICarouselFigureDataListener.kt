/*
 * A Parcelable source of a carousel's title and image list.
 */
package com.dorrorel.lib.widgets.utils

import android.os.Parcelable

interface ICarouselFigureDataListener: Parcelable {
    fun getCarouselFigureTitle(): String?
    fun getCarouselFigureImages(): List<String>?
}
