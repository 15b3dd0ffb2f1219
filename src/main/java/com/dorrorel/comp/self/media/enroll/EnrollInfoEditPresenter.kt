/*
 * Drives an enrollment form's network work: loading the field list, requesting a verification
 * code, uploading images, and submitting a new or edited enrollment. onCreate passes each request
 * to produce under an integer key, and the public methods call start with the matching key. Each
 * request lambda reads the presenter's mutable fields only when it runs, so callers must set those
 * fields before triggering it. Every chain does its network work on the io scheduler, observes on
 * the Android main thread, and reports success or failure through callbacks on
 * EnrollInfoEditFragment.
 */
package com.dorrorel.comp.self.media.enroll

import android.os.Bundle

import com.dorrorel.comp.self.media.enroll.data.EnrollResultData
import com.dorrorel.comp.self.media.enroll.data.FieldListData
import com.dorrorel.comp.self.media.enroll.data.ImageData
import com.dorrorel.comp.self.media.enroll.data.VerifyCodeData
import com.dorrorel.core.network.RetrofitManager
import com.dorrorel.lib.rx.BasePresenter
import com.dorrorel.lib.rx.ResultFunc
import com.dorrorel.lib.rx.Strategy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EnrollInfoEditPresenter : BasePresenter<EnrollInfoEditFragment>() {

    var mCId: Int = 0
    var mField: Int = 0
    var mFile: File? = null

    /**
     * These keys are shared between the produce calls in onCreate and the start calls in the
     * public methods, so each one must stay unique.
     */
    private val RIELDLIST = 1
    private val VERIFYCODE = 2
    private val UPLOAD_IMG = 3
    private val EROLL = 4
    private val EROLL_EDIT = 5

    /**
     * One service instance is created per presenter and reused by all five requests.
     */
    private var mService: EnrollService = RetrofitManager.retrofit.create(EnrollService::class.java)
    var mName: String = ""
    var mSummary: String = ""
    var mPhotoUrl: String = ""
    /**
     * Sent as the first argument of uploadImage, and overwritten by every uploadImg call.
     */
    var mUploadType = 1
    var mOtherLink: String = ""

    var mOperatorName: String = ""
    var mOperatorCardType: Int = 1
    var mOperatorCardId: String = ""
    var mHoldPhotoUp: String = ""
    var mHoldPhotoDown: String = ""
    var mPId: Int = 0
    var mPhoneNumber: String = ""
    var mVerifyCode: String = ""
    var mEmail: String = ""
    var mOrganizationName: String = ""
    var mOrganizationCode: String = ""
    var mOrganizationImg: String = ""

    var mType = 1
    var mPart: Int = 1

    /**
     * Registration happens here, so start on any key can only find its request after onCreate has
     * run.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        createFieldListRequest()
        createVerifyCodeRequest()
        createUploadImageRequest()
        createEnrollRequest()
        createEnrollEditRequest()
    }

    fun getFieldList() {
        start(RIELDLIST)
    }

    /**
     * The number is stored rather than passed along because the verify code request reads
     * mPhoneNumber, and the enroll and edit submissions send the same field.
     */
    fun getVerifyCode(phoneNumber: String) {
        mPhoneNumber = phoneNumber
        start(VERIFYCODE)
    }

    /**
     * The file and type go into fields first because the upload lambda reads mFile and mUploadType
     * when it runs.
     */
    fun uploadImg(file: File, type: Int) {
        mFile = file
        mUploadType = type
        start(UPLOAD_IMG)
    }

    fun submitEnroll() {
        start(EROLL)
    }

    fun submitEnrollEdit() {
        start(EROLL_EDIT)
    }

    private fun createFieldListRequest() {
        produce(RIELDLIST, Strategy.DELIVER_ONLY_ONCE, {
            mService.getFieldList()
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { fragment, result ->
            if (null != result?.fieldList && result.fieldList!!.isNotEmpty()) {
                fragment.getFieldListSuccess(result.fieldList!!)
            } else {
                fragment.getFieldListFailure("")
            }
        }, { fragment, _ ->
            fragment.getFieldListFailure("")
        })
    }

    private fun createVerifyCodeRequest() {
        produce(VERIFYCODE, Strategy.DELIVER_ONLY_ONCE, {
            mService.getVerifyCode("9", mPhoneNumber)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { fragment, result ->
            if (null != result && result.success()) {
                fragment.getVerifyCodeSuccess()
            } else {
                fragment.getVerifyCodeFailure(result.verifyMsg ?: "")
            }
        }, { fragment, error ->
            fragment.getVerifyCodeFailure(error.message ?: "")
        })

    }

    private fun createUploadImageRequest() {
        produce(UPLOAD_IMG, Strategy.DELIVER_ONLY_ONCE, {
            mService.uploadImage(mUploadType, dealBodyParts(mFile))
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { fragment, result ->
            if (null != result) {
                fragment.uploadImageSuccess(result)
            }
        }, { fragment, error ->
            fragment.uploadImageFailure(error.message ?: "")
        })

    }

    /**
     * Builds the multipart field named "userfile". With no file, the part has an empty filename
     * and a null body. Otherwise the file is sent under its lower-cased name, so "Photo.JPG" goes
     * out as "photo.jpg".
     */
    private fun dealBodyParts(file: File?): MultipartBody.Part {
        var body: MultipartBody.Part
        if (file == null) {
            body = MultipartBody.Part.createFormData("userfile", "", null)
            return body
        } else {
            val mapRequestBody = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file)

            body = MultipartBody.Part.createFormData("userfile", file.name.toLowerCase(), mapRequestBody)


        }
        return body
    }

    private fun createEnrollRequest() {
        produce(EROLL, Strategy.DELIVER_ONLY_ONCE, {
            // A new enrollment sends mField and mOtherLink, which the edit request leaves out.
            mService.submitEnroll(mName, mSummary, mPhotoUrl, mField, mOtherLink
                    , mOperatorName, mOperatorCardType, mOperatorCardId, mHoldPhotoUp, mHoldPhotoDown, mPId, mCId, mPhoneNumber, mVerifyCode, mEmail, mOrganizationName, mOrganizationCode, mOrganizationImg, mType)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { fragment, result ->
            if (null != result) {
                fragment.onEnrollSuccess(result)
            }
        }, { fragment, error ->
            fragment.onRefreshFailure(error.message ?: "")
        })
    }

    private fun createEnrollEditRequest() {
        produce(EROLL_EDIT, Strategy.DELIVER_ONLY_ONCE, {
            // Differs from the new-enrollment request by sending mPart instead of mField and
            // mOtherLink. Both requests report success through onEnrollSuccess.
            mService.submitEnrollEdit(mName, mSummary, mPhotoUrl
                    , mOperatorName, mOperatorCardType, mOperatorCardId, mHoldPhotoUp, mHoldPhotoDown, mPId, mCId, mPhoneNumber, mVerifyCode, mEmail, mOrganizationName, mOrganizationCode, mOrganizationImg, mType, mPart)
                    .map(ResultFunc())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }, { fragment, result ->
            if (null != result) {
                fragment.onEnrollSuccess(result)
            }
        }, { fragment, error ->
            fragment.onRefreshFailure(error.message ?: "")
        })
    }
}
