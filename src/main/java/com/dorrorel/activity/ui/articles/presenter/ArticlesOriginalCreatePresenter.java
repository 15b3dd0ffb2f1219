/*
 * Presenter tied to ArticlesOriginalCreateFragment that adds no behavior of its own; both
 * lifecycle overrides only forward to BasePresenter.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrorel.activity.ui.articles.ArticlesOriginalCreateFragment;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;

public class ArticlesOriginalCreatePresenter extends BasePresenter<ArticlesOriginalCreateFragment> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Forwarding keeps the base class's creation handling and passes along any saved state
        // unchanged.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
