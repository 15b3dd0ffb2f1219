/*
 * Binds one video paragraph of the editor list in either a full preview mode or a compact dragging
 * mode, and onBindView picks the mode on each bind. setNormal shows a 16:9 preview chosen by
 * paragraph type and file state, and setDragging shows a thumbnail row of fixed height. The
 * adapter injects the helpers and the menu configurator through setters. Menu actions are
 * forwarded to the UI helper with the current adapter position. The menu's expand state is written
 * back onto the paragraph, so a later setNormal restores it.
 */
package com.dorrorel.activity.ui.editor

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.common.util.UriUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.ext.getScreenWidth
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.RecyclerHolderBinder

import java.io.File

/**
 * 编辑器视频段落
 */
class EditParagraphVideoHolder(parent: ViewGroup) : EditParagraphsViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_editor_paragraph_video, parent, false)), RecyclerHolderBinder<Paragraph>, EditorExpandableMenu.Listener {
    val mNormalLayout: RelativeLayout by bindView(R.id.normal_layout) // 正常布局
    private val mSdvVideo: SimpleDraweeView by bindView(R.id.sdv_video)
    private val mTvNotes: TextView by bindView(R.id.tv_notes)
    private val mDraggingLayout: RelativeLayout by bindView(R.id.dragging_layout) // 拖拽布局
    private val mDeleteContainer: FrameLayout by bindView(R.id.fl_delete) // 删除按钮容器
    val mDragHandleContainer: FrameLayout by bindView(R.id.fl_drag_handle) // 拖动按钮容器
    private val mMask: FrameLayout by bindView(com.dorrorel.holder.R.id.mask)//拖动蒙层

    private val mEam: EditorExpandableMenu by bindView(R.id.eam)

    // 阴影层
    private val mCover: View by bindView(R.id.cover)

    // 正常布局
    private val mTextVideo: TextView by bindView(R.id.text_video)
    private val mTextVideoDeleted: TextView by bindView(R.id.text_video_deleted)
    private val mVideoTip: ImageView by bindView(R.id.iv_video_tips)

    // 拖拽布局
    val mDraggingIv: ImageView by bindView(R.id.dragging_iv)
    val mDraggingSdvVideo: SimpleDraweeView by bindView(R.id.dragging_sdv_video)

    /**
     * Both helpers stay null until their setters run. Every use checks for null, so early
     * callbacks either do nothing or only collapse the menu.
     */
    private var mEditorHelper: EditorParagraphAdapterHelper? = null
    private var mEditorUIHelper: EditorUIHelper? = null

    // 菜单配置
    private var mExpandMenuConfigurator: ExpandMenuConfigurator? = null

    /**
     * Computed once in init from the screen width rather than the parent's measured width, so the
     * holder does not resize when the layout changes.
     */
    private val mWidth: Int
    private val mHeight: Int

    init {
        mEam.setListener(this)

        // Reads adapterPosition at click time, so the delete targets the item's current position
        // even after it has been moved.
        mDeleteContainer.setOnClickListener { v ->
            mEditorUIHelper?.onItemDeleted(adapterPosition)
        }

        val context = parent.context
        val screenWidth = context.getScreenWidth()
        // The width is the screen minus 12dp on each side, and the height is 9/16 of that. For
        // example, with a 1080px screen and 12.dp2px() giving 36, the width is 1008 and the height
        // is 567.
        mWidth = screenWidth - 12.dp2px() * 2
        mHeight = (mWidth / 16f * 9).toInt()
        // Only the unsupported or deleted message gets the 16:9 height here.
        val layoutParams = mTextVideoDeleted.layoutParams
        layoutParams.height = mHeight
        mTextVideoDeleted.layoutParams = layoutParams
    }

