/*
 * Binds BasePresenter to SearchMultiVideoResultFragment and adds no members of its own.
 */
package com.dorrorel.activity.ui.pub

import com.dorrorel.activity.ui.base.presenter.BasePresenter

class SearchMultiVideoResultPresenter : BasePresenter<SearchMultiVideoResultFragment>()
