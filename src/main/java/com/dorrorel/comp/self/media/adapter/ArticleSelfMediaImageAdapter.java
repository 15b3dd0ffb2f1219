/*
 * Carousel adapter for feed entities. Its constructor passes the fragment manager, the entity list
 * and the item listener straight to CarouselFigureAdapter and adds no behaviour of its own.
 */
package com.dorrorel.comp.self.media.adapter;

import androidx.fragment.app.FragmentManager;

import com.dorrorel.core.carouselfigure.CarouselFigureAdapter;
import com.dorrorel.core.carouselfigure.ICarouselFigureListener;
import com.dorrorel.data.entity.BaseFeedEntity;

import java.util.ArrayList;

public class ArticleSelfMediaImageAdapter extends CarouselFigureAdapter<BaseFeedEntity> {
    public ArticleSelfMediaImageAdapter(FragmentManager fragmentManager, ArrayList<BaseFeedEntity> entities, ICarouselFigureListener<BaseFeedEntity> iCarouselFigureListener) {
        super(fragmentManager, entities, iCarouselFigureListener);
    }
}
