/*
 * Turns an integer code into a welfare tile with a title, an optional subtitle, a background
 * picture and a shop image. The top-level constants at the bottom of the file are the codes the
 * adapter's list is expected to hold. The bind step picks texts and pictures for the code, then
 * attaches a click handler that reports the code back to the listener.
 */
@file:JvmName("WelfareAfterItemHolderKt")

package com.dorrorel.activity.ui.personal.after.adapter.welfare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.after.adapter.PCItemAfterClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams

class WelfareAfterItemHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_welfare_after, parent, false)
){
    //标题
    private val mTvTitle: TextView by bindView(com.dorrorel.data.R.id.tv_title)
    //副标题
    private val mTvTitleSub: TextView by bindView(R.id.tv_title_sub)
    //背景图
    private val mSdvBg: ImageView by bindView(R.id.sdv_bg)
    //商城图
    private val mIvShop: ImageView by bindView(R.id.iv_shop)

    /**
     * The code decides everything shown. For example, 2 gives the note title, a visible subtitle
     * in the 2fbf96 colour and the note picture, with the shop image hidden.
     */
    fun onBindView(item: Int, listener: PCItemAfterClickListener?) {
        val context = parent.context
        // A code outside 0 to 3 matches no branch, so the views keep whatever the previous bind
        // set, while the click handler still reports that code.
        when(item){
            WELFARE_AFTER_ITEM_HOLDER_TASK_CENTER ->{
                mTvTitle.text = context.resources.getString(R.string.text_task_center)
                mTvTitleSub.text = context.resources.getString(R.string.text_task_center_sub)
                // The picture is set as the view's background rather than as its image source, and
                // every branch does the same.
                mSdvBg.background = context.resources.getDrawable(R.drawable.ic_personal_item_task_center)
                mSdvBg.visibility = View.VISIBLE
                mIvShop.visibility = View.GONE
                mTvTitleSub.visibility = View.VISIBLE
            }
            WELFARE_AFTER_ITEM_HOLDER_EVERY_DAY ->{
                mTvTitle.text = context.resources.getString(R.string.text_every_day)
                mTvTitleSub.text = context.resources.getString(R.string.text_every_day_sub)
                mSdvBg.background = context.resources.getDrawable(R.drawable.ic_personal_item_every_day)
                mSdvBg.visibility = View.VISIBLE
                mTvTitleSub.visibility = View.VISIBLE
                mIvShop.visibility = View.GONE
            }
            WELFARE_AFTER_ITEM_HOLDER_PUBLIC_NOTE ->{
                mTvTitle.text = context.resources.getString(R.string.text_pub_note)
                mTvTitleSub.text = context.resources.getString(R.string.text_pub_note_sub)
                mTvTitleSub.visibility = View.VISIBLE
                mTvTitleSub.setTextColor(context.resources.getColor(R.color.color_2fbf96))
                mSdvBg.background = context.resources.getDrawable(R.drawable.ic_personal_item_pub_note)
                mSdvBg.visibility = View.VISIBLE
                mIvShop.visibility = View.GONE
            }
            // Only the mall tile shows the shop image and hides the subtitle. Its subtitle text is
            // left as it was, since it is not displayed.
            WELFARE_AFTER_ITEM_HOLDER_MALL ->{
                // The title here is a literal string, while the other tiles read theirs from
                // resources.
                mTvTitle.text = "商城"
                mTvTitleSub.visibility = View.GONE
                mSdvBg.background = context.resources.getDrawable(R.drawable.ic_personal_item_shop)
                mSdvBg.visibility = View.VISIBLE
                mIvShop.visibility = View.VISIBLE
            }
        }
        // The handler is attached for every code, including unmatched ones, after the views have
        // been filled.
        itemView.setOnClickParams(500) {
            // Passes the tile code together with the value that setOnClickParams hands the block,
            // so the listener tells tiles apart by code alone.
            listener?.onOpenSignWefareAfter(item,it)
        }
    }
}

/**
 * These values double as the adapter's data and the holder's switch keys, so changing one changes
 * which tile a stored code shows.
 */
const val WELFARE_AFTER_ITEM_HOLDER_TASK_CENTER = 0

const val WELFARE_AFTER_ITEM_HOLDER_EVERY_DAY = 1

const val WELFARE_AFTER_ITEM_HOLDER_PUBLIC_NOTE = 2

const val WELFARE_AFTER_ITEM_HOLDER_MALL = 3
