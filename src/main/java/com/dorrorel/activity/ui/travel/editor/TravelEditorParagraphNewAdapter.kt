/*
 * Keeps the ordered list of Paragraph items behind a travel editor RecyclerView and maps each
 * item's type to a holder. The secondary constructor shapes the incoming data once. A new draft
 * gets a cover, a title and a first text item. Draft and edit-again data are rebuilt so empty text
 * items sit after the header, between adjacent media and at the end, with a cover and title added
 * when missing for some draft types. The insert, delete, cover and sort methods then change that
 * same list and send matching RecyclerView notifications, and every item takes its id from the
 * shared mStableId counter.
 */
package com.dorrorel.activity.ui.travel.editor

import android.graphics.BitmapFactory
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.dorrorel.activity.ui.editor.EditorConstant
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorCoverHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorImageHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorParagraphHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorTextHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorTitleHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorVideoHolder
import com.dorrorel.activity.ui.travel.editor.holder.TravelEditorViewHolder
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.entity.CatalogEntity
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.data.entity.TravelDragSortData
import com.dorrorel.lib.media.data.Media
import com.dorrorel.lib.media.data.MediaImage
import com.dorrorel.lib.media.data.MediaVideo

/**
 * 默认为创建新的草稿，
 * mSource = SOURCE_CRETE_NEW mDraftType = 1
 */
