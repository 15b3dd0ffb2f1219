/*
 * Shows the comment manager layout, whose only behavior is a back control that finishes the
 * hosting activity.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.dorrorel.comp.newcommunity.R

class CommentManagerFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_comment_meanager_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // requireView is valid here because initView runs from onViewCreated. finish is skipped
        // when the fragment is detached and activity is null.
        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            activity?.finish()
        }
    }
}
