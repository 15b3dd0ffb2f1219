package com.dorrorel.comp.self.media.enroll

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.comp.self.media.R
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.media.MediaBox
import com.dorrorel.lib.media.crop.UCropUtil
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.regex.Pattern
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    private val UCROP_RESULT_CANCEL = 0
    /**
     * This selects which slot the picked image fills: 0 is the profile photo, 1 the hold photo up,
     * 2 the hold photo down, 3 the single hold photo and 4 the organization image. Any other value
     * ignores the result.
     */
    private var mMediaType: Int = 0
    /**
     * When a newly picked profile photo is rejected, this icon is shown again and kept as the
     * photo url.
     */
    private var mUserIcon: String? = null

    private fun getStringLength(trim: String): Int {
        // Characters in U+4E00..U+9FA5 count as 2 and everything else counts as 1. For example,
        // "ab中文" gives 1 + 1 + 2 + 2 = 6. The string is walked one UTF-16 unit at a time, so a
        // surrogate pair counts as 2.
        val pattern = Pattern.compile("[\u4e00-\u9fa5]")
        var length = 0
        for (i in 0 until trim.length) {
            val substring = trim.substring(i, i + 1)
            val m = pattern.matcher(substring)
            if (m.matches()) {
                length += 2
            } else {
                length += 1
            }
        }
        return length
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The enter and exit calls must bracket the whole handler. The result of super is kept so
        // the exit call still runs before returning.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this)
        if (item.itemId == android.R.id.home) {
            // finish() does not return early, so super still sees the home item.
            finish()
        }
        val handled = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return handled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && MediaBox.checkMediaBox(requestCode) && MediaBox.isConfirmed(data.extras)) {

            val result = MediaBox.getData(data.extras!!)
            if (result != null && result.isNotEmpty()) {
                when (mMediaType) {
                    0 -> {

                        // The profile photo is limited to 5 MiB, while the other slots allow 20
                        // MiB. It is not uploaded here. It goes to a square crop first, and the
                        // upload happens when the crop result comes back.
                        if (checkFileSizeLegal(File(result[0].path), 5)) {
                            UCropUtil.startUCropForCropAndRotate(this, Uri.fromFile(File(result[0].path)), 69, 1.0f, 1.0f)


                        } else {
                            // With no earlier icon, the photo slot is cleared and the upload
                            // prompt is shown. Otherwise the earlier icon is put back.
                            if (mUserIcon.isNullOrEmpty()) {
                                presenter.setMPhotoUrl("")
                                requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo)
                                        .setImageURI("")
                                requireView().findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_upload)
                            } else {
                                setDefaultPhoto(mUserIcon!!)
                                presenter.setMPhotoUrl(mUserIcon!!)
                                requireView().findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_change)
                            }
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }
                    }
                    1 -> {    //手持证件照上

                        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
                        //先将手持证件上传地址置空
                        presenter.setMHoldPhotoUp("")
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            // The raw picker path is turned into a file URI for the preview.
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_retry)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(AbsFragment.getColor(context, R.color.color_black_60))
                            // The preview is already shown here. When offline, the upload is not
                            // attempted and no progress is shown; only the failure path runs.
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                // Document images are uploaded with type 1, while the cropped
                                // profile photo uses type 2.
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }

                        } else {
                            //重新设置
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI("")
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_up)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }

                    }
                    2 -> { //手持证件照下

                        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
                        //先将手持证件上传地址置空
                        presenter.setMHoldPhotoDown("")
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_retry)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(AbsFragment.getColor(context, R.color.color_black_60))
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }

                        } else {
                            //重新设置
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI("")
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_down)
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }
                    }
                    // The single hold photo replaces the up and down pair, so both of their
                    // addresses are cleared.
                    3 -> { // 单张手持图片


                        presenter.setMHoldPhotoUp("")
                        presenter.setMHoldPhotoDown("")
                        requireView().findViewById<ImageView>(R.id.error_tips_hold_photo).visibility = View.GONE
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.GONE
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }
                        } else {
                            // 图片大小不合格
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI("")

                            requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.VISIBLE

                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")
                        }
                    }
                    4 -> {//机构识图

                        // Like the hold photos, the earlier organization image address is dropped
                        // before the new file is checked.
                        presenter.setMOrganizationImg("")
                        requireView().findViewById<ImageView>(R.id.error_tips_organization_code_card).visibility = View.GONE
                        val file = File(result[0].path)
                        if (checkFileSizeLegal(file, 20)) {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_organization_card).setImageURI(UriUtil.parseUriOrNull("file://" + result[0].path))
                            requireView().findViewById<TextView>(R.id.iv_organization_card).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tv_tips_organization_card).visibility = View.VISIBLE
                            if (!NetworkUtils.isConnected()) {
                                showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                                uploadImageFailure("")
                            } else {
                                presenter.uploadImg(file, 1)
                                onShowProgress(getString(R.string.self_media_enroll_uploading))
                            }
                        } else {
                            requireView().findViewById<SimpleDraweeView>(R.id.sdv_organization_card).setImageURI("")
                            requireView().findViewById<TextView>(R.id.iv_organization_card).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_tips_organization_card).visibility = View.GONE
                            showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_illegal))
                            uploadImageFailure("")

                        }
                    }
                }
            }

        } else if (requestCode == 69 && data != null) {
            when {
                // -1 is Activity.RESULT_OK.
                resultCode == -1 -> {
                    val resultUri = UCrop.getOutput(data)
                    // The earlier photo url is cleared before the new upload, so an offline or
                    // failed upload leaves it empty.
                    presenter.setMPhotoUrl("")
                    val file = File(resultUri?.path)
                    requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setImageURI(resultUri)
                    requireView().findViewById<ImageView>(R.id.error_tips_photo).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.edit_photo).text = getString(R.string.self_media_enroll_photo_change)
                    if (!NetworkUtils.isConnected()) {
                        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), getString(R.string.self_media_enroll_pic_upload_fail))
                        uploadImageFailure("")
                    } else {
                        presenter.uploadImg(file, 2)
                        onShowProgress(getString(R.string.self_media_enroll_uploading))
                    }
                }
                resultCode == UCrop.RESULT_ERROR -> UCrop.getError(data)
                // UCROP_RESULT_CANCEL is 0, the same value as Activity.RESULT_CANCELED. Cancelling
                // the crop reopens the photo picker instead of leaving the slot unchanged.
                resultCode == UCROP_RESULT_CANCEL -> openLocalMediaForPhoto()
            }

        }


    }

    private fun getFileSize(file: File): Long {
        var size: Long = 0
        // A missing file reports size 0, which checkFileSizeLegal rejects.
        if (file.exists()) {
            size = file.length()
        }
        return size
    }

    private fun checkFileSizeLegal(file: File, maxSize: Int): Boolean {

        val fileSize = getFileSize(file)

        // The limit is in MiB and the check is strict. For maxSize 5 the bound is 5 * 1024 * 1024
        // = 5,242,880 bytes, so a file of exactly that size fails. A missing or empty file gives 0
        // and also fails. The product is Int arithmetic, so maxSize must stay below 2048 or it
        // overflows.
        if (fileSize > 0 && fileSize < maxSize * 1024 * 1024) {
            return true
        } else {
            return false
        }
    }

    private fun openLocalMediaForPhoto() {
        MediaBox.create()
                .single()
                .mediaType(0)
                .camera(true)
                .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack {
                    override fun onPermissionDeny(reason: String?) {
                        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), reason)
                    }

                })
    }
    /**
     * Unlike the photo picker, this one allows gif files and explicitly turns off cropping.
     */
    private fun openLocalMediaForCard() {
        MediaBox.create()
                .mediaType(0)
                .single()
                .gif(true)
                .camera(true)
                .crop(false)
                .startMediaBox(this, object : MediaBox.MediaBoxPermissionCallBack{
                    override fun onPermissionDeny(reason: String?) {
                        showSnackBar(requireView().findViewById<CoordinatorLayout>(R.id.cl), reason)
                    }
                })
    }

    //--------------------------------private methods-----------------------------------


    private fun resetHoldPhotoUI() {
        // All three hold photo layouts are reset together, whichever one was in use. The up and
        // down tips go back to their blue upload prompts.
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_single).setImageURI("")
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_up).setImageURI("")
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_hold_photo_down).setImageURI("")
        requireView().findViewById<TextView>(R.id.iv_hold_photo_single).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_single).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).text = getString(R.string.self_media_enroll_upload_up)
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_up).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).text = getString(R.string.self_media_enroll_upload_down)
        requireView().findViewById<TextView>(R.id.tv_tips_hold_photo_down).setBackgroundColor(AbsFragment.getColor(context, R.color.color_blue_normal))
    }
 }
