/*
 * Shows a list of GreatList entries as notification rows, each with a nickname, a thumbnail with
 * rounded corners, a circular avatar, a fans badge, and an action phrase followed by a date.
 * onBindViewHolder picks the phrase from the entry's type and mold, and shows the quoted-comment
 * panel only for mold 3 entries that have a non-empty comment. Clicks on a row or its avatar go to
 * a listener supplied from outside. nofi swaps in a new list and redraws every row.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.GreatList

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * mItems may be null. getItemCount then returns 0, so the bind code, which uses the non-null
 * assertion, only runs once a list is present.
 */
class ZnListAdapter(private var mItems: List<GreatList>?, private val context: Context) :
        RecyclerView.Adapter<ZnListAdapter.ItemViewHolder>() {
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    var map: HashMap<Int, Boolean>? = null
    var map_bg: HashMap<Int, Boolean>? = null

    /**
     * Set this before the user can tap. Both click handlers throw NullPointerException when no
     * listener is set.
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener?) {
        this.mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zan_adapter_item, parent, false)
        return ItemViewHolder(view)
    }

    @SuppressLint("RestrictedApi", "CheckResult")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.name.setText(mItems!![position].nickname)

        // The thumbnail is center-cropped and then rounded with a 20 px radius, while the avatar
        // is circle-cropped. Both fall back to the placeholder portrait if loading fails.
        Glide.with(context).load(mItems!![position].thumbnail).error(R.drawable.ic_place_holder_portrait).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(20))).into(holder.zan_right)
        Glide.with(context).load(mItems!![position].avatar).error(R.drawable.ic_place_holder_portrait).apply(RequestOptions.bitmapTransform(CircleCrop())).into(holder.zan_left)
        // Holders are recycled, so the comment panel is hidden again on every bind. Without this,
        // a row reused from an earlier comment entry would still show that stale panel.
        holder.ll_zan_cont.setVisibility(View.GONE)

        val cont = mItems!![position]
        if (cont.isFans == 1) { holder.tv_fans.setVisibility(View.VISIBLE) } else{ holder.tv_fans.setVisibility(View.GONE) }
        // For a mold that matches no branch below, content stays empty and the row shows only the
        // date.
        var content: String = ""

        // Mold 2 gives a different phrase under type 1 than under other types. Molds 14, 18 and 24
        // are handled only for types other than 1.
        if (cont.type == 1) { //赞、收藏我的笔记
            if (cont.mold == 2) { content = "赞了你的笔记   " }
            else if (cont.mold == 3) {
                if (cont.comment.length > 0) { holder.ll_zan_cont.setVisibility(View.VISIBLE)
                    holder.tv_zan_cont.setText(mItems!!.get(position).comment)
                }
                content = "赞了你的评论   "

            } else if (cont.mold == 1) { content = "收藏了你的笔记   " }

        } else {//赞、收藏我的内容
            if (cont.mold == 2) { content = "收藏你的内容   " }
            else if (cont.mold == 3) {
                if (mItems!!.get(position).comment.length > 0) { holder.ll_zan_cont.setVisibility(View.VISIBLE)
                    holder.tv_zan_cont.setText(mItems!!.get(position).comment)
                }
                content = "赞了你的评论   "
            }
            else if (cont.mold == 18|| cont.mold == 14||cont.mold == 24 ) { content = "赞了你的内容    " }
        }

        // create_time is read as seconds. For example, 86400 is formatted as 1970-01-02 when the
        // device time zone is UTC.
        holder.tcontent.setText(content + getDateToString(mItems!!.get(position).create_time.toLong()))

        //item click
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener receives this anonymous OnClickListener rather than the clicked
                // view, along with the whole list and the position captured when the row was
                // bound.
                mOnItemClickListener?.onItemClick_d(this, mItems, position) ?: throw NullPointerException()
            }
        })

        holder.zan_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener?.onItemClick_c(this, mItems, position) ?: throw NullPointerException()
            }
        })
    }

    override fun getItemCount(): Int {
        return if (mItems != null) mItems!!.size else 0
    }

    /**
     * Replaces the list reference and rebinds every row. Passing null empties the list.
     */
    fun nofi(mItems: List<GreatList>?) {
        this.mItems = mItems
        this.notifyDataSetChanged()
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val zan_left: ImageView
        val zan_right: ImageView
        val name: TextView
        val tcontent: TextView
        val tv_zan_cont: TextView
        val ll_zan_cont: LinearLayout
        val tv_fans: TextView

        /**
         * Each id must exist in zan_adapter_item with the matching widget type, or the cast throws
         * when the holder is created.
         */
        init {
            zan_left = itemView.findViewById<View>(R.id.zan_im_left) as ImageView
            zan_right = itemView.findViewById<View>(R.id.zan_im_right) as ImageView
            name = itemView.findViewById<View>(R.id.tv_name) as TextView
            tcontent = itemView.findViewById<View>(R.id.tv_content) as TextView
            tv_zan_cont = itemView.findViewById<View>(R.id.tv_zan_cont) as TextView
            ll_zan_cont = itemView.findViewById<View>(R.id.ll_zan_cont) as LinearLayout
            tv_fans = itemView.findViewById<View>(R.id.tv_fans) as TextView
        }
    }

    /**
     * onItemClick_d fires for a tap anywhere on the row, and onItemClick_c fires for a tap on the
     * avatar image.
     */
    interface OnRecyclerViewItemClickListener {
        fun onItemClick_d(onClickListener: View.OnClickListener, mItems : List<GreatList>?, position: Int)

       fun onItemClick_c(onClickListener: View.OnClickListener, mItems : List<GreatList>?, position: Int)
    }

    companion object{
        fun getDateToString(time: Long): String {
            // The time is multiplied by 1000 because Date expects milliseconds.
            val date = Date(time*1000)
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(date)
        }

        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.getResources().getDisplayMetrics().density
            // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (dpValue * scale + 0.5f).toInt()
        }
    }

}
