package com.dorrorel.comp.self.media.enroll

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.data.SelfMediaUserCheckStatus
import com.dorrorel.comp.self.media.enroll.data.EnrollResultData
import com.dorrorel.comp.self.media.enroll.data.FieldListInfo
import com.dorrorel.comp.self.media.enroll.data.ImageData
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.dorrorel.lib.widgets.view.CountDownButton
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {
    private var mFieldData: List<FieldListInfo>? = null
    private var mFirstErrorView: View? = null
    private var mErrorTipsName: String = ""
    private var mErrorTipsOperatorCard: String = ""
    private var mErrorTipsOperatorPhone: String = ""
    private var mErrorTipsOperatorVerifyCode: String = ""
    private var mErrorTipsOperatorMail: String = ""
    private var mErrorTipsOrganizationName: String = ""
    private var mErrorTipsOrganizationCode: String = ""
    private var mProgressDialog: ProgressDialog? = null
    private var mMediaType = 0

    // 作者用户头像
    private var mUserIcon: String? = null

    private fun checkOtherLink(v: View) {
        mErrorTipsName = ""
        // Trimming makes whitespace-only input count as empty.
        val link = view!!.findViewById<EditText>(R.id.et_other_platform_link).text.trim().toString()
        if (link.isEmpty()) {
            mErrorTipsName = "其他平台作品链接不能为空"
        }
        if (mErrorTipsName.isEmpty()) {
            // 通过验证
            showIllegalStyle(v, false)
            // The presenter value changes only when the check passes. A failed check leaves the
            // last accepted value in place.
            presenter.mOtherLink = link
        } else {
            //显示错误
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_other).visibility = View.VISIBLE
            // The failing row is recorded as mFirstErrorView, which becomes the scroll target.
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.rl_other_platform)
        }
    }

    private fun checkOrganizationName(v: View) {
        // The message is reset first so an earlier error does not outlive a corrected entry.
        mErrorTipsOrganizationName = ""
        val organizationName = view!!.findViewById<EditText>(R.id.et_organization_name).text.trim().toString()
        if (organizationName.isEmpty()) {
            mErrorTipsOrganizationName = getString(R.string.self_media_enroll_null_error_organization_name)
        } else if (getStringLength(organizationName) >= 50) {
            mErrorTipsOrganizationName = getString(R.string.self_media_enroll_long_error_organization_name)
        }
        if (mErrorTipsOrganizationName.isEmpty()) {
            // 通过验证
            showIllegalStyle(v, false)
            presenter.mOrganizationName = organizationName
        } else {
            //显示错误
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_organization_name).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_name)
        }
    }

    private fun checkOrganizationCode(v: View) {
        mErrorTipsOrganizationCode = ""
        val organizationCode = view!!.findViewById<EditText>(R.id.et_organization_code).text.trim().toString()
        if (organizationCode.isEmpty()) {
            mErrorTipsOrganizationCode = getString(R.string.self_media_enroll_null_error_organization_code)
        } else if (getStringLength(organizationCode) >= 30) {
            mErrorTipsOrganizationCode = getString(R.string.self_media_enroll_long_error_organization_code)
        }
        if (mErrorTipsOrganizationCode.isEmpty()) {
            // 通过验证
            showIllegalStyle(v, false)
            presenter.mOrganizationCode = organizationCode
        } else {
            //显示错误
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_organization_code).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_code)
        }
    }

    fun onShowProgress(message: String) {
        // Any dialog still open is dismissed first, so only one is ever showing.
        onDismissProgress()
        mProgressDialog = ProgressDialog(context)
        mProgressDialog?.apply {
            setMessage(message)
            setCanceledOnTouchOutside(false)
            // The dialog cannot be cancelled, so the user waits for the request to succeed or
            // fail.
            setCancelable(false)
            show()
        }
    }

    private fun onDismissProgress() {
        mProgressDialog?.run {
            if (isShowing) dismiss()
        }
        // The reference is cleared even when the dialog was not showing, so a later call starts
        // fresh.
        mProgressDialog = null
    }

    fun onRefreshFailure(errorMsg: String) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(0)
        // errorMsg is ignored and a generic network error is shown instead.
        showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.basicui_text_net_error))
    }

    fun getFieldListSuccess(data: List<FieldListInfo>) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(0)
        mFieldData = data
    }

    fun getFieldListFailure(errorMsg: String) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(2)
    }

    fun getVerifyCodeSuccess() {
        // The button is disabled before pump() so no second code can be requested while it runs.
        view!!.findViewById<CountDownButton>(R.id.tv_operator_verification_code).isEnabled = false
        view!!.findViewById<CountDownButton>(R.id.tv_operator_verification_code).pump()
        onDismissProgress()
    }

    fun getVerifyCodeFailure(errorMsg: String) {
        onDismissProgress()
        hideSoftInput()
        showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), errorMsg)
    }

    fun onEnrollSuccess(data: EnrollResultData) {
        view!!.findViewById<MultiStateLayout>(R.id.msv).setState(0)
        // An errorCode of 1 means the enrollment is under review. Any other value is treated as a
        // rejection with per-field messages.
        if (data.errorCode == 1) {
            //审核中
            val intent = Intent()
            // The caller receives result code 1001 with the CHECKING status under the "status"
            // extra, and this screen closes.
            intent.putExtra("status", SelfMediaUserCheckStatus.CHECKING.status)
            activity?.setResult(1001, intent)
            finish()
        } else {
            //错误
            if (data.errorMsg.isNotEmpty()) showSnackBar(view!!.findViewById<CoordinatorLayout>(R.id.cl), data.errorMsg) // 错误提示

            // Each non-empty server message marks its own field. Every match overwrites
            // mFirstErrorView, so the last match wins. Name is checked last, so it takes the
            // scroll target over every other field. Keep this order if fields are added.
            data.errArr?.run {
                if (mechanismCode.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_organization_code), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_organization_code).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_code)
                    mErrorTipsOrganizationCode = mechanismCode
                }
                if (operateEmail.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_mail), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_mail)
                    mErrorTipsOperatorMail = operateEmail
                }
                if (checkNum.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_verification_code), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_verification_code).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_verify_code)
                    mErrorTipsOperatorVerifyCode = checkNum
                }
                if (operateTel.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_phone), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_phone)
                    mErrorTipsOperatorPhone = operateTel
                }
                if (paperNum.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_operator_card), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_operator_card).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_card)
                    mErrorTipsOperatorCard = paperNum
                }
                if (name.isNotEmpty()) {
                    showIllegalStyle(view!!.findViewById<EditText>(R.id.et_name), true)
                    view!!.findViewById<ImageView>(R.id.error_tips_name).visibility = View.VISIBLE
                    mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_name)
                    mErrorTipsName = name
                }
                // This runs once after all fields are marked, so it scrolls only to the field
                // chosen above. It is skipped when errArr is null.
                scrollToView(mFirstErrorView)
            }
        }
    }

    fun uploadImageSuccess(data: ImageData) {
        onDismissProgress()
        // mMediaType records which image slot the pending upload was for. 0 is the photo, 1 and 2
        // are the two hold photos, 3 is the single hold photo and 4 is the organization image.
        // Other values are ignored.
        when (mMediaType) {
            0 -> {
                presenter.mPhotoUrl = data.url
                checkPhoto()
            }
            1 -> {
                presenter.mHoldPhotoUp = data.url
                // Both hold sides are checked again after either one changes.
                checkHoldUp()
                checkHoldDown()
            }
            2 -> {
                presenter.mHoldPhotoDown = data.url
                checkHoldUp()
                checkHoldDown()
            }
            3 -> {
                // A single hold photo fills both the up and down slots with the same URL, so
                // checks that need both still pass.
                presenter.mHoldPhotoUp = data.url
                presenter.mHoldPhotoDown = data.url
                checkHoldSingle()
            }
            4 -> {
                presenter.mOrganizationImg = data.url
                checkOrganizationImg()
            }
        }
    }

    fun uploadImageFailure(message: String) {
        onDismissProgress()
        when (mMediaType) {
            0 -> {
                // If the photo upload fails, the photo goes back to the user's existing icon when
                // there is one. Otherwise it is cleared.
                if (mUserIcon.isNullOrEmpty()) {
                    presenter.mPhotoUrl = ""
                    view!!.findViewById<SimpleDraweeView>(R.id.sdv_photo).setImageURI("")
                    view!!.findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_upload)
                } else {
                    presenter.mPhotoUrl = mUserIcon!!
                    setDefaultPhoto(mUserIcon!!)
                    view!!.findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_change)
                }
                checkPhoto()
            }
            1 -> {
                presenter.mHoldPhotoUp = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI("")
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_up)
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(getColor(context, R.color.color_blue_normal))
                checkHoldUp()
                checkHoldDown()
            }
            2 -> {
                presenter.mHoldPhotoDown = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI("")
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_down)
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(getColor(context, R.color.color_blue_normal))
                checkHoldUp()
                checkHoldDown()
            }
            3 -> {
                // Both slots are cleared together because the single photo stood for both.
                presenter.mHoldPhotoUp = ""
                presenter.mHoldPhotoDown = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI("")
                view!!.findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.GONE
                checkHoldSingle()
            }
            4 -> {
                presenter.mOrganizationImg = ""
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_organization_card).setImageURI("")
                view!!.findViewById<TextView>(R.id.iv_organization_card).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_tips_organization_card).visibility = View.GONE
                checkOrganizationImg()
            }
        }
    }

}
