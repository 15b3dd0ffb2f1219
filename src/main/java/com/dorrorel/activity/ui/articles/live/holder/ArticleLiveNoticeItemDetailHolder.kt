/*
 * Binds one reminder row of the grouped notice list, showing the image, title, type, start time
 * and a reminder button. onBind fills the views under detail_right, styles the button through
 * initNotifyStatus according to isNotifyOn, and sends button taps to the supplied
 * OnNotifyClickListener together with the holder's adapter position and the item. The listener is
 * nullable, so a row bound without one ignores taps.
 */
package com.dorrorel.activity.ui.articles.live.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.live.adapter.ArticleLiveNoticeListAdapter
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveNoticeItemDetail
import kotlinx.android.synthetic.main.item_live_notice_list_holder.view.*

class ArticleLiveNoticeItemDetailHolder(var context: Context?, parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_notice_list_holder, parent, false)) {

    fun onBind(data: ArticleLiveNoticeItemDetail?, onNotifyClickListener: ArticleLiveNoticeListAdapter.OnNotifyClickListener?){
        data?.let {
            itemView.detail_right.sdv.setImageURI(it.imgurl)
            itemView.detail_right.tv_title.text = it.title
            itemView.detail_right.tv_live_type.text = it.type

            // Both the start-time text and the button styling depend on the context; with a null
            // context they keep the values from the previous bind.
            context?.let {
                // The playTime string is substituted into the text_xbb_live_notice_start_live
                // format.
                itemView.detail_right.tv_live_play_time.text = it.getString(R.string.text_xbb_live_notice_start_live, data.playTime)
                initNotifyStatus(itemView.detail_right.live_notice_notify, data.isNotifyOn)
            }

            // A new listener replaces the previous one on each bind, so a reused row reports the
            // item it currently shows.
            itemView.detail_right.live_notice_notify.setOnClickListener {
                // adapterPosition is read when the tap happens, not at bind time, so it reflects
                // later moves; it is RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound to a position.
                onNotifyClickListener?.onNotifyClick(adapterPosition, data)
            }
        }
    }

    // false gives a blue frame, the pressed color, the open icon, the remind text and a clickable
    // button. true gives a gray frame, the secondary color, the closed icon, the reminded text and
    // a non-clickable button. Every property is set in both branches so a reused button never
    // mixes the two looks.
    private fun initNotifyStatus(notifyButton: TextView, isNotify: Boolean) {
        if (!isNotify) {
            notifyButton.setBackgroundResource(R.drawable.drawable_blue_frame)
            context?.resources?.apply { notifyButton.setTextColor(getColor(R.color.color_button_result_check_pressed)) }
            val img = context?.resources?.getDrawable(R.drawable.ic_live_notify_open)
            notifyButton.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
            notifyButton.isClickable = true
            notifyButton.text = context?.getString(R.string.text_culture_live_remind)
        } else {
            notifyButton.setBackgroundResource(R.drawable.drawable_gray_frame)
            context?.resources?.apply { notifyButton.setTextColor(getColor(R.color.color_text_secondary)) }
            val img = context?.resources?.getDrawable(R.drawable.ic_live_notify_closed)
            notifyButton.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
            notifyButton.text = context?.getString(R.string.text_culture_live_reminded)
            notifyButton.isClickable = false
        }
    }
}
