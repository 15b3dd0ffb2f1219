/*
 * Feeds a load-more grid that mixes short videos with operating entries. update rebuilds the list
 * from the videos, then splices each operating entry in at its one-based adIndex, marking it as a
 * video row (itemType 1) or a topic row (itemType 2). The view type picks ShortVideoListHolder or
 * ShortVideoListTopicHolder, and convert passes the adapter-wide flags and listener to each before
 * binding. The operating list is kept so getSimpleVideoList and getRightPosition can translate
 * between the full list and its video-only view.
 */
package com.dorrorel.activity.ui.shortvideo.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.core.utils.ExposureTools
import com.dorrorel.data.entity.ShortVideoEntity
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

class ShortVideoListAdapter(items: List<ShortVideoEntity>?) :
    LoadMoreAdapter<ShortVideoEntity, BaseViewHolder>(items) {
    private var mListener: OnShortVideoClickListener? = null
    private var isAggregation: Boolean = false
    private var mFromPersonal: Boolean = false
    private var mVid: Long = 0L
    //运营数据列表
    internal var mOperates: MutableList<ShortVideoEntity>? = null
    //自动播放
    private var mAutoPlay: Boolean = true



    constructor() : this(null)

    constructor(videos: List<ShortVideoEntity>?, operates: List<ShortVideoEntity>?) : this(
        videos
    ) {
        // Passing false skips notifyDataSetChanged during construction.
        update(videos, operates,false)
    }

    init {
        // Both types are registered with layouts here, though onCreateDefViewHolder builds the
        // holders itself.
        addItemType(1, R.layout.item_short_video_layout)
        addItemType(2, R.layout.item_car_series_short_video_topic_layout)
    }

    fun setListener(listener: OnShortVideoClickListener) {
        mListener = listener
    }

    interface OnShortVideoClickListener {
        /** 短视频点击 */
        fun onVideoItemClick(adapter: RecyclerView.Adapter<*>,position: Int, item: ShortVideoEntity)

        /** 聚合入口点击 */
        fun onPolymerizationClick(data: ShortVideoEntity, adapterPosition: Int)
        fun onHeadPortraitClick(position: Int, item: ShortVideoEntity)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1 or past the end after a data change, so only valid positions
        // are reported for exposure.
        if (holder.adapterPosition >= 0 && mData.size > holder.adapterPosition) {
            ExposureTools.getInstance().onAttachWindow(holder, getItem(holder.adapterPosition))
        }
    }

    fun update(videos: List<ShortVideoEntity>?, operates: List<ShortVideoEntity>?, isUpdate : Boolean) {
        //处理数据
        val list = ArrayList<ShortVideoEntity>()
        if (videos != null && videos.isNotEmpty()) {
            list.addAll(videos)
        }
        //刷新主列表数据
        data.clear()
        mOperates = operates as MutableList<ShortVideoEntity>?
        if (list.isNotEmpty()) {
            for (entity in list) {
                entity.itemType = 1  //短视频
            }
            data.addAll(list)
        }

        //刷新运营数据
        if (operates != null) {
            val size = operates.size
            for (i in 0 until size) {
                val entity = operates[i]
                // Type 21 entries are drawn as ordinary video cards; all other entries use the
                // topic layout.
                if (entity.type == 21) {
                    entity.itemType = 1
                } else {
                    entity.itemType = 2
                }
                // adIndex is one-based: with 10 rows, adIndex 3 goes to position 2, adIndex 11 is
                // appended, and adIndex 13 or 0 is dropped. Entries are placed in list order, so
                // earlier inserts shift later ones.
                if (entity.adIndex > 0) {
                    if (entity.adIndex - 1 < data.size) {
                        //插入运营数据
                        data.add(entity.adIndex - 1, entity)
                    } else if (entity.adIndex - 1 == data.size) {
                        data.add(entity)
                    }
                }
            }
        }
        // The constructor passes false; other callers decide whether to redraw.
        if (isUpdate) {
            notifyDataSetChanged()
        }
    }

    fun addMore(videos: List<ShortVideoEntity>?) {
        if (videos != null) {
            // The start is the size before appending, which matches the first inserted index.
            val positionStart = data.size
            videos.also {
                if (it.isNotEmpty()) {
                    for (entity in videos) {
                        entity.itemType = 1  //短视频
                    }
                    data.addAll(it)
                }
            }
            notifyItemRangeInserted(positionStart, videos.size)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = if (viewType == 2){
            //车系短视频专题
            val inflate: View = LayoutInflater.from(parent.context).inflate(R.layout.item_car_series_short_video_topic_layout, parent,false)
            ShortVideoListTopicHolder(inflate)
        }else{
            ShortVideoListHolder(parent)
        }
        return holder
    }


    /**
     * Flags are pushed on every bind because holders are recycled between items, and topic holders
     * receive only the listener.
     */
    override fun convert(helper: BaseViewHolder, item: ShortVideoEntity) {
        if (helper is ShortVideoListHolder) {
            helper.isAggregation(isAggregation)
            helper.isFromPersonal(mFromPersonal)
            helper.setVid(mVid)
            helper.setListener(mListener)
            helper.autoPlay(mAutoPlay)
            helper.onBindView(item, this)
        }else if (helper is ShortVideoListTopicHolder){
            helper.setListener(mListener)
            helper.onBindView(item, this)
        }
    }

    fun autoPlay(autoPlay : Boolean ){
        this.mAutoPlay = autoPlay
    }

    /**
     * Returns a copy of the rows minus the non-video operating entries, so its indices count
     * videos only; remove drops the first equal element.
     */
    fun getSimpleVideoList(): List<ShortVideoEntity>? {
        val list = ArrayList<ShortVideoEntity>()
        list.addAll(data)
        if (mOperates != null && mOperates!!.isNotEmpty()) {
            for (entity in mOperates!!) {
                //获取非视频内容
                if (!entity.isShortVideo()) {
                    list.remove(entity)
                }
            }
        }
        return list
    }

     /**
      * Maps a video-only index back to an adapter index by stepping past each non-video operating
      * entry at or before it. With one at adIndex 3 (position 2), index 4 becomes 5 and index 1
      * stays 1.
      */
     fun getRightPosition(position : Int): Int {
        var temp = position
        if (mOperates == null || mOperates!!.isEmpty()) {
            return position
        }
        for (entity in mOperates!!) {
            //获取非视频内容
            if (!entity.isShortVideo()) {
                if (entity.adIndex > 0 && entity.adIndex-1 <= temp) {
                    temp++
                }
            }
        }
        return temp
    }

    fun isAggregation(aggregation: Boolean) {
        isAggregation = aggregation
    }

    fun isFromPersonal(isFromPersonal: Boolean) {
        mFromPersonal = isFromPersonal
    }

    fun setVid(vid: Long) {
        this.mVid = vid
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by the mapping
     * methods.
     */
    fun getOperates(): MutableList<ShortVideoEntity>? = mOperates
}
