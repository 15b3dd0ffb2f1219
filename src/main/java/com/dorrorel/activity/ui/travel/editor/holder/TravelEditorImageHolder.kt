/*
 * Binds one image paragraph of the travel editor to its row: the note field, the photo sized to
 * the screen width, and the location chip. onBindView hands off to setNormal, which fills the
 * note, calls adjustImage (reading the image size and EXIF rotation, sizing the view and building
 * a Fresco request) and then updateImageLocation. Note edits and location clears are written back
 * into the Paragraph found through mEditorHelper at the current adapterPosition, while clicks,
 * focus and delete events go to mEditorUIHelper. Both helpers are nullable and only used through
 * safe calls, so events that arrive before the setters run are dropped.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ExifInterface
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.FileUtil
import com.dorrorel.data.entity.PoiEntity
import com.dorrorel.lib.widgets.view.vp.expression.ExpressionEditText
import com.dorrorel.lib.widgets.view.vp.expression.Expressions
import java.io.File

/**
 * Acts as its own click, text and focus listener for the note field, so every note event is routed
 * through the overrides below.
 */
class TravelEditorImageHolder(parent: ViewGroup)
    : TravelEditorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_travel_editor_image, parent, false))
        , RecyclerHolderBinder<Paragraph>, ExpressionEditText.Listener, ExpressionEditText.TextWatcher, ExpressionEditText.FocusChangeListener {
    /**
     * Stays null until setEditorUIHelper is called; until then, delete, location and focus events
     * do nothing.
     */
    private var mEditorUIHelper: TravelEditorUIHelper? = null
    /**
     * Used to find the bound Paragraph by adapterPosition whenever the note changes or the
     * location is cleared.
     */
    private var mEditorHelper: TravelEditorAdapterHelper? = null

    /**
     * Views are looked up on first access; the init block touches several of them, so those are
     * resolved when the holder is constructed.
     */
    private val mEtNotes by lazy { itemView.findViewById<ExpressionEditText>(R.id.et_notes) }
    private val mSdvPhoto by lazy { itemView.findViewById<SimpleDraweeView>(R.id.sdv_photo) }
    private val mTextPictureType by lazy {  itemView.findViewById<TextView>(R.id.text_picture_type) }
    private val mDeleteContainer by lazy {  itemView.findViewById<FrameLayout>(R.id.fl_delete) }
    private val mTextPictureDeleted by lazy {  itemView.findViewById<TextView>(R.id.text_picture_deleted) }

    private val mLayoutLocation by lazy {  itemView.findViewById<RelativeLayout>(R.id.layout_image_location) }
    private val mImageViewLocation by lazy {  itemView.findViewById<SimpleDraweeView>(R.id.iv_image_location) }
    private val mFlLocation by lazy {  itemView.findViewById<FrameLayout>(R.id.fl_image_location) }
    private val mTextLocation by lazy {  itemView.findViewById<TextView>(R.id.tv_image_location) }
    private val mIvLocationClear by lazy {  itemView.findViewById<ImageView>(R.id.iv_clear_location) }

    init {
        mEtNotes.addFocusChangeListener(this)
        mEtNotes.addTextWatcher(this)
        mDeleteContainer.setOnClickListener {
            // adapterPosition is read at click time, so the index stays correct after earlier rows
            // are inserted or removed.
            mEditorUIHelper?.onItemDeleted(adapterPosition)
        }
        // Caps the note's height at two thirds of the screen height, e.g. 1280 px on a 1920 px
        // tall screen.
        mEtNotes.maxHeight = (parent.context.getScreenHeight() / 1.5f).toInt()

        mLayoutLocation.setOnClickListener {

        }
        mImageViewLocation.setOnClickListener {
            mEditorUIHelper?.addImageLocation(it, adapterPosition)
        }
        mTextLocation.setOnClickListener {
            mEditorUIHelper?.addImageLocation(it, adapterPosition)
        }

        mIvLocationClear.setOnClickListener {
            // Passing null resets the chip and also wipes the stored location from the paragraph.
            updateImageLocation(null)
        }
    }

    fun setNormal(context: Context, data: Paragraph) {
        mEtNotes.addListener(this)
        mEtNotes.addFocusChangeListener(this)
        mEtNotes.setText(Expressions.parseExpressions(context, data.note, mEtNotes.textSize.toInt()))
        // A path starting with "http" is treated as remote; anything else is wrapped as a local
        // file URI.
        val uri = data.displayPath.let {
            if (it.startsWith("http"))
                Uri.parse(it)
            else UriUtil.getUriForFile(File(it))
        }
        adjustImage(data, uri)
        // poiEntity caches the parsed location, so the imageLocation JSON is only parsed when
        // nothing is cached yet.
        if (data.poiEntity == null) {
            // load location info if has
            data.poiEntity = Gson().fromJson(data.imageLocation, PoiEntity::class.java)
        }
        updateImageLocation(data.poiEntity)
        // Forces the row back to wrap_content. layoutParams is reassigned only when the height
        // differs, which avoids an extra layout request.
        itemView.layoutParams.let {
            if (it.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = it
            }
        }
    }

    override fun onBindView(context: Context, data: Paragraph) {
        setNormal(context, data)
    }

    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        view?.let { mEditorUIHelper?.onEditTextClick(view) }
    }

    override fun onExpressionEditTextChanged(view: ExpressionEditText, s: CharSequence?) {
        // Writes the text straight into the adapter's item, so the model follows the field as the
        // user types.
        mEditorHelper?.getItem(adapterPosition)?.note = s.toString()
        // An empty note is centred vertically, while typed text starts at the top-start corner.
        val gravity = if (s.isNullOrEmpty())
            Gravity.CENTER_VERTICAL
        else Gravity.TOP or Gravity.START
        // Gravity is assigned only when it actually changes, which avoids relayouts on every
        // keystroke.
        gravity.takeIf { mEtNotes.gravity != gravity }?.let { mEtNotes.gravity = it }
    }

    override fun onExpressionEditTextFocused(view: ExpressionEditText, hasFocus: Boolean) {
        mEditorUIHelper?.onEditTextFocused(view, adapterPosition, hasFocus, false)
    }

    override fun setEditorHelper(listener: TravelEditorAdapterHelper?) {
        mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        mEditorUIHelper = listener
    }

    /**
     * Works out the photo view's size and label from the paragraph's stored dimensions, then loads
     * the image. If the original is missing, it shows a placeholder instead.
     */
    private fun adjustImage(data: Paragraph, imageUri: Uri?) {
        var width = 0
        var height = 0
        try {
            // Only local images with no stored size are measured, and the result is saved into
            // data so later binds skip the file read. Any failure is printed and leaves the stored
            // size unchanged.
            imageUri?.takeIf { !it.toString().startsWith("http") }.takeIf { data.width == 0 && data.height == 0 }?.let {
                val imagePath = it.path
                val pair = getImageFileWidthAndHeight(imagePath!!)
                data.width = pair[0]
                data.height = pair[1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The view's width is the screen width minus 16 dp on each side, e.g. 1080 − 2 × 48 = 984
        // px at density 3.
        val maxWidth: Int = sGetApplicationContext().getScreenWidth() - 16.dp2px() * 2
        // 100 dp is the minimum height, and it grows when the image is taller.
        var maxHeight: Int = 100.dp2px()
        // The image can be shown when the original is remote or still exists on disk; otherwise
        // the else branch shows the deleted state.
        if (data.originPath.startsWith("http") || File(data.originPath).exists()) {
            mTextPictureType.visibility = View.VISIBLE
            mTextPictureDeleted.visibility = View.INVISIBLE
            val hierarchy = mSdvPhoto.hierarchy
            hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP

            // 横屏图片角度为90或270时，宽高位置颠倒
            if (getDegrees(data.originPath) / 90 % 2 != 0) {
                width = data.height
                height = data.width
            } else {
                width = data.width
                height = data.height
            }
            val layoutParams = mSdvPhoto.layoutParams
            // A narrow image is stretched to maxWidth while keeping its raw height, with 100 dp as
            // the minimum. For example, 800×600 gives a 984×600 view.
            if (width <= maxWidth) { // FIT_WIDTH
                if (height < maxHeight) {
                    val hierProperty = mSdvPhoto.hierarchy
                    hierProperty.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
                } else {
                    maxHeight = height
                }
                layoutParams.width = maxWidth
                layoutParams.height = maxHeight
            } else { // FIT_WIDTH
                // A wide image is scaled down to maxWidth. For example, 3000×2000 gives scale ≈
                // 3.05 and a height of 656, so the view is 984×656.
                val scale = (width * 1.0f / maxWidth).toFloat()
                val adjustHeight = (height / scale).toInt()
                if (adjustHeight < maxHeight) {
                    layoutParams.height = maxHeight
                } else {
                    maxHeight = adjustHeight
                    layoutParams.height = maxHeight
                }
                width = maxWidth
                layoutParams.width = maxWidth
            }
            // Keeps very tall images at no more than twice the view's width, e.g. 1968 px.
            if (layoutParams.height > maxWidth * 2) {
                layoutParams.height = maxWidth * 2
            }
            mSdvPhoto.layoutParams = layoutParams
            // Picks the label. GIFs are tagged first; otherwise an image wider than twice
            // maxHeight is tagged as overlay, and one with maxWidth ≤ width < maxHeight is tagged
            // as extra-high. The 984×656 case gets no label.
            if (data.originPath.endsWith(".gif")) {
                mTextPictureType.setText(R.string.editor_text_gif_image)
                mTextPictureType.visibility = View.VISIBLE
            } else {
                if (width > maxHeight * 2) {
                    mTextPictureType.setText(R.string.editor_text_overlay_image)
                    mTextPictureType.visibility = View.VISIBLE
                } else {
                    if (maxWidth <= width && maxHeight > width) {
                        mTextPictureType.setText(R.string.editor_text_extra_high_image)
                        mTextPictureType.visibility = View.VISIBLE
                    } else {
                        mTextPictureType.visibility = View.INVISIBLE
                    }
                }
            }
            // A width of 0 (size unknown) falls back to the screen width minus 32 dp. The decode
            // is resized to the computed box, EXIF rotation is applied automatically, and the old
            // controller is reused.
            if (width >= 0 && maxHeight >= 0) {
                if (width == 0) {
                    width = itemView.context.getScreenWidth() - 32.dp2px()
                }
                val resizeOptions = ResizeOptions(width, maxHeight)
                val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).setRotationOptions(RotationOptions.autoRotate()).setResizeOptions(resizeOptions).build()
                val controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(mSdvPhoto.controller)
                        .setAutoPlayAnimations(false)
                        .build()
                mSdvPhoto.controller = controller
            } else {
                // Reached on a negative size, such as the −1 that BitmapFactory reports when it
                // cannot read the bounds.
                mEditorUIHelper?.onItemAddError(adapterPosition)
            }
        } else {
            // The original is gone, so the view gets a fixed maxWidth × 100 dp box with the
            // deleted label and a placeholder.
            val layoutParams = mSdvPhoto.layoutParams
            layoutParams.width = maxWidth
            layoutParams.height = maxHeight
            mTextPictureType.visibility = View.INVISIBLE
            mTextPictureDeleted.visibility = View.VISIBLE
            val defaultPlaceHolderId = R.drawable.ic_place_holder
            // The placeholder comes from the current theme's attribute, with ic_place_holder as
            // the fallback.
            mSdvPhoto.setImageURI(parseUri(ThemeUtil.getResourcesId(sGetApplicationContext(), R.attr.ic_place_holder, defaultPlaceHolderId)))
        }
    }

    private fun parseUri(resId: Int): Uri {
        return Uri.parse("res:///$resId")
    }

    /**
     * Maps the EXIF orientation to 0, 90, 180 or 270. Any other value, and any exception (such as
     * for a path that isn't a readable file), yields 0.
     */
    private fun getDegrees(imagePath: String): Int {
        var degree = 0
        try {
            val exifInterface = ExifInterface(imagePath)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        } catch (e: Exception) {
        }
        return degree
    }

    /**
     * 返回一个存有 图片（path所指向的图片文件） 的 宽高 的数组
     *
     * @param filePath 文件路径
     * @return IntArray
     */
    private fun getImageFileWidthAndHeight(filePath: String): IntArray {
        // Index 0 holds the width and index 1 the height; both stay 0 when the file is missing.
        val imageWH = IntArray(2)
        // 如果文件不存在，直接返回宽高都为0
        if (!FileUtil.checkFileExists(filePath)) {
            return imageWH
        }

        // 读取图片宽高
        val opts = BitmapFactory.Options()
        // Decodes only the header, so the bounds are filled in without allocating the bitmap.
        opts.inJustDecodeBounds = true
        // The return value is ignored; only the fields written into opts are used.
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, opts)
        val width = opts.outWidth
        val height = opts.outHeight
        imageWH[0] = width
        imageWH[1] = height
        return imageWH
    }

    /**
     * A non-null location shows its title, icon, dimmed backdrop and clear button. Null shows the
     * "add location" prompt and clears the paragraph's location.
     */
    private fun updateImageLocation(location: PoiEntity?) {
        location?.let { loc ->
            mTextLocation.text = loc.poiTitle
            mFlLocation.setBackgroundResource(R.drawable.drawable_black_alpha_thirty_dot)
            mImageViewLocation.setImageURI(loc.icon)
            mIvLocationClear.visibility = View.VISIBLE
        } ?: run {
            mTextLocation.text = "添加拍照地点"
            mFlLocation.setBackgroundColor(Color.TRANSPARENT)
            mImageViewLocation.setActualImageResource(R.drawable.ic_common_location_white)
            mIvLocationClear.visibility = View.GONE
            // Runs on every bind without a location as well, so poiEntity and imageLocation are
            // both kept empty together.
            mEditorHelper?.getItem(adapterPosition)?.let {
                it.poiEntity = null
                it.imageLocation = ""
            }
        }

    }
}
