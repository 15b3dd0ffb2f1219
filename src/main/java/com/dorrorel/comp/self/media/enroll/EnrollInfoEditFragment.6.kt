package com.dorrorel.comp.self.media.enroll

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrorel.comp.self.media.R
import com.dorrorel.core.AbsFragment
import nucleus5.factory.RequiresPresenter

// Field validation checks for the enrollment form. Each check clears its error text,
// reads its input, shows or hides the matching error marker and either reports the
// value to the presenter or flags it.
@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    /**
     * Holds the tips layout of the most recent failing check; each failing check overwrites it, so
     * the last one run wins, not the first on screen.
     */
    private var mFirstErrorView: View? = null
    private var mErrorTipsName = ""
    private var mErrorTipsSummar = ""
    private var mErrorTipsField = ""
    private var mErrorTipsOperatorName = ""
    private var mErrorTipsOperatorCard = ""
    private var mErrorTipsOperatorHoldPhoto = ""
    private var mErrorTipsOperatorLocation = ""
    private var mErrorTipsOperatorPhone = ""
    private var mErrorTipsOperatorVerifyCode = ""
    private var mErrorTipsOperatorMail = ""
    private var mErrorTipsOrganizationCodeCard = ""

    /**
     * Every check uses view!!, so it must run only while the fragment's view exists, or it throws.
     */
    private fun checkName(v: View) {
        mErrorTipsName = ""
        // Trimmed first, so leading or trailing spaces neither count toward the length nor reach
        // the presenter.
        val name = view!!.findViewById<EditText>(R.id.et_name).text.trim().toString()
        when {
            name.isEmpty() -> mErrorTipsName = "爱咖号名称不能为空"
            else -> {
                val nameLen = getStringLength(name)
                when {
                    // Accepted range is 4 to 15 inclusive, as measured by getStringLength.
                    nameLen < 4 -> mErrorTipsName = "爱咖号名称过短"
                    nameLen > 15 -> mErrorTipsName = "爱咖号名称过长"
                }
            }
        }

        if (mErrorTipsName.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_name).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_name)
        } else {
            showIllegalStyle(v, false)
            // The presenter is updated only on success; after a failure it keeps the last accepted
            // name.
            presenter.mName = name
        }
    }

    private fun checkSummary(v: View) {
        mErrorTipsSummar = ""
        // Unlike the name, the summary is not trimmed, so surrounding spaces count toward its
        // length and are stored.
        val summary = view!!.findViewById<ScrollEditText>(R.id.et_summary).text.toString()
        when {
            summary.isEmpty() -> mErrorTipsSummar = "爱咖号简介不能为空"
            else -> {
                val summaryLen = getStringLength(summary)
                when {
                    // Accepted range is 5 to 60 inclusive.
                    summaryLen < 5 -> mErrorTipsSummar = "爱咖号简介过短"
                    summaryLen > 60 -> mErrorTipsSummar = "爱咖号简介过长"
                }
            }
        }
        when {
            mErrorTipsSummar.isNotEmpty() -> {
                // The style goes on the summary row rather than on the view passed in.
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_summary), true)
                view!!.findViewById<ImageView>(R.id.error_tips_summary).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_summary)
            }

            else -> {
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_summary), false)
                presenter.mSummary = summary
            }
        }
    }

    private fun checkField(v: View) {
        mErrorTipsField = ""
        when {
            view!!.findViewById<TextView>(R.id.tv_field_select).text.isNotEmpty() -> {
                // The placeholder counts as no selection, the same as empty text.
                if (view!!.findViewById<TextView>(R.id.tv_field_select).text == "请选择分类") mErrorTipsField = "请选择领域分类"
            }
            else -> {
                mErrorTipsField = "请选择领域分类"
            }
        }
        when {
            mErrorTipsField.isNotEmpty() -> {
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_field_select), true)
                view!!.findViewById<ImageView>(R.id.error_tips_field_select).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_field)
            }

            else -> {
                // No value is passed to the presenter on success.
                showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_field_select), false)
            }
        }
    }

    private fun checkOperatorName(v: View) {
        mErrorTipsOperatorName = ""
        val operatorName = view!!.findViewById<EditText>(R.id.et_operator_name).text.trim().toString()
        when {
            operatorName.isEmpty() -> mErrorTipsOperatorName = "运营者姓名不能为空"
            else -> {
                val nameLen = getStringLength(operatorName)
                when {
                    // Accepted range is 2 to 15 inclusive.
                    nameLen < 2 -> mErrorTipsOperatorName = "运营者姓名过短"
                    nameLen > 15 -> mErrorTipsOperatorName = "运营者姓名过长"
                }
            }
        }

        if (mErrorTipsOperatorName.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_name).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_name)
        } else {
            showIllegalStyle(v, false)
            presenter.mOperatorName = operatorName
        }
    }

    private fun checkOperatorCardId(v: View) {
        mErrorTipsOperatorCard = ""
        // The selected document label is both the type being checked and the prefix of each error
        // message.
        val authCard = view!!.findViewById<TextView>(R.id.tv_operator_card_select).text.toString()
        val operatorCardId = view!!.findViewById<EditText>(R.id.et_operator_card).text.trim().toString()
        when {
            operatorCardId.isEmpty() -> mErrorTipsOperatorCard = "${authCard}不能为空"
            else -> {
                val operatorCardIdLen = getStringLength(operatorCardId)
                // The resident ID card needs exactly 18 characters, other documents fewer
                if (authCard == getString(R.string.self_media_enroll_auth_card)) {
                    if (operatorCardIdLen != 18) mErrorTipsOperatorCard = "${authCard}号码格式不正确"
                } else if (operatorCardIdLen >= 18) {
                    mErrorTipsOperatorCard = "${authCard}号码格式不正确"
                }
            }
        }
        if (mErrorTipsOperatorCard.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_card).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_card)
        } else {
            showIllegalStyle(v, false)
            presenter.mOperatorCardId = operatorCardId
        }
    }

    private fun checkOperatorLocation(v: View) {
        mErrorTipsOperatorLocation = ""
        when {
            // Only the picker passed in as v is checked; if v is neither picker, no error is set.
            v == view!!.findViewById<TextView>(R.id.tv_location_select_province) -> {
                // The choice placeholder string counts as nothing selected.
                if (view!!.findViewById<TextView>(R.id.tv_location_select_province).text.isEmpty() || view!!.findViewById<TextView>(R.id.tv_location_select_province).text == getString(R.string.self_media_enroll_choice)) {
                    mErrorTipsOperatorLocation = "请选择省 请选择城市"
                    showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_location_select_province), true)
                }
            }
            v == view!!.findViewById<TextView>(R.id.tv_location_select_city) -> {
                if (view!!.findViewById<TextView>(R.id.tv_location_select_city).text.isEmpty() || view!!.findViewById<TextView>(R.id.tv_location_select_city).text == getString(R.string.self_media_enroll_choice)) {
                    mErrorTipsOperatorLocation = "请选择省 请选择城市"
                    showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_location_select_city), true)
                }
            }
        }

        if (mErrorTipsOperatorLocation.isNotEmpty()) {
            view!!.findViewById<ImageView>(R.id.error_tips_location_select).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_location)
        } else {
            showIllegalStyle(view!!.findViewById<RelativeLayout>(R.id.rl_location_select_province), false)
        }
    }

    private fun checkOperatorPhone(v: View) {
        mErrorTipsOperatorPhone = ""
        val operatorPhone = view!!.findViewById<EditText>(R.id.et_operator_phone).text.trim().toString()
        when {
            operatorPhone.isEmpty() -> mErrorTipsOperatorPhone =
                    getString(R.string.self_media_enroll_null_error_phone)
            // Only the length is checked: exactly 11 characters, with no check on which characters
            // they are.
            getStringLength(operatorPhone) != 11 -> mErrorTipsOperatorPhone =
                    getString(R.string.self_media_enroll_format_error_phone)
        }
        if (mErrorTipsOperatorPhone.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_phone).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_phone)
        } else {
            showIllegalStyle(v, false)
            presenter.mPhoneNumber = operatorPhone
        }
    }

    private fun checkOperatorMail(v: View) {
        mErrorTipsOperatorMail = ""
        val operatorMail = view!!.findViewById<EditText>(R.id.et_operator_mail).text.trim().toString()
        when {
            operatorMail.isEmpty() -> mErrorTipsOperatorMail =
                    getString(R.string.self_media_enroll_null_error_mail)
            // Length must stay under 50; 50 or more fails, and the address format is not checked.
            getStringLength(operatorMail) >= 50 -> mErrorTipsOperatorMail =
                    getString(R.string.self_media_enroll_long_error_mail)
        }
        if (mErrorTipsOperatorMail.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_operator_mail).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_operator_mail)
        } else {
            showIllegalStyle(v, false)
            presenter.mEmail = operatorMail
        }
    }

    private fun checkOperatorVerifiCode(v: View) {
        mErrorTipsOperatorVerifyCode = ""
        val verifyCode = view!!.findViewById<EditText>(R.id.et_operator_verification_code).text.trim().toString()
        when {
            // Any non-empty code passes; its content is not checked here.
            verifyCode.isEmpty() -> mErrorTipsOperatorVerifyCode =
                    getString(R.string.self_media_enroll_null_error_verify_code)
        }
        if (mErrorTipsOperatorVerifyCode.isNotEmpty()) {
            showIllegalStyle(v, true)
            view!!.findViewById<ImageView>(R.id.error_tips_verification_code).visibility = View.VISIBLE
            mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_verify_code)
        } else {
            showIllegalStyle(v, false)
            presenter.mVerifyCode = verifyCode
        }
    }

    /**
     * Checks only that the presenter holds a hand-held photo value; takes no view because there is
     * no input row to style.
     */
    private fun checkHoldSingle() {
        when {
            presenter.mHoldPhotoUp.isEmpty() -> {
                view!!.findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_hold_photo)
                mErrorTipsOperatorHoldPhoto =
                        getString(R.string.self_media_enroll_null_error_hold_photo)
            }
        }
    }

    /**
     * Checks only that the presenter holds an organization image value; on success nothing is
     * changed.
     */
    private fun checkOrganizationImg() {
        when {
            presenter.mOrganizationImg.isEmpty() -> {
                view!!.findViewById<ImageView>(R.id.error_tips_organization_code_card).visibility = View.VISIBLE
                mFirstErrorView = view!!.findViewById<RelativeLayout>(R.id.layout_tips_organization_card)
                mErrorTipsOrganizationCodeCard =
                        getString(R.string.self_media_enroll_null_error_organization_img)
            }
        }
    }
}
