/*
 * Carousel adapter for BaseFeedEntity items. fm must not be null, because the !! throws a
 * NullPointerException before the superclass is built.
 */
package com.dorrorel.activity.ui.travel.list

import androidx.fragment.app.FragmentManager

import com.dorrorel.core.carouselfigure.CarouselFigureAdapter
import com.dorrorel.core.carouselfigure.ICarouselFigureListener
import com.dorrorel.data.entity.BaseFeedEntity

class ArticleTravelTopFocusAdapter(fm: FragmentManager?, data: List<BaseFeedEntity>, listener: ICarouselFigureListener<BaseFeedEntity>) : CarouselFigureAdapter<BaseFeedEntity>(fm!!, data, listener)
