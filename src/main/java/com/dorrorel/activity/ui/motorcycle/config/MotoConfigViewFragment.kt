/*
 * Shows a motorcycle's configuration specs as read-only text in one fragment. After the view is
 * created it reads a MotoConfigData from the fragment arguments and passes it to bindConfigData.
 * Later data arrives through updateConfigData, which goes through the same path. bindConfigData
 * writes each field of basicInfo into a TextView, and initView resets all of them to placeholders.
 * The lifecycle overrides run super inside calls to the NBS instrumentation classes, keyed by this
 * fragment's class name.
 */
package com.dorrorel.activity.ui.motorcycle.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.data.entity.MotoConfigData

import nucleus5.presenter.Presenter

/**
 * 摩托车配置概述子页面
 */
@NBSInstrumented
class MotoConfigViewFragment : BaseFragment<Presenter<*>>(), MotoConfigRefreshInterface {

    
    // 数据绑定
    fun bindConfigData(configData: MotoConfigData?) {
        // A null config returns before touching any view, so whatever text is on screen stays.
        // This differs from a null basicInfo, which clears the screen.
        if (configData == null) return
        // Every view lookup below uses view?, so if this runs before onCreateView or after the
        // view is destroyed, each assignment is a silent no-op. The data is not kept in a field,
        // so it is not shown later.
        val basicInfo = configData.basicInfo
        // Most string fields fall back to "-" when null. The numeric-looking fields are written
        // with toString() instead, and cylinder is assigned as is. The displacement and horsepower
        // values each fill two TextViews, one in the basic section and one in the power section.
        if (basicInfo != null) {
            // 车身基础信息-车型等级 tv_car_model
            view?.findViewById<TextView>(R.id.tv_car_model)?.text = basicInfo.gradeName ?: "-"
            // 车身基础信息-燃料类型 tv_car_power
            view?.findViewById<TextView>(R.id.tv_car_power)?.text = basicInfo.fuel ?: "-"
            // 车身基础信息-排气量(disl) tv_car_disl
            view?.findViewById<TextView>(R.id.tv_car_disl)?.text = basicInfo.disl ?: "-"
            // 车身基础信息-最大马力(horsepower) tv_car_horsepower
            view?.findViewById<TextView>(R.id.tv_car_horsepower)?.text = basicInfo.horsepower ?: "-"
            // 车身基础信息-干重 tv_car_dry_weight
            view?.findViewById<TextView>(R.id.tv_car_dry_weight)?.text = basicInfo.dryWeight ?: "-"
            // 车身基础信息-油箱容量 tv_car_oil_box
            view?.findViewById<TextView>(R.id.tv_car_oil_box)?.text = basicInfo.oilbox.toString()
            // 动力系统-排气量(disl) tv_energy_disl
            view?.findViewById<TextView>(R.id.tv_energy_disl)?.text = basicInfo.disl ?: "-"
            // 动力系统-汽缸排列 tv_energy_cylinder
            view?.findViewById<TextView>(R.id.tv_energy_cylinder)?.text = basicInfo.cylinder
            // 动力系统-最大功率 tv_energy_power
            view?.findViewById<TextView>(R.id.tv_energy_power)?.text = basicInfo.power.toString()
            // 动力系统-最大马力(horsepower) tv_energy_horse
            view?.findViewById<TextView>(R.id.tv_energy_horse)?.text = basicInfo.horsepower ?: "-"
            // 动力系统-最大扭矩 tv_energy_torque
            view?.findViewById<TextView>(R.id.tv_energy_torque)?.text = basicInfo.torque.toString()
            // 动力系统-冷却方式 tv_energy_cooling
            view?.findViewById<TextView>(R.id.tv_energy_cooling)?.text = basicInfo.cooling ?: "-"
            // 制动系统-前轮制动器品牌 tv_fb_brand
            view?.findViewById<TextView>(R.id.tv_fb_brand)?.text = basicInfo.frBrand ?: "-"
            // 制动系统-前制动类型 tv_front_brake
            view?.findViewById<TextView>(R.id.tv_front_brake)?.text = basicInfo.frBrake ?: "-"
            // 制动系统-后轮制动器品牌 tv_rb_brand
            view?.findViewById<TextView>(R.id.tv_rb_brand)?.text = basicInfo.rbBrand ?: "-"
            // 制动系统-后制动类型 tv_rear_brake
            view?.findViewById<TextView>(R.id.tv_rear_brake)?.text = basicInfo.rearBrake ?: "-"
            // 轮胎-前轮胎规格 tv_front_tyre
            view?.findViewById<TextView>(R.id.tv_front_tyre)?.text = basicInfo.frTyre ?: "-"
            // 轮胎-后轮胎规格 tv_rear_tyre
            view?.findViewById<TextView>(R.id.tv_rear_tyre)?.text = basicInfo.rearTyre ?: "-"
            // 车身尺寸-高度 tv_zm_high
            view?.findViewById<TextView>(R.id.tv_zm_high)?.text = basicInfo.height.toString()
            // 车身尺寸-宽度 tv_zm_wight
            view?.findViewById<TextView>(R.id.tv_zm_wight)?.text = basicInfo.width.toString()
            // 车身尺寸-长度 tv_cm_wight
            view?.findViewById<TextView>(R.id.tv_cm_wight)?.text = basicInfo.length.toString()
            // 车身尺寸-座高 tv_cm_high
            view?.findViewById<TextView>(R.id.tv_cm_high)?.text = basicInfo.seatHeight.toString()
        }
        // Reached only when configData is non-null but basicInfo is null, so that stale values
        // from an earlier bind are replaced with placeholders.
        if (basicInfo == null) {
            initView()
        }
    }

