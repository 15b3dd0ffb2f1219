/*
 * Binds one live-stream entry into a reusable list row, showing its image, title, type, an
 * optional view count and a status badge. onBind reads the item and passes its playing value to
 * setLiveStatusBtn, which chooses the badge's text, color, background and leading icon by
 * comparing that value with the three status fields. Every string, color and drawable lookup goes
 * through the nullable context, so with a null context those values are skipped while background
 * resources are still applied.
 */
package com.dorrorel.activity.ui.articles.live.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.live.data.ArticleLiveItem
import kotlinx.android.synthetic.main.item_article_live.view.*

@Deprecated("replaced by LiveHolder")
class ArticleLiveItemHolder(var context: Context?, parent:ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_live,parent,false)) {
    // The status values are 0, 1 and 2, compared against ArticleLiveItem.playing; for example,
    // playing = 1 selects the started style.
    var STATUS_NOTICE = 0
        private set
    val STATUS_START = 1
    val STATUS_FINISH = 2

    // Null data leaves the row unchanged, so a reused row keeps whatever it showed before.
    fun onBind(data: ArticleLiveItem?){
        data?.let {
            itemView.sdv.setImageURI(it.imgurl)
            itemView.tv_title.text = it.title
            val status = it.playing
            setLiveStatusBtn(status, itemView.tv_live_status)
            // A missing, empty or literal "0" count hides the counter; any other string, such as
            // "120", is formatted into text_video_play_count. Visibility is set in both branches
            // because the row may be reused.
            if (TextUtils.isEmpty(it.views) || it.views == "0"){
                itemView.tv_live_play_num.visibility = View.GONE
            }else{
                itemView.tv_live_play_num.visibility = View.VISIBLE
                itemView.tv_live_play_num.text = context?.getString(R.string.text_video_play_count,it.views)
            }
            itemView.tv_live_type.text = it.type
        }
    }

    // Each branch sets text, color, background and left icon together, so no styling from an
    // earlier bind remains. A status outside 0 to 2 matches no branch and changes nothing.
    fun setLiveStatusBtn(status: Int, liveStatus: TextView) {
        if (status == STATUS_NOTICE) {
            liveStatus.text = context?.getString(R.string.text_culture_live_notice)
            context?.resources?.apply { liveStatus.setTextColor(getColor(R.color.color_text_white)) }
            liveStatus.setBackgroundResource(R.drawable.bg_culture_notice)
            // With a null context, img is null, and passing null clears the left icon.
            val img = context?.resources?.getDrawable(R.drawable.ic_dot_white)
            liveStatus.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
        } else if (status == STATUS_START) {
            liveStatus.text = context?.getString(R.string.text_culture_live_start)
            context?.resources?.apply { liveStatus.setTextColor(getColor(R.color.color_green)) }
            liveStatus.setBackgroundResource(R.drawable.bg_culture_liveing)
            val img = context?.resources?.getDrawable(R.drawable.ic_culture_live)
            liveStatus.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
        } else if (status == STATUS_FINISH) {
            liveStatus.text = context?.resources?.getString(R.string.text_culture_live_finish)
            context?.resources?.apply { liveStatus.setTextColor(getColor(R.color.color_orange)) }
            liveStatus.setBackgroundResource(R.drawable.bg_culture_liveing)
            val img = context?.resources?.getDrawable(R.drawable.ic_dot_orange)
            liveStatus.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
        }
    }
}
