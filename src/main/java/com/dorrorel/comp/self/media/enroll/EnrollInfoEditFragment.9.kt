package com.dorrorel.comp.self.media.enroll

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.dorrorel.comp.geo.GeoProvinceFragment
import com.dorrorel.comp.geo.utils.CityResult
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.SeleMediaPopupView
import com.dorrorel.core.AbsFragment
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    private fun selectCity() {
        GeoProvinceFragment.openAsSlideForCityData(this)
    }

    /**
     * Delivered on the main thread because the handler writes to views. view!! throws if the event
     * arrives after the fragment's view is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCity(result: CityResult) {
        // The province and city fields get different text only when provinceName is non-empty and
        // differs from the city name. A missing, empty or matching province name goes to the else
        // branch.
        if(result.result.provinceName != null && result.result.provinceName.isNotEmpty() && result.result.provinceName != result.result.name){
            val mSeleMediaProvince = view!!.findViewById<TextView>(R.id.tv_location_select_province)
            mSeleMediaProvince.text = result.result.provinceName
            val mSelectCity = view!!.findViewById<TextView>(R.id.tv_location_select_city)
            mSelectCity.text = result.result.name
            presenter.setMPId(result.result.provinceId.toInt())
            presenter.setMCId(result.result.cityId.toInt())
        }else{
            // No separate province name: show the selected name in both fields
            val mSeleMediaProvince = view!!.findViewById<TextView>(R.id.tv_location_select_province)
            mSeleMediaProvince.text = result.result.name
            val mSelectCity = view!!.findViewById<TextView>(R.id.tv_location_select_city)
            mSelectCity.text = result.result.name
            presenter.setMPId(result.result.provinceId.toInt())
            presenter.setMCId(result.result.cityId.toInt())
        }
        // After any selection, both location rows lose the illegal style, whichever branch ran.
        val rlSelectProvince = view!!.findViewById<RelativeLayout>(R.id.rl_location_select_province)
        showIllegalStyle(rlSelectProvince,false)
        val rlSelectCity = view!!.findViewById<RelativeLayout>(R.id.rl_location_select_city)
        showIllegalStyle(rlSelectCity,false)
    }

    /**
     * Back dismisses an open popup before leaving, checking the field popup before the card popup.
     * Returning true consumes the press, so only one popup closes per press.
     */
    override fun onBackPressedSupport(): Boolean {
        if(view!!.findViewById<SeleMediaPopupView>(R.id.smpv_field_select).isShowing){
            view!!.findViewById<SeleMediaPopupView>(R.id.smpv_field_select).dismiss()
            return true
        }else if(view!!.findViewById<SeleMediaPopupView>(R.id.smpv_card_select).isShowing){
            view!!.findViewById<SeleMediaPopupView>(R.id.smpv_card_select).dismiss()
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun scrollToView(view: View?) {

    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this);
        super.onPause()
    }

    override fun onResume() {
        // Begin runs before super and end runs after, so the session timing brackets the
        // superclass resume.
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment");
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment");
    }

    override fun onStart() {
        // Same bracketing as onResume, around the superclass start.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment", this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.comp.self.media.enroll.EnrollInfoEditFragment");
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name);
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {

        var EDIT_FLAG_ENTERPRISE = "edit_flag_enterprise"
            private set
        var EDIT_FLAG_BASE_INFO = 0
            private set
        var EDIT_FLAG_OTHER_INFO = 2
            private set
        val EDIT_FLAG_CREATE = 4
        var EDIT_FLAG = "edit_flag"
            private set
        var EDIT_BASE_NAME = "edit_base_name"
            private set
        var EDIT_BASE_SUMMARY = "edit_base_summary"
            private set
        var EDIT_BASE_PHOTO = "edit_base_photo"
            private set
        var EDIT_BASE_CAN_EDIT = "edit_base_can_edit"
            private set
        var EDIT_BASE_EDIT_COUNT = "edit_base_edit_count"
            private set

        @JvmOverloads
        fun open(helper: ContextHelper,
                 editFlag: Int,
                 name: String,
                 summary: String,
                 url: String,
                 isEnterprise: Boolean,
                 canEdit: Boolean,
                 activityAnim: Int,
                 editCount: Int? = 0) {
            val bundle = Bundle()
            bundle.putInt(EDIT_FLAG,editFlag)
            bundle.putString(EDIT_BASE_NAME,name)
            bundle.putString(EDIT_BASE_SUMMARY,summary)
            bundle.putString(EDIT_BASE_PHOTO,url)
            bundle.putBoolean(EDIT_FLAG_ENTERPRISE,isEnterprise)
            bundle.putBoolean(EDIT_BASE_CAN_EDIT,canEdit)
            // A null editCount is stored as 0.
            bundle.putInt(EDIT_BASE_EDIT_COUNT,editCount?:0)
            EnrollContainerActivity.open(helper, EnrollInfoEditFragment::class.java.name, bundle, activityAnim)
        }

        /**
         * Only the enterprise flag is set here. A getInt read of EDIT_FLAG without a default
         * returns 0, which equals EDIT_FLAG_BASE_INFO.
         */
        fun openForResult(helper: ContextHelper, requestCode: Int, isEnterprise: Boolean, activityAnim: Int) {
            val bundle = Bundle()
            bundle.putBoolean(EDIT_FLAG_ENTERPRISE,isEnterprise)
            EnrollContainerActivity.openForResult(helper, requestCode, EnrollInfoEditFragment::class.java.name, bundle, activityAnim)
        }
    }
}
