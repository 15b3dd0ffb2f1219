/*
 * Presenter bound to the travel content editor fragment, adding nothing to BasePresenter.
 */
package com.dorrorel.activity.ui.travel.editor

import com.dorrorel.lib.rx.BasePresenter

class TravelContentEditorNewPresenter : BasePresenter<TravelContentEditorNewFragment>()
