/*
 * Inflates the mix-creation layout and only wires its back row to close the hosting activity.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.dorrorel.comp.newcommunity.R

class CreateMixFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_create_mix_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // requireView cannot fail here because this runs from onViewCreated. The safe call skips
        // finish if the fragment is no longer attached.
        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { activity?.finish() }
    }
}
