/*
 * Shows a single announcement passed in as a Parcelable under the "focus" key. newInstance stores
 * the item in the arguments, and onViewCreated reads it back to fill in the content, time and
 * arrow visibility. Taps on the frame are forwarded to the listener given by setListener. The
 * listener is read at click time, so it can be set before or after the view exists.
 */
package com.dorrorel.comp.club.details.clubdynamic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubdynamic.adapter.ClubDynamicAdapter
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.core.AbsFragment
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionTextView

import nucleus5.presenter.Presenter

class ClubAnnouncementFragment : AbsFragment<Presenter<Any>>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(inflater.inflate(R.layout.club_fragment_announcement, container, false))
    }

    companion object {
        @JvmStatic
        fun newInstance(data: AnnouncementItem): ClubAnnouncementFragment {
            val args = Bundle()
            args.putParcelable("focus", data)
            val fragment = ClubAnnouncementFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mData: AnnouncementItem?=null;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mData = arguments?.getParcelable("focus")
        // With no argument, nothing is bound and the frame gets no click listener.
        mData?.let { data ->
            mTvContent.setText(data.content,TextView.BufferType.SPANNABLE)
            mTvTime.text = data.datetime
            val hasUrl = !TextUtils.isEmpty(data.url)
            mIvArrow.visibility = if(hasUrl) View.VISIBLE else View.GONE
            // Unlike the list row, the frame is clickable even when the item has no url; only the
            // arrow shows the difference.
            mFlLayout.setOnClickListener {
                mListener?.onFocusClick(data)
            }
        }
    }

    private val mTvContent: ExpressionTextView by bindView(R.id.tv_content)
    private val mTvTime: TextView by bindView(R.id.tv_time)
    private val mIvArrow: ImageView by bindView(R.id.iv_arrow)
    private val mFlLayout: FrameLayout by bindView(R.id.fl_layout)

    private var mListener: ClubDynamicAdapter.FocusClickListener? = null

    fun setListener(listener: ClubDynamicAdapter.FocusClickListener) {
        mListener = listener
    }
}
