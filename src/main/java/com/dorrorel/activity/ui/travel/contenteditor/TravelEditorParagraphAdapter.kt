/*
 * Backs a RecyclerView editor whose rows are the Paragraph objects in items, and lets the user
 * reorder them by dragging through the advrecyclerview draggable API. The secondary constructor
 * fills items once according to the source type, padding in a cover, a title, a content row and a
 * bottom row where they are missing. Later insert, delete and cover methods change items and then
 * send the matching RecyclerView notification plus an optional EditorUIHelper callback. Every row
 * takes its id from the nextStableId counter, so getItemId stays unique as long as rows are added
 * through these methods. During a drag, onCheckCanStartDrag decides whether a drag may start and
 * snapshots the row, onMoveItem reorders items, and onItemDragFinished frees the snapshot and
 * rebinds every row.
 */
package com.dorrorel.activity.ui.travel.contenteditor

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
 * Also implements EditorParagraphAdapterHelper, so onBindViewHolder can pass this adapter to each
 * holder through setEditorHelper.
 */
class TravelEditorParagraphAdapter constructor() : EditorParagraphAdapter(),
        DraggableItemAdapter<EditParagraphsViewHolder>, EditorParagraphAdapterHelper {
    /**
     * True from onItemDragStarted until onItemDragFinished.
     */
    override var isDragging = false
    /**
     * Pre-incremented before each use, so the first id is 1. It is never reset or lowered, so ids
     * freed by deleteItem are not handed out again.
     */
    private var nextStableId = 0L
    /**
     * Row order here is the adapter position order. Code that changes this list directly must send
     * its own RecyclerView notifications.
     */
    internal val items = ArrayList<Paragraph>()
    /**
     * Chooses which build method buildInitialData runs.
     */
    private var sourceType: Int = EditorConstant.SOURCE_CRETE_NEW
    /**
     * Read by buildDraftData: 3 takes the buildEditData path, 0 and 1 add any missing cover, title
     * and bottom, and any other value only adds a content row when none exists.
     */
    override var draftType: Int = 1
    private var uiHelper: EditorUIHelper? = null
    private var wordsChangeHelper: EditorWordChangeListener? = null
    private var expandMenuConfigurator: ExpandMenuConfigurator? = null
    /**
     * These three instances are reused rather than recreated; a build method assigns each one a
     * fresh stableId when it inserts it.
     */
    internal val coverParagraph: Paragraph = Paragraph.createCoverParagraph()
    private val titleParagraph: Paragraph = Paragraph.createTitle()
    private val bottomParagraph: Paragraph = Paragraph.createBottomParagraph()

    /**
     * The no-argument primary constructor leaves items empty and stable ids off; this one fills
     * both. A null source type falls back to SOURCE_CRETE_NEW and a null edit type to 1.
     */
    constructor(soureType: Int?, editType: Int?, paragraphList: List<Paragraph>?) : this() {
        this.sourceType = soureType ?: EditorConstant.SOURCE_CRETE_NEW
        this.draftType = editType ?: 1
        // Called before any rows are built and before the adapter is attached, because
        // RecyclerView refuses to change this flag once observers are registered.
        setHasStableIds(true)
        buildInitialData(paragraphList)
    }

    /**
     * Produces cover (id 1), title (id 2), a type 2 row (id 3) and bottom (id 4), assuming the
     * counter starts at 0.
     */
    override fun buildCreateNewData() {
        coverParagraph.stableId = ++nextStableId
        items.add(coverParagraph)
        titleParagraph.stableId = ++nextStableId
        items.add(titleParagraph)
        // Type 2 is the view type that onCreateViewHolder maps to EditParagraphTextHolder.
        val secondaryTitle = Paragraph().apply {
            type = 2
            stableId = ++nextStableId
            isExpand = true
        }
        items.add(secondaryTitle)
        bottomParagraph.stableId = ++nextStableId
        items.add(bottomParagraph)
    }

    override fun buildAddFloorData(list: MutableList<out Paragraph>) {

    }

    /**
     * Changes the caller's paragraphs in place by giving each one a new stableId and expanding
     * every non-title row. For example, an input of [text] becomes [cover, title, text, bottom]:
     * the cover goes to index 0, the title to index 1, no filler row is needed, and the bottom is
     * appended.
     */
    override fun buildEditData(list: List<Paragraph>) {
        for (paragraph in list) {
            paragraph.stableId = ++nextStableId
            if (!paragraph.isTitle) {
                paragraph.isExpand = true
            }
            items.add(paragraph)
        }

        // 1. 处理封面
        if (items.getFirstOrNull { it.isCover } == null) {
            coverParagraph.stableId = ++nextStableId
            items.add(0, coverParagraph)
        }

        // 2. 处理标题
        if (items.getFirstOrNull { it.isTitle } == null) {
            titleParagraph.stableId = ++nextStableId
            items.add(1, titleParagraph)
        }

        // 3. 没有正文内容时补一个文本段落
        if (items.getFirstOrNull { it.isText || it.isImage || it.isSecondaryTitle || it.isVideo || it.isVideoLink || it.isShortVideoLink } == null) {
            val secondaryTitle = Paragraph().apply {
                type = 2
                stableId = ++nextStableId
                isExpand = true
            }
            // Appended to the end of items as it stands; step 4 then appends a missing bottom
            // after it.
            items.add(secondaryTitle)
        }

        // 4. 处理底部
        if (items.getFirstOrNull { it.isBottom } == null) {
            bottomParagraph.stableId = ++nextStableId
            items.add(bottomParagraph)
        }
    }

    override fun buildEditFloorData(list: List<Paragraph>) {

    }

    /**
     * With draftType 2, for example, an input of [image] stays [image]: no cover, title or bottom
     * is added.
     */
    override fun buildDraftData(list: List<Paragraph>) {
        if (draftType == 3) {
            buildEditData(list)
            return
        }

        for (paragraph in list) {
            paragraph.stableId = ++nextStableId
            if (!paragraph.isTitle) {
                paragraph.isExpand = true
            }
            items.add(paragraph)
        }

        // Only draft types 0 and 1 get a cover and a title added.
        if (draftType == 1 || draftType == 0) {
            // 1. 处理封面
            if (items.getFirstOrNull { it.isCover } == null) {
                coverParagraph.stableId = ++nextStableId
                items.add(0, coverParagraph)
            }

            // 2. 处理标题
            if (items.getFirstOrNull { it.isTitle } == null) {
                titleParagraph.stableId = ++nextStableId
                items.add(1, titleParagraph)
            }

        }

        // 3. 没有正文内容时补一个文本段落
        if (items.getFirstOrNull { it.isText || it.isImage || it.isSecondaryTitle || it.isVideo || it.isVideoLink || it.isShortVideoLink } == null) {
            val secondaryTitle = Paragraph().apply {
                type = 2
                stableId = ++nextStableId
                isExpand = true
            }
            items.add(secondaryTitle)
        }

        if (draftType == 1 || draftType == 0) {
            // 4. 处理底部
            if (items.getFirstOrNull { it.isBottom } == null) {
                bottomParagraph.stableId = ++nextStableId
                items.add(bottomParagraph)
            }
        }
    }

    /**
     * Returns the same result as the standard firstOrNull. Because the function is inline, the
     * predicate lambdas create no objects.
     */
    private inline fun List<Paragraph>.getFirstOrNull(predicate: (Paragraph) -> Boolean): Paragraph? {
        for (item in this) {
            if (predicate.invoke(item)) {
                return item
            }
        }
        return null
    }

    /**
     * For the draft and edit sources, a null or empty list leaves items empty. Any other source
     * type also leaves items empty.
     */
    fun buildInitialData(paragraphs: List<Paragraph>?) {
        if (sourceType == EditorConstant.SOURCE_CRETE_NEW) {
            buildCreateNewData()
        } else if (sourceType == EditorConstant.SOURCE_DRAFT) {
            if (paragraphs != null && !paragraphs.isEmpty()) buildDraftData(paragraphs)
        } else if (sourceType == EditorConstant.SOURCE_EDIT_AGAIN) {
            if (paragraphs != null && !paragraphs.isEmpty()) buildEditData(paragraphs)
        }
    }


    override fun getItemCount(): Int {
        return items.size

    }

    fun getItems(): List<Paragraph> {
        return items
    }

    /**
     * This is the only position lookup here with a bounds check; getItemId and getItemViewType
     * index directly and throw when the position is out of range.
     */
    override fun getItem(position: Int): Paragraph? {
        return if (position in 0 until items.size) items[position] else null
    }

    override fun getItemId(position: Int): Long {
        return items[position].stableId
    }

    override fun getItemViewType(position: Int): Int {
        // The paragraph's type is used directly as the view type that onCreateViewHolder switches
        // on.
        return items[position].type
    }

    /**
     * Only MediaImage entries become rows, and ids are assigned in input order.
     */
    private fun createImageParagraphs(medias: List<Media>): List<Paragraph> {
        val result = ArrayList<Paragraph>()
        for (media in medias) {
            if (media !is MediaImage) continue

            val paragraph = Paragraph.createImageParagraph().apply {
                originPath = media.path
                displayPath = media.path
                width = media.width
                height = media.height
            }
            result.add(paragraph)
            paragraph.stableId = ++nextStableId
        }

        return result
    }

    /**
     * With insertPosition 3 and two images, the new rows take indices 4 and 5, followed by
     * notifyItemRangeInserted(4, 2). If no entry is a MediaImage, nothing changes and nothing is
     * notified.
     */
    fun addImages(images: List<Media>, insertPosition: Int) {
        val paragraphs = createImageParagraphs(images)
        if (paragraphs.isEmpty()) {
            return
        }

        val insertNum = paragraphs.size
        // Only the last new row is set to expanded; the others keep the state they were created
        // with.
        paragraphs[insertNum - 1].isExpand = true

        items.addAll(insertPosition + 1, paragraphs)
        notifyItemRangeInserted(insertPosition + 1, insertNum)

        // The helper receives the index of the first inserted row.
        if (uiHelper != null) {
            uiHelper!!.onItemInserted(insertPosition + 1)
        }
    }

    /**
     * Adds one row right after insertPosition. The thumbnail is set only when the entity has at
     * least one image URL, and then it is the first one.
     */
    fun addShortVideo(data: ShortVideoEntity, insertPosition: Int) {
        val videoLink =  Paragraph.createVideoLinkParagraph(10)
        videoLink.videoId = data.id.toString()
        videoLink.video = data.tvLink
        if (!data.imageUrlList.isNullOrEmpty())
            videoLink.thumbnail = data.imageUrlList!![0];
        videoLink.width = data.width
        videoLink.height = data.height
        videoLink.setDuration(data.durationNum)
        videoLink.isExpand = true
        videoLink.stableId = ++nextStableId
        items.add(insertPosition + 1, videoLink)
        notifyItemInserted(insertPosition + 1)
        if (uiHelper != null) { uiHelper?.onItemInserted(insertPosition + 1) }
    }

    /**
     * Adds one expanded row at position + 1, gives it a new id, and tells the helper about that
     * index.
     */
    fun addSecondaryTitle(view: View, position: Int) {
        val paragraph = Paragraph.createSecondaryTitle()
        paragraph.stableId = ++nextStableId
        paragraph.isExpand = true

        items.add(position + 1, paragraph)
        notifyItemInserted(position + 1)
        if (uiHelper != null) {
            uiHelper!!.onItemInserted(position + 1)
        }
    }

    /**
     * Works like addImages but also accepts videos. A null result or an empty list from
     * createMediaParagraphs ends the call without any change.
     */
    fun addMedias(medias: List<Media>, insertPosition: Int) {
        val paragraphs = createMediaParagraphs(medias)
        if (paragraphs == null || paragraphs.isEmpty()) {
            return
        }

        val insertNum = paragraphs.size
        paragraphs[insertNum - 1].isExpand = true

        items.addAll(insertPosition + 1, paragraphs)
        notifyItemRangeInserted(insertPosition + 1, insertNum)

        if (uiHelper != null) {
            uiHelper!!.onItemInserted(insertPosition + 1)
        }
    }

    fun addText(view: View, position: Int) {
        val paragraph = Paragraph.createTextParagraph()
        paragraph.stableId = ++nextStableId
        paragraph.isExpand = true

        items.add(position + 1, paragraph)
        notifyItemInserted(position + 1)
        if (uiHelper != null) {
            uiHelper!!.onItemInserted(position + 1)
        }
    }


    /**
     * Returns null for null or empty input, and an empty list when no entry is an image or a
     * video.
     */
    private fun createMediaParagraphs(medias: List<Media>?): List<Paragraph>? {
        if (medias == null || medias.isEmpty()) {
            return null
        }

        val result = ArrayList<Paragraph>()
        for (media in medias) {
            var paragraph: Paragraph? = null
            if (media is MediaImage) {
                paragraph = Paragraph.createImageParagraph().apply {
                    originPath = media.path
                    displayPath = media.path
                    width = media.width
                    height = media.height
                }
            } else if (media is MediaVideo) {
                paragraph = Paragraph.createVideoParagraph().apply {
                    video = media.path
                    width = media.width
                    height = media.height
                    thumbnail = media.thumbnail
                    // The duration is divided by 1000 and truncated, so 12345 becomes 12.345 and
                    // then 12.
                    setDuration((media.duration / 1000f).toLong())
                    videoSize = media.size
                }
            }

            if (paragraph != null) {
                paragraph.stableId = ++nextStableId
                result.add(paragraph)
            }
        }

        return result
    }

    /**
     * Returns the first cover row, or null when there is none, for example in a draft built with
     * draftType 2.
     */
    fun getCoverParagraph(): Paragraph? {
        for (i in 0 until items.size) {
            val paragraph = items[i]
            if (paragraph != null && paragraph.isCover) {
                return paragraph
            }
        }
        return null
    }

    /**
     * Sends no notification; the notifyDataSetChanged in onItemDragFinished refreshes every row
     * after the drop.
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return

        val data = items.removeAt(fromPosition)
        items.add(toPosition, data)
    }

    /**
     * Takes path and size from media.path, but stores originalPath in both coverOrigin fields and
     * reads the origin width and height from that file's header.
     */
    fun setCover(media: MediaImage) {
        val coverParagraph = getCoverParagraph()
        if (coverParagraph != null) {
            coverParagraph.originPath = media.path
            coverParagraph.displayPath = media.path
            coverParagraph.width = media.width
            coverParagraph.height = media.height
            coverParagraph.coverOrigin = media.originalPath
            coverParagraph.coverOriginNet = media.originalPath
            val cropBitmapOptions = decodeImageSize(media.originalPath)
            coverParagraph.coverOriginW = cropBitmapOptions.outWidth
            coverParagraph.coverOriginH = cropBitmapOptions.outHeight
        }

        // Position 0 is notified even when no cover was found; the build methods that add a cover
        // put it at index 0.
        notifyItemChanged(0)

        if (uiHelper != null) {
            uiHelper!!.scrollToPosition(0)
        }
    }

    /**
     * The extra size uses the full cover width and half its height, so a 1080x1440 cover gives
     * 1080x720. No notification is sent here.
     */
    fun setCoverExtra(extraPath: String) {
        val coverParagraph = getCoverParagraph()
        if (coverParagraph != null) {
            coverParagraph.coverExtra = extraPath
            coverParagraph.coverExtraNet = extraPath
            coverParagraph.coverExtraW = coverParagraph.width
            coverParagraph.coverExtraH = coverParagraph.height / 2
        }
    }

    fun setExpandMenuConfigurator(configurator: ExpandMenuConfigurator) {
        expandMenuConfigurator = configurator
    }

    fun setUIHelper(helper: EditorUIHelper) {
        uiHelper = helper
    }

    fun setWordsChangeHelper(helper: EditorWordChangeListener) {
        wordsChangeHelper = helper
    }

    /**
     * A position of -1 is ignored. If the removal leaves no content row, a text row replaces it.
     * For example, deleting index 2 from [cover, title, text, bottom] gives [cover, title,
     * bottom], and then [cover, title, newText, bottom].
     */
    fun deleteItem(position: Int) {
        if (position == -1) return

        val removeItem = items.removeAt(position)
        if (removeItem != null) {
            var needNotify = false
            for (item in items) {
                if (item != null
                        && (item.isText || item.isImage || item.isVideo
                                || item.isShortVideoLink || item.isVideoLink
                                || item.isSecondaryTitle)) {
                    needNotify = true
                    break
                }
            }

            // No text, image, video, link or secondary title row remains.
            if (!needNotify) {
                val textParagraph = Paragraph.createTextParagraph()
                textParagraph.isExpand = true
                textParagraph.stableId = ++nextStableId
                if (items.size > 0) {
                    // Inserted before the current last row, which keeps the final row last.
                    items.add(items.size - 1, textParagraph)
                } else {
                    items.add(textParagraph)
                }
                // One row was removed and one was added, so the count is unchanged and only that
                // position is rebound.
                notifyItemChanged(position)
            } else {
                notifyItemRemoved(position)
            }

        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Drops empty rows and renumbers the rest. For example, with [cover, title, emptyText, image],
     * image gets position 2.
     */
    fun getParagraphs(): List<Paragraph> {
        val result = ArrayList<Paragraph>()
        var position = 0
        for (item in items) {
            if (!item.isEmpty) {
                item.position = position
                result.add(item)
                position++
            }
        }
        return result
    }

    /**
     * A drag starts only from the handle area of text, image, video or secondary title holders,
     * and only when hasMinContent holds. For an image or video row, a 79dp square snapshot is also
     * put into mDraggingIv.
     */
    override fun onCheckCanStartDrag(holder: EditParagraphsViewHolder, position: Int, x: Int, y: Int): Boolean {
        if (!hasMinContent()) {
            return false
        }
        var canDrag = false
        var targetView: View? = null
        var targetHandler: View? = null
        if (holder is EditParagraphTextHolder) {
            targetView = holder.itemView
            targetHandler = holder.mDragHandleContainer
        } else if (holder is EditParagraphImageHolder) {
            targetView = holder.mNormalLayout
            targetHandler = holder.mDragHandleContainer
        } else if (holder is EditParagraphVideoHolder) {
            targetView = holder.mNormalLayout
            targetHandler = holder.mDragHandleContainer
        } else if (holder is EditParagraphSecondaryTitleHolder) {
            targetView = holder.itemView
            targetHandler = holder.mDragHandleContainer
        }

        if (targetView != null && targetHandler != null) {
            // Shrinks the handle by 5dp on each side. At density 2, a handle spanning 0..40 px
            // becomes 10..30.
            val padding = dp2px(5)
            val left = targetHandler.left + padding
            val top = targetHandler.top + padding
            val right = targetHandler.right - padding
            val bottom = targetHandler.bottom - padding

            // 纵向触摸区域上下各扩展半个拖动柄高度
            val expandExtent = ((bottom - top) / 2f).toInt()
            if (x in left..right && y in (top - expandExtent)..(bottom + expandExtent)) {
                canDrag = true
            }

            if (canDrag) {
                if (holder is EditParagraphImageHolder) {
                    // This bitmap is cleared and recycled by onItemDragFinished.
                    val drawable = holder.mDraggingSdvPhoto.drawable
                    val draggingWidth = dp2px(79)
                    val draggingHeight = draggingWidth
                    val draggingIv = holder.mDraggingIv
                    draggingIv.setImageBitmap(drawableToBitmap(drawable, draggingWidth, draggingHeight))
                } else if (holder is EditParagraphVideoHolder) {
                    val drawable = holder.mDraggingSdvVideo.drawable
                    val draggingWidth = dp2px(79)
                    val draggingHeight = draggingWidth
                    val draggingIv = holder.mDraggingIv
                    draggingIv.setImageBitmap(drawableToBitmap(drawable, draggingWidth, draggingHeight))
                }
            }

        }

        return canDrag
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        // Any drop inside the range from onGetItemDraggableRange is accepted.
        return true
    }

    /**
     * Rebinds all rows, marks the drag as active, and informs the helper of the starting position.
     */
    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
        isDragging = true
        if (uiHelper != null) {
            uiHelper!!.onDragStart(position)
        }
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        isDragging = false
        if (uiHelper != null) {
            // Looks up the row now at toPosition, detaches its dragging_iv image and recycles the
            // bitmap set when the drag started.
            val lm = uiHelper!!.onDragFinished().layoutManager
            val itemView = if (lm == null) null else lm.findViewByPosition(toPosition)
            val draggingIv = (if (itemView == null) null else itemView.findViewById<View>(R.id.dragging_iv)) as ImageView?

            if (draggingIv != null) {
                val drawable = draggingIv.drawable
                draggingIv.setImageDrawable(null)
                if (drawable is BitmapDrawable) {
                    recycleBitmap(drawable.getBitmap())
                }
            }

        }

        // Needed because onMoveItem changes the list without notifying.
        notifyDataSetChanged()
    }


    /**
     * The range starts at the first row that is neither a title nor a cover, and ends before a
     * bottom row if one exists. For [cover, title, text, image, bottom], that gives 2 to 3. If
     * every row is a cover or a title, start stays 0.
     */
    override fun onGetItemDraggableRange(holder: EditParagraphsViewHolder, position: Int): ItemDraggableRange {
        var start = 0
        val length = items.size
        for (i in 0 until length) {
            val paragraph = items[i]
            if (!paragraph.isTitle && !paragraph.isCover) {
                start = i
                break
            }
        }

        var hasBottom = false
        for (i in 0 until items.size) {
            if (items[i].isBottom) {
                hasBottom = true
                break
            }
        }

        // This assumes the bottom row is last when it excludes the final index.
        return if (hasBottom) ItemDraggableRange(start, itemCount - 2) else ItemDraggableRange(start, itemCount - 1)

    }

    /**
     * Any paragraph type other than 0 to 4, 10, 11, 12 or 100 throws when its row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditParagraphsViewHolder {
        return when (viewType) {
            0 -> EditParagraphCoverHolder(parent)
            1 -> EditParagraphTitleHolder(parent)
            2 -> EditParagraphTextHolder(parent)
            3 -> EditParagraphImageHolder(parent)
            4, 10, 11 -> EditParagraphVideoHolder(parent)
            100 -> EditParagraphBottomExtendHolder(parent)
            12 -> EditParagraphSecondaryTitleHolder(parent)
            else -> throw IllegalArgumentException("不允许使用类型:$viewType")

        }
    }

    /**
     * The helpers are set again on every bind, so a helper set after attaching takes effect on the
     * next rebind.
     */
    override fun onBindViewHolder(holder: EditParagraphsViewHolder, position: Int) {
        holder.setEditorUIHelper(uiHelper)
        holder.setEditorHelper(this)
        holder.setWordsCountHelper(wordsChangeHelper)
        holder.setExpandMenuConfigurator(expandMenuConfigurator)
        if (holder is RecyclerHolderBinder<*>) {
            (holder as RecyclerHolderBinder<Paragraph>).onBindView(holder.itemView.context, items[position])
        }

        // Cover holders always get updateCoverTips(true).
        if (holder is EditParagraphCoverHolder) {
            holder.updateCoverTips(true)
        }
    }

    /**
     * With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels are
     * loaded.
     */
    fun decodeImageSize(path: String): BitmapFactory.Options {
        val cropOptions = BitmapFactory.Options()
        cropOptions.inJustDecodeBounds = true
        NBSBitmapFactoryInstrumentation.decodeFile(path, cropOptions)
        return cropOptions
    }

    /**
     * After 300 ms, focuses the editable field of a text or secondary title row at the given
     * position. If no matching holder is found at that moment, nothing happens. items[position]
     * throws if the position is invalid.
     */
    fun tryRequestFocus(helper: UIRunnableHelper, recyclerView: RecyclerView, position: Int) {
        if (items[position].isText) {
            helper.postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (viewHolder is EditParagraphTextHolder) {
                        val mNormalText = viewHolder.mNormalText
                        mNormalText.requestFocus()
                    }
                }
            }, 300)
        }

        if (items[position].isSecondaryTitle) {
            helper.postDelay(object : UIRunnableImpl() {
                override fun uiRun() {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (viewHolder is EditParagraphSecondaryTitleHolder) {
                        val mEtTitle = viewHolder.mEtTitle
                        mEtTitle.requestFocus()
                    }
                }
            }, 300)
        }
    }

    /**
     * Does nothing for null or for a bitmap that is already recycled.
     */
    fun recycleBitmap(bmp: Bitmap?) {
        if (null != bmp && !bmp.isRecycled()) {
            bmp.recycle()
        }
    }

    /**
     * Counts content rows only; cover, title and bottom rows do not count, so dragging needs at
     * least two content rows.
     */
    fun hasMinContent(): Boolean {
        var counter = 0
        for (item in items) {
            if (item.isText || item.isSecondaryTitle || item.isImage || item.isVideo || item.isShortVideoLink || item.isVideoLink) {
                counter++
            }
        }
        return counter >= 2
    }

    /**
     * A live BitmapDrawable bitmap is returned as is when it fits within the size, and scaled to
     * exactly that size when either side is larger. For example, 200x100 with a 158x158 limit
     * becomes 158x158. Any other drawable is drawn into a new bitmap.
     */
    fun drawableToBitmap(drawable: Drawable, widthPixels: Int, heightPixels: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.getBitmap()
            if (null != bitmap && !bitmap.isRecycled()) {
                return if (bitmap.getWidth() > widthPixels || bitmap.getHeight() > heightPixels) {
                    Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, false)
                } else {
                    bitmap
                }
            }
        }

        // -1 in either size means the drawable's intrinsic size is used instead; when that is
        // unknown, a 1x1 bitmap is created.
        val bitmap = if (widthPixels != -1 && heightPixels != -1) {
            Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888)
        } else if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap!!)
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
        drawable.draw(canvas)
        return bitmap
    }
}
