/*
 * Fragment that keeps any Parcelable passed under the "data" argument, inflates
 * R.layout.fragment_auto_sign and shows it through BaseFragment's setContentViewKt; it is opened
 * inside FragmentContainerActivity, which is given the fragment's class name.
 */
package com.dorrorel.activity.ui.discovery

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.lib.rx.BasePresenter

class EnrollUsrListFragment : BaseFragment<BasePresenter<Any>>() {
    private var mData: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments Bundle this block is skipped and mData stays null.
        arguments?.let { args ->
            mData = args.getParcelable<Parcelable>("data")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_auto_sign, container, false)
        // onCreateView returns the view that setContentViewKt gives back, not the inflated layout
        // directly.
        return setContentViewKt(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
    }

    companion object {
        fun open(helper: ContextHelper) {
            val args = Bundle()
            // The fragment is named by its fully qualified class name as a string, with null and 1
            // passed through to the container activity.
            FragmentContainerActivity.open(helper, EnrollUsrListFragment::class.java.name, null, 1)
        }
    }
}
