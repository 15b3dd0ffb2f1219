/*
 * Binds the skip button, the image pager and the indicator radio group into IntroduceFragment
 * fields by id, and routes skip-button clicks to the fragment's no-argument onClick. reset clears
 * all three fields.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class IntroduceFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.IntroduceFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports both in the
    // thrown error.
    view = finder.findRequiredView(source, R.id.button_skip, "field 'mButtonSkip' and method 'onClick'");
    target.mButtonSkip = finder.castView(view, R.id.button_skip, "field 'mButtonSkip'");
    // The debouncing listener ignores further clicks that arrive before it re-enables, so repeated
    // quick taps do not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.version_info_pager_image, "field 'mViewPagerImage'");
    target.mViewPagerImage = finder.castView(view, R.id.version_info_pager_image, "field 'mViewPagerImage'");
    view = finder.findRequiredView(source, R.id.radio_group_indicator, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group_indicator, "field 'mRadioGroup'");
  }

  @Override public void reset(T target) {
    target.mButtonSkip = null;
    target.mViewPagerImage = null;
    target.mRadioGroup = null;
  }
}
