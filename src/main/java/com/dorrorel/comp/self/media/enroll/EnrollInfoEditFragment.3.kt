package com.dorrorel.comp.self.media.enroll

import android.app.AlertDialog
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dorrorel.comp.self.media.R
import com.dorrorel.comp.self.media.SeleMediaPopupView
import com.dorrorel.comp.self.media.SensitiveCharacterNumberTextView
import com.dorrorel.comp.self.media.enroll.data.FieldListInfo
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.showSnackBar
import java.io.File
import nucleus5.factory.RequiresPresenter

@RequiresPresenter(EnrollInfoEditPresenter::class)
class EnrollInfoEditFragment : AbsFragment<EnrollInfoEditPresenter>(), View.OnFocusChangeListener {

    var mErrorTipsName: String = ""


    private lateinit var mFieldListAdapter: FieldListAdapter
    private var mFieldIndex = 0
    private var mFieldData: List<FieldListInfo>? = null
    private var mMediaType = 0
    private var mUserNameDef: String? = null
    private var mUserIcon: String? = null

    // Loads the photo either from a remote URL or from a local file path
    private fun setDefaultPhoto(photoUrl: String) {
        // Any source starting with "http" (so also "https") is parsed as a URL; everything else is
        // treated as a local file path and turned into a file URI.
        val uri =
            if (photoUrl.startsWith("http")) {
                Uri.parse(photoUrl)
            } else {
                UriUtil.getUriForFile(File(photoUrl))
            }
        val builder =
            ImageRequestBuilder.newBuilderWithSource(uri).setRotationOptions(RotationOptions.autoRotate())
        val request = builder.build()
        val controller =
            Fresco.newDraweeControllerBuilder()
                .setControllerListener(object : BaseControllerListener<ImageInfo?>() {
                    // If the image fails to load, the presenter's photo URL is cleared and the
                    // label returns to "upload", so a photo that never displayed is not kept as
                    // the current one.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        presenter.mPhotoUrl=""
                        requireView().findViewById<TextView>(R.id.edit_photo).text=getString(R.string.self_media_enroll_photo_upload)
                    }
                })
                .setImageRequest(request)
                .build();
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setController(controller)
    }

    private fun initBaseInfoLayout() {
        //设置监听
        requireView().findViewById<EditText>(R.id.et_name).onFocusChangeListener=this
        requireView().findViewById<EditText>(R.id.et_name).setText(mUserNameDef)
        // Each error icon starts hidden and is shown only when validation sets its message.
        requireView().findViewById<ImageView>(R.id.error_tips_name).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_name).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Messages that contain the mail text open a dialog that must be dismissed; all
                // other name errors use a short snackbar.
                if (mErrorTipsName.contains(getString(R.string.self_media_enroll_mail))){
                    AlertDialog.Builder(requireContext())
                        .setMessage(mErrorTipsName)
                        .setPositiveButton("知道了",null)
                        .show()
                }else{
                    requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsName)
                }
                hideSoftInput()
            }
        })
        requireView().findViewById<ImageView>(R.id.error_tips_summary).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_summary).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsSummar)
                hideSoftInput()
            }
        })
        requireView().findViewById<ScrollEditText>(R.id.et_summary).onFocusChangeListener=this
        requireView().findViewById<SensitiveCharacterNumberTextView>(R.id.tv_word_number).register(requireView().findViewById<ScrollEditText>(R.id.et_summary))
        requireView().findViewById<ImageView>(R.id.error_tips_photo).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_photo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsPhoto)
                hideSoftInput()
            }
        })
        // A null or empty icon means no photo: the presenter URL is cleared and the label asks for
        // an upload.
        if (mUserIcon.isNullOrEmpty()){
            presenter.mPhotoUrl=""
            requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setImageURI("")
            requireView().findViewById<TextView>(R.id.edit_photo).text=getString(R.string.self_media_enroll_photo_upload)
        }else{
            // The presenter takes the icon as the current photo before loading starts, so a failed
            // load can reset it in the callback above.
            presenter.mPhotoUrl=mUserIcon!!
            setDefaultPhoto(mUserIcon!!)
            requireView().findViewById<TextView>(R.id.edit_photo).text=getString(R.string.self_media_enroll_photo_change)
        }
        requireView().findViewById<SimpleDraweeView>(R.id.sdv_photo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                click(v)
                mMediaType=0
                openLocalMediaForPhoto()
                // The photo error icon is hidden as soon as the picker opens, before any photo is
                // chosen.
                requireView().findViewById<ImageView>(R.id.error_tips_photo).visibility=View.GONE
            }
        })
        requireView().findViewById<ImageView>(R.id.error_tips_field_select).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_field_select).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar(mErrorTipsField)
                hideSoftInput()
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.rl_field_select).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                hideSoftInput()
                requireView().findViewById<RecyclerView>(R.id.rv_field_select).adapter = mFieldListAdapter
                // The popup opens only after the field list has loaded; before that, a tap just
                // hides the keyboard.
                if (mFieldData!=null){
                    // mFieldIndex is passed along so the previously chosen field stays marked when
                    // the list reopens.
                    mFieldListAdapter.initData(mFieldData!!,mFieldIndex)
                    mFieldListAdapter.notifyDataSetChanged()
                    requireView().findViewById<SeleMediaPopupView>(R.id.smpv_field_select).show()
                }
            }
        })
        requireView().findViewById<Button>(R.id.btn_cancel_field_select).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                requireView().findViewById<SeleMediaPopupView>(R.id.smpv_field_select).dismiss()
            }
        })
        requireView().findViewById<ImageView>(R.id.error_tips_other).visibility=View.GONE
        requireView().findViewById<ImageView>(R.id.error_tips_other).onFocusChangeListener=this
        requireView().findViewById<ImageView>(R.id.error_tips_other).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The empty-link message appears only while the link field is empty; otherwise a
                // tap only hides the keyboard.
                if (requireView().findViewById<EditText>(R.id.et_other_platform_link).text.toString().isEmpty()){
                    requireView().findViewById<CoordinatorLayout>(R.id.cl).showSnackBar("其他平台作品链接不能为空")
                }
                hideSoftInput()
            }
        })
    }
}
