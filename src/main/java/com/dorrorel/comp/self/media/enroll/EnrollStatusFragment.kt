/*
 * Shows the user where their self-media application stands and lets them start or restart it. The
 * audit status and rejection reason arrive as fragment arguments and are rendered by initShowUI.
 * They are then replaced by the server answer that the presenter delivers to onUserCheckSuccess
 * after lazy init. The personal and enterprise buttons open the edit screen for a result, and the
 * status it returns in the "status" extra replaces the current one, with every change to
 * mAuditStatus followed by initShowUI so the progress bar, icons, title and visible panel follow
 * it.
 */
package com.dorrorel.comp.self.media.enroll

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.self.media.R
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.comp.self.media.data.SelfMediaUserCheckStatus
import com.dorrorel.core.AbsFragment

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollStatusPresenter::class)
class EnrollStatusFragment : AbsFragment<EnrollStatusPresenter>() {

    companion object {
        const val STATUS_FLAG = "status_flag"
        const val STATUS_MES = "status_mes"
        const val STATUS_CODE = 1001
        /**
         * Packs the status and reason under STATUS_FLAG and STATUS_MES so onViewCreated can read
         * them back when the container activity shows this fragment.
         */
        fun open(helper: ContextHelper, status: Int,reason: String) {
            val bundle = Bundle()
            bundle.putInt(STATUS_FLAG, status)
            bundle.putString(STATUS_MES, reason)
            EnrollContainerActivity.open(helper, EnrollStatusFragment::class.java.name, bundle,1)
        }
    }

    /**
     * Current audit state, compared against SelfMediaUserCheckStatus values. It is set from the
     * arguments, the edit screen's result, the rewrite button and the server check.
     */
    private var mAuditStatus: Int = 0

    private var mErrorMessage: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setContentViewKt(R.layout.self_media_fragment_enroll_status, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to status 0 and an empty reason.
        mAuditStatus = arguments?.getInt(STATUS_FLAG) ?: 0
        mErrorMessage = arguments?.getString(STATUS_MES) ?: ""
        initView()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The live status is requested only on lazy init, so the first render uses the argument
        // values until the server answers.
        presenter.userCheck()
    }

    private fun initView() {
        val navN = getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector)
        allowBack(true, navN)
        setHasOptionsMenu(true)
        initShowUI()

        requireView().findViewById<TextView>(R.id.enroll_personal_setup)?.setOnClickListener {
            it.click()
            // Personal opens the edit screen with false and enterprise with true. Either way, the
            // answer comes back to onActivityResult under STATUS_CODE.
            EnrollInfoEditFragment.openForResult(this, STATUS_CODE, false,4)
            trackAppClick("settledInPersonal")
        }

        requireView().findViewById<TextView>(R.id.enroll_enterprise_setup)?.setOnClickListener {
            it.click()
            EnrollInfoEditFragment.openForResult(this, STATUS_CODE, true,4)
            trackAppClick("settledInEnterprise")
        }

        requireView().findViewById<TextView>(R.id.btn_back_homepage)?.setOnClickListener {
            it.click()
            finish()
            trackAppClick("returnMedia")
        }

