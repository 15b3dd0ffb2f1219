/*
 * Shows one feed entity as a banner. newInstance puts the entity into the arguments Bundle under
 * keyInfo, and onCreate reads it back into mData. onViewCreated then fills the image and label
 * from mData and makes the image call toFeedDetail with it when clicked.
 */
package com.dorrorel.activity.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.util.toFeedDetail
import com.dorrorel.data.entity.BaseFeedEntity

import nucleus5.presenter.Presenter

class MovementBannerFragment : BaseFragment<Presenter<Any>>() {

    private var mData: BaseFeedEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entity travels through arguments, so it is read back when the fragment is recreated.
        // If arguments is null or has no entry, mData stays null.
        mData = arguments?.getParcelable(keyInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_movement_banner, inflater, container)
    }

    override fun needPageView(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no entity, the views keep their layout defaults and no click listener is attached.
        mData?.let {data ->
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(data.imageUrlList?.firstOrNull())
            requireView().findViewById<TextView>(R.id.tv_label).text = data.label
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).setOnClickListener {
                toFeedDetail(data)
            }
        }
    }

    companion object {
        private val keyInfo = "data"
        fun newInstance(data: BaseFeedEntity): MovementBannerFragment{
            val bundle = Bundle()
            bundle.putParcelable(keyInfo, data)
            return MovementBannerFragment().apply { arguments = bundle }
        }
    }
}
