/*
 * Binds one live-article row, inflated from item_article_live, from a LiveNoticeItem: thumbnail,
 * title, a status icon chosen from the isstart string, and optional viewer-count and length
 * labels. onBind changes nothing when data is null, and it delegates the icon choice to
 * setLiveStatusBtn.
 */
package com.dorrorel.activity.ui.articles.newlive.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.newlive.data.ArticleLive
import kotlinx.android.synthetic.main.item_article_live.view.*

class ArticleLiveItemHolder (var context: Context?, parent: ViewGroup)
   : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_live, parent, false)) {

    // These are the isstart values that setLiveStatusBtn compares; any other value leaves the
    // ImageView's earlier drawable, which a reused holder may still show.
    val STATUS_NOTICE = "ready"
    val STATUS_START = "start"
    val STATUS_BACK = "back"
    val STATUS_FINISH = "stop"

    fun onBind(data : ArticleLive.LiveNoticeItem?){
        if (data != null) {
            itemView.sdv.setImageURI(data.thumb_link)
            itemView.tv_title.text = data.title
            setLiveStatusBtn(data, itemView.iv_live_status)
            // TextUtils.isEmpty covers null, so the count is hidden for null, empty or "0"; for
            // example, "12" shows as "12次观看".
            if(TextUtils.isEmpty(data.people_num_format) || (data.people_num_format).equals("0")){
                itemView.tv_live_play_num.visibility = View.GONE
            }else{
                itemView.tv_live_play_num.visibility = View.VISIBLE
                itemView.tv_live_play_num.text = data.people_num_format+"次观看"
            }

            // The length label is hidden for a null or empty value and otherwise shows the string
            // as given.
            if(TextUtils.isEmpty(data.video_length_format)|| data.video_length_format.equals("")){
                itemView.tv_live_type.visibility = View.GONE
            }else{
                itemView.tv_live_type.visibility = View.VISIBLE
                itemView.tv_live_type.text = data.video_length_format
            }
        }
    }

    fun setLiveStatusBtn(data : ArticleLive.LiveNoticeItem?, liveStatus: ImageView){
        // With null data, isstart is null and every comparison is false, so no drawable is set.
        if(data?.isstart.equals(STATUS_NOTICE)){
            liveStatus.setImageDrawable(context?.getDrawable(R.drawable.ready_live))
        } else if( data?.isstart.equals(STATUS_START)){
            liveStatus.setImageDrawable(context?.getDrawable(R.drawable.start_live))
        } else if( data?.isstart.equals(STATUS_BACK)){
            liveStatus.setImageDrawable(context?.getDrawable(R.drawable.back_live))
        } else if( data?.isstart.equals(STATUS_FINISH)){
            // a finished live shows the same icon as a replay
            liveStatus.setImageDrawable(context?.getDrawable(R.drawable.back_live))
        }
    }

}
