/*
 * Backs a RecyclerView for the travel-post editor with one ordered list of Paragraph items, and
 * maps each item's type to its editing view holder. The list is built once, from the source and
 * draft type, with a cover, a title, at least one body paragraph and a bottom item. After that,
 * public add, delete and cover methods edit the list and send the matching RecyclerView
 * notifications. Drag reordering comes from advrecyclerview's DraggableItemAdapter callbacks, and
 * those callbacks share the mDragging flag with holders through EditorParagraphAdapterHelper.
 * Every paragraph gets the next value of one counter as its stable id.
 */
package com.dorrorel.activity.ui.travel.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.editor.EditParagraphBottomExtendHolder
import com.dorrorel.activity.ui.editor.EditParagraphCoverHolder
import com.dorrorel.activity.ui.editor.EditParagraphImageHolder
import com.dorrorel.activity.ui.editor.EditParagraphSecondaryTitleHolder
import com.dorrorel.activity.ui.editor.EditParagraphTextHolder
import com.dorrorel.activity.ui.editor.EditParagraphTitleHolder
import com.dorrorel.activity.ui.editor.EditParagraphVideoHolder
import com.dorrorel.activity.ui.editor.EditParagraphsViewHolder
import com.dorrorel.activity.ui.editor.EditorConstant
import com.dorrorel.activity.ui.editor.EditorParagraphAdapter
import com.dorrorel.activity.ui.editor.EditorParagraphAdapterHelper
import com.dorrorel.activity.ui.editor.EditorUIHelper
import com.dorrorel.activity.ui.editor.EditorWordChangeListener
import com.dorrorel.activity.ui.editor.ExpandMenuConfigurator
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.core.utils.runnable.UIRunnableHelper
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.media.data.Media
import com.dorrorel.lib.media.data.MediaImage
import com.dorrorel.lib.media.data.MediaVideo

/**
 * Holders get this adapter as their EditorParagraphAdapterHelper on each bind, so they can read
 * isDragging and draftType from it.
 */
class TravelEditorParagraphAdapter: EditorParagraphAdapter, DraggableItemAdapter<EditParagraphsViewHolder>, EditorParagraphAdapterHelper {
    private val TAG = "TravelEditorParagraphAdapter"

    /**
     * Optional; every call on it is null-safe, so the adapter still works before setUIHelper is
     * called, just without scroll, insert or drag callbacks.
     */
    private var mEditorUIHelper: EditorUIHelper? = null
    private val mItems = ArrayList<Paragraph>()
    private var mWordsChangeListener: EditorWordChangeListener? = null

    /**
     * 源类型
     */
    private var mSource = EditorConstant.SOURCE_CRETE_NEW

    /**
     * 编辑类型
     */
    private var mEditType = EditorConstant.TYPE_CRETE_NEW

    /**
     * 草稿类型
     */
    private var mDraftType = 1

    /**
     * Counter behind every stable id; it is incremented before each assignment, so ids start at 1,
     * only grow, and are never reused within one adapter.
     */
    private var mStableId = 0L

    /**
     * The cover, title and bottom are single instances that the build methods add only when the
     * incoming list has none of that kind.
     */
    private val mCover = Paragraph.createCoverParagraph()
    private val mTitle = Paragraph.createTitle()
    private val mBottom = Paragraph.createBottomParagraph()

    /**
     * This constructor leaves the list empty and does not turn on stable ids.
     */
    constructor(): super()

    /**
     * 按来源类型构建段落数据
     */
    constructor(soureType: Int?, editType: Int?, paragraphList: List<Paragraph>?) {
        mSource = soureType?: EditorConstant.SOURCE_CRETE_NEW
        mDraftType = editType?: 1
        // Stable ids come from getItemId, which returns each paragraph's stableId, so every item
        // in mItems must have a unique one.
        setHasStableIds(true)

        buildData(paragraphList)
    }

    fun setUIHelper(helper: EditorUIHelper) {
        mEditorUIHelper = helper
    }

    fun setWordsChangeHelper(helper: EditorWordChangeListener) {
        mWordsChangeListener = helper
    }

