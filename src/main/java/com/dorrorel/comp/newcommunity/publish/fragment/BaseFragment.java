package com.dorrorel.comp.newcommunity.publish.fragment;

import nucleus5.presenter.Presenter;

/**
 * The base fragment under the name the community screens import; everything, static helpers such
 * as getColor included, comes from the app's BaseFragment.
 */
public class BaseFragment<PresenterType extends Presenter<?>>
        extends com.dorrorel.activity.ui.base.BaseFragment<PresenterType> {
}
