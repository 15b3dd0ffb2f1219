/*
 * Shows the editor list's cover paragraph. It shows either an "add cover" panel or the cover
 * image, which Fresco loads into a box as wide as the screen with a 3:2 ratio. The host passes in
 * its helpers through the setter methods, and onBindView then picks the dragging or normal layout.
 * Taps on the add panel and on the replace text both go to the UI helper's onReplaceCover. The
 * dash and shadow views always swap visibility as a pair.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jakewharton.rxbinding2.view.RxView
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import java.io.File
import java.util.concurrent.TimeUnit

class EditParagraphCoverHolder(parent: ViewGroup) : EditParagraphsViewHolder(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_editor_paragraph_cover, parent,
        false)), RecyclerHolderBinder<Paragraph> {
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTextReplace: TextView by bindView(com.dorrorel.activity.R.id.text_replace)
    private val mCoverView: RelativeLayout by bindView(com.dorrorel.activity.R.id.cover_view)
    private val mCoverTips: TextView by bindView(com.dorrorel.activity.R.id.tips)
    private val mAddView: RelativeLayout by bindView(com.dorrorel.activity.R.id.add_view)
    private val mShadow: View by bindView(com.dorrorel.activity.R.id.shadow)
    private val mDash: View by bindView(com.dorrorel.activity.R.id.dash)
    /**
     * Pixel size of the image box. It is computed once in init and reused as Fresco's resize
     * target.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mEditorUIHelper: EditorUIHelper? = null
    private var mEditorHelper: EditorParagraphAdapterHelper? = null
    private var mWordsListener: EditorWordChangeListener? = null

    init {
        val context = parent.context
        mWidth = context.getScreenWidth()
        // Height is two thirds of the width. For example, a 1080 px wide screen gives a 720 px
        // high box.
        mHeight = (2f * mWidth / 3f).toInt()
        val lp = mSdv.layoutParams
        lp.width = mWidth
        lp.height = mHeight
        mSdv.layoutParams = lp

        // throttleFirst keeps the first tap in each 300 ms window and drops the rest, so a double
        // tap asks for a replacement only once. The helper is read when the tap happens, so taps
        // before setEditorUIHelper do nothing.
        RxView.clicks(mAddView)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    mEditorUIHelper?.onReplaceCover(mAddView)
                }

        RxView.clicks(mTextReplace)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe {
                    // This tap also passes mAddView, not the replace text, as the view argument.
                    mEditorUIHelper?.onReplaceCover(mAddView)
                }

    }

    /**
     * force chooses the alternate tip text over the normal add-cover tip.
     */
    fun updateCoverTips(force: Boolean) {
        mCoverTips.setText(if (force) com.dorrorel.activity.R.string.editor_text_add_cover_force else com.dorrorel.activity.R.string.editor_text_add_cover)
    }

    override fun onBindView(context: Context, data: Paragraph) {
        // The row collapses if either the adapter-wide drag state or this holder's own dragging
        // flag is set.
        if (mEditorHelper?.isDragging == true || isDragging) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    override fun setNormal(context: Context, data: Paragraph) {
        val lp = itemView.layoutParams
        // A paragraph that is not real data collapses to zero height and skips image loading.
        // Height is reset to WRAP_CONTENT only when it differs, so a row that already wraps does
        // not assign its layout params again.
        if (!data.isRealData) {
            lp.height = 0
            itemView.layoutParams = lp
            return
        } else if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = lp
        }
        val path = data.displayPath
        // A null or empty path shows the add panel instead of an image.
        if (path.isNullOrEmpty()) {
            mAddView.visibility = View.VISIBLE
            mCoverView.visibility = View.GONE
        } else {
            mAddView.visibility = View.GONE
            mCoverView.visibility = View.VISIBLE
            // A path starting with "http" is parsed as a URI. Any other path is treated as a local
            // file.
            val uri = if (path.startsWith("http")) Uri.parse(path) else UriUtil.getUriForFile(File(path))
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setRotationOptions(RotationOptions.autoRotate())
                    .setResizeOptions(ResizeOptions(mWidth, mHeight))
                    .build()
            val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mSdv.controller)
                    .setAutoPlayAnimations(false)
                    .build()
            mSdv.controller = controller
            hideShadow()
        }
    }

    /**
     * While dragging, the cover row is collapsed. Its height is written only when it is not
     * already zero.
     */
    override fun setDragging(context: Context, data: Paragraph) {
        val lp = itemView.layoutParams
        if (lp.height != 0) {
            lp.height = 0
            itemView.layoutParams = lp
        }
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {
        mWordsListener = listener
    }

    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) { //Cover no configurator
    }

    override fun setEditorUIHelper(listener: EditorUIHelper?) {
        mEditorUIHelper = listener
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        mEditorHelper = listener
    }

    /**
     * Counterpart to hideShadow: it hides the dash and shows the shadow.
     */
    fun showShadow() {
        mDash.visibility = View.INVISIBLE
        mShadow.visibility = View.VISIBLE
    }

    private fun hideShadow() {
        mDash.visibility = View.VISIBLE
        mShadow.visibility = View.INVISIBLE
    }
}
