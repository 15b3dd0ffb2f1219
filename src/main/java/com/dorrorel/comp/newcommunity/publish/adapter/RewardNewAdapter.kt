/*
 * Shows a paged list of reward records, each row giving the sender's name and avatar, a content
 * thumbnail, the date and a styled line with the reward count. The adapter creates an ItemHolder
 * for every default row. convert passes each item and the shared listener to ItemHolder.setData,
 * which fills the views and wires the clicks. addMore appends further pages and redraws the whole
 * list.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.RewardList
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter

import java.text.SimpleDateFormat
import java.util.Date

class RewardNewAdapter(data: List<RewardList>?, val listener: OnRewardListClickListener) :
    LoadMoreAdapter<RewardList, BaseViewHolder>(data) {

    interface OnRewardListClickListener {
        fun onItemClick_a(data: RewardList?)

        fun onItemClick_d(data: RewardList?)
    }

    override fun convert(helper: BaseViewHolder?, item: RewardList?) {
        // Only ItemHolder instances are filled; a holder of any other type is left as it is.
        if (helper is ItemHolder) {
            helper.setData(item, listener)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ItemHolder(parent)
    }

    companion object {

        // 秒级时间戳转成 yyyy-MM-dd 格式的字符串
        fun getDateToString(time: Long): String {

            // The input is in seconds, so it is scaled to milliseconds. The format uses the
            // device's default time zone and locale, so 86400 gives 1970-01-02 in UTC.
            val date = Date(time * 1000)
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(date)
        }

        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28.
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    fun addMore(friendsList: List<RewardList>?) {
        if (friendsList != null) {
            // A null page adds nothing, but the list is still redrawn in full.
            mData.addAll(friendsList)
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates the row from the parent's context, or from the application context when no parent
     * is given; the view is not attached here, since the RecyclerView attaches it.
     */
    class ItemHolder(
        parent: ViewGroup?
    ) :
        BaseViewHolder(
            LayoutInflater.from(parent?.context ?: sGetApplicationContext())
                .inflate(R.layout.reward_adapter_item, parent, false)
        ) {

        fun setData(data: RewardList?, listener: OnRewardListClickListener?) {
            // A null item leaves the recycled views showing whatever they held before.
            data?.let {

                val nameTv = itemView.findViewById<TextView>(R.id.tv_name)
                nameTv.text = data.nickname
                // The thumbnail is center-cropped before its corners are rounded by 20 px, and the
                // avatar is cropped to a circle; both fall back to the portrait placeholder if
                // loading fails.
                Glide.with(itemView.context).load(data.thumbnail)
                    .error(R.drawable.ic_place_holder_portrait)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(20)))
                    .into(itemView.findViewById<ImageView>(R.id.zan_im_right))

                Glide.with(itemView.context).load(data.avatar)
                    .error(R.drawable.ic_place_holder_portrait)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(itemView.findViewById<ImageView>(R.id.zan_im_left))

                val reTimeTv = itemView.findViewById<TextView>(R.id.tv_time)
                reTimeTv.text = getDateToString(java.lang.Long.valueOf(data.create_time))

                // The count is wrapped in a font tag so that Html.fromHtml renders it in its own
                // color within the sentence.
                var dataStrTitle =
                    "打赏了你的内容<font color='#2EBF96'>${data.count}i豆</font>,你的创作收益增长了"
                val realationTitle = itemView.findViewById<TextView>(R.id.tv_content)
                realationTitle.textSize = 12f
                realationTitle.text = Html.fromHtml(dataStrTitle)

                itemView.setOnClick(500) {
                    listener!!.onItemClick_d(data)
                }
                // The avatar gets its own handler, so it reports through onItemClick_a, while the
                // row as a whole reports through onItemClick_d.
                itemView.findViewById<ImageView>(R.id.zan_im_left).setOnClick(500) {
                    listener!!.onItemClick_a(data)
                }
            }
        }
    }

}
