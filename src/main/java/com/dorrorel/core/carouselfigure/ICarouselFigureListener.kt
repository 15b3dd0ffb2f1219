/*
 * Callbacks for taps on a carousel image and for page selection.
 */
package com.dorrorel.core.carouselfigure

import android.view.View

interface ICarouselFigureListener<T> {
        fun onImageClick(view: View, data: T, position: Int)
        fun onSelected(view: View, data: T, position: Int)
    }
