/*
 * Shows a list of notes in a load-more RecyclerView, building every row as a HomePageNoteHolder
 * that gets the click listener, this adapter and the canEdit flag at bind time. Callers replace
 * the rows with update, append pages with addMore and remove rows with onDeleteFavorite or
 * deleteItem. Each of these changes the list before sending the matching notification, so reported
 * positions match the data.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class HomePageNoteAdapter(items: List<NoteAfterEntity>?,sourceType: Int) : LoadMoreAdapter<NoteAfterEntity, BaseViewHolder>(items) {
    private var mListener: OnShortVideoClickListener? = null
    var canEdit: Boolean = false
    private  var mSourceType : Int=1
    init {
        addItemType(1, R.layout.item_home_page_short_video_layout)
        mSourceType = sourceType
    }

    fun setListener(listener: OnShortVideoClickListener) {
        mListener = listener
    }

    /**
     * Every view type gets the note row layout, whatever viewType is passed.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_home_page_note_layout,
            parent, false
        )
        return HomePageNoteHolder(view)
    }

    /**
     * If the holder is not a HomePageNoteHolder, the safe casts make binding do nothing. The
     * listener is set before binding.
     */
    override fun convert(helper: BaseViewHolder?, item: NoteAfterEntity?) {
        (helper as? HomePageNoteHolder)?.setListener(mListener)
        (helper as? HomePageNoteHolder)?.onBindView(mContext, item, this, canEdit)
    }

    fun onDeleteFavorite(tList: List<NoteAfterEntity>?) {
        if (tList == null) {
            return
        }
        var index: Int
        for (t in tList) {
            // The index is read before removal because it is lost afterwards. A missing item gives
            // -1, and remove then returns false, so no notification is sent.
            index = mData.indexOf(t)
            if (mData.remove(t)) {
                notifyItemRemoved(index)
            }
        }
    }

    /**
     * 刷新
     *
     * @param videos   数据
     * @param isUpdate 是否刷新
     */
    fun update(videos: List<NoteAfterEntity>?, isUpdate: Boolean) {
        data.clear()
        if (!videos.isNullOrEmpty()) {
            data.addAll(videos!!)
        }
        // With isUpdate false the list changes silently, so the caller must notify later.
        if (isUpdate) {
            notifyDataSetChanged()
        }
    }

    /**
     * 加载更多
     *
     * @param videos 数据
     */
    fun addMore(videos: List<NoteAfterEntity>?) {
        if (videos == null) return
        val startPosition = data.size
        if (videos.isNotEmpty()) {
            data.addAll(videos)
        }
        // An empty page still notifies, with a count of zero. With 10 rows and 5 new ones, this
        // notifies positions 10 to 14.
        notifyItemRangeInserted(startPosition, videos.size)
    }

    interface OnShortVideoClickListener {
        fun onItemClickListener(adapter: RecyclerView.Adapter<*>, position: Int, item: NoteAfterEntity)
    }

    fun deleteItem(position: Int) {
        // A position outside the list makes removeAt throw.
        data.removeAt(position)
        notifyItemRemoved(position)
    }
    fun  getVideoItems():MutableList<NoteAfterEntity>{
        // Returns a new list holding the same items, so adding or removing from it leaves the
        // adapter's rows untouched.
        val copy = mutableListOf<NoteAfterEntity>()
        for (item in data){
            copy.add(item)
        }
        return copy
    }

}
