/*
 * Binds the advert fragment's views after its layout is inflated. inject looks up each id in
 * source, casts it into the target's fields, and routes clicks on both the advert image and its
 * close button to the single onClick handler; reset clears the fields again.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class NewsAdvertFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.NewsAdvertFragment>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onClick'");
		target.mImage = (ImageView) finder.castView(view, R.id.image, "field 'mImage'");
		// DebouncingOnClickListener drops clicks that arrive too soon after one it has already
		// handled, so a double tap does not open the advert twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layout_advert, "field 'mLayoutImage'");
		target.mLayoutImage = (RelativeLayout) finder.castView(view, R.id.layout_advert, "field 'mLayoutImage'");
		view = (View) finder.findRequiredView(source, R.id.image_close, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.mImage = null;
		target.mLayoutImage = null;
	}
}
