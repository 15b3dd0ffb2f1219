/*
 * Looks up the required pinned-header text view by id and casts it into the header holder's text
 * field; reset sets that field back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CarListForParamsAdapter$Header$$ViewInjector<T extends CarListForParamsAdapter.Header>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_pinner, "field 'mText'");
        target.mText = finder.castView(view, R.id.text_pinner, "field 'mText'");
    }

    @Override
    public void reset(T target) {
        target.mText = null;
    }
}
