/*
 * Shows one car label card. The info comes from the "info" argument that
 * newCarSinglePicFragment-style factory newCarSingleLabelFragment stores. bindView then fills the
 * intro text, the image slots taken from orderlist, and the count. Tapping the picture row posts a
 * CarDetailLabelEvent on the default EventBus rather than navigating itself. bindView must run
 * after the view exists, because every lookup goes through requireView().
 */
@file:JvmName("CarSingleLabelFragmentKt")

package com.dorrorel.comp.cars.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.cars.R
import com.dorrorel.comp.cars.event.CarDetailLabelEvent
import com.dorrorel.comp.cars.interactor.CarsContentItemInteractor
import com.dorrorel.comp.cars.presenter.CarContentItemPresenter
import com.dorrorel.core.AbsFragment
import com.dorrorel.data.entity.CarsDetailInfo
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus

@RequiresPresenter(CarContentItemPresenter::class)
class CarSingleLabelFragment : AbsFragment<CarContentItemPresenter>(), CarsContentItemInteractor<Any> {

    /**
     * Set from the "info" argument in bindView. It stays null when no arguments were given, and
     * then no view is filled.
     */
    var info: CarsDetailInfo.ImgListInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.cars_fragment_content_label, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super and after onCreateView has returned a view, since requireView()
        // throws before that point.
        bindView()
        // Navigation is left to whichever EventBus subscriber handles CarDetailLabelEvent. The
        // event carries no data.
        requireView().findViewById<LinearLayout>(R.id.linear_pic).setOnClickListener {
            //进入标签页
            EventBus.getDefault().post(CarDetailLabelEvent())
        }
    }

    private fun bindView() {
        arguments?.let {
            info = it.getParcelable("info")
        }
        // Keeps the four image slots in index order, so orderlist entry i goes to slot sdv i.
        val svList = arrayListOf<SimpleDraweeView?>()
        svList.add(requireView().findViewById(R.id.sdv0) as SimpleDraweeView?)
        svList.add(requireView().findViewById(R.id.sdv1) as SimpleDraweeView?)
        svList.add(requireView().findViewById(R.id.sdv2) as SimpleDraweeView?)
        svList.add(requireView().findViewById(R.id.sdv3) as SimpleDraweeView?)
        info?.let { info ->
            requireView().findViewById<TextView>(R.id.tv_intro).text = info.text
            // For example, a three-entry orderlist sets the URIs of sdv0 to sdv2 and makes them
            // visible, while sdv3 keeps its layout visibility.
            info.orderlist.forEachIndexed { index, s ->
                (svList[index] as SimpleDraweeView).setImageURI(s)
                (svList[index] as SimpleDraweeView).visibility = View.VISIBLE
            }
            // The count is shown as its decimal text, so 12 becomes "12".
            requireView().findViewById<TextView>(R.id.tv_feature).text = info.count.toString()
        }
    }

    override fun isIgnored(): Boolean {
        return true
    }
}

/**
 * The key "info" must match the one bindView reads back.
 */
fun newCarSingleLabelFragment(info: CarsDetailInfo.ImgListInfo) = CarSingleLabelFragment().apply {
    arguments = Bundle().apply {
        putParcelable("info", info)
    }
}
