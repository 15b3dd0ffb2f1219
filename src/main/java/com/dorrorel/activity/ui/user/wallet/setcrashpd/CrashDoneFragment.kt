/*
 * Shows the last screen of the flow, with a single button that asks the parent fragment to go back
 * to the wallet.
 */
package com.dorrorel.activity.ui.user.wallet.setcrashpd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment

import nucleus5.presenter.Presenter

class CrashDoneFragment : BaseFragment<Presenter<Any>>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_crash_done, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // view!! is safe here because this runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        val doneBtn = view!!.findViewById<Button>(R.id.btn_ok)
        doneBtn.setOnClickListener {
            val listener = parentFragment
            // If there is no parent, or the parent does not implement CrashFragmentListener, the
            // tap does nothing.
            if (listener is CrashFragmentListener) {
                listener.onGoWallet()
            }
        }
    }

}
