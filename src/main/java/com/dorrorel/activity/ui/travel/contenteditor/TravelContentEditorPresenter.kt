/*
 * Presenter bound to TravelContentEditorFragment that adds nothing to what BasePresenter supplies.
 */
package com.dorrorel.activity.ui.travel.contenteditor

import com.dorrorel.lib.rx.BasePresenter

class TravelContentEditorPresenter : BasePresenter<TravelContentEditorFragment>()
