/*
 * Ties the generic carousel adapter to Article items, passing the fragment manager, list and
 * listener unchanged to its base, whose getItems, update and getRealCount the holder relies on.
 */
package com.dorrorel.activity.ui.articles.holder;

import androidx.fragment.app.FragmentManager;

import com.dorrorel.core.carouselfigure.CarouselFigureAdapter;
import com.dorrorel.core.carouselfigure.ICarouselFigureListener;
import com.dorrorel.data.entity.Article;

import java.util.ArrayList;

public class ArticleVpImageAdapter extends CarouselFigureAdapter<Article> {

    public ArticleVpImageAdapter(FragmentManager fm, ArrayList<Article> articles, ICarouselFigureListener<Article> listener) {
        super(fm, articles, listener);
    }
}
