/*
 * Renders a paged list of ReviewList notification rows through LoadMoreAdapter, using one view
 * holder class for every row. convert hands each item and the adapter's listener to
 * ItemHolder.setData, which picks a heading label and the visible comment panels from type and
 * mtype, loads the images with Glide, and wires click handlers that pass the item on to
 * OnPingLListClickListener. addMore appends a further page to the backing list and redraws every
 * row. The companion holds two standalone helpers for date formatting and dp-to-pixel conversion.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.ReviewList
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.recyclerview.adapter.LoadMoreAdapter
import kotlinx.android.synthetic.main.pinl_adapter_item.view.*

import java.text.SimpleDateFormat
import java.util.Date

/**
 * data may be null. The listener is kept for the adapter's lifetime and passed into each bind.
 */
class PinLListNewAdapter(data: List<ReviewList>?, val listener: OnPingLListClickListener) : LoadMoreAdapter<ReviewList, BaseViewHolder>(data) {


    /**
     * Only ItemHolder instances are bound. A holder of any other class is left as it is.
     */
    override fun convert(helper: BaseViewHolder?, item: ReviewList?) {
        if (helper is ItemHolder) {
            helper.setData(item, listener)
        }
    }

    /**
     * viewType is ignored, so every holder made here uses the same layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {

        return ItemHolder(parent)
    }

     /**
      * If parent is null, the inflater comes from the application context, and the layout is
      * inflated without a root.
      */
     class ItemHolder(parent: ViewGroup?) : BaseViewHolder(
            LayoutInflater.from(parent?.context ?: sGetApplicationContext()).inflate(R.layout.pinl_adapter_item, parent, false)
    ) {
        /**
         * Each holder keeps one parser and sets it on tv_pinl_cont again at every bind.
         */
        private val mTagParser = Parser()
        /**
         * A null item leaves the row showing whatever a recycled view last held.
         */
        fun setData(data: ReviewList?, listener: OnPingLListClickListener?) {
            if (data != null) {
                itemView.tv_name.text = data.nickname
                // LinkMovementMethod lets clickable spans in the parsed content receive taps.
                itemView.tv_pinl_cont.movementMethod = LinkMovementMethod()
                itemView.tv_pinl_cont.parserConverter = mTagParser
                // Only the value 1 shows the unread marker. Every other value hides it, which
                // resets recycled rows.
                if(data.isNewMsg==1){
                    itemView.iv_unread.visibility= View.VISIBLE
                }else{
                    itemView.iv_unread.visibility= View.GONE
                }
                // This is reset to visible on each bind because type 1 with mtype 3 hides it.
                // Without the reset, a recycled row would stay hidden.
                itemView.ll_cont_.visibility = View.VISIBLE
                // With type 1, only mtype 1 to 4 match a branch. For example, type 1 with mtype 5
                // sets no label, content or panel visibility, so the recycled values stay.
                if (data.type == 1) {
                    when (data.mtype) {
                        1 -> {
                            itemView.tv_content.text = "评论了你的笔记"
                            itemView.tv_pinl_cont.text = TopicAndLockFriends.getMessageShow(data.content)
                            // The quoted comment panel is hidden first and shown again only when
                            // comment is non-empty. This stops a recycled row from keeping an
                            // earlier quote.
                            itemView.ll_zan_cont.visibility = View.GONE
                            itemView.ll_pinl_hf.visibility = View.VISIBLE
                            if (data.comment.isNotEmpty()) {
                                itemView.ll_zan_cont.visibility = View.VISIBLE
                                itemView.tv_pinl_contt.text = data.comment
                            }
                        }
                        2 -> {
                            itemView.tv_content.text = "回复了你的评论"
                            itemView.tv_pinl_cont.text = TopicAndLockFriends.getMessageShow(data.content)
                            itemView.ll_pinl_hf.visibility = View.VISIBLE
                            itemView.ll_zan_cont.visibility = View.GONE
                            if (data.comment.isNotEmpty()) {
                                itemView.ll_zan_cont.visibility = View.VISIBLE
                                itemView.tv_pinl_contt.text = data.comment
                            }
                        }
                        3 -> {
                            itemView.tv_content.text = "在笔记中@了你"
                            itemView.tv_pinl_cont.text = TopicAndLockFriends.getMessageShow(data.content)
                            // This case hides all three panels, leaving only the heading and the
                            // content.
                            itemView.ll_pinl_hf.visibility = View.GONE
                            itemView.ll_zan_cont.visibility = View.GONE
                            itemView.ll_cont_.visibility = View.GONE
                        }
                        4->{
                            itemView.tv_content.text = "在评论中@了你"
                            itemView.tv_pinl_cont.text = TopicAndLockFriends.getMessageShow(data.content)
                            itemView.ll_pinl_hf.visibility = View.VISIBLE
                            itemView.ll_zan_cont.visibility = View.GONE
                            if (data.comment.isNotEmpty()) {
                                itemView.ll_zan_cont.visibility = View.VISIBLE
                                itemView.tv_pinl_contt.text = data.comment
                            }
                        }
                    }
                } else {
                    // For any type other than 1, mtype 3 gets the reply label and every other
                    // mtype gets the generic label. Both follow the same comment panel rule.
                    if (data.mtype == 3) {
                        itemView.tv_content.text = "回复了你的评论"
                        itemView.tv_pinl_cont.text = TopicAndLockFriends.getMessageShow(data.content)
                        itemView.ll_pinl_hf.visibility = View.VISIBLE
                        itemView.ll_zan_cont.visibility = View.GONE
                        if (data.comment.isNotEmpty()) {
                            itemView.ll_zan_cont.visibility = View.VISIBLE
                            itemView.tv_pinl_contt.text = data.comment
                        }
                    } else {
                        itemView.tv_content.text = "评论了你的内容"
                        itemView.tv_pinl_cont.text = TopicAndLockFriends.getMessageShow(data.content)
                        itemView.ll_pinl_hf.visibility = View.VISIBLE
                        itemView.ll_zan_cont.visibility = View.GONE
                        if (data.comment.isNotEmpty()) {
                            itemView.ll_zan_cont.visibility = View.VISIBLE
                            itemView.tv_pinl_contt.text = data.comment
                        }
                    }
                }

                // Visibility depends on commentPic, but the image is loaded from commentPicSmall.
                // The click handler is attached only in this branch.
                if (data.commentPic.isNotEmpty()) {
                    itemView.iv_comment.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                            .load(data.commentPicSmall)
                            .apply(RequestOptions()
                                    .placeholder(R.drawable.ic_place_holder)
                                    .transforms(CenterCrop(), RoundedCorners(dp2px(2))))
                            .into(itemView.iv_comment)
                    // layoutPosition is read when the click happens, so it reflects the row's
                    // current adapter position.
                    itemView.iv_comment.setOnClick(500) { listener!!.onItemImageClick(layoutPosition, data) }

                } else {
                    itemView.iv_comment.visibility = View.GONE
                }
                itemView.tv_time.text = data.format_create_time
                // An is_praise value of 1 picks one drawable. Any other value picks the other.
                if (data.is_praise == 1) {
                    Glide.with(itemView.context).load(R.drawable.is_fabulous).into(itemView.zan_im)
                } else {
                    Glide.with(itemView.context).load(R.drawable.pinl_item_dz).into(itemView.zan_im)
                }

                // RoundedCorners takes pixels, so this thumbnail gets a fixed 20 px radius. The
                // comment image uses dp2px(2), which scales with density. A failed load shows the
                // error drawable.
                Glide.with(itemView.context).load(data.thumbnail).apply(RequestOptions().error(R.drawable.ic_place_holder_00000000).transforms(CenterCrop(), RoundedCorners(20))).into(itemView.zan_im_right)
                // The avatar is circle-cropped, with its own error drawable.
                Glide.with(itemView.context).load(data.avatar).error(R.drawable.ic_place_holder_portrait_after).apply(RequestOptions.bitmapTransform(CircleCrop())).into(itemView.zan_im_left)
                // listener!! throws when setData gets a null listener. convert always passes the
                // adapter's non-null listener.
                itemView.setOnClick(500) {
                    listener!!.onItemClick_c(data)
                }
                itemView.ll_hf_edit.setOnClick(500) {
                    listener!!.onItemClick_e(data)
                }
                itemView.zan_im_left.setOnClick(500) {
                    listener!!.onItemClick_a(data)
                }
                itemView.ll_zan.setOnClick(500) {
                    // The last argument comes from is_praise: 0 gives 1, and any other value gives
                    // 2. For example, is_praise 1 passes 2.
                    listener!!.onItemClick_d(data, itemView.zan_im, if (data.is_praise == 0) 1 else 2)
                }
                itemView.zan_im_right.setOnClick(500) {
                    listener!!.onItemClick_b(data)
                }
            }
        }
    }

