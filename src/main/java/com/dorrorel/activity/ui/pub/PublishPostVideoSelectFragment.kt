/*
 * Lets the user pick a video inside a container activity opened for result, then hands the chosen
 * entity back to the caller. The paged adapter that holds the choices is told whether local videos
 * may be added. Calls to showOrHideConfirm store the selection and switch the confirm button on or
 * off. Confirm returns the stored entity with RESULT_OK, while close only finishes, so
 * mShortVideoData is the only link between a selection and the result.
 */
package com.dorrorel.activity.ui.pub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.data.entity.ShortVideoEntity
import nucleus5.presenter.Presenter

class PublishPostVideoSelectFragment : BaseFragment<Presenter<*>>() {
    /**
     * Set only by showOrHideConfirm; null means nothing is chosen, and confirm then finishes
     * without setting a result.
     */
    private var mShortVideoData: ShortVideoEntity? = null
    private var mCanAddLocalVideo = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments or a missing key leave this true, the same default that open
            // writes explicitly.
            mCanAddLocalVideo = it.getBoolean("key_can_add_local_video", true)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentView(
            R.layout.fragment_publish_post_video_select,
            inflater, container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })
        requireView().findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // With no selection the activity finishes with whatever result it already had, so
                // the caller gets no data extras.
                if (mShortVideoData != null) {
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putParcelable("data", mShortVideoData)
                    bundle.putInt("isShortVideo", 1) //短视频
                    intent.putExtras(bundle)
                    activity?.setResult(Activity.RESULT_OK, intent)
                }
                finish()
            }

        })
        requireView().findViewById<ViewPager>(R.id.vp_video)?.adapter =
            PublishPostVideoSelectAdapter(childFragmentManager, mCanAddLocalVideo)
        requireView().findViewById<SmartTabLayout>(R.id.stl)?.setViewPager(requireView().findViewById<ViewPager>(
            R.id.vp_video))
        // Must come after the listener registration above, because setOnClickListener makes a view
        // clickable again; this keeps confirm disabled until a selection arrives.
        requireView().findViewById<TextView>(R.id.tv_confirm)?.isClickable = false
        requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(resources.getColor(R.color.color_btn_text_disable))
    }
    /**
     * A position of -1 clears the selection and disables confirm; any other value enables it and
     * stores data, even when data is null. For example, position 0 with an entity makes confirm
     * return that entity.
     */
    fun showOrHideConfirm(position: Int, data: ShortVideoEntity?) {
        if (position == -1) {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.isClickable = false
            requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(resources.getColor(R.color.color_btn_text_disable))
            mShortVideoData = null
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.isClickable = true
            requireView().findViewById<TextView>(R.id.tv_confirm)?.setTextColor(resources.getColor(R.color.color_text_white))
            mShortVideoData = data
        }
    }

    companion object {
        /**
         * The caller's result handler receives request code 11111 along with the data and
         * isShortVideo extras.
         */
        fun open(helper: ContextHelper, canAddLocalVideo: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean("key_can_add_local_video", canAddLocalVideo)
            FragmentContainerActivity.openForResult(
                helper,
                11111,
                PublishPostVideoSelectFragment::class.java.name, bundle, 1
            )
        }

    }
}
