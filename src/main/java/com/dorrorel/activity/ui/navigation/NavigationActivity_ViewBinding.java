/*
 * Binds NavigationActivity's views to the activity's fields by id: the bottom navigation bar with
 * its container and background, the content frame, two text views, the publish pop view and a
 * shelter view. The one-argument constructor searches the activity's whole window; the
 * two-argument one searches a given root view. unbind nulls all eight fields and throws if called
 * again. No listeners are set, so nothing else needs releasing.
 */
package com.dorrorel.activity.ui.navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.xbb.view.PublishPopView;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // The decor view is the window's root, so views anywhere in the window can be found. The
    // activity's content view must already be set when this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.mAppBottomNavigation = Utils.findRequiredViewAsType(source, R.id.app_bottom_navigation, "field 'mAppBottomNavigation'", LinearLayout.class);
    target.mAppBottomNavigationContainer = Utils.findRequiredViewAsType(source, R.id.app_bottom_navigation_container, "field 'mAppBottomNavigationContainer'", LinearLayout.class);
    target.mAppBottomNavigationBg = Utils.findRequiredViewAsType(source, R.id.layout_navigation_bg, "field 'mAppBottomNavigationBg'", RelativeLayout.class);
    target.mAppBottomContent = Utils.findRequiredViewAsType(source, R.id.app_bottom_content, "field 'mAppBottomContent'", FrameLayout.class);
    // The lookup casts to TextView and throws if the view with this id is of another type.
    target.mTvSevenAction = Utils.findRequiredViewAsType(source, R.id.iv_seven_action, "field 'mTvSevenAction'", TextView.class);
    target.mPublishView = Utils.findRequiredViewAsType(source, R.id.publish_view, "field 'mPublishView'", PublishPopView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mShelter = Utils.findRequiredView(source, R.id.view_shelter, "field 'mShelter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBottomNavigation = null;
    target.mAppBottomNavigationContainer = null;
    target.mAppBottomNavigationBg = null;
    target.mAppBottomContent = null;
    target.mTvSevenAction = null;
    target.mPublishView = null;
    target.mTvMsg = null;
    target.mShelter = null;
  }
}
