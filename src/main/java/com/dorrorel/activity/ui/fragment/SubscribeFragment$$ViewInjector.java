/*
 * Binds the subscription fragment's layout views to its fields and routes grid item clicks to its
 * handler methods. inject looks up each view by id through the ButterKnife Finder and casts it
 * into the matching field. For the two grids it also attaches item listeners that pass on only the
 * clicked position. reset clears the same five fields back to null.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

import org.askerov.dynamicgrid.DynamicGridView;

public class SubscribeFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.SubscribeFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is not in the layout; the description string names the
      // field and methods that needed the view, for that failure's message.
      view = finder.findRequiredView(source, R.id.dynamic_grid_view, "field 'mDynamicGridView', method 'onSubscribedClicked', and method 'onSubscribedLongClick'");
      target.mDynamicGridView = finder.castView(view, R.id.dynamic_grid_view, "field 'mDynamicGridView'");
      ((AdapterView<?>) view).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
          ) {
            target.onSubscribedClicked(p2);
          }
        });
      ((AdapterView<?>) view).setOnItemLongClickListener(
        new AdapterView.OnItemLongClickListener() {
          // The boolean from onSubscribedLongClick is handed back unchanged as whether the long
          // click was consumed.
          @Override public boolean onItemLongClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
          ) {
            return target.onSubscribedLongClick(p2);
          }
        });
      view = finder.findRequiredView(source, R.id.unsubscribed_grid_view, "field 'mNotSubscribedGridView' and method 'onUnScribedClicked'");
      target.mNotSubscribedGridView = finder.castView(view, R.id.unsubscribed_grid_view, "field 'mNotSubscribedGridView'");
      ((AdapterView<?>) view).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
          ) {
            target.onUnScribedClicked(p2);
          }
        });
      view = finder.findRequiredView(source, R.id.image_horizontal_icon, "field 'mImageHorizontalIcon'");
      target.mImageHorizontalIcon = finder.castView(view, R.id.image_horizontal_icon, "field 'mImageHorizontalIcon'");
      view = finder.findRequiredView(source, R.id.view_content_subscribe, "field 'mViewContentSubscribe'");
      target.mViewContentSubscribe = finder.castView(view, R.id.view_content_subscribe, "field 'mViewContentSubscribe'");
      view = finder.findRequiredView(source, R.id.view_unsubscribed, "field 'mViewUnsubscribed'");
      target.mViewUnsubscribed = finder.castView(view, R.id.view_unsubscribed, "field 'mViewUnsubscribed'");
    }

    /**
     * After reset the fragment's view fields are null, so code that touches them must not run
     * again until inject has re-bound them.
     */
    @Override public void reset(T target) {
      target.mDynamicGridView = null;
      target.mNotSubscribedGridView = null;
      target.mImageHorizontalIcon = null;
      target.mViewContentSubscribe = null;
      target.mViewUnsubscribed = null;
    }
  }