    override fun setNormal(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.VISIBLE
        mDraggingLayout.visibility = View.GONE

        val uri: Uri
        // isVideoLink is tested first, so a paragraph with both link flags shows the unsupported
        // message instead of a short-video thumbnail.
        if (data.isVideoLink) { // 视频链接不支持预览，显示文字
            uri = parseUri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
            mTextVideoDeleted.text = "不支持预览，需在电脑版更换视频"
            mTextVideoDeleted.visibility = View.VISIBLE

            mTextVideo.visibility = View.GONE
            mVideoTip.visibility = View.GONE
        } else if (data.isShortVideoLink) {
            mTextVideo.setText(R.string.editor_text_short_video)
            mTextVideo.visibility = View.VISIBLE
            mVideoTip.visibility = View.VISIBLE
            uri = Uri.parse(data.thumbnail)
            // Short videos use FIT_CENTER on a black background. The local branch sets CENTER_CROP
            // and the theme background back, because the holder is reused between paragraphs.
            mSdvVideo.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            mSdvVideo.hierarchy = mSdvVideo.hierarchy
            mSdvVideo.setBackgroundColor(Color.parseColor("#FF000000"))

            mTextVideoDeleted.visibility = View.INVISIBLE
        } else {
            mTextVideo.setText(R.string.editor_text_local_video)
            mTextVideo.visibility = View.VISIBLE
            mVideoTip.visibility = View.VISIBLE

            val videoFile = data.video ?: ""

            mSdvVideo.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            mSdvVideo.hierarchy = mSdvVideo.hierarchy
            mSdvVideo.setBackgroundColor(ThemeUtil.getColor(context, R.color.color_background_secondary_normal))

            val uriPath = data.thumbnail

            // An existing paragraph uses its thumbnail string directly as the URI. Only a newly
            // created paragraph resolves file paths and checks that they exist.
            if (!data.isCreateNew) { // 非新建段落
                uri = Uri.parse(uriPath)
                mTextVideoDeleted.visibility = View.INVISIBLE
            } else {
                if (videoFile.startsWith("http")) { // 在线视频
                    uri = UriUtil.getUriForFile(File(uriPath))
                    mTextVideoDeleted.visibility = View.INVISIBLE
                } else { // 本地视频，判断是否存在
                    // If the local file exists, the thumbnail is used when one is set, and
                    // otherwise the video file itself. A missing file shows the placeholder and
                    // the deleted message in place of the label.
                    if (File(videoFile).exists()) {
                        if (uriPath.isNullOrEmpty()) {
                            uri = UriUtil.getUriForFile(File(videoFile))
                        } else {
                            uri = UriUtil.getUriForFile(File(uriPath))
                        }
                        mTextVideoDeleted.visibility = View.INVISIBLE
                    } else {
                        uri = parseUri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))

                        mTextVideoDeleted.visibility = View.VISIBLE
                        mTextVideo.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // Both image views get the same URI, so switching to dragging mode shows the same picture
        // without a reload.
        mSdvVideo.setImageURI(uri)
        mDraggingSdvVideo.setImageURI(uri)

        // Puts wrap_content back after setDragging forced a fixed height. It writes only when the
        // height differs, which avoids an extra layout pass.
        val layoutParams = itemView.layoutParams
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
        }

        hideShadow()

        // The configurator is applied on each bind, before the expand state, so a recycled menu
        // shows this holder's settings.
        if (mExpandMenuConfigurator != null) {
            mEam.updateConfiguration(mExpandMenuConfigurator!!)
        }

        // isExpand is kept up to date by onExpanded and onCollapsed, which lets the menu come back
        // in the same state after scrolling.
        if (data.isExpand) {
            // 显示出菜单效果
            mEam.setExpand(false)
        } else {
            mEam.setCollapse(false)
        }
    }

    override fun setDragging(context: Context, data: Paragraph) {
        mNormalLayout.visibility = View.GONE
        mDraggingLayout.visibility = View.VISIBLE
        mTvNotes.setText(R.string.editor_text_is_video)//添加视频描述文字

        val uri: Uri
        // Draft types 3 and 4 always show the placeholder, whatever the video source is.
        if (mEditorHelper != null && (mEditorHelper!!.draftType == 3 || mEditorHelper!!.draftType == 4)) {
            uri = parseUri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
            mTextVideoDeleted.visibility = View.INVISIBLE
        } else {
            val videoFile = data.video ?: ""
            // Unlike setNormal, an online video here is loaded from the video URL itself. The
            // thumbnail check is for null only, so an empty thumbnail string is passed to File as
            // it is.
            if (videoFile.startsWith("http")) {
                uri = Uri.parse(videoFile)
            } else {
                if (!File(videoFile).exists()) {
                    uri = parseUri(ThemeUtil.getResourcesId(context, R.attr.ic_place_holder, R.drawable.ic_place_holder))
                } else {
                    val uriPath = data.thumbnail
                    if (uriPath == null) {
                        uri = UriUtil.getUriForFile(File(videoFile))
                    } else {
                        uri = UriUtil.getUriForFile(File(uriPath))
                    }
                }
            }
        }
        mDraggingSdvVideo.setImageURI(uri)

        // The mask covers the row only while the drag-active flag is set.
        if (isDragActive) {
            mMask.visibility = View.VISIBLE
        } else {
            mMask.visibility = View.INVISIBLE
        }

        // 拖动状态下使用固定的条目高度
        val layoutParams = itemView.layoutParams
        val paddingVertical = context.resources.getDimensionPixelSize(R.dimen.padding_vertical)
        // For example, with padding_vertical at 30px and 79.dp2px() giving 237, every row is 297px
        // high while dragging.
        val targetHeight = paddingVertical * 2 + 79.dp2px()
        if (layoutParams.height != targetHeight) {
            layoutParams.height = targetHeight
            itemView.layoutParams = layoutParams
        }
    }

    override fun onBindView(context: Context, data: Paragraph) {
        // Evaluated as (helper present and helper.isDragging) or isDragging. So the whole list
        // switches to dragging rows while any drag runs, and so does this row on its own flags.
        if (mEditorHelper != null && mEditorHelper!!.isDragging || isDragging) {
            setDragging(context, data)
        } else {
            setNormal(context, data)
        }
    }

    override fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator?) {
        mExpandMenuConfigurator = configurator
    }