    /**
     * A null page leaves the data unchanged, but notifyDataSetChanged still rebinds every row.
     */
    fun addMore(friendsList: List<ReviewList>?) {
        if (friendsList != null) {
            mData.addAll(friendsList)
        }

        notifyDataSetChanged()
    }

    interface OnPingLListClickListener {
        fun onItemClick_a(data: ReviewList)
        fun onItemClick_b(data: ReviewList)
        fun onItemClick_c(data: ReviewList)
        /**
         * position is nullable, but the holder always passes layoutPosition.
         */
        fun onItemImageClick(position: Int?, data: ReviewList)
        fun onItemClick_d(data: ReviewList, imageView: ImageView?, type: Int?)
        fun onItemClick_e(data: ReviewList)
    }

    companion object {
        /**
         * time is in seconds and is multiplied by 1000 to get milliseconds. Formatting uses the
         * default time zone, so 86400 gives 1970-01-02 in UTC.
         */
        fun getDateToString(time: Long): String {
            val date = Date(time * 1000)
            val sf = SimpleDateFormat("yyyy-MM-dd")
            return sf.format(date)
        }

        /**
         * Adding 0.5 before truncating rounds non-negative results to the nearest pixel. For
         * example, 10 dp at density 2.75 is 27.5, which becomes 28.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }
    }

}
