/*
 * Binds the carousel adapter to feed entities and adds no behavior of its own.
 */
package com.dorrorel.core.carouselfigure

import androidx.fragment.app.FragmentManager
import com.dorrorel.data.entity.BaseFeedEntity

class CommonCarouselFigureAdapter(fm: FragmentManager, data: List<BaseFeedEntity>, listener: ICarouselFigureListener<BaseFeedEntity>)
    : CarouselFigureAdapter<BaseFeedEntity>(fm, data, listener)