    /**
     * Each menu action forwards the holder's current position to the UI helper and then collapses
     * the menu, whether or not a helper is set.
     */
    override fun addText(view: View) {
        if (mEditorUIHelper != null) {
            mEditorUIHelper!!.addText(view, adapterPosition)
        }

        mEam.setCollapse(false)
    }

    override fun addSecondaryTitle(view: View) {
        if (mEditorUIHelper != null) {
            mEditorUIHelper!!.addSecondaryTitle(view, adapterPosition)
        }

        mEam.setCollapse(false)
    }

    override fun addPhotos(view: View) {
        if (mEditorUIHelper != null) {
            mEditorUIHelper!!.addPhotos(view, adapterPosition)
        }

        mEam.setCollapse(false)
    }

    override fun takePhoto(view: View) {
        if (mEditorUIHelper != null) {
            mEditorUIHelper!!.takePhoto(view, adapterPosition)
        }

        mEam.setCollapse(false)
    }

    override fun addVideo(view: View) {
        if (mEditorUIHelper != null) {
            mEditorUIHelper!!.addVideo(view, adapterPosition)
        }

        mEam.setCollapse(false)
    }

    override fun onExpanded() {
        // The expand state is stored on the adapter's item for this position. Without an editor
        // helper nothing is stored, and the next bind falls back to the paragraph's old value.
        val paragraph = if (mEditorHelper != null) mEditorHelper!!.getItem(adapterPosition) else null
        paragraph?.setExpand(true)
    }

    override fun onCollapsed() {
        val paragraph = if (mEditorHelper != null) mEditorHelper!!.getItem(adapterPosition) else null
        paragraph?.setExpand(false)
    }

    /**
     * showShadow and hideShadow only write visibility when it would change.
     */
    fun showShadow() {
        if (mCover.visibility != View.VISIBLE) {
            mCover.visibility = View.VISIBLE
        }
    }

    fun hideShadow() {
        if (mCover.visibility == View.VISIBLE) {
            mCover.visibility = View.INVISIBLE
        }
    }

    private fun parseUri(resId: Int): Uri {
        return Uri.parse("res:///" + resId)
    }

    override fun setEditorHelper(listener: EditorParagraphAdapterHelper?) {
        mEditorHelper = listener
    }

    override fun setEditorUIHelper(listener: EditorUIHelper?) {
        mEditorUIHelper = listener
    }

    override fun setWordsCountHelper(listener: EditorWordChangeListener?) {

    }

}
