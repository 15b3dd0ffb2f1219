/*
 * Flips the fragment's open/closed state on each click and shows the matching label. When opening,
 * it calls addDataEvenNumber, then appends mOtherForums to the header adapter and shows an up
 * arrow. When closing, it removes them, shows a down arrow and resets scrolling.
 */
package com.dorrorel.activity.ui.pub

import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.dorrorel.activity.R

import kotlinx.android.synthetic.main.layout_search_community.*

@NBSInstrumented
class MoreToggleListener(val layout: RelativeLayout, val fragment: SearchCommunityFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.apply {
            // The flip comes first, so the label text and the branch below both read the new
            // state.
            mOpenStatus = !mOpenStatus
        }
        fragment.tv_more.text = if (fragment.mOpenStatus) layout.context.getString(R.string.text_post_list_tip_close) else layout.context.getString(R.string.text_discover_more)
        if (fragment.mOpenStatus) {
            fragment.run {
                addDataEvenNumber()
                mHeaderAdapter.addMore(mOtherForums)
               if (layout.context!==null) iv_arrow.setImageDrawable(ContextCompat.getDrawable(layout.context, R.drawable.ic_search_arrow_up_grey))
            }
        } else {
            fragment.run {
                mHeaderAdapter.remove(mOtherForums)
                if (layout.context!==null) iv_arrow.setImageDrawable(ContextCompat.getDrawable(layout.context, R.drawable.ic_search_arrow_down_grey))
                // Runs after the forums are removed, returning the scroll view to its top.
                scroll_view.scrollTo(0, 0)
            }
        }
       }
}
