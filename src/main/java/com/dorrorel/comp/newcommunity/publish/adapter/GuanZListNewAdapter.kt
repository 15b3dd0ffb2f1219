/*
 * Shows a load-more list of users who have started following the current user. Each row is built
 * by the nested ItemHolder, which onCreateDefViewHolder always returns, so convert's cast to
 * ItemHolder succeeds for these rows. ItemHolder.setData fills the name, round avatar, a “started
 * following you” line with format_create_time, and a follow button styled by status. Taps on the
 * button and the avatar go to the OnGuanZListClickListener passed to the constructor. addMore
 * appends a page to mData and redraws the whole list.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.FocussList
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date

class GuanZListNewAdapter(data: MutableList<FocussList>?, val listener: OnGuanZListClickListener) : LoadMoreAdapter<FocussList, BaseViewHolder>(
    data
) {

    /**
     * The safe cast makes binding a no-op for any holder that is not an ItemHolder.
     */
    override fun convert(helper: BaseViewHolder?, item: FocussList?) {
        (helper as? ItemHolder)?.setData(item, listener)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return ItemHolder(parent)
    }

    /**
     * A null page adds nothing but still triggers notifyDataSetChanged. Every row rebinds, not
     * only the appended ones.
     */
    fun addMore(friendsList: List<FocussList>?) {
        friendsList?.let {
            mData.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 已关注:2EBF96   0：关注  1：已关注  2：回关  3：互相关注
     */
    class ItemHolder(parent: ViewGroup?) : BaseViewHolder(LayoutInflater.from(parent?.context
            ?: sGetApplicationContext()).inflate(R.layout.guanz_adapter_item, parent, false)) {
        /**
         * A null item leaves the row unchanged. The holder inflates its layout with the parent's
         * context when there is one, otherwise with the application context.
         */
        fun setData(data: FocussList?, listener: OnGuanZListClickListener?) {
            data?.let {
                itemView.findViewById<TextView>(R.id.tv_name).text = it.nickname
                // If the load fails, the error drawable shows the portrait placeholder in place of
                // the round avatar.
                Glide.with(itemView.context).load(it.avatar).error(R.drawable.ic_place_holder_portrait).apply(RequestOptions.bitmapTransform(CircleCrop())).into(itemView.findViewById(R.id.zan_im_left) as ImageView)
                // Three spaces separate the fixed text from format_create_time, which is shown
                // exactly as stored on the item.
                itemView.findViewById<TextView>(R.id.tv_content).text = "开始关注你了" + "   " + it.format_create_time
                val tv_guanz: TextView = itemView.findViewById(R.id.tv_guanz)
                // Only statuses 0–3 restyle the button; any other value keeps the background, text
                // and color the recycled view last had. Statuses 1 and 3 use tv_guanz_c_bg with
                // #2EBF96 text, while 0 and 2 use tv_guanz_bg with white text.
                when (it.status) {
                    0 -> {
                        tv_guanz.setBackgroundDrawable(itemView.context.getDrawable(R.drawable.tv_guanz_bg))
                        tv_guanz.text = "关注"
                        tv_guanz.setTextColor(Color.parseColor("#ffffff"))
                    }
                    1 -> {
                        tv_guanz.setBackgroundDrawable(itemView.context.getDrawable(R.drawable.tv_guanz_c_bg))
                        tv_guanz.text = "已关注"
                        tv_guanz.setTextColor(Color.parseColor("#2EBF96"))
                    }
                    2 -> {
                        tv_guanz.setBackgroundDrawable(itemView.context.getDrawable(R.drawable.tv_guanz_bg))
                        tv_guanz.text = "回关"
                        tv_guanz.setTextColor(Color.parseColor("#ffffff"))
                    }
                    3 -> {
                        tv_guanz.setBackgroundDrawable(itemView.context.getDrawable(R.drawable.tv_guanz_c_bg))
                        tv_guanz.text = "互相关注"
                        tv_guanz.setTextColor(Color.parseColor("#2EBF96"))
                    }
                }

                // The handler gets the button's current label, so it can tell the tapped state.
                // For example, status 2 passes “回关”.
                tv_guanz.setOnClick(500) {
                    listener!!.onItemClick_c(data, tv_guanz, tv_guanz.text.toString())
                }
                (itemView.findViewById(R.id.zan_im_left) as ImageView).setOnClick(500) {
                    listener!!.onItemClick_a(data)
                }
            }
        }
    }

    interface OnGuanZListClickListener {
        fun onItemClick_c(data: FocussList, textView: TextView?, str: String?)
        fun onItemClick_a(data: FocussList)
    }

    companion object {
        fun getDateToString(time: Long): String {
            // The input is in seconds and is multiplied by 1000 for Date's milliseconds. The
            // pattern is formatted in the default time zone, so 86400 gives 1970-01-02 when that
            // zone is UTC.
            val date = Date(time * 1000)
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(date)
        }

        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at
            // density 2.75 is 27.5 + 0.5 = 28.
            return (dpValue * scale + 0.5f).toInt()
        }
    }
}
