/*
 * Shows a static page whose image depends on the boolean argument "get", with a back row that
 * closes the hosting activity.
 */
package com.dorrorel.comp.newcommunity.publish.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R

class ContentTopFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content_top_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView(){
        // If there are no arguments or no "get" key, the result is false, so the content_top_im_no
        // image is shown.
        if (arguments?.getBoolean("get", false) == true) {
            requireView().findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.content_top_im)
        } else {
            requireView().findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.content_top_im_no)
        }
        // Finishing the activity closes the whole screen rather than just popping this fragment,
        // and the call does nothing once the fragment is detached.
        requireView().findViewById<LinearLayout>(R.id.ll_back).setOnClick {
            activity?.finish()
        }
    }
}
