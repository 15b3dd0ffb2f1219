/*
 * Binds one rights card into a card row, filling in the name, validity text, optional text color,
 * badge and background image. A click forwards the card's url, the given status and the name to
 * the listener. The card's width and outer margins depend on how many cards there are in total and
 * where this one sits.
 */
package com.dorrorel.activity.ui.personal.home.adapter.rightscard

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.home.adapter.PCItemClickListener
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.data.entity.PersonalInfo

class RightsCardItemHolder(parent: ViewGroup?) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent?.context).inflate(R.layout.item_person_card, parent, false)
) {

    private val mTvName: TextView by bindView(this, R.id.tv_card_name)
    private val mTvDate: TextView by bindView(this, R.id.tv_card_date)
    private val mSdvBadge: SimpleDraweeView by bindView(this, R.id.iv_badge)
    private val mSdvBg: SimpleDraweeView by bindView(this, R.id.sdv_bg)

    /**
     * count must be the total number of cards, because it decides both the width and which
     * position counts as last. cardStatus is only passed through to onOpenCard. Null data leaves
     * the view exactly as it was.
     */
    fun onBindView(data: PersonalInfo.PersonCardItem?,cardStatus:Int,count:Int,listener:PCItemClickListener?){
        data?.also {  datas ->
            mTvName.text = datas.cardName
            mTvDate.text = datas.validtime
            // An empty fontColor leaves the text color unchanged rather than resetting it.
            if (!TextUtils.isEmpty(datas.fontColor)) {
                mTvName.setTextColor(Color.parseColor(datas.fontColor))
            }
            if (!TextUtils.isEmpty(datas.icon)) {
                mSdvBadge.setImageURI(datas.icon)
            }
            mSdvBg.setImageURI(datas.cardBgImg)
            itemView.setOnClick {
                listener?.onOpenCard(datas.url,cardStatus,datas.cardName)
            }
            // A lone card fills the row. With more cards each is 291dp wide, so for a count of 3
            // every card is 291dp and the row scrolls sideways.
            if (count == 1){
                // If the params are not RecyclerView.LayoutParams, the safe cast yields null and
                // the width change is skipped. Assigning layoutParams back is what makes the view
                // lay itself out again.
                val params = itemView.layoutParams as? RecyclerView.LayoutParams
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.layoutParams = params
            }else{
                val params = itemView.layoutParams as? RecyclerView.LayoutParams
                params?.width = 291.dp2px()
                itemView.layoutParams = params
            }
            // With a count of 3, position 0 gets the 24dp left margin and position 2 gets the 24dp
            // right margin. With a count of 1, the single card gets both.
            if (adapterPosition == 0){
                val params = itemView.layoutParams as? RecyclerView.LayoutParams
                params?.leftMargin = 24.dp2px()
                itemView.layoutParams = params
            }
            if (adapterPosition == count-1){
                val params = itemView.layoutParams as? RecyclerView.LayoutParams
                params?.rightMargin = 24.dp2px()
                itemView.layoutParams = params
            }
        }
    }
}
