/*
 * Passes the fragment manager, entry list and listener unchanged to CarouselFigureAdapter, fixing
 * the carousel's item type to BaseFeedEntity and adding no behavior of its own.
 */
package com.dorrorel.activity.ui.articles.adapter;

import androidx.fragment.app.FragmentManager;

import com.dorrorel.core.carouselfigure.CarouselFigureAdapter;
import com.dorrorel.core.carouselfigure.ICarouselFigureListener;
import com.dorrorel.data.entity.BaseFeedEntity;

import java.util.ArrayList;

public class ArticleCultureImageAdapter extends CarouselFigureAdapter<BaseFeedEntity> {
    public ArticleCultureImageAdapter(FragmentManager fm, ArrayList<BaseFeedEntity> imageUrls, ICarouselFigureListener<BaseFeedEntity> listener) {
        super(fm, imageUrls, listener);
    }
}