class TravelEditorParagraphNewAdapter : RecyclerView.Adapter<TravelEditorViewHolder>,
    TravelEditorAdapterHelper {
    //数据来源
    private var mSource = EditorConstant.SOURCE_CRETE_NEW

    //草稿类型
    private var mDraftType = 1

    /**
     * Backing list for every adapter position; its order is the on-screen order, and getItems
     * hands out this same list.
     */
    private val mItems = ArrayList<Paragraph>()

    /**
     * Handed to every holder on bind and told about insertions; while null, those calls are
     * skipped.
     */
    private var mEditorUIHelper: TravelEditorUIHelper? = null

    /**
     * Counter behind stableId: each new or re-added item takes ++mStableId, so ids start at 1
     * after a reset to 0, which the build and sort methods do before renumbering the whole list.
     */
    private var mStableId: Long = 0

    //排序时备份的封面和标题
    private var mBackupCover4Sort: Paragraph? = null
    /**
     * Filled by getBackupParagraphs from non-empty cover and title items; buildSortData puts them
     * back at positions 0 and 1, or creates fresh ones if none were kept.
     */
    private var mBackupTitle4Sort: Paragraph? = null

    /**
     * Keeps the defaults of a new draft with draft type 1, but builds no items and does not turn
     * on stable ids.
     */
    constructor() : super()

    /**
     * @param soureType 指明是创建了一个新草稿 还是从草稿编辑进来的
     * @param editType  指明草稿编辑的种类
     */
    constructor(soureType: Int?, editType: Int?, paragraphList: List<Paragraph>?) : this() {
        // Null arguments fall back to the same defaults the fields start with.
        mSource = soureType ?: EditorConstant.SOURCE_CRETE_NEW
        mDraftType = editType ?: 1
        // Called in the constructor, before any observer is registered, which RecyclerView
        // requires; getItemId then serves each item's stableId.
        setHasStableIds(true)
        // Builds without notifying, since nothing observes the adapter yet.
        buildData(paragraphList)
    }

    /**
     * Holders bound before this call keep whatever helper they were given, possibly null.
     */
    fun setUIHelper(helper: TravelEditorUIHelper) {
        mEditorUIHelper = helper
    }

    /**
     * Dispatches on mSource. An unknown source, or a draft or edit-again source with a null or
     * empty list, leaves mItems empty.
     */
    private fun buildData(list: List<Paragraph>?) {
        if (mSource == EditorConstant.SOURCE_CRETE_NEW) {
            buildCreateNewData()
        } else if (mSource == EditorConstant.SOURCE_DRAFT) {//对草稿编辑数据的修正
            if (list.isNullOrEmpty()) {
                return
            }
            buildDraftData(list)
        } else if (mSource == EditorConstant.SOURCE_EDIT_AGAIN) {//再次编辑的数据修正
            if (list.isNullOrEmpty()) {
                return
            }
            buildEditData(list)
        }
    }


    /**创建新的草稿 */
    private fun buildCreateNewData() {
        //设置封面
        val coverParagraph = Paragraph.createCoverParagraph()
        // On a fresh adapter the counter is 0, so the cover, title and first text get ids 1, 2 and
        // 3.
        coverParagraph.stableId = ++mStableId
        mItems.add(coverParagraph)
        //标题
        val title = Paragraph.createTitle()
        title.stableId = ++mStableId
        mItems.add(title)
        //首段文字
        val firstParagraph = Paragraph()
        // Type 2 is the value onCreateViewHolder maps to the text holder.
        firstParagraph.type = 2
        firstParagraph.stableId = ++mStableId
        mItems.add(firstParagraph)

    }

    private fun buildDraftData(list: List<Paragraph>) {//对草稿编辑数据的修正
        // Reset so ids restart at 1 in the rebuilt order.
        mStableId = 0L
        mItems.clear()
        //兼容以前的数据格式
        if (mDraftType == 3) {
            // Draft type 3 uses the edit-again rules, which add a missing cover and title without
            // checking the draft type.
            buildEditData(list)
            return
        }
        // Running counts of header items seen so far. After counting, index == coverCount +
        // titleCount holds at the first item that is neither, when the headers come first.
        // Example: cover, title, image gives counts 1 and 1 at index 2, so an empty text is
        // appended before the image.
        var coverCount = 0
        var titleCount = 0
        list.forEachIndexed { index, paragraph ->
            if (paragraph.isCover) {
                coverCount++
            }
            if (paragraph.isTitle) {
                titleCount++
            }
            if (index == coverCount + titleCount) {//封面和标题后面默认附加首段文字
                if (!paragraph.isText) {
                    fillEmptyText()
                }
            }
            // Incoming paragraphs get fresh ids here, replacing whatever stableId they carried.
            paragraph.stableId = ++mStableId
            mItems.add(paragraph)
            // A last item that is not text gets an empty text after it, so the list ends in text.
            if (index == list.size - 1) {//尾部加一条空的text
                if (!paragraph.isText) {
                    fillEmptyText()
                }
            } else {
                // Two consecutive items that are neither text nor header get an empty text between
                // them. A media item followed by text, or a header followed by anything, gets
                // none.
                if (!paragraph.isText && !paragraph.isCover && !paragraph.isTitle && !list[index + 1].isText) {//插入不为空的Image,Video 之间加一条text
                    fillEmptyText()
                }
            }

        }

        //兼容以前的数据格式
        when (mDraftType) {
            // Only draft types 0 and 1 get a default cover and title. The cover goes in at 0
            // before the title goes in at 1, so the title lands right after it. Both take ids
            // after the body's ids.
            1, 0 -> {
                if (coverCount == 0) {
                    val cover = Paragraph.createCoverParagraph()
                    cover.stableId = ++mStableId
                    mItems.add(0, cover)
                }

                if (titleCount == 0) {
                    val title = Paragraph.createTitle()
                    title.stableId = ++mStableId
                    mItems.add(1, title)
                }
            }
        }
    }


    /**
     * 兼容旧版本 edit again 格式的修正
     */
    private fun buildEditData(list: List<Paragraph>) {
        //手动补齐需要的结构
        //Cover + title + text + imageVideo
        mStableId = 0L
        mItems.clear()
        var coverCount = 0
        var titleCount = 0
        // Same walk as buildDraftData: a text after the header, a text between adjacent media and
        // a text at the end.
        list.forEachIndexed { index, paragraph ->
            if (paragraph.isCover) {
                coverCount++
            }
            if (paragraph.isTitle) {
                titleCount++
            }
            if (index == coverCount + titleCount) {//封面和标题后面默认附加首段文字
                if (!paragraph.isText) {
                    fillEmptyText()
                }
            }
            paragraph.stableId = ++mStableId
            mItems.add(paragraph)
            if (index == list.size - 1) {//尾部加一条空的text
                if (!paragraph.isText) {
                    fillEmptyText()
                }
            } else {
                if (!paragraph.isText && !paragraph.isCover && !paragraph.isTitle && !list[index + 1].isText) {//插入不为空的Image,Video 之间加一条text
                    fillEmptyText()
                }
            }
        }

        // Example: the list [image] becomes text, image, text, then the cover and title are put in
        // front, ending as cover, title, text, image, text with the header ids 4 and 5.
        if (coverCount == 0) {
            val cover = Paragraph.createCoverParagraph()
            cover.stableId = ++mStableId
            mItems.add(0, cover)
        }

        if (titleCount == 0) {
            val title = Paragraph.createTitle()
            title.stableId = ++mStableId
            mItems.add(1, title)
        }

    }


    /**
     * 拖拽处理数据重排序
     */
    fun buildSortData(listSort: ArrayList<TravelDragSortData>) {

        //backup old paragraph
        val backupParagraphs = getBackupParagraphs()
        // Must come after getBackupParagraphs, whose map keys are the old ids this reset is about
        // to replace.
        mStableId = 0L
        mItems.clear()
        // Rebuilds the body in the dragged order with the same spacing: an empty text before a
        // leading media item, after a trailing one and between two consecutive media items.
        // Entries missing from the backup are skipped, and a next entry missing from it adds no
        // spacer. Example: [image A, image B] gives text, A, text, B, text.
        listSort.forEachIndexed { index, travelDragSortData ->
            if (backupParagraphs[travelDragSortData.id] != null) {
                val paragraph = backupParagraphs[travelDragSortData.id]
                if (index == 0) {
                    if (!paragraph!!.isText) {
                        fillEmptyText()
                    }
                }

                paragraph!!.stableId = ++mStableId
                mItems.add(paragraph)

                if (!paragraph.isText) {
                    if (index == listSort.size - 1) {
                        fillEmptyText()
                    } else {
                        val next = listSort[index + 1]
                        val nextParagraph = backupParagraphs[next.id]
                        if (nextParagraph != null) {
                            if (!nextParagraph.isText) {
                                fillEmptyText()
                            }
                        }
                    }
                }
            }


        }

        // A kept cover is reused; otherwise a new one is made and stored, so later sorts reuse
        // that same object.
        if (mBackupCover4Sort == null) {
            mBackupCover4Sort = Paragraph.createCoverParagraph()
        }
        mBackupCover4Sort!!.stableId = ++mStableId
        mItems.add(0, mBackupCover4Sort!!)

        if (mBackupTitle4Sort == null) {
            mBackupTitle4Sort = Paragraph.createTitle()
        }
        mBackupTitle4Sort!!.stableId = ++mStableId
        mItems.add(1, mBackupTitle4Sort!!)

        // Whole-list notify, because every position and id may have changed.
        notifyDataSetChanged()
    }


    /**
     * viewType is the item's Paragraph.type, as returned by getItemViewType. Types 4, 10 and 11
     * share the video holder, and any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelEditorViewHolder {
        return when (viewType) {
            0 -> TravelEditorCoverHolder(parent)
            1 -> TravelEditorTitleHolder(parent)
            2 -> TravelEditorTextHolder(parent)
            3 -> TravelEditorImageHolder(parent)
            4, 10, 11 -> {
                TravelEditorVideoHolder(parent)
            }
            12 -> TravelEditorParagraphHolder(parent)
            else -> throw IllegalArgumentException("不允许使用类型:$viewType")
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }


    /**
     * Both helpers are set before binding so the holder can use them inside onBindView. A holder
     * that is not a RecyclerHolderBinder gets the helpers but no data.
     */
    override fun onBindViewHolder(holder: TravelEditorViewHolder, position: Int) {
        holder.setEditorUIHelper(mEditorUIHelper)
        holder.setEditorHelper(this)
        (holder as? RecyclerHolderBinder<Paragraph>)?.onBindView(holder.itemView.context, mItems[position])
    }

    /**
     * Inserts after position. A position at or past the end is clamped to the last index, so with
     * 5 items and position 9 the text goes in at index 5.
     */
    fun addText(content: String, position: Int) {
        var mPosition = position
        if (mPosition >= itemCount) {
            mPosition = itemCount.minus(1)
        }

        val paragraph = Paragraph.createTextParagraph()
        paragraph.stableId = ++mStableId
        paragraph.content = content
        mItems.add(mPosition + 1, paragraph)
        notifyItemInserted(mPosition + 1)
    }


    /**
     * Appends without notifying; only the build and sort methods call it, before their own notify
     * or before any observer exists.
     */
    private fun fillEmptyText() {
        val paragraph = Paragraph.createTextParagraph()
        paragraph.stableId = ++mStableId
        mItems.add(paragraph)
    }

    /**
     * Same clamping as addText, but inserts an empty text and notifies only that position.
     */
    private fun fillEmptyText(position: Int) {
        var mPosition = position
        if (mPosition >= itemCount) {
            mPosition = itemCount.minus(1)
        }
        val paragraph = Paragraph.createTextParagraph()
        paragraph.stableId = ++mStableId
        mItems.add(mPosition + 1, paragraph)
        notifyItemInserted(mPosition + 1)
    }

    /**
     * Copies path and size into the first cover found and reads the original file's pixel size.
     * Position 0 is notified even when no cover exists, because the build methods place the cover
     * first.
     */
    fun setCover(media: MediaImage) {
        val cover = getCoverParagraph()
        if (cover != null) {
            cover.originPath = media.path
            cover.displayPath = media.path
            cover.width = media.width
            cover.height = media.height
            //封面原图
            cover.coverOrigin = media.originalPath
            cover.coverOriginNet = media.originalPath
            val options = getImageOptions(media.originalPath)
            cover.coverOriginW = options.outWidth
            cover.coverOriginH = options.outHeight
        }
        notifyItemChanged(0)
    }

    /**
     * The extra size comes from the current cover: the same width and half the height. No notify
     * is sent here.
     */
    fun setCoverExtra(extraPath: String) {
        val cover = getCoverParagraph()
        if (cover != null) {
            //设置封面扩展原图
            cover.coverExtra = extraPath
            cover.coverExtraNet = extraPath
            cover.coverExtraW = cover.width
            cover.coverExtraH = cover.height / 2
        }
    }

    /**
     * inJustDecodeBounds makes the decode fill only outWidth and outHeight without returning a
     * bitmap.
     */
    private fun getImageOptions(filePath: String): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
        return options
    }

    /**
     * Unlike the other inserts, insertPosition is not clamped, so insertPosition + 1 must be at
     * most the item count. Only MediaImage entries become items, no spacer text is added and the
     * UI helper is not told.
     */
    fun addImages(images: List<Media>, insertPosition: Int) {
        val paragraphs = convertToParagraph(images)
        if (paragraphs.isNotEmpty()) {
            val size = paragraphs.size
            mItems.addAll(insertPosition + 1, paragraphs)
            notifyItemRangeInserted(insertPosition + 1, size)
        }
    }


    /**
     * Inserts a secondary title after the clamped position, then either the tail text or, when
     * needFill is set, an empty text right after it. Each insert sends its own notification.
     */
    fun addParagraphTitle(
        position: Int,
        content: String,
        tagExtra: String,
        tail: String,
        needFill: Boolean
    ) {
        val insertPosition = if (position >= itemCount) {
            itemCount - 1
        }else {
            position
        }
        val paragraph = Paragraph.createSecondaryTitle()
        paragraph.stableId = ++mStableId
        paragraph.content = content
        paragraph.paragraphTagExt = tagExtra
        mItems.add(insertPosition + 1, paragraph)
        notifyItemInserted(insertPosition + 1)

        if (!tail.isNullOrEmpty()) {
            addText(tail, insertPosition + 1)
        } else if (needFill) {
            fillEmptyText(insertPosition + 1)
        }

        mEditorUIHelper?.onItemInserted(position + 1)
    }

    /**
     * Builds a link video item from the entity, using the first image URL as thumbnail when the
     * list has one, then follows the same tail and fill rule as addParagraphTitle.
     */
    fun addShortVideo(data:ShortVideoEntity, position: Int, tail: String, needFill: Boolean) {
        val insertPosition = if (position >= itemCount) {
            itemCount - 1
        } else {
            position
        }
        //插入一段短视频链接
        val paragraph = Paragraph.createVideoLinkParagraph(10)
        // The numeric id is kept as a string.
        paragraph.videoId = data.id.toString()
        paragraph.video = data.tvLink
        if(data.imageUrlList?.isNotEmpty() == true){
            paragraph.thumbnail = data.imageUrlList?.get(0)
        }
        paragraph.width = data.width
        paragraph.height = data.height
        paragraph.setDuration(data.durationNum)
        paragraph.stableId = ++mStableId
        mItems.add(insertPosition + 1, paragraph)
        notifyItemInserted(insertPosition + 1)

        if (!tail.isNullOrEmpty()) {
            addText(tail, insertPosition + 1)
        } else if (needFill) {
            fillEmptyText(insertPosition + 1)
        }

        mEditorUIHelper?.onItemInserted(position + 1)

    }

    /**
     * Clamps like the other inserts, then adds the converted block as one range. The helper gets
     * the index of the block's last item: position 3 with 4 new items reports 7.
     */
    fun addMedias(medias: List<Media>, position: Int, tail: String, needFill: Boolean) {
        val insertPosition = if (position >= itemCount) {
            itemCount - 1
        } else {
            position
        }


        // Null for a null or empty list, in which case nothing is inserted.
        val serviceParagraphs = covertMedias2Paragraphs(medias, tail, needFill)
        serviceParagraphs?.let {
            if (it.isNotEmpty()) {
                val size = it.size
                mItems.addAll(insertPosition + 1, it)
                notifyItemRangeInserted(insertPosition + 1, size)
                mEditorUIHelper?.onItemInserted(insertPosition + size)
            }
        }

    }


    /**
     * Ids are taken in list order; entries that are not MediaImage are skipped.
     */
    private fun convertToParagraph(images: List<Media>): List<Paragraph> {
        val paragraphs = ArrayList<Paragraph>()
        for (image in images) {
            if (image is MediaImage) {
                val paragraph = Paragraph.createImageParagraph()
                paragraph.originPath = image.path
                paragraph.displayPath = image.path
                paragraph.width = image.width
                paragraph.height = image.height
                paragraphs.add(paragraph)
                paragraph.stableId = ++mStableId
            }
        }
        return paragraphs
    }


    /**
     * Each image or video is followed by an empty text, except the last, which is followed by the
     * tail text, an empty text if needFill, or nothing. Example: two images with tail x give
     * image, text, image, text(x). The tail rule is keyed to the last index of medias, so it
     * applies only when that entry is an image or video.
     */
    private fun covertMedias2Paragraphs(
        medias: List<Media>?,
        tail: String?,
        needFill: Boolean
    ): List<Paragraph>? {
        if (medias.isNullOrEmpty()) {
            return null
        }
        val paragraphs = medias?.let {
            ArrayList<Paragraph>().apply {
                for ((index, media) in it.withIndex()) {
                    var serviceParagraph: Paragraph? = null
                    if (media is MediaImage) {
                        serviceParagraph = Paragraph.createImageParagraph()
                        serviceParagraph.originPath = media.path
                        serviceParagraph.displayPath = media.path
                        serviceParagraph.width = media.width
                        serviceParagraph.height = media.height
                    } else if (media is MediaVideo) {
                        serviceParagraph = Paragraph.createVideoParagraph()
                        serviceParagraph.video = media.path
                        serviceParagraph.width = media.width
                        serviceParagraph.height = media.height
                        serviceParagraph.thumbnail = media.thumbnail
                        serviceParagraph.setDuration(
                            media.duration.div(1000.toFloat()).toLong())
                        serviceParagraph.videoSize = media.size
                    }
                    serviceParagraph?.also {
                        it.stableId = ++mStableId
                        add(it)
                        //段落之间的插入占位text
                        if (index == medias.size - 1) {
                            if (!tail.isNullOrEmpty()) {
                                val textParagraph = Paragraph.createTextParagraph()
                                textParagraph.stableId = ++mStableId
                                textParagraph.content = tail
                                add(textParagraph)
                            } else if (needFill) {
                                val textParagraph = Paragraph.createTextParagraph()
                                textParagraph.stableId = ++mStableId
                                add(textParagraph)
                            }
                        } else {
                            val textParagraph = Paragraph.createTextParagraph()
                            textParagraph.stableId = ++mStableId
                            add(textParagraph)
                        }


                    }
                }
            }
        }
        return paragraphs
    }

    fun deleteItem(position: Int) {
        // Positions 0 to 2 are never deleted; the build methods put the cover, title and first
        // text there.
        if (position < 3) {
            return
        }
        val count = mItems.size
        if (position == count - 1) {
            mItems.removeAt(position)
            notifyItemRemoved(position)
        } else {
            val next = mItems[position + 1]
            //如果后一个是空Text，删除自己和后一个空Text
            //否则前一个是空Text时删除前一个空Text和自己，其余只删除自己
            if (next.isText) {
                if (next.content.isNullOrEmpty()) {
                    mItems.removeAt(position)
                    notifyItemRemoved(position)
                    // Same index again, because the following empty text shifted down into it.
                    mItems.removeAt(position)
                    notifyItemRemoved(position)

                } else {
                    // The next text has content: an empty text just before this item is removed
                    // along with it; otherwise only the item goes.
                    val prev = mItems[position - 1]
                    if (prev.isText && prev.content.isNullOrEmpty()) {
                        mItems.removeAt(position - 1)
                        notifyItemRemoved(position - 1)
                        // position - 1 again, because the item shifted down into it.
                        mItems.removeAt(position - 1)
                        notifyItemRemoved(position - 1)
                    } else {
                        mItems.removeAt(position)
                        notifyItemRemoved(position)
                    }
                }
            } else {
                // When the next item is not text, only this item is removed.
                mItems.removeAt(position)
                notifyItemRemoved(position)
            }
        }

    }

    /**
     * Linear scan returning the first cover, or null if there is none.
     */
    fun getCoverParagraph(): Paragraph? {
        for (i in mItems.indices) {
            if (mItems[i].isCover) {
                return mItems[i]
            }
        }
        return null
    }

    /**
     * Bounds-checked: out-of-range positions give null instead of throwing.
     */
    override fun getItem(position: Int): Paragraph? {
        return if (position in 0 until mItems.size) mItems[position] else null
    }

    /**
     * The id changes whenever a build or sort renumbers the items.
     */
    override fun getItemId(position: Int): Long {
        return mItems[position].stableId
    }

    /**
     * The raw paragraph type is the view type, so it must be one of the values onCreateViewHolder
     * accepts.
     */
    override fun getItemViewType(position: Int): Int {
        return mItems[position].type
    }

    override fun getDraftType(): Int {
        return mDraftType
    }

    fun getItems(): MutableList<Paragraph> {
        // The live list, not a copy.
        return mItems;
    }


    /**
     * 是否有目录标题
     * **/
    fun hasParagraphTitle(): Boolean {
        // True as soon as any secondary title is found.
        for (item in mItems) {
            if (item.isSecondaryTitle) {
                return true
            }
        }
        return false
    }


    /**
     * 获取非空段落
     */
    fun getParagraphs(): List<Paragraph> {
        val paragraphs = ArrayList<Paragraph>()

        // position becomes the index among items whose isEmpty is false: for A, an empty B and C,
        // A gets 0 and C gets 1.
        var index = 0
        mItems.forEach {
            if (!it.isEmpty) {
                it.position = index++
                paragraphs.add(it)
            }
        }
        return paragraphs
    }


    /**
     * 获取所有数据
     */
    fun getAllParagraphs(): List<Paragraph> {
        val paragraphs = ArrayList<Paragraph>()
        // Sets position to the adapter index on every item. getParagraphs writes the same field
        // with other numbers, so the most recent call decides.
        var index = 0
        mItems.forEach {
            it.position = index++
            paragraphs.add(it)
        }
        return paragraphs
    }

    /**
     * 获取旧段落数据，重排序修正布局时使用
     *
     * @return map
     */
    private fun getBackupParagraphs(): HashMap<Long, Paragraph> {
        // Side effect: the non-empty cover and title are stored for the sort, and header items
        // never go into the map. Keys are current stableIds, the same ids getDragItem hands out.
        val backupList = HashMap<Long, Paragraph>()
        mItems.forEach {
            if (it.isCover) {
                if (!it.isEmpty) {
                    mBackupCover4Sort = it
                }
                return@forEach
            }

            if (it.isTitle) {
                if (!it.isEmpty) {
                    mBackupTitle4Sort = it
                }
                return@forEach
            }
            if (!it.isEmpty) {
                backupList[it.stableId] = it
            }
        }
        return backupList
    }

    /**
     * 获取可拖拽排序的数据
     * 小标题，文字，和视频，图片
     * **/
    fun getDragItem(): ArrayList<TravelDragSortData> {
        // Text and secondary titles with non-blank content become types 2 and 1, images with a
        // display path become type 3, and video-like items with a video or content become type 4
        // showing the thumbnail. Cover, title and blank items give no entry, which is why
        // buildSortData adds the headers and spacers back.
        val dragSortDataArrayList = ArrayList<TravelDragSortData>()
        mItems.forEach {
            //段落文字
            if (it.isText && it.content?.isNotEmpty() == true && !it.content!!.isBlank()) {
                val data = TravelDragSortData()
                data.id = it.stableId
                data.setType(2)
                data.content = it.content
                dragSortDataArrayList.add(data)
            }

            //小标题
            if (it.isSecondaryTitle && it.content?.isNotEmpty() == true && !it.content!!.isBlank()) {
                val data = TravelDragSortData()
                data.id = it.stableId
                data.setType(1)
                data.content = it.content
                dragSortDataArrayList.add(data)
            }

            //图片
            if (it.isImage && it.displayPath?.isNotEmpty() == true) {
                val data = TravelDragSortData()
                data.id = it.stableId
                data.setType(3)
                data.content = it.displayPath
                dragSortDataArrayList.add(data)
            }

            //视频
            if ((it.isVideo || it.isShortVideoLink || it.isVideoLink) && (it.video?.isNotEmpty() == true || it.content?.isNotEmpty() == true)) {
                val data = TravelDragSortData()
                data.id = it.stableId
                data.setType(4)
                data.content = it.thumbnail
                dragSortDataArrayList.add(data)
            }

        }

        return dragSortDataArrayList
    }

    fun getCatalogEntityList(): ArrayList<CatalogEntity> {
        val catalogList = ArrayList<CatalogEntity>()
        // Called first so originalPosition is each secondary title's adapter index; a title right
        // after cover, title and one text gets 3.
        val list = getAllParagraphs()
        list.forEach {
            if (it.isSecondaryTitle) {
                val catalogEntity = CatalogEntity()
                catalogEntity.title = it.content
                catalogEntity.originalPosition = it.position
                catalogList.add(catalogEntity)
            }
        }
        return catalogList
    }
}
