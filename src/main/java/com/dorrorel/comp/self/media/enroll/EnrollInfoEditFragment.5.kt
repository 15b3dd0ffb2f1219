package com.dorrorel.comp.self.media.enroll

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.trackAppClick
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {
    companion object {
        /**
         * These match the values 1 and 2 of mIsModifyInfoMode. New enrollment, 0, has no constant.
         */
        private var EDIT_FLAG_BASE_INFO = 1
        private var EDIT_FLAG_OTHER_INFO = 2
    }
    private var mErrorTipsPhoto: String? = null
    private var mErrorTipsOperatorHoldPhoto: String? = null
    private var mIsEnterprise = false
    /**
     * 0 新入驻 1修改基本信息 2修改经营信息
     */
    private var mIsModifyInfoMode = 0
    private var mCanEdit = false
    private var mFirstErrorView: View? = null
    /**
     * Views are matched by identity against the inflated layout. A view not listed here only gets
     * its background swapped below, with no tip shown.
     */
    private fun showIllegalStyle(v: View, isIllegal: Boolean) {
        if (v === requireView().findViewById<View>(R.id.et_name)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_name).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_summary)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_summary).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_summary).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_field_select)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_field_select).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_field_select).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_name)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_name).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_card)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_card).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_card).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_phone)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_phone).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_verification_code)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_verification_code).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_verification_code).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.rl_location_select_province) || v === requireView().findViewById<View>(R.id.rl_location_select_city)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_location_select).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_location_select).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_operator_mail)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_operator_mail).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_organization_name)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_organization_name).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_organization_name).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_organization_code)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_organization_code).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_organization_code).visibility = View.GONE
            }
        } else if (v === requireView().findViewById<View>(R.id.et_other_platform_link)) {
            if (isIllegal) {
                requireView().findViewById<View>(R.id.error_tips_other).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.error_tips_other).visibility = View.GONE
            }
        }
        // The frame is swapped for every view passed in, whether or not it has its own tip above.
        if (isIllegal) {
            v.setBackgroundResource(R.drawable.self_media_drawable_gray_edit_illegal_frame_corner)
        } else {
            v.setBackgroundResource(R.drawable.self_media_drawable_gray_edit_frame_corner)
        }
    }

    private fun prepareSubmitEdit() {
        // Each attempt starts with no error target, so a failure from an earlier attempt cannot
        // block this submit.
        mFirstErrorView = null
        // mType is 2 when mIsEnterprise is set, otherwise 1.
        presenter.mType = 1
        if (mIsEnterprise) {
            presenter.mType = 2
        }
        // Mode 1 checks only the photo, summary and name. Mode 2 checks only the operating fields.
        // Mode 0 runs no checks here.
        if (mIsModifyInfoMode == EDIT_FLAG_BASE_INFO) {
            // checkPhoto and the hold checks overwrite mFirstErrorView on failure instead of
            // keeping the first one. The last failing check in this sequence therefore picks the
            // scroll target, so reordering the calls moves it.
            checkPhoto()
            val summary= requireView().findViewById<ScrollEditText>(R.id.et_summary)
            checkStandard(summary)

            val name = requireView().findViewById<EditText>(R.id.et_name)
            checkStandard(name)

            // mPart follows the edit mode: 1 for base info, 2 for operating info.
            presenter.mPart = 1
        }else if(mIsModifyInfoMode==EDIT_FLAG_OTHER_INFO){
            presenter.mPart = 2
            // Operating-info edits send an empty photo URL. checkPhoto is not called in this
            // branch, so the empty value raises no error.
            presenter.mPhotoUrl = ""
            if (mIsEnterprise) {
                checkOrganizationImg()
                val etOrganizationCode = requireView().findViewById<EditText>(R.id.et_organization_code)
                checkStandard(etOrganizationCode)

                val etOrganizationName = requireView().findViewById<EditText>(R.id.et_organization_name)
                checkStandard(etOrganizationName)
            }

            val etOperatorMail = requireView().findViewById<EditText>(R.id.et_operator_mail)
            checkStandard(etOperatorMail)

            val etOperatorVerificationCode = requireView().findViewById<EditText>(R.id.et_operator_verification_code)
            checkStandard(etOperatorVerificationCode)

            val etOperatorPhone = requireView().findViewById<EditText>(R.id.et_operator_phone)
            checkStandard(etOperatorPhone)

            val tvCitySelect = requireView().findViewById<TextView>(R.id.tv_location_select_city)
            checkStandard(tvCitySelect)

            val tvProvinceSelect = requireView().findViewById<TextView>(R.id.tv_location_select_province)
            checkStandard(tvProvinceSelect)

            val tvCardSelect = requireView().findViewById<TextView>(R.id.tv_operator_card_select)

            // The card type is read from the label shown on screen. Matching the auth card string
            // asks for both hold photos; any other label asks for one. Changing that string
            // resource changes which branch runs.
            if (tvCardSelect.text.equals(getString(R.string.self_media_enroll_auth_card))) {
                checkHoldUp()
                checkHoldDown()
            }else{
                checkHoldSingle()
            }

            val etCardNum = requireView().findViewById<EditText>(R.id.et_operator_card)
            checkStandard(etCardNum)

            val rlOperatorCardSelect = requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select)
            checkStandard(rlOperatorCardSelect)

            val etOperatorName = requireView().findViewById<EditText>(R.id.et_operator_name)
            checkStandard(etOperatorName)

            val etOtherPlatfornLink = requireView().findViewById<EditText>(R.id.et_other_platform_link)
            checkStandard(etOtherPlatfornLink)
        }

        if (mFirstErrorView != null) {
            scrollToView(mFirstErrorView!!)
        } else {
            // Only base-info edits are limited by mCanEdit. The limit is checked after validation
            // passes, so field errors still show first.
            if (mIsModifyInfoMode == EDIT_FLAG_BASE_INFO) {
                if (!mCanEdit) {
                    requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getString(R.string.self_media_enroll_edit_limit))
                    return
                }
            }
            presenter.submitEnrollEdit()
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(1)
            if (mIsModifyInfoMode == EDIT_FLAG_BASE_INFO) {
                "basicsSubmit".trackAppClick()
            } else if (mIsModifyInfoMode == EDIT_FLAG_OTHER_INFO) {
                "operateSubmit".trackAppClick()
            }
        }

    }

    private fun prepareSubmit() {
        // Each attempt starts with no error target, so a failure from an earlier attempt cannot
        // block this submit.
        mFirstErrorView = null
        // mType is 2 when mIsEnterprise is set, otherwise 1. The organization checks run only for
        // type 2.
        presenter.mType = 1
        if (mIsEnterprise) {
            presenter.mType = 2
            checkOrganizationImg()
            val etOrganizationCode = requireView().findViewById<EditText>(R.id.et_organization_code)
            checkStandard(etOrganizationCode)

            val etOrganizationName = requireView().findViewById<EditText>(R.id.et_organization_name)
            checkStandard(etOrganizationName)
        }
        val etOperatorMail = requireView().findViewById<EditText>(R.id.et_operator_mail)
        checkStandard(etOperatorMail)

        val etOperatorVerificationCode = requireView().findViewById<EditText>(R.id.et_operator_verification_code)
        checkStandard(etOperatorVerificationCode)

        val etOperatorPhone = requireView().findViewById<EditText>(R.id.et_operator_phone)
        checkStandard(etOperatorPhone)

        val tvCitySelect = requireView().findViewById<TextView>(R.id.tv_location_select_city)
        checkStandard(tvCitySelect)

        val tvProvinceSelect = requireView().findViewById<TextView>(R.id.tv_location_select_province)
        checkStandard(tvProvinceSelect)

        val tvCardSelect = requireView().findViewById<TextView>(R.id.tv_operator_card_select)

        // Same label test as in the edit flow: the auth card string needs both hold photos,
        // anything else needs a single one.
        if (tvCardSelect.text.equals(getString(R.string.self_media_enroll_auth_card))) {
            checkHoldUp()
            checkHoldDown()
        }else{
            checkHoldSingle()
        }

        val etCardNum = requireView().findViewById<EditText>(R.id.et_operator_card)
        checkStandard(etCardNum)

        val rlOperatorCardSelect = requireView().findViewById<RelativeLayout>(R.id.rl_operator_card_select)
        checkStandard(rlOperatorCardSelect)

        val etOperatorName = requireView().findViewById<EditText>(R.id.et_operator_name)
        checkStandard(etOperatorName)
        // The link text is stored on the presenter before any check runs, so it is set whether or
        // not the later checks pass.
        presenter.mOtherLink = requireView().findViewById<EditText>(R.id.et_other_platform_link).text.toString()
        val tvFiledSelect = requireView().findViewById<TextView>(R.id.tv_field_select)
        checkStandard(tvFiledSelect)
        checkPhoto()
        val summary= requireView().findViewById<ScrollEditText>(R.id.et_summary)
        checkStandard(summary)
        val name = requireView().findViewById<EditText>(R.id.et_name)
        checkStandard(name)

        val etOtherPlatfornLink = requireView().findViewById<EditText>(R.id.et_other_platform_link)
        checkStandard(etOtherPlatfornLink)

        // Submission needs both a clean validation and the agreement box checked. Otherwise the
        // view scrolls to any error and, if the box is unchecked, shows the agreement tip.
        if (mFirstErrorView == null&& requireView().findViewById<CheckBox>(R.id.cb_agreement).isChecked) {
            presenter.submitEnroll()
            requireView().findViewById<MultiStateLayout>(R.id.msv).setState(1)
            "settledInSubmit".trackAppClick()
        } else {
            scrollToView(mFirstErrorView)
            if (!requireView().findViewById<CheckBox>(R.id.cb_agreement).isChecked) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(getString(R.string.self_media_enroll_tips_agreement))
            }
        }
    }

    /**
     * These checks only show a tip when a value is empty. Nothing here hides the tip again once
     * the value is filled.
     */
    private fun checkPhoto() {
        if (presenter.mPhotoUrl.isEmpty()) {
            requireView().findViewById<View>(R.id.error_tips_photo).visibility = View.VISIBLE
            mFirstErrorView = requireView().findViewById<View>(R.id.layout_tips_photo)
            mErrorTipsPhoto = getString(R.string.self_media_enroll_null_error_photo)
        }
    }
    /**
     * The up and down checks share one tip view and one message. A missing photo on either side
     * shows the same single error.
     */
    private fun checkHoldUp() {
        if (presenter.mHoldPhotoUp.isEmpty()) {
            requireView().findViewById<View>(R.id.error_tips_hold_photo).visibility = View.VISIBLE
            mFirstErrorView = requireView().findViewById<View>(R.id.layout_tips_hold_photo)
            mErrorTipsOperatorHoldPhoto = getString(R.string.self_media_enroll_null_error_hold_photo)
        }
    }
    private fun checkHoldDown() {
        if (presenter.mHoldPhotoDown.isEmpty()) {
            requireView().findViewById<View>(R.id.error_tips_hold_photo).visibility = View.VISIBLE
            mFirstErrorView = requireView().findViewById<View>(R.id.layout_tips_hold_photo)
            mErrorTipsOperatorHoldPhoto = getString(R.string.self_media_enroll_null_error_hold_photo)
        }
    }
}
