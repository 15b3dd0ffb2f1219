/*
 * A base fragment that lets a subclass supply its content either as a layout resource id or as a
 * ready View. onCreateView inflates the id against the container, or uses the view as it is, then
 * wraps the result through setContentViewKt. Any other return type throws at view creation.
 */
package com.dorrorel.comp.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.core.AbsFragment

import nucleus5.presenter.Presenter

abstract class ArticleFragmentImpl<PresenterType : Presenter<*>> : AbsFragment<PresenterType>() {
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // onBindView() returns either a layout resource id or a ready view
        val viewResOrObj = onBindView(savedInstanceState)
        val view: View
        // An Int is taken as a layout id and inflated without attaching, so the container only
        // supplies layout params.
        if (viewResOrObj is Int) {
            view = inflater.inflate((viewResOrObj as Int),
                    container, false)
        } else if (viewResOrObj is View) {
            view = viewResOrObj as View
        } else {
            // Returning anything else, for example a String, fails here instead of later with an
            // empty screen.
            throw RuntimeException("onBindView() should return layout id or view!")
        }
        return setContentViewKt(view)
    }

    /**
     * Must return an Int layout id or a View; see onCreateView.
     */
    abstract fun onBindView(savedInstanceState: Bundle?): Any
}