    /**
     * Sets every TextView that bindConfigData fills back to a placeholder. Most get "-", but the
     * four body-size fields get "无". Like the bind path, it does nothing while the fragment has no
     * view.
     */
    fun initView() {
        // 车身基础信息-车型等级 tv_car_model
        view?.findViewById<TextView>(R.id.tv_car_model)?.text = "-"
        // 车身基础信息-燃料类型 tv_car_power
        view?.findViewById<TextView>(R.id.tv_car_power)?.text = "-"
        // 车身基础信息-排气量(disl) tv_car_disl
        view?.findViewById<TextView>(R.id.tv_car_disl)?.text = "-"
        // 车身基础信息-最大马力(horsepower) tv_car_horsepower
        view?.findViewById<TextView>(R.id.tv_car_horsepower)?.text = "-"
        // 车身基础信息-干重 tv_car_dry_weight
        view?.findViewById<TextView>(R.id.tv_car_dry_weight)?.text = "-"
        // 车身基础信息-油箱容量 tv_car_oil_box
        view?.findViewById<TextView>(R.id.tv_car_oil_box)?.text = "-"
        // 动力系统-排气量(disl) tv_energy_disl
        view?.findViewById<TextView>(R.id.tv_energy_disl)?.text = "-"
        // 动力系统-汽缸排列 tv_energy_cylinder
        view?.findViewById<TextView>(R.id.tv_energy_cylinder)?.text = "-"
        // 动力系统-最大功率 tv_energy_power
        view?.findViewById<TextView>(R.id.tv_energy_power)?.text = "-"
        // 动力系统-最大马力(horsepower) tv_energy_horse
        view?.findViewById<TextView>(R.id.tv_energy_horse)?.text = "-"
        // 动力系统-最大扭矩 tv_energy_torque
        view?.findViewById<TextView>(R.id.tv_energy_torque)?.text = "-"
        // 动力系统-冷却方式 tv_energy_cooling
        view?.findViewById<TextView>(R.id.tv_energy_cooling)?.text = "-"
        // 制动系统-前轮制动器品牌 tv_fb_brand
        view?.findViewById<TextView>(R.id.tv_fb_brand)?.text = "-"
        // 制动系统-前制动类型 tv_front_brake
        view?.findViewById<TextView>(R.id.tv_front_brake)?.text = "-"
        // 制动系统-后轮制动器品牌 tv_rb_brand
        view?.findViewById<TextView>(R.id.tv_rb_brand)?.text = "-"
        // 制动系统-后制动类型 tv_rear_brake
        view?.findViewById<TextView>(R.id.tv_rear_brake)?.text = "-"
        // 轮胎-前轮胎规格 tv_front_tyre
        view?.findViewById<TextView>(R.id.tv_front_tyre)?.text = "-"
        // 轮胎-后轮胎规格 tv_rear_tyre
        view?.findViewById<TextView>(R.id.tv_rear_tyre)?.text = "-"
        // 车身尺寸-高度 tv_zm_high
        view?.findViewById<TextView>(R.id.tv_zm_high)?.text = "无"
        // 车身尺寸-宽度 tv_zm_wight
        view?.findViewById<TextView>(R.id.tv_zm_wight)?.text = "无"
        // 车身尺寸-长度 tv_cm_wight
        view?.findViewById<TextView>(R.id.tv_cm_wight)?.text = "无"
        // 车身尺寸-座高 tv_cm_high
        view?.findViewById<TextView>(R.id.tv_cm_high)?.text = "无"
    }

    /**
     * Returns the root view that BaseFragment's setContentViewKt builds for
     * fragment_moto_config_view. The TextView ids used by the bind methods must exist in that
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The begin call comes before inflation and the matching end call comes after it, so
        // together they bracket the inflation step.
        NBSFragmentSession.fragmentOnCreateViewBegin(MotoConfigViewFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigViewFragment", container)
        val contentView = setContentViewKt(R.layout.fragment_moto_config_view, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(MotoConfigViewFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigViewFragment")
        return contentView
    }

    /**
     * Binding happens here rather than in onCreateView because the findViewById calls need the
     * fragment's view to be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data is expected as a Parcelable under the key "data". If there are no arguments or
        // the key is missing, the value is null, bindConfigData returns early, and the layout
        // keeps its own default text.
        val configData = arguments?.getParcelable<MotoConfigData>("data")
        bindConfigData(configData)
    }

    /**
     * Comes from MotoConfigRefreshInterface and lets a parent push newer config data. The
     * parameter is non-null, so it always reaches the basicInfo check.
     */
    override fun updateConfigData(compareResult: MotoConfigData) {
        bindConfigData(compareResult)
    }

    /**
     * Tracing starts before super.onCreate and the create-end call follows it, so the base class's
     * onCreate work falls between the two.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(MotoConfigViewFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(MotoConfigViewFragment::class.java.name)
    }

    /**
     * The pause call runs before super.onPause and passes isVisible as it is at that moment.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MotoConfigViewFragment::class.java.name, isVisible)
        super.onPause()
    }

    /**
     * The begin and end calls surround super.onResume, so the base class's resume work is
     * bracketed.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MotoConfigViewFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigViewFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(MotoConfigViewFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigViewFragment")
    }

    /**
     * The session is marked started before super.onStart, and the start-end call runs after it.
     */
    override fun onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MotoConfigViewFragment::class.java.name,
                        "com.dorrorel.activity.ui.motorcycle.config.MotoConfigViewFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(MotoConfigViewFragment::class.java.name,
                "com.dorrorel.activity.ui.motorcycle.config.MotoConfigViewFragment")
    }

    /**
     * Passes the new visibility hint to the instrumentation before the base class handles it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MotoConfigViewFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
