/*
 * Shows a list of follower notices, each with a round avatar, a nickname, a fixed "started
 * following you" text with the follow date, and a follow button whose look depends on the item's
 * status. onCreateViewHolder inflates a row and ItemViewHolder looks up its views once.
 * onBindViewHolder fills those views from the list and sends taps on the avatar and the button to
 * the listener. nofi swaps in a new list and redraws every row.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.FocussList

import java.text.SimpleDateFormat
import java.util.Date

/**
 * mItems may be null, and getItemCount then reports zero rows. The context is used for the Glide
 * loads and for the button drawables.
 */
class GuanzListAdapter(private var mItems: List<FocussList>?,private val context: Context) : RecyclerView.Adapter<GuanzListAdapter.ItemViewHolder>() {

    /**
     * setOnItemClickListener must be called before any row is tapped, because each click handler
     * dereferences this with !! and throws if it is still null.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null


    interface OnRecyclerViewItemClickListener{
        fun onItemClick_a(v: View.OnClickListener,Datas: List<FocussList>?, position: Int)
        fun onItemClick_c(v: View.OnClickListener,Datas: List<FocussList>?, position: Int,status: TextView,text:String)
        fun onItemClick_d(v: View.OnClickListener,Datas: List<FocussList>?, position: Int)
    }

    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener?){
        mOnItemClickListener = listener
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The !! holds while binding, because a null list gives a count of zero and so no row is
        // bound.
        val items = mItems!![position]
        holder.name.text = items.nickname
        Glide.with(context).load(items.avatar).error(R.drawable.ic_place_holder_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.zan_left)
        // create_time is read as seconds since the epoch; getDateToString scales it to
        // milliseconds before formatting.
        holder.tcontent.text = "开始关注你了   " + getDateToString(items.create_time.toLong())

        // Only statuses 0 to 3 are handled. With any other value the button keeps whatever
        // background, text and colour a recycled holder last had.
        when (items.status) {
            0 -> {
                holder.tv_guanz.setBackgroundDrawable(context.getDrawable(R.drawable.tv_guanz_bg))
                holder.tv_guanz.text = "关注"
                holder.tv_guanz.setTextColor(Color.parseColor("#ffffff"))
            }
            1 -> {
                holder.tv_guanz.setBackgroundDrawable(context.getDrawable(R.drawable.tv_guanz_c_bg))
                holder.tv_guanz.text = "已关注"
                holder.tv_guanz.setTextColor(Color.parseColor("#2EBF96"))
            }
            2 -> {
                holder.tv_guanz.setBackgroundDrawable(context.getDrawable(R.drawable.tv_guanz_bg))
                holder.tv_guanz.text = "回关"
                holder.tv_guanz.setTextColor(Color.parseColor("#ffffff"))
            }
            3 -> {
                holder.tv_guanz.setBackgroundDrawable(context.getDrawable(R.drawable.tv_guanz_c_bg))
                holder.tv_guanz.text = "互相关注"
                holder.tv_guanz.setTextColor(Color.parseColor("#2EBF96"))
            }
        }

        // Each handler captures the position at bind time and passes the whole list, so the
        // listener reads the item as mItems[position].
        holder.zan_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener!!.onItemClick_d(this,mItems, position)
            }
        })
        holder.tv_guanz.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Passes the button and its current label, so the callback can see which state was
                // shown and change the button in place.
                mOnItemClickListener!!.onItemClick_c(this,mItems, position,holder.tv_guanz,holder.tv_guanz.text.toString())
            }
        })
        holder.zan_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener!!.onItemClick_a(this,mItems, position)
            }
        })

    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val zan_left: ImageView = itemView.findViewById(R.id.zan_im_left)
            val tv_guanz: TextView = itemView.findViewById(R.id.tv_guanz)
            val name: TextView = itemView.findViewById(R.id.tv_name)
            val tcontent: TextView =  itemView.findViewById(R.id.tv_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.guanz_adapter_item, parent, false))

    }

    override fun getItemCount(): Int {
        // Same as mItems?.size ?: 0.
        return if (mItems == null) 0 else mItems!!.size
    }

    companion object{
        // time is given in seconds
        fun getDateToString(time: Long): String {
            // For example, time 86400 becomes 86,400,000 ms. It is formatted in the device's
            // default time zone, so the printed day can differ between zones.
            val date = Date(time * 1000)
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(date)
        }
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5
            // + 0.5 = 28.0, which becomes 28.
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, and redraws every row; passing null
     * empties the list.
     */
    fun nofi(items: List<FocussList>?){
        mItems = items
        notifyDataSetChanged()
    }
}
