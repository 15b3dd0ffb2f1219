/*
 * Binds one image paragraph of an editor list to either an editable layout or a compact dragging
 * layout, and writes note, expand state and location changes back to the paragraph. onBindView
 * picks setDragging or setNormal. setNormal loads the note, sizes and loads the picture through
 * adjustImage, restores the location and syncs the cover overlay and expandable menu. Helpers and
 * listeners arrive through the setters and stay null until then, and every use is null-safe, so an
 * unconfigured holder ignores user actions. Callbacks look up their paragraph by adapterPosition
 * when they fire, so they follow the row after it moves.
 */
package com.dorrorel.activity.ui.editor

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
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.gson.Gson
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenHeight
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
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
 * The holder is its own listener for the note editor's click, text and focus events and for the
 * expandable menu, so these callbacks share the holder's current adapterPosition instead of a
 * position captured at bind time.
 */
class EditParagraphImageHolder(parent: ViewGroup) :
    EditParagraphsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_editor_paragraph_image, parent, false)),
    RecyclerHolderBinder<Paragraph>,
    ExpressionEditText.Listener,
    ExpressionEditText.TextWatcher,
    ExpressionEditText.FocusChangeListener,
    EditorExpandableMenu.Listener {

    // 删除按钮
    private val mDeleteContainer:   FrameLayout             by bindView(R.id.fl_delete)

    // 正常布局
    val mNormalLayout:  RelativeLayout              by bindView(R.id.normal_layout)
    // 拖拽布局
    private val mDraggingLayout:  RelativeLayout            by bindView(R.id.dragging_layout)
    // 遮罩
    private val mMask:  FrameLayout             by bindView(com.dorrorel.holder.R.id.mask)


    private val mSdvPhoto:          SimpleDraweeView        by bindView(R.id.sdv_photo)
    private val mEtNotes:           ExpressionEditText      by bindView(R.id.et_notes)
    private val mEam:               EditorExpandableMenu    by bindView(R.id.eam)
    private val mTvNotes:           TextView                by bindView(R.id.tv_notes)
    /**
     * Cover overlay that is shown while the note is longer than EditorConfig.MAX_IMAGE_NOTE_COUNT
     * and hidden otherwise.
     */
    private val mCover:             View                    by bindView(R.id.cover)

    private val mTextPictureType:   TextView                by bindView(R.id.text_picture_type)
    /**
     * adjustImage shows this label or mTextPictureType, never both, depending on whether the
     * original file still exists.
     */
    private val mTextPictureDeleted: TextView               by bindView(R.id.text_picture_deleted)

    private val mLayoutLocation    : RelativeLayout            by bindView(R.id.layout_image_location)
    private val mImageViewLocation : SimpleDraweeView          by bindView(R.id.iv_image_location)
    private val mFlLocation        : FrameLayout               by bindView(R.id.fl_image_location)
    private val mTextLocation      : TextView                  by bindView(R.id.tv_image_location)
    private val mIvLocationClear   : ImageView                 by bindView(R.id.iv_clear_location)

    /**
     * Unlike most views here these are public, so code outside the holder can reach the drag
     * views.
     */
    val mDraggingIv : ImageView  by bindView(R.id.dragging_iv)
    val mDraggingSdvPhoto : SimpleDraweeView  by bindView(R.id.dragging_sdv_photo)
    val mDragHandleContainer : FrameLayout by bindView(R.id.fl_drag_handle)

    /**
     * These stay null until the matching setter runs, which is why each call through them uses ?.
     * and does nothing when unset.
     */
    private var mEditorUIHelper: EditorUIHelper? = null
    private var mEditorHelper: EditorParagraphAdapterHelper? = null

    private var mExpandMenuConfigurator: ExpandMenuConfigurator? = null
    private var mWordsListener: EditorWordChangeListener? = null

    init {
        mEtNotes.addFocusChangeListener(this)
        mEtNotes.addTextWatcher(this)
        mEam.setListener(this)

        mDeleteContainer.setOnClickListener {
            // The position is read at click time rather than captured in init, so a row that has
            // moved since binding still deletes itself.
            mEditorUIHelper?.onItemDeleted(adapterPosition)
        }
        // The note editor may grow to two thirds of the screen height, for example 1280 px on a
        // 1920 px screen.
        mEtNotes.setMaxHeight((parent.context.getScreenHeight() / 1.5f).toInt())

        mNormalLayout.isFocusable = true
        mNormalLayout.isFocusableInTouchMode = true

        // 拦截位置栏的点击
        mLayoutLocation.setOnClickListener { }
        // The icon and the text both open the location picker for this row, while the empty
        // listener above only swallows clicks on the rest of the bar.
        mImageViewLocation.setOnClickListener {
            mEditorUIHelper?.addImageLocation(it, adapterPosition)
        }
        mTextLocation.setOnClickListener {
            mEditorUIHelper?.addImageLocation(it, adapterPosition)
        }
        mIvLocationClear.setOnClickListener {
            // Clearing goes through updateImageLocation(null), which also erases poiEntity and
            // imageLocation on the paragraph.
            updateImageLocation(null)
        }
    }

    /**
     * Judged from the live editor text rather than data.note, so it reflects unsaved typing.
     */
    private fun getShadowVisible() = (mEtNotes.text?.length ?: 0) > EditorConfig.MAX_IMAGE_NOTE_COUNT

    override fun onBindView(context: Context, data: Paragraph) {
        // Either an adapter-wide drag or this holder's own drag flag selects the compact layout.
        if (mEditorHelper?.isDragging == true || isDragging) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    override fun setNormal(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.VISIBLE
        mDraggingLayout.visibility = View.GONE

        mEtNotes.addListener(this)
        mEtNotes.addFocusChangeListener(this)
        // The stored note is turned into expression spans sized to the editor's current text size.
        mEtNotes.setText(
            Expressions.parseExpressions(
                context,
                data.note,
                mEtNotes.textSize.toInt()
            )
        )

        // 条目显示图片的逻辑  赋值，调整大小
        val displayPath = data.displayPath
        // Any path starting with "http" (https included) is loaded as a remote URI, and anything
        // else is wrapped as a local file URI.
        val displayUri = if (displayPath.startsWith("http")) {
            Uri.parse(displayPath)
        } else {
            UriUtil.getUriForFile(File(displayPath))
        }

        // adjustImage loads displayUri but checks existence and EXIF rotation on data.originPath.
        adjustImage(data, displayUri)

        // 初始化位置信息
        if (data.poiEntity == null) {
            // The location is parsed from the imageLocation JSON only once and cached on the
            // paragraph, so later binds reuse poiEntity.
            data.poiEntity = Gson().fromJson(data.imageLocation, PoiEntity::class.java)
        }
        updateImageLocation(data.poiEntity)

        // 恢复自适应高度并设置蒙层
        val params = itemView.layoutParams
        // setDragging pins a fixed row height, so a recycled holder must return to WRAP_CONTENT or
        // it stays clipped to the thumbnail height.
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = params
        }

        // Recycled views keep the previous row's cover state, so it is recomputed from the new
        // text on every bind.
        if (getShadowVisible()) {
            showShadow()
        } else {
            hideShadow()
        }

        // 设置扩展菜单
        mExpandMenuConfigurator?.let { mEam.updateConfiguration(it) }
        // Restores the menu from isExpand, which onExpanded and onCollapsed keep in step with the
        // menu.
        if (data.isExpand) {
            mEam.setExpand(false)
        } else {
            mEam.setCollapse(false)
        }
    }

    override fun setDragging(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.GONE
        mDraggingLayout.visibility = View.VISIBLE
        // While dragging, the note is shown as plain text without expression parsing.
        mTvNotes.text = data.note
        //跟setNormal一样设置拖动状态下的图片
        val displayPath = data.displayPath
        val displayUri = if (displayPath.startsWith("http")) {
            Uri.parse(displayPath)
        } else {
            UriUtil.getUriForFile(File(displayPath))
        }
        // Only a 79dp square thumbnail is decoded, and autoRotate applies the image's stored
        // orientation.
        val request = ImageRequestBuilder.newBuilderWithSource(displayUri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(ResizeOptions(79.dp2px(), 79.dp2px()))
                .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mDraggingSdvPhoto.controller)
                .setAutoPlayAnimations(false)
                .build()
        mDraggingSdvPhoto.controller = controller
        //设置蒙层
        if (isDragActive) {
            mMask.visibility = View.VISIBLE
        } else {
            //释放状态下取消遮罩
            mMask.visibility = View.INVISIBLE
        }
        //设置item高度
        val params = itemView.layoutParams
        // Thumbnail height plus vertical padding above and below, for example 237 + 2 × 36 = 309
        // px with 79dp at 3x density and 36 px padding.
        val layoutHeight = 79.dp2px() + context.resources.getDimensionPixelSize(R.dimen.padding_vertical) * 2
        if (params.height != layoutHeight) {
            params.height = layoutHeight
            itemView.layoutParams = params
        }
    }


    override fun onExpressionEditTextClick(view: ExpressionEditText?) {
        view?.let {
            mEditorUIHelper?.onEditTextClick(view)
        }
    }

    override fun onExpressionEditTextChanged(view: ExpressionEditText, s: CharSequence?) {
        // Every edit is copied to the paragraph at the current position, whether or not the editor
        // has focus.
        mEditorHelper?.getItem(adapterPosition)?.note = s.toString()
        // 字数统计
        mWordsListener?.let {
            // Text that changes while the editor is unfocused neither toggles the cover nor
            // reports a word count, and onExpressionEditTextFocused catches up when focus arrives.
            if (!mEtNotes.hasFocus()) return@let
            val len = s?.length ?: 0
            if (len > EditorConfig.MAX_IMAGE_NOTE_COUNT) {
                showShadow()
            } else {
                hideShadow()
            }
            mWordsListener?.onWordsChanged(3, len)
        }

        // An empty note is centred vertically and a non-empty one is aligned top-start, and the
        // guards skip setting a gravity the editor already has.
        if (s == null || s.isEmpty()) {
            if (mEtNotes.gravity != Gravity.CENTER_VERTICAL) {
                mEtNotes.gravity = Gravity.CENTER_VERTICAL
            }
        } else {
            if (mEtNotes.gravity != Gravity.TOP or Gravity.START) {
                mEtNotes.gravity = Gravity.TOP or Gravity.START
            }
        }
        // A null text is forwarded as an empty string.
        mEditorUIHelper?.onEditTextChanged(view, s ?: "")
    }

    override fun onExpressionEditTextFocused(view: ExpressionEditText, hasFocus: Boolean) {
        // Counts are only reported while focused, so gaining focus sends the current length once
        // and resyncs the cover.
        if (view == mEtNotes && hasFocus) {
            val editable = mEtNotes.text
            if (editable != null) {
                mWordsListener?.onWordsChanged(3, editable.length)
            }
            if (getShadowVisible()) {
                showShadow()
            } else {
                hideShadow()
            }
        }
        // Forwarded on every focus change, losing focus included.
        mEditorUIHelper?.onEditTextFocused(view, hasFocus)
    }

    /**
     * setNormal applies this configurator only when it is non-null, so it must be set before
     * binding to take effect.
     */
    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) {
        mExpandMenuConfigurator = configurator
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {
        mWordsListener = listener
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: EditorUIHelper?) {
        mEditorUIHelper = listener
    }

    /**
     * Each menu action hands the current position to the UI helper and then collapses the menu, as
     * do the four actions below.
     */
    override fun addText(view: View) {
        mEditorUIHelper?.addText(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addSecondaryTitle(view: View) {
        mEditorUIHelper?.addSecondaryTitle(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addPhotos(view: View) {
        mEditorUIHelper?.addPhotos(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun takePhoto(view: View) {
        mEditorUIHelper?.takePhoto(view, adapterPosition)
        mEam.setCollapse(false)
    }

    override fun addVideo(view: View) {
        mEditorUIHelper?.addVideo(view, adapterPosition)
        mEam.setCollapse(false)
    }

    private fun showShadow() {
        // Visibility is only written when it changes, and hiding uses INVISIBLE so the cover keeps
        // its space.
        if (mCover.visibility != View.VISIBLE) {
            mCover.visibility = View.VISIBLE
        }
    }

    private fun hideShadow() {
        if (mCover.visibility == View.VISIBLE) {
            mCover.visibility = View.INVISIBLE
        }
    }

    override fun onExpanded() {
        // Storing the state on the paragraph lets setNormal restore it after the row is recycled.
        mEditorHelper?.getItem(adapterPosition)?.isExpand = true
    }

    override fun onCollapsed() {
        mEditorHelper?.getItem(adapterPosition)?.isExpand = false
    }

    /**
     * This method works for local path and remote path.
     *
     *
     * Set the width and height correctly.
     * If FIT CENTER is needed (long image or wide image), set the outer container size and image scale type
     */
    private fun adjustImage(data: Paragraph, uri: Uri?) {
        if (uri != null) {
            try {
                val path = uri.toString()
                // Only a local image with both dimensions zero is measured from the file, so a
                // remote image with unknown size keeps 0 × 0.
                if (!path.startsWith("http") && data.width == 0 && data.height == 0) {
                    // local with width and height zero, load actual size from file
                    val widthAndHeight = getImageFileWidthAndHeight(uri.path!!)
                    data.width = widthAndHeight[0]
                    data.height = widthAndHeight[1]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // The width leaves a 12dp margin on each side, for example 1080 − 72 = 1008 px at 3x
        // density, and the 100dp height (300 px) is used as a minimum.
        val maxImageShowWidth = sGetApplicationContext().getScreenWidth() - 12.dp2px() * 2
        val maxImageShowHeight = 100.dp2px()
        val path = data.originPath
        val file = File(path)

        // A local original that no longer exists gets a full-width, minimum-height placeholder
        // with the deleted label, and nothing is loaded from the URI.
        if (!path.startsWith("http") && !file.exists()) {
            val layoutParams = mSdvPhoto.layoutParams
            layoutParams.width = maxImageShowWidth
            layoutParams.height = maxImageShowHeight
            mTextPictureType.visibility = View.INVISIBLE
            mTextPictureDeleted.visibility = View.VISIBLE
            mSdvPhoto.setImageURI(parseUri(ThemeUtil.getResourcesId(sGetApplicationContext(), R.attr.ic_place_holder, R.drawable.ic_place_holder)))

            return
        }
        mTextPictureType.visibility = View.VISIBLE
        mTextPictureDeleted.visibility = View.INVISIBLE

        val hierarchy = mSdvPhoto.hierarchy
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER

        // The angle becomes quarter turns, and an odd count means 90° or 270°, where the stored
        // width and height are swapped.
        val degrees = getDegrees(path) / 90
        var realWidth: Int
        var realHeight: Int
        if (degrees % 2 != 0) {
            realWidth = data.height
            realHeight = data.width
        } else {
            realWidth = data.width
            realHeight = data.height
        }

        val params: ViewGroup.LayoutParams

        params = mSdvPhoto.layoutParams
        // A narrow image still gets a full-width container and is fitted inside it, with its
        // height raised to the minimum, for example 600 × 200 becomes 1008 × 300.
        if (realWidth <= maxImageShowWidth) {
            if (realHeight < maxImageShowHeight) {
                mSdvPhoto.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
                realHeight = maxImageShowHeight
            }
            params.width = maxImageShowWidth
            params.height = realHeight
        } else {
            // A wide image is scaled to the maximum width with its ratio kept, for example 3000 ×
            // 2000 becomes 1008 × 672.
            realHeight = (realHeight / (realWidth * 1f / maxImageShowWidth)).toInt()

            realWidth = maxImageShowWidth
            realHeight = if (realHeight < maxImageShowHeight) maxImageShowHeight else realHeight

            params.width = realWidth
            params.height = realHeight
        }

        // The container is at most twice the maximum width tall, for example 2016 px, while
        // realHeight keeps the uncapped value.
        if (params.height > maxImageShowWidth * 2) {
            params.height = maxImageShowWidth * 2
        }
        mSdvPhoto.layoutParams = params

        // The label is chosen from the scaled size: GIF by file extension first, then wider than
        // twice its height, then at least full width and taller than wide.
        if (path.endsWith(".gif")) {
            mTextPictureType.setText(R.string.editor_text_gif_image)
            mTextPictureType.visibility = View.VISIBLE
        } else if (realWidth > realHeight * 2) {
            mTextPictureType.setText(R.string.editor_text_overlay_image)
            mTextPictureType.visibility = View.VISIBLE
        } else if (maxImageShowWidth <= realWidth && realHeight > realWidth) {
            mTextPictureType.setText(R.string.editor_text_extra_high_image)
            mTextPictureType.visibility = View.VISIBLE
        } else {
            mTextPictureType.visibility = View.INVISIBLE
        }
        // 宽度未知时按屏幕宽度解码
        if (realWidth == 0) {
            // realWidth is zero only when the size could not be read, as with an unmeasured remote
            // image.
            realWidth = itemView.context.getScreenWidth() - 24.dp2px()
        }
        // The decode size is the computed display size, not the capped container height.
        val resizeOptions = ResizeOptions(realWidth, realHeight)
        val request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setRotationOptions(RotationOptions.autoRotate())
                .setResizeOptions(resizeOptions)
                .build()
        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(mSdvPhoto.controller)
                .setAutoPlayAnimations(false)
                .build()
        mSdvPhoto.controller = controller
    }

    private fun parseUri(drawableId: Int): Uri {
        // Builds a Fresco resource URI so the placeholder drawable loads through the same view as
        // photos.
        return Uri.parse("res:///$drawableId")
    }


    /**
     * 获取照片被旋转的角度。
     */
    private fun getDegrees(path: String): Int {
        val degrees: Int
        try {
            // Reading a remote path, a missing file or bad EXIF throws and yields 0, and flipped
            // or transposed orientations also yield 0.
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270
            } else {
                return 0
            }
        } catch (e: Exception) {
            return 0
        }

        return degrees
    }

    private fun getImageFileWidthAndHeight(filePath: String): IntArray {
        val wah = IntArray(2)
        if (!FileUtil.checkFileExists(filePath)) {
            return wah
        }
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so no pixel memory is allocated, and a missing file returns
        // 0 × 0.
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(filePath, options)
        wah[0] = options.outWidth
        wah[1] = options.outHeight
        return wah
    }

    private fun updateImageLocation (location: PoiEntity?) {
        // Only the null branch writes to the paragraph, while a non-null location is just
        // displayed here.
        if (location != null) {
            mTextLocation.text = location.poiTitle
            mFlLocation.setBackgroundResource(R.drawable.drawable_black_alpha_thirty_dot)
            mImageViewLocation.setImageURI(location.icon)
            mIvLocationClear.visibility = View.VISIBLE
        } else {
            mTextLocation.text = "选择照片拍摄地点"
            mFlLocation.setBackgroundColor(Color.TRANSPARENT)
            mImageViewLocation.setActualImageResource(R.drawable.ic_common_location_white)
            mIvLocationClear.visibility = View.GONE
            //更新数据里面的数据
            mEditorHelper?.getItem(adapterPosition)?.let {
                it.poiEntity = null
                it.imageLocation = ""
            }
        }
    }


}