        // Rewriting sends no request: the status is reset locally to UNKONW, which brings back the
        // type-selection guide with the progress shown as not started.
        requireView().findViewById<TextView>(R.id.btn_edit_again)?.setOnClickListener {
            it.click()
            mAuditStatus = SelfMediaUserCheckStatus.UNKONW.status
            initShowUI()
            trackAppClick("mediaRewrite")
        }
    }

    /**
     * All three panels are hidden first so that at most one is visible. A status matching none of
     * the three branches leaves every panel hidden and keeps the previous colours, icons and
     * title.
     */
    private fun initShowUI() {
        requireView().findViewById<View>(R.id.layout_type_select_guide)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_type_select_auth_waiting)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.layout_type_select_result)?.visibility = View.GONE
          if (mAuditStatus == SelfMediaUserCheckStatus.UNKONW.status ){//未开通身份
              requireView().findViewById<View>(R.id.progress_first)?.setBackgroundResource(R.color.color_text_disabled)
              requireView().findViewById<View>(R.id.progress_second)?.setBackgroundResource(R.color.color_text_disabled)
              requireView().findViewById<ImageView>(R.id.icon_info_input)?.setImageResource(R.drawable.self_media_icon_info_input_disable)
              requireView().findViewById<TextView>(R.id.tv_info_input)?.setTextColor(getColor(context, R.color.color_text_secondary))
              requireView().findViewById<ImageView>(R.id.icon_auth_status)?.setImageResource(R.drawable.self_media_icon_auth_gray)
              requireView().findViewById<TextView>(R.id.tv_auth_status)?.setTextColor(getColor(context, R.color.color_text_secondary))
              requireView().findViewById<TextView>(R.id.tv_auth_status)?.text = getString(R.string.self_media_enroll_auth_wait)
              requireView().findViewById<TextView>(R.id.tv_result_mes)?.text = ""
              requireView().findViewById<View>(R.id.layout_type_select_guide)?.visibility = View.VISIBLE
              setTitle(getString(R.string.self_media_enroll_type_select))
          }else if (mAuditStatus ==SelfMediaUserCheckStatus.FAILURE.status ){//开通失败
              requireView().findViewById<View>(R.id.progress_first)?.setBackgroundResource(R.color.color_blue_normal)
              requireView().findViewById<View>(R.id.progress_second)?.setBackgroundResource(R.color.color_blue_normal)
              requireView().findViewById<ImageView>(R.id.icon_info_input)?.setImageResource(R.drawable.self_media_icon_info_input_enable)
              requireView().findViewById<TextView>(R.id.tv_info_input)?.setTextColor(getColor(context, R.color.color_text_primary))
              requireView().findViewById<TextView>(R.id.tv_auth_status)?.setTextColor(getColor(context, R.color.color_text_primary))
              requireView().findViewById<TextView>(R.id.tv_auth_status)?.text=getString(R.string.self_media_enroll_auth_failed)
              requireView().findViewById<ImageView>(R.id.icon_auth_status)?.setImageResource(R.drawable.self_media_icon_auth_failed)
              // The failure text is built from mErrorMessage, so the reason must be set before
              // this runs, as onUserCheckSuccess does.
              requireView().findViewById<TextView>(R.id.tv_result_mes)?.text=getString(R.string.self_media_enroll_result_error_message,mErrorMessage)
              requireView().findViewById<View>(R.id.layout_type_select_result)?.visibility=View.VISIBLE
              setTitle(R.string.self_media_enroll_auth_failed)
          }else if (mAuditStatus == SelfMediaUserCheckStatus.CHECKING.status){//开通中
              requireView().findViewById<View>(R.id.progress_first)?.setBackgroundResource(R.color.color_blue_normal)
              requireView().findViewById<View>(R.id.progress_second)?.setBackgroundResource(R.color.color_blue_normal)
              requireView().findViewById<ImageView>(R.id.icon_info_input)?.setImageResource(R.drawable.self_media_icon_info_input_enable)
              requireView().findViewById<TextView>(R.id.tv_info_input)?.setTextColor(getColor(context, R.color.color_text_primary))
              requireView().findViewById<TextView>(R.id.tv_auth_status)?.setTextColor(getColor(context, R.color.color_text_primary))
              requireView().findViewById<TextView>(R.id.tv_auth_status)?.text=getString(R.string.self_media_enroll_auth_wait)
              requireView().findViewById<ImageView>(R.id.icon_auth_status)?.setImageResource(R.drawable.self_media_icon_auth_blue)
              requireView().findViewById<TextView>(R.id.tv_result_mes)?.text=""
              requireView().findViewById<View>(R.id.layout_type_select_auth_waiting)?.visibility=View.VISIBLE
              setTitle(R.string.self_media_enroll_auth_wait)
          }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the edit screen's request code is handled, and its status replaces the current one
        // whatever the result code. Status 0 is used when no data or no extra comes back.
        if (requestCode == STATUS_CODE){
            mAuditStatus = data?.getIntExtra("status", 0)?:0
            initShowUI()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button closes the screen, and the item is still passed to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The message is written into the result text straight away because initShowUI runs only when
     * the status changed. For example, a FAILURE answer while FAILURE is already shown updates the
     * reason without a re-render. If the new status is UNKONW or CHECKING, initShowUI then clears
     * that same text.
     */
    fun onUserCheckSuccess(status: Int,msg: String) {
        mErrorMessage = msg
        requireView().findViewById<TextView>(R.id.tv_result_mes)?.text = getString(R.string.self_media_enroll_result_error_message, mErrorMessage)
        requireView().findViewById<TextView>(R.id.tv_result_mes)?.invalidate()
        if (mAuditStatus != status){
            mAuditStatus = status
            initShowUI()
        }

    }
}
