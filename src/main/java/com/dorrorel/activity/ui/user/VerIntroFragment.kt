/*
 * Shows a version-introduction screen. The fragment sets up a back button and a title, asks its
 * presenter to load the intro text, and then switches a MultiStateLayout between loading, content
 * and failure states. The presenter is bound through the RequiresPresenter annotation, and results
 * come back through the VerIntroInteractor callbacks onLoadSuccess and onLoadFailed. Retries can
 * come from the failure view's own click listener or from the retry text view bound with OnClick,
 * and both reload and show the loading state. The top-level open function launches the fragment
 * inside FragmentContainerActivity.
 */
@file:JvmName("VerIntroFragmentKt")

package com.dorrorel.activity.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.OnClick
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.interactor.VerIntroInteractor
import com.dorrorel.activity.ui.user.presenter.VerIntroPresenter
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(VerIntroPresenter::class)
class VerIntroFragment : BaseFragment<VerIntroPresenter>(), VerIntroInteractor {

    /**
     * Inflates the layout through the base class helper, so the view hierarchy exists before
     * onViewCreated and the later callbacks look up views by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_ver_intro, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required so that taps on the toolbar home button reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        setView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar back arrow closes the screen and consumes the event, and every other
            // item goes to the base class.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    private fun setView() {
        allowBack(true, ThemeUtil.getItDrawable(context, R.drawable.ic_common_back_shadow_black))
        setTitle("版本介绍")
        // The first load does not set the loading state here, while both retry paths do.
        presenter.load()
        // Tapping the failure view retries the same load that onRetryLoad performs.
        view!!.findViewById<MultiStateLayout>(R.id.msl).failureView.setOnClickListener {
            presenter.load()
            view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_LOADING)
        }
    }

    @OnClick(R.id.tv_retry_load)
    fun onRetryLoad(view: View?) {
        presenter.load()
        // Every reload attempt sets the loading state. onLoadSuccess then sets content and onLoadFailed sets failure.
        this.view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_LOADING)
    }

    override fun onLoadSuccess(intro: String) {
        view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_CONTENT)
        // The version label is a fixed string, and only the intro text comes from the presenter.
        view!!.findViewById<TextView>(R.id.tv_ver).text = "Version 11.1.4"
        view!!.findViewById<TextView>(R.id.tv_intro).text = intro
    }

    override fun onLoadFailed() {
        view!!.findViewById<MultiStateLayout>(R.id.msl).setState(MultiStateLayout.STATE_FAILURE)
        // Along with the failure state, a snackbar with the network error text appears in the
        // coordinator layout.
        UIUtils.showFailSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.text_net_error))
    }
}

/**
 * Opens the fragment by class name in FragmentContainerActivity with an empty bundle and a final
 * argument of 1.
 */
fun open (helper: ContextHelper) {
    var bundle = Bundle()
    FragmentContainerActivity.open(helper, VerIntroFragment::class.java.name, bundle, 1)
}
