package com.dorrorel.comp.newcommunity.publish.fragment

import nucleus5.presenter.Presenter

/**
 * Base of the community pages: the app's presenter-backed fragment (activity.ui.base.BaseFragment).
 */
open class BaseFragment<P : Presenter<*>> : com.dorrorel.activity.ui.base.BaseFragment<P>()
