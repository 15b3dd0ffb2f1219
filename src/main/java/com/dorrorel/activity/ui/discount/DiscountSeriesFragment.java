/*
 * An empty BaseFragment subclass whose only member is its TAG.
 */
package com.dorrorel.activity.ui.discount;

import com.dorrorel.activity.ui.base.BaseFragment;

public class DiscountSeriesFragment extends BaseFragment {

    public static final String TAG = DiscountSeriesFragment.class.getSimpleName();

}
