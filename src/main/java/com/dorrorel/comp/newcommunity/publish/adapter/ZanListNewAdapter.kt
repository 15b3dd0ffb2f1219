/*
 * Shows a load-more list of received likes and favorites, one row per GreatList entry. The adapter
 * creates an ItemHolder for default rows, and convert hands each entry plus the click listener to
 * that holder. The holder fills the name, avatar and thumbnail, and an action phrase chosen from
 * type and mold. addMore appends a page to the backing data and refreshes the whole list, and taps
 * on a row or its avatar go to the two methods of OnZanListClickListener.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.GreatList
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter
import kotlinx.android.synthetic.main.zan_adapter_item.view.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 收到的赞
 */
class ZanListNewAdapter(data: MutableList<GreatList>?, val listener: OnZanListClickListener) : LoadMoreAdapter<GreatList, BaseViewHolder>(data) {

    companion object {
        /**
         * time is taken in seconds and scaled to milliseconds; formatting uses the default locale
         * and time zone, so 0 gives 1970-01-01 in a UTC zone.
         */
        fun getDateToString(time: Long): String {
            val date = Date(time * 1000)//设置时间
            val format = SimpleDateFormat("yyyy-MM-dd")//设置格式
            return format.format(date)//格式化
        }

        /**
         * Converts dp to pixels, rounding to the nearest value: 10 dp at density 2.75 gives 27.5 +
         * 0.5, which truncates to 28.
         */
        fun dip2px( context: Context, dpValue:Float):Int {
            val scale = context.getResources().getDisplayMetrics().density;
            return (dpValue * scale + 0.5f).toInt();
        }
    }

    /**
     * Only ItemHolder rows are filled; any other holder passed here is left untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: GreatList?) {
        if (helper is ItemHolder) {
            helper.setData(item, listener)
        }
    }

    /**
     * Every default row gets an ItemHolder, which inflates its own layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ItemHolder(parent)
    }

    /**
     * A null page adds nothing, yet the list is still fully refreshed.
     */
    fun addMore(friendsList : List<GreatList>?) {
        if (null != friendsList) {
            mData.addAll(friendsList)
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates against the parent without attaching; when parent is null, the application context
     * supplies the inflater.
     */
    class ItemHolder(parent: ViewGroup?) : BaseViewHolder(
            LayoutInflater.from(parent?.context ?: sGetApplicationContext())
                    .inflate(R.layout.zan_adapter_item,parent, false)) {

        fun setData(data: GreatList?, listener: OnZanListClickListener?) {

            // A null entry leaves the recycled views showing whatever they held before.
            if(data != null){
                with(itemView){

                    tv_name.text = data.nickname
                    // The thumbnail is center-cropped and then given corners of radius 20 pixels,
                    // with an error placeholder on failure; the avatar below is circle-cropped.
                    Glide.with(itemView.context).load(data.thumbnail)
                            .apply(RequestOptions()
                                    .error(R.drawable.ic_place_holder_00000000)
                                    .transforms(CenterCrop(), RoundedCorners(20)))
                            .into(zan_im_right)
                    Glide.with(itemView.context)
                            .load(data.avatar)
                            .error(R.drawable.ic_place_holder_portrait_after)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(zan_im_left)

                    // The comment strip is hidden first and reopened only for mold 3 with a
                    // non-empty comment, so recycled rows never show an earlier comment.
                    ll_zan_cont.visibility=View.GONE
                    // Stays empty when mold matches no branch, leaving only the time in
                    // tv_content.
                    var content = ""
                    //点赞和收藏适配
                    if (data.isFans == 1) {
                        tv_fans.visibility = View.VISIBLE
                    } else {
                        tv_fans.visibility = View.GONE
                    }

                    // Under type 1, mold 2 reads as a liked note and mold 1 as a favorited note.
                    // Under other types, mold 2 is a favorite and molds 1, 14, 18 and 24 read as a
                    // liked item. Mold 3 is a liked comment in both.
                    if (data.type == 1) {
                        when (data.mold) {
                            2 -> {
                                content = "赞了你的笔记   "
                            }
                            3 -> {
                                //评论
                                if (data.comment.isNotEmpty()) {
                                    ll_zan_cont.visibility = View.VISIBLE
                                    tv_zan_cont.text = data.comment
                                }
                                content = "赞了你的评论   "
                            }
                            1 -> {
                                content = "收藏了你的笔记   "
                            }
                        }
                    } else {
                        when (data.mold) {
                            2 -> {
                                //收藏
                                content = "收藏你的内容   "
                            }
                            3 -> {
                                //评论
                                if (data.comment.isNotEmpty()) {
                                    ll_zan_cont.visibility = View.VISIBLE
                                    tv_zan_cont.text = data.comment
                                }
                                content = "赞了你的评论   "
                            }
                            1, 14, 18, 24 -> {
                                content = "赞了你的内容    "
                            }
                        }
                    }

                    // Each phrase ends in spaces that separate it from the formatted time: mold 2
                    // under type 1 gives 赞了你的笔记 followed by the spaces and the time.
                    tv_content.text = content+data.format_create_time

                    // The whole row reports onItemClick_d and the avatar reports onItemClick_c;
                    // both pass 500 to setOnClick and dereference the listener with !!.
                    itemView.setOnClick(500) {
                        listener!!.onItemClick_d(data)
                    }

                    zan_im_left.setOnClick(500) {
                        listener!!.onItemClick_c(data)
                    }
                }

            }

        }
    }

    /**
     * Receives the row and avatar taps; the adapter's constructor takes a non-null instance.
     */
    interface OnZanListClickListener {

        fun onItemClick_c(data: GreatList)
        fun onItemClick_d(data: GreatList)
    }
}
