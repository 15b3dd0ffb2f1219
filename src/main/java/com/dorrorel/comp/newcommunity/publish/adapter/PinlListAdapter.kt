/*
 * Binds a list of ReviewList notification rows into pinl_adapter_item views and passes taps on
 * each row to one registered OnRecyclerViewItemClickListener. onBindViewHolder picks the action
 * label and the visible content blocks from type and mtype. It formats create_time through
 * getDateToString and loads the praise icon, a thumbnail and an avatar with Glide. mItems is
 * replaced as a whole by nofi, which redraws every row. Every click handler and highlightCallBack
 * read the listener with !!, so setOnItemClickListener has to run before a row can be tapped.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.content.Context
import android.text.method.LinkMovementMethod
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
import com.dorrorel.comp.newcommunity.publish.data.ReviewList
import com.dorrorel.core.utils.TopicAndLockFriends
import com.dorrorel.lib.widgets.view.mentions.parser.Parser
import com.dorrorel.lib.widgets.view.mentions.text.MentionTextView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * mItems may be null, and getItemCount then reports no rows. context is the one every Glide load
 * in onBindViewHolder is bound to.
 */
class PinlListAdapter(
    private var mItems: List<ReviewList>?,
    private val context: Context
) : RecyclerView.Adapter<PinlListAdapter.ItemViewHolder>(), MentionTextView.OnHighlightClick {
    /**
     * Set only by setOnItemClickListener and read with !! wherever a tap is forwarded.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null
    /**
     * One Parser instance is shared by every row's MentionTextView and is set as its converter on
     * each bind.
     */
    private val mTagParser: Parser = Parser()
    /**
     * MentionTextView calls this when a highlighted span in tv_pinl_cont is tapped, because
     * onBindViewHolder registers this adapter as that view's callback. The index i is passed
     * unchanged to onItemClickComment.
     */
    override fun highlightCallBack(i: Int) {
        mOnItemClickListener!!.onItemClickComment(i)
    }

    /**
     * Topic highlight taps arrive here and do nothing.
     */
    override fun highlightTopicCallBack(i: Int) {
    }

    /**
     * Each onItemClick_ method receives the anonymous click listener itself, the whole current
     * list and the position captured at bind time, so the receiver looks up the item in the list
     * on its own.
     */
    interface OnRecyclerViewItemClickListener {
        fun onItemClick_c(onClickListener: View.OnClickListener, mItems: List<ReviewList>?, position: Int)
        fun onItemClick_b(onClickListener: View.OnClickListener, mItems: List<ReviewList>?, position: Int)
        fun onItemClick_a(onClickListener: View.OnClickListener, mItems: List<ReviewList>?, position: Int)
        /**
         * type carries ZFlag from the praise button: 1 when is_praise is 0, and 2 for any other
         * value.
         */
        fun onItemClick_d(onClickListener: View.OnClickListener, mItems: List<ReviewList>?, position: Int, imageView: ImageView, type: Int?)
        fun onItemClickComment(id: Int)
    }

    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * Looks up every child view once when the holder is created, so a bind only sets values and
     * listeners.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val zan_left: ImageView // 第三方头像
        val zan_right: ImageView
        val name: TextView //第三方用户昵称
        val tcontent: TextView // 动作内容
        val pinl_contt: TextView
        val tv_pinl_cont: MentionTextView
        val ll_pinl_hf: LinearLayout
        val ll_zan_cont: LinearLayout
        val ll_cont_: LinearLayout
        val ll_hf_edit: LinearLayout
        val mZan: LinearLayout
        val zan_im: ImageView
        val time: TextView

        init {
            zan_left = itemView.findViewById(R.id.zan_im_left)
            zan_right = itemView.findViewById(R.id.zan_im_right)
            name = itemView.findViewById(R.id.tv_name)
            tcontent = itemView.findViewById(R.id.tv_content)
            pinl_contt = itemView.findViewById(R.id.tv_pinl_contt)
            tv_pinl_cont = itemView.findViewById(R.id.tv_pinl_cont)
            ll_pinl_hf = itemView.findViewById(R.id.ll_pinl_hf)
            ll_zan_cont = itemView.findViewById(R.id.ll_zan_cont)
            ll_cont_ = itemView.findViewById(R.id.ll_cont_)
            ll_hf_edit = itemView.findViewById(R.id.ll_hf_edit)
            mZan = itemView.findViewById(R.id.ll_zan)
            zan_im = itemView.findViewById(R.id.zan_im)
            time = itemView.findViewById(R.id.tv_time)
        }
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pinl_adapter_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The mention view's movement method, parser and callback are set again on every bind because
     * holders are recycled. LinkMovementMethod is what lets taps on spans reach highlightCallBack.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data: ReviewList = mItems!![position]
        holder.name.setText(data.nickname)
        holder.tv_pinl_cont.movementMethod = LinkMovementMethod()
        holder.tv_pinl_cont.setParserConverter(mTagParser)
        holder.tv_pinl_cont.setOnClickCallBack(this)
        // ll_cont_ is made visible first because mtype 3 hides it, and a recycled row would
        // otherwise stay hidden for the next item.
        holder.ll_cont_.setVisibility(View.VISIBLE)
        // When type is 1 and mtype is outside 1–4, none of these views apart from ll_cont_ are set,
        // so a recycled row keeps the texts and visibilities of the item it showed before.
        if (data.type == 1) {
            // mtypes 1, 2 and 4 show ll_pinl_hf, while 3 hides both ll_pinl_hf and ll_cont_. In
            // each branch ll_zan_cont starts GONE and is shown only for a non-empty comment. For
            // example, comment "" leaves it GONE, and any older pinl_contt text stays unseen.
            when (data.mtype) {
                2 -> {
                    holder.tcontent.setText("回复了你的评论")
                    holder.tv_pinl_cont.setText(TopicAndLockFriends.getMessageShow(data.content))
                    holder.ll_zan_cont.setVisibility(View.GONE)
                    holder.ll_pinl_hf.setVisibility(View.VISIBLE)
                    if (data.comment.length > 0) {
                        holder.ll_zan_cont.setVisibility(View.VISIBLE)
                        holder.pinl_contt.setText(data.comment)
                    }
                }
                1 -> {
                    holder.tcontent.setText("评论了你的笔记")
                    holder.tv_pinl_cont.setText(TopicAndLockFriends.getMessageShow(data.content))
                    holder.ll_zan_cont.setVisibility(View.GONE)
                    holder.ll_pinl_hf.setVisibility(View.VISIBLE)
                    if (data.comment.length > 0) {
                        holder.ll_zan_cont.setVisibility(View.VISIBLE)
                        holder.pinl_contt.setText(data.comment)
                    }
                }
                3 -> {
                    holder.tcontent.setText("在笔记中@了你")
                    holder.tv_pinl_cont.setText(TopicAndLockFriends.getMessageShow(data.content))
                    holder.ll_pinl_hf.setVisibility(View.GONE)
                    holder.ll_zan_cont.setVisibility(View.GONE)
                    holder.ll_cont_.setVisibility(View.GONE)
                    if (data.comment.length > 0) {
                        holder.ll_zan_cont.setVisibility(View.VISIBLE)
                        holder.pinl_contt.setText(data.comment)
                    }
                }
                4 -> {
                    holder.tcontent.setText("在评论中@了你")
                    holder.tv_pinl_cont.setText(TopicAndLockFriends.getMessageShow(data.content))
                    holder.ll_pinl_hf.setVisibility(View.VISIBLE)
                    holder.ll_zan_cont.setVisibility(View.GONE)
                    if (data.comment.length > 0) {
                        holder.ll_zan_cont.setVisibility(View.VISIBLE)
                        holder.pinl_contt.setText(data.comment)
                    }
                }
            }
        } else {
            // Any type other than 1 gets one fixed label, shows the reply block and hides the
            // quoted comment, whatever mtype is.
            holder.tcontent.setText("评论了你的内容")
            holder.tv_pinl_cont.setText(TopicAndLockFriends.getMessageShow(data.content))
            holder.ll_pinl_hf.setVisibility(View.VISIBLE)
            holder.ll_zan_cont.setVisibility(View.GONE)
        }

        // create_time is a count of seconds, which getDateToString turns into a day string.
        holder.time.setText(getDateToString(data.create_time))
        // is_praise 1 shows the praised icon, and any other value shows the plain one.
        if (data.is_praise == 1) {
            Glide.with(context).load(R.drawable.is_fabulous).into(holder.zan_im)
        } else {
            Glide.with(context).load(R.drawable.pinl_item_dz).into(holder.zan_im)
        }


        // The right-hand thumbnail is centre-cropped and then rounded with a 20-pixel radius. A
        // failed load shows the portrait placeholder.
        Glide.with(context)
            .load(data.thumbnail)
            .apply(
                RequestOptions()
                    .error(R.drawable.ic_place_holder_portrait)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(20)
                    )
            )
            .into(holder.zan_right)


        // The left-hand avatar is cropped to a circle and uses the same placeholder on error.
        Glide.with(context).load(data.avatar)
            .error(R.drawable.ic_place_holder_portrait)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.zan_left)



        // Listeners are replaced on every bind. position is fixed at bind time and is not a live
        // adapter position.
        holder.ll_hf_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener!!.onItemClick_c(this, mItems, position)
            }
        })
        holder.zan_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener!!.onItemClick_a(this, mItems, position)
            }
        })

        holder.mZan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // data.is_praise is read when the button is tapped, not when the row is bound. A
                // value of 0 asks for flag 1, and any other value asks for flag 2.
                var ZFlag: Int=0
                if (data.is_praise==0){
                    ZFlag=1
                } else{
                    ZFlag=2
                }

                mOnItemClickListener!!.onItemClick_d(
                    this,
                    mItems,
                    position,
                    holder.zan_im,
                    ZFlag
                )
            }
        })


        holder.zan_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener!!.onItemClick_b(this, mItems, position)
            }
        })


    }

    /**
     * A null list yields 0 rows, so onBindViewHolder's mItems!! is only reached when a list is
     * set.
     */
    override fun getItemCount(): Int {
        return if (mItems != null) mItems!!.size else 0
    }

    companion object {
        /**
         * Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
         * which truncates to 28.
         */
        fun dip2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        }

        //秒级时间戳转换为 yyyy-MM-dd 格式的String
        fun getDateToString(time: Long): String {
            // Multiplies seconds by 1000 because Date takes milliseconds; 90 seconds becomes 90000
            // ms. The pattern is applied in the device's default time zone, so the day shown can
            // differ between zones.
            val date = Date(time * 1000)
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            return sdf.format(date)


        }

    }

    /**
     * 更新列表数据
     * @param mItems
     */
    fun nofi(mItems: List<ReviewList>?) {
        // Stores the given list reference as it is. notifyDataSetChanged then rebinds every
        // visible row, with no per-item change events.
        this.mItems = mItems
        this.notifyDataSetChanged()

    }

}
