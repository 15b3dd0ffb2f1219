/*
 * Shows a single car picture with its caption, read from the "info" argument that
 * newCarSinglePicFragment stores. If the info carries a non-empty video link, a play icon appears.
 * Tapping the icon opens the video fragment with the link and the image URL. Otherwise the icon is
 * hidden.
 */
@file:JvmName("CarSinglePicFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.interactor.CarsContentItemInteractor
import com.dorrorel.comp.cars.presenter.CarContentItemPresenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarsDetailInfo
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(CarContentItemPresenter::class)
class CarSinglePicFragment : AbsFragment<CarContentItemPresenter>(), CarsContentItemInteractor<Any> {

    var info: CarsDetailInfo.ImgListInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with attachToRoot false, so the container's parent adds the view, and hands the
        // result to setContentViewKt.
        return setContentViewKt(inflater.inflate(R.layout.cars_fragment_content_single_pic, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setInfo runs only when arguments exist. A fragment built without the factory keeps its
        // layout untouched.
        arguments?.let {
            info = it.getParcelable("info")
            setInfo()
        }
    }

    private fun setInfo() {
        info?.let {
            // Copied into locals so the click lambda opens the values captured at binding time.
            val imgUrl = it.imgUrl
            val vedioLink = it.vedioLink
            requireView().findViewById<SimpleDraweeView>(R.id.sdv).setImageURI(imgUrl)
            requireView().findViewById<TextView>(R.id.tv_intro).text = it.imgText
            // Visibility is set in both branches. For example, a null or empty link gives GONE,
            // and any other text gives VISIBLE with a click handler.
            if (vedioLink != null && vedioLink!!.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_play).visibility = View.VISIBLE
                // Passes this fragment as the caller, together with the link and the cover image
                // URL.
                requireView().findViewById<ImageView>(R.id.iv_play).setOnClickListener { _ ->
                    //进入视频播放器
                    carsDetailVideoFragmentOpen(this, vedioLink, imgUrl)
                }
            } else {
                requireView().findViewById<ImageView>(R.id.iv_play).visibility = View.GONE
            }
        }
    }

    override fun isIgnored(): Boolean {
        return true
    }
}

/**
 * The key "info" must match the one onViewCreated reads.
 */
fun newCarSinglePicFragment(info: CarsDetailInfo.ImgListInfo) = CarSinglePicFragment().apply {
    arguments = Bundle().apply {
        putParcelable("info", info)
    }
}
