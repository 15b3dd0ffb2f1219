/*
 * Shows one motorcycle configuration record as a fixed set of text fields. The record arrives in
 * one of two ways. It can come from the "data" parcelable in the fragment arguments when the view
 * is created, or later through updateConfigData, which saves it back into the arguments before
 * drawing. Both paths end in fillData. A record without basicInfo makes initView reset every field
 * to placeholder text, while a null record leaves the fields untouched. Every lookup dereferences
 * view with !!, so these methods must only run while the fragment's view exists.
 */
package com.dorrorel.activity.ui.newcar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.motorcycle.config.MotoConfigRefreshInterface
import com.dorrorel.data.entity.MotoConfigData

import nucleus5.presenter.Presenter

class MotoConfigViewFragment : BaseFragment<Presenter<*>>(), MotoConfigRefreshInterface {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            setContentViewKt(R.layout.fragment_moto_config_view, inflater, container)

    /**
     * Reading the record here, after the view exists, means a record stored by updateConfigData is
     * drawn again when the view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillData(arguments?.getParcelable("data"))
    }

    /**
     * Resets all twenty-two fields: the eighteen spec, brake and tyre fields get "-", and the four
     * dimension fields get a separate placeholder string.
     */
    private fun initView() {
        view!!.findViewById<TextView>(R.id.tv_car_model)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_car_power)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_car_disl)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_car_horsepower)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_car_dry_weight)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_car_oil_box)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_energy_disl)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_energy_cylinder)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_energy_power)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_energy_horse)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_energy_torque)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_energy_cooling)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_fb_brand)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_front_brake)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_rb_brand)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_rear_brake)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_front_tyre)?.text = "-"
        view!!.findViewById<TextView>(R.id.tv_rear_tyre)?.text = "-"

        view!!.findViewById<TextView>(R.id.tv_zm_high)?.text = "无"
        view!!.findViewById<TextView>(R.id.tv_zm_wight)?.text = "无"
        view!!.findViewById<TextView>(R.id.tv_cm_wight)?.text = "无"
        view!!.findViewById<TextView>(R.id.tv_cm_high)?.text = "无"
    }

    /**
     * Has three outcomes: a record with basicInfo fills the fields, a record without it goes to
     * initView, and a null record changes nothing, so earlier values stay on screen. Nullable text
     * properties fall back to "-". The values passed through toString or assigned directly
     * (oilbox, cylinder, power, torque and the four dimensions) are shown as they come.
     */
    private fun fillData(compareResult: MotoConfigData?) {
        compareResult?.basicInfo?.let {
            view!!.findViewById<TextView>(R.id.tv_car_model)?.text = it.gradeName ?: "-"
            view!!.findViewById<TextView>(R.id.tv_car_power)?.text = it.fuel ?: "-"
            view!!.findViewById<TextView>(R.id.tv_car_disl)?.text = it.disl ?: "-"
            view!!.findViewById<TextView>(R.id.tv_car_horsepower)?.text = it.horsepower ?: "-"
            view!!.findViewById<TextView>(R.id.tv_car_dry_weight)?.text = it.dryWeight ?: "-"
            view!!.findViewById<TextView>(R.id.tv_car_oil_box)?.text = it.oilbox.toString()
            // Displacement and horsepower each appear twice, in the car section and the energy
            // section, taken from the same properties.
            view!!.findViewById<TextView>(R.id.tv_energy_disl)?.text = it.disl ?: "-"
            view!!.findViewById<TextView>(R.id.tv_energy_cylinder)?.text = it.cylinder
            view!!.findViewById<TextView>(R.id.tv_energy_power)?.text = it.power.toString()
            view!!.findViewById<TextView>(R.id.tv_energy_horse)?.text = it.horsepower ?: "-"
            view!!.findViewById<TextView>(R.id.tv_energy_torque)?.text = it.torque.toString()
            view!!.findViewById<TextView>(R.id.tv_energy_cooling)?.text = it.cooling ?: "-"
            view!!.findViewById<TextView>(R.id.tv_fb_brand)?.text = it.frBrand ?: "-"
            view!!.findViewById<TextView>(R.id.tv_front_brake)?.text = it.frBrake ?: "-"
            view!!.findViewById<TextView>(R.id.tv_rb_brand)?.text = it.rbBrand ?: "-"
            view!!.findViewById<TextView>(R.id.tv_rear_brake)?.text = it.rearBrake ?: "-"
            view!!.findViewById<TextView>(R.id.tv_front_tyre)?.text = it.frTyre ?: "-"
            view!!.findViewById<TextView>(R.id.tv_rear_tyre)?.text = it.rearTyre ?: "-"
            view!!.findViewById<TextView>(R.id.tv_zm_high)?.text = it.height.toString()
            view!!.findViewById<TextView>(R.id.tv_zm_wight)?.text = it.width.toString()
            // The length property fills tv_cm_wight and seatHeight fills tv_cm_high. Keep these
            // pairings in step with initView, which resets the same four ids.
            view!!.findViewById<TextView>(R.id.tv_cm_wight)?.text = it.length.toString()
            view!!.findViewById<TextView>(R.id.tv_cm_high)?.text = it.seatHeight.toString()
        }
        // The reset runs only for a non-null record that lacks basicInfo. A null argument on first
        // display therefore leaves the layout's own default text.
        if (compareResult != null && compareResult.basicInfo == null) {
            initView()
        }
    }

    /**
     * Storing the record before drawing lets onViewCreated restore it if the view is recreated. If
     * arguments is null, the record is drawn but not kept.
     */
    override fun updateConfigData(compareResult: MotoConfigData) {
        arguments?.putParcelable("data", compareResult)
        fillData(compareResult)
    }
}