    private var mExpandMenuConfigurator: ExpandMenuConfigurator? = null
    fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator) {
        mExpandMenuConfigurator = configurator
    }

    /**
     * A null or empty list for draft or edit-again, or any other source value, leaves mItems
     * empty, so getItemCount is 0.
     */
    private fun buildData(list: List<Paragraph>?) {
        if (mSource == EditorConstant.SOURCE_CRETE_NEW) {
            buildCreateNewData()
        } else if (mSource == EditorConstant.SOURCE_DRAFT) {
            if (!list.isNullOrEmpty()) {
                buildDraftData(list)
            }
        } else if (mSource == EditorConstant.SOURCE_EDIT_AGAIN) {
            if (!list.isNullOrEmpty()) {
                buildEditData(list)
            }
        }
    }

    private var mDragging = false

    override val isDragging: Boolean
        get() = mDragging

    /**
     * The result is cover, title, an expanded empty paragraph of type 2 (which onCreateViewHolder
     * binds to the text holder) and bottom, with stable ids 1 to 4.
     */
    override fun buildCreateNewData() {
        mStableId ++
        mCover.stableId = mStableId
        mItems.add(mCover)

        mStableId ++
        mTitle.stableId = mStableId
        mItems.add(mTitle)

        val paragraph = Paragraph()
        paragraph.type = 2
        mStableId ++
        paragraph.stableId = mStableId
        paragraph.isExpand = true
        mItems.add(paragraph)

        mStableId ++
        mBottom.stableId = mStableId
        mItems.add(mBottom)

    }

    /**
     * When mDraftType is 3, the list is built exactly as for edit-again.
     */
    override fun buildDraftData(list: List<Paragraph>) {
        if (mDraftType == 3) {
            buildEditData(list)
            return
        }

        // Incoming paragraphs are kept as they are, not copied; they get fresh stable ids, and
        // every one except the title is marked expanded.
        list.forEach {
            mStableId ++
            it.stableId = mStableId
            if (!it.isTitle) {
                it.isExpand = true
            }
            mItems.add(it)
        }

        // Draft types 0 and 1 get a cover at index 0 first, so a missing title added afterwards at
        // index 1 lands right after it.
        if (mDraftType == 1 || mDraftType == 0) {
            if (mItems.all { !it.isCover }) {
                mStableId ++
                mCover.stableId = mStableId
                mItems.add(0, mCover)
            }

            if (mItems.all { !it.isTitle }) {
                mStableId ++
                mTitle.stableId = mStableId
                mItems.add(1, mTitle)
            }
        }

        // If the draft has no text, image, secondary title, video or link paragraph, one empty
        // type-2 paragraph is appended, so the editor always has a body to type into.
        if (mItems.all { !it.isText && !it.isImage && !it.isSecondaryTitle && !it.isVideo && !it.isVideoLink && !it.isShortVideoLink }) {
            val paragraph = Paragraph()
            paragraph.type = 2
            mStableId ++
            paragraph.stableId = mStableId
            paragraph.isExpand = true
            mItems.add(paragraph)
        }

        if (mDraftType == 1 || mDraftType == 0) {
            if (mItems.all { !it.isBottom }) {
                mStableId ++
                mBottom.stableId = mStableId
                mItems.add(mBottom)
            }
        }
    }

    /**
     * Same steps as buildDraftData, but the cover, title and bottom are added whatever the draft
     * type.
     */
    override fun buildEditData(list: List<Paragraph>) {
        list.forEach {
            mStableId ++
            it.stableId = mStableId
            if (!it.isTitle) {
                it.isExpand = true
            }
            mItems.add(it)
        }

        if (mItems.all { !it.isCover }) {
            mStableId ++
            mCover.stableId = mStableId
            mItems.add(0, mCover)
        }

        if (mItems.all { !it.isTitle }) {
            mStableId ++
            mTitle.stableId = mStableId
            mItems.add(1, mTitle)
        }

        if (mItems.all { !it.isText && !it.isImage && !it.isSecondaryTitle && !it.isVideo && !it.isVideoLink && !it.isShortVideoLink }) {
            val paragraph = Paragraph()
            paragraph.type = 2
            mStableId ++
            paragraph.stableId = mStableId
            paragraph.isExpand = true
            mItems.add(paragraph)
        }

        if (mItems.all { !it.isBottom }) {
            mStableId ++
            mBottom.stableId = mStableId
            mItems.add(mBottom)
        }
    }

    /**
     * viewType is the paragraph's own type from getItemViewType; types 4, 10 and 11 all share the
     * video holder, and any other unlisted type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditParagraphsViewHolder {
        return when (viewType) {
            0 -> {
                EditParagraphCoverHolder(parent)
            }
            1 -> {
                EditParagraphTitleHolder(parent)
            }
            2 -> {
                EditParagraphTextHolder(parent)
            }
            3 -> {
                EditParagraphImageHolder(parent)
            }
            4,
            10,
            11 -> {
                EditParagraphVideoHolder(parent)
            }
            12 -> {
                EditParagraphSecondaryTitleHolder(parent)
            }
            100 -> {
                EditParagraphBottomExtendHolder(parent)
            }
            else -> {
                throw java.lang.IllegalArgumentException("不允许使用类型:$viewType")
            }
        }
    }

    override fun getItemCount(): Int  = mItems.size

    /**
     * The helpers are set again on every bind because holders are recycled and may come from
     * another position.
     */
    override fun onBindViewHolder(holder: EditParagraphsViewHolder, position: Int) {
        //1.设置辅助对象
        holder.setEditorUIHelper(mEditorUIHelper)
        holder.setEditorHelper(this)
        holder.setWordsCountHelper(mWordsChangeListener)
        holder.setExpandMenuConfigurator(mExpandMenuConfigurator)

        //2.绑定数据
        if (holder is RecyclerHolderBinder<*>) {
            (holder as RecyclerHolderBinder<Paragraph>).onBindView(holder.itemView.context, mItems[position])
        }

        // Cover holders get their tips refreshed with true on every bind.
        if (holder is EditParagraphCoverHolder) {
            holder.updateCoverTips(true)
        }
    }

    /**
     * The range starts at the first item that is neither title nor cover and ends before the
     * bottom item when one exists. For [cover, title, A, B, bottom], the count is 5, so the range
     * is 2 to 3. If every item is a title or cover, start stays 0.
     */
    override fun onGetItemDraggableRange(holder: EditParagraphsViewHolder, position: Int): ItemDraggableRange {
        var start = 0
        for (i in mItems.indices) {
            if (!mItems[i].isTitle && !mItems[i].isCover) {
                start = i
                break
            }
        }

        var isBottomExists = false
        for (i in mItems.indices) {
            if (mItems[i].isBottom) {
                isBottomExists = true
                break
            }
        }
        val end: Int = if (isBottomExists) itemCount - 2 else itemCount - 1

        return ItemDraggableRange(start, end)
    }

    /**
     * Dragging needs at least two body paragraphs and a touch on the holder's drag handle. Cover,
     * title and bottom holders match no branch below, so they never start a drag.
     */
    override fun onCheckCanStartDrag(holder: EditParagraphsViewHolder, position: Int, x: Int, y: Int): Boolean {
        if (!canDragAndDrop()) {
            return false
        }

        var dragHandleContainer: View? = null
        var targetContainer: View? = null
        var canDrag = false
        when (holder) {
            is EditParagraphTextHolder -> {
                targetContainer = holder.itemView
                dragHandleContainer = holder.mDragHandleContainer
            }
            is EditParagraphImageHolder -> {
                targetContainer = holder.mNormalLayout
                dragHandleContainer = holder.mDragHandleContainer
            }
            is EditParagraphVideoHolder -> {
                targetContainer = holder.mNormalLayout
                dragHandleContainer = holder.mDragHandleContainer
            }
            is EditParagraphSecondaryTitleHolder -> {
                targetContainer = holder.itemView
                dragHandleContainer = holder.mDragHandleContainer
            }
        }

        if (targetContainer != null && dragHandleContainer != null) {
            // The handle rectangle is inset by 5dp on each side, then grown vertically by half its
            // inset height. For a 40dp-tall handle, the inset height is 30dp, so the hit area
            // reaches 10dp beyond its top and bottom edges, while horizontally it is 5dp narrower
            // on each side.
            val leftP = dragHandleContainer.left + dp2px(5)
            val topP = dragHandleContainer.top + dp2px(5)
            val rightP = dragHandleContainer.right - dp2px(5)
            val bottomP = dragHandleContainer.bottom - dp2px(5)
            val extends = ((bottomP - topP) / 2f).toInt()

            canDrag = (x in leftP..rightP) && (y in (topP - extends)..(bottomP + extends))

            // For image and video holders, a 79dp-square copy of the preview is put into
            // mDraggingIv before the drag begins; onItemDragFinished clears it again.
            if (canDrag) {
                when (holder) {
                    is EditParagraphImageHolder -> {
                        val drawable = holder.mDraggingSdvPhoto.drawable
                        val contSize = dp2px(79)
                        holder.mDraggingIv.setImageBitmap(drawableToBitmap(drawable, contSize, contSize))
                    }
                    is EditParagraphVideoHolder -> {
                        val drawable = holder.mDraggingSdvVideo.drawable
                        val contSize = dp2px(79)
                        holder.mDraggingIv.setImageBitmap(drawableToBitmap(drawable, contSize, contSize))
                    }
                }
            }
        }

        return canDrag
    }

    /**
     * Drops are always accepted; onGetItemDraggableRange alone keeps items between the title and
     * the bottom.
     */
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun onItemDragStarted(position: Int) {
        // RecyclerView rebinds on its next layout pass, by which time mDragging below is already
        // true, so holders see the dragging state.
        notifyDataSetChanged()

        mDragging = true
        mEditorUIHelper?.onDragStart(position)
    }

    /**
     * Only mItems is reordered here. Moving from 2 to 4 turns [cover, title, A, B, C, bottom] into
     * [cover, title, B, C, A, bottom].
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition != toPosition) {
            val item = mItems.removeAt(fromPosition)
            mItems.add(toPosition, item)
        }
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        mDragging = false
        // The RecyclerView returned by onDragFinished is used to find the item view now at
        // toPosition, so its drag preview can be emptied and the preview bitmap recycled.
        mEditorUIHelper?.onDragFinished()?.layoutManager?.let {
            val itemView = it.findViewByPosition(toPosition)
            val iv = itemView?.findViewById<ImageView>(R.id.dragging_iv)

            if (iv != null) {
                val drawable = iv.drawable
                iv.setImageDrawable(null)
                if (drawable is BitmapDrawable) {
                    recycleBitmap((drawable as BitmapDrawable).bitmap)
                }
            }
        }

        // A full rebind lets every holder drop its dragging state after the flag is cleared.
        notifyDataSetChanged()
    }

    /**
     * 添加文本段
     */
    fun addText(view: View, position: Int) {
        // The new paragraph goes right after position, and that new index is what the UI helper
        // receives, for example to scroll to it.
        val paragraph = Paragraph.createTextParagraph()
        mStableId ++
        paragraph.stableId = mStableId
        paragraph.isExpand = true
        mItems.add(position + 1, paragraph)
        notifyItemInserted(position + 1)

        mEditorUIHelper?.onItemInserted(position + 1)
    }

    /**
     * 添加小标题段
     */
    fun addSecondaryTitle(view: View, position: Int) {
        val paragraph = Paragraph.createSecondaryTitle()
        mStableId ++
        paragraph.stableId = mStableId
        paragraph.isExpand = true
        mItems.add(position + 1, paragraph)
        notifyItemInserted(position + 1)

        mEditorUIHelper?.onItemInserted(position + 1)
    }

    /**
     * 设置封面
     */
    fun setCover(media: MediaImage) {
        // The selected image becomes both the displayed and the original cover. The original
        // file's size is read separately, because it may differ from the media's own width and
        // height.
        getCoverParagraph()?.also{
            it.originPath = media.path
            it.displayPath = media.path
            it.width = media.width
            it.height = media.height

            it.coverOrigin = media.originalPath
            it.coverOriginNet = media.originalPath

            val options = getImageOptions(media.originalPath)
            it.coverOriginW = options.outWidth
            it.coverOriginH = options.outHeight
        }
        // Index 0 is notified and scrolled to even when no cover paragraph was found.
        notifyItemChanged(0)

        mEditorUIHelper?.scrollToPosition(0)
    }

    /**
     * 设置封面附加图
     */
    fun setCoverExtra(extraPath: String) {
        // The extra image is sized at the cover's full width and half its height. For a 1080×1440
        // cover that gives 1080×720. No change notification is sent.
        getCoverParagraph()?.also{
            it.coverExtra = extraPath
            it.coverExtraNet = extraPath
            it.coverExtraW = it.width
            it.coverExtraH = it.height / 2
        }
    }

    /**
     * 获取图片的宽高信息
     */
    private fun getImageOptions(path: String): BitmapFactory.Options {
        // With inJustDecodeBounds, BitmapFactory fills in only outWidth and outHeight and decodes
        // no pixels; if the file cannot be read, both are left at -1.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        NBSBitmapFactoryInstrumentation.decodeFile(path, options)
        return options
    }

    /**
     * 插入多媒体段
     * @param insertPosition 章节(paragraph)的位置
     */
    fun addMedias(medias: List<Media>, insertPosition: Int) {
        // Only the last inserted paragraph is expanded. The UI helper gets the index of the first
        // one.
        val paragraphList = covertMedias2Paragraphs(medias)
        if (!paragraphList.isNullOrEmpty()) {
            val addCount = paragraphList.size
            val lastParagraph = paragraphList[addCount - 1]
            lastParagraph.isExpand = true
            mItems.addAll(insertPosition + 1, paragraphList)
            notifyItemRangeInserted(insertPosition + 1, addCount)

            mEditorUIHelper?.onItemInserted(insertPosition + 1)
        }
    }

    /**
     * Media that is neither MediaImage nor MediaVideo is skipped and uses no stable id.
     */
    private fun covertMedias2Paragraphs(medias: List<Media>): List<Paragraph>? {
        return if (medias.isNotEmpty()) {
            val paragraphList = ArrayList<Paragraph>()
            medias.forEach {
                var paragraph: Paragraph? = null
                if (it is MediaImage) {
                    paragraph = Paragraph.createImageParagraph()
                    paragraph.originPath = it.path
                    paragraph.displayPath = it.path
                    paragraph.width = it.width
                    paragraph.height = it.height

                } else if (it is MediaVideo) {
                    paragraph = Paragraph.createVideoParagraph()
                    paragraph.video = it.path
                    paragraph.width = it.width
                    paragraph.height = it.height
                    paragraph.thumbnail =  it.thumbnail
                    // The duration is divided by 1000 and truncated; 2500 gives 2.
                    paragraph.setDuration((it.duration / 1000f).toLong())
                    paragraph.videoSize = it.size
                }

                if (paragraph != null) {
                    mStableId ++
                    paragraph.stableId = mStableId
                    paragraphList.add(paragraph)
                }
            }
            paragraphList
        } else null
    }

    /**
     * 添加链接或碎钻
     */
    fun addShortVideo(data: ShortVideoEntity, insertPosition: Int) {
        // Type 10 is bound to the video holder in onCreateViewHolder. The link's first image, if
        // there is one, becomes the thumbnail.
        val paragraph = Paragraph.createVideoLinkParagraph(10)
        paragraph.videoId = data.id.toString()
        paragraph.video = data.tvLink

        if (!data.imageUrlList.isNullOrEmpty()) {
            paragraph.thumbnail = data.imageUrlList!![0]
        }

        paragraph.width = data.width
        paragraph.height = data.height
        paragraph.setDuration(data.durationNum)

        paragraph.isExpand = true
        mStableId ++
        paragraph.stableId = mStableId

        mItems.add(insertPosition + 1, paragraph)
        notifyItemInserted(insertPosition + 1)

        mEditorUIHelper?.onItemInserted(insertPosition + 1)
    }

    private fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * A live BitmapDrawable that is larger than the target on either side is scaled to exactly
     * pWidth × pHeight, ignoring aspect ratio, so 400×300 becomes a 79dp square. If it already
     * fits, its own bitmap is returned without a copy.
     */
    private fun drawableToBitmap(drawable: Drawable, pWidth: Int, pHeight: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap != null && !bitmap.isRecycled) {
                var w = bitmap.width
                var h = bitmap.height
                if (w > pWidth || h > pHeight) {
                    w = pWidth
                    h = pHeight
                    return Bitmap.createScaledBitmap(bitmap, w, h, false)
                }
                return bitmap
            }
        }

        // Other drawables are drawn into a new ARGB_8888 bitmap. A -1 target size falls back to
        // the intrinsic size, and if that is missing too, to 1×1.
        val bitmap: Bitmap = if (pWidth != -1 && pHeight != -1) {
            Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888)
        } else if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 删除部分段落
     */
    fun deleteItem(position: Int) {
        // -1 is ignored, since it is the value a holder reports when it has no adapter position.
        if (position == -1) {
            return
        }

        val paragraph = mItems.removeAt(position)
        if (null != paragraph) {
            var count = 0
            mItems.forEach {
                if (null != it) {
                    if (it.isText || it.isImage || it.isVideo || it.isShortVideoLink ||  it.isVideoLink || it.isSecondaryTitle) {
                        count ++
                    }
                }
            }

            // Removing the last body paragraph puts an expanded empty text paragraph in its place,
            // so the item count is unchanged and only position is notified as changed.
            if (count <= 0) {
                val para = Paragraph.createTextParagraph()
                para.isExpand = true
                mStableId ++
                para.stableId = mStableId

                if (mItems.size > 0) {
                    // It is inserted before the last item, which is the bottom item in lists from
                    // the build methods.
                    mItems.add(mItems.size - 1, para)
                } else {
                    mItems.add(para)
                }
                notifyItemChanged(position)
            } else {
                notifyItemRemoved(position)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * 添加一组图片
     */
    fun addImages(images: List<Media>, insertPosition: Int) {
        // Only MediaImage entries are converted here; any other media in the list is dropped.
        val paragraphList = covertMediaToParagraph(images)
        if (!paragraphList.isNullOrEmpty()) {
            val addCount = paragraphList.size
            val lastParagraph = paragraphList[addCount - 1]
            lastParagraph.isExpand = true
            mItems.addAll(insertPosition + 1, paragraphList)
            notifyItemRangeInserted(insertPosition + 1, addCount)

            mEditorUIHelper?.onItemInserted(insertPosition + 1)
        }
    }
    private fun covertMediaToParagraph(images: List<Media>): List<Paragraph>? {
        return images.takeIf { it.isNotEmpty() }?.let {
            val paragraphList = ArrayList<Paragraph>()
            images.forEach {
                if (it is MediaImage) {
                    val paragraph = Paragraph.createImageParagraph()
                    paragraph.originPath = it.path
                    paragraph.displayPath = it.path
                    paragraph.width = it.width
                    paragraph.height = it.height
                    paragraphList.add(paragraph)

                    mStableId ++
                    paragraph.stableId = mStableId
                }
            }
            paragraphList
        }
    }

    /**
     * 获取封面段落
     */
    fun getCoverParagraph(): Paragraph? {
        // Returns the first cover found, or null when the list has none.
        mItems.forEach {
            if (it.isCover) {
                return it
            }
        }
        return null
    }

    /**
     * Unlike getItemId and getItemViewType, this returns null for an out-of-range position instead
     * of throwing.
     */
    override fun getItem(position: Int): Paragraph? {
        if(position >= 0 && position < mItems.size) {
            return mItems[position]
        }
        return null
    }

    override fun getItemId(position: Int): Long = mItems[position].stableId

    override fun getItemViewType(position: Int): Int  = mItems[position].type

    override val draftType: Int
        get() = mDraftType

    /**
     * Returns the backing list itself, so later edits through this adapter are visible to the
     * caller.
     */
    fun getItems(): List<Paragraph> {
        return mItems
    }

    /**
     * 添加编辑时
     */
    override fun buildAddFloorData(list: MutableList<out Paragraph>) {

    }

    /**
     * 编辑时
     */
    override fun buildEditFloorData(list: List<Paragraph>) {

    }

    /**
     * 获得真实段落
     */
    fun getParagraphs(): List<Paragraph> {
        // Empty paragraphs are left out, and the rest are numbered 0, 1, 2 in list order by
        // writing position on the shared objects. For [cover, empty text, image], if the cover is
        // not empty, the cover gets 0 and the image gets 1.
        val list = mutableListOf<Paragraph>()
        var position = 0 //段落位置
        mItems.forEach {
            if (!it.isEmpty) {
                it.position = position
                list.add(it)
                position ++
            }
        }
        return list
    }

    /**
     * Counts body paragraphs only; with fewer than two, there is nothing to reorder.
     */
    private fun canDragAndDrop(): Boolean {
        var count = 0
        mItems.forEach {
            if (it.isText || it.isSecondaryTitle || it.isImage || it.isVideo || it.isShortVideoLink || it.isVideoLink) {
                count ++
            }
        }

        return count >= 2;
    }

    fun tryRequestFocus(helper: UIRunnableHelper, recyclerView: RecyclerView, position: Int) {
        if (mItems[position].isText) {
            // Focus is requested after a delay of 300, so the holder at position can be laid out
            // first, for example after an insert. If no holder of the expected kind is there by
            // then, nothing happens.
            helper.postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder is EditParagraphTextHolder)  {
                        holder.mNormalText.requestFocus()
                    }
                }
            }, 300)
        }

        if (mItems[position].isSecondaryTitle) {
            helper.postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder is EditParagraphSecondaryTitleHolder)  {
                        holder.mEtTitle.requestFocus()
                    }
                }
            }, 300)
        }
    }
}
