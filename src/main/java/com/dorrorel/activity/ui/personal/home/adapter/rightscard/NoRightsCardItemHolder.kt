/*
 * Binds one not-yet-opened rights card, setting its background image, its name text and an
 * optional text colour from the PersonCardItem. It also sets a click that passes the card's url,
 * the adapter's card status and the card name to the listener.
 */
package com.dorrorel.activity.ui.personal.home.adapter.rightscard

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.personal.home.adapter.PCItemClickListener
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.data.entity.PersonalInfo
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView

class NoRightsCardItemHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_no_rights_card, parent, false)) {
    private val mTvNotOpenDesc by bindView<TextView>(R.id.tv_desc)
    private val mSdvNotOpenBg by bindView<SimpleDraweeView>(R.id.sdv_not_open_bg)

    /**
     * With null data nothing is set, so a recycled view keeps whatever the previous bind left in
     * it.
     */
    fun onBindView(data: PersonalInfo.PersonCardItem?, cardStatus: Int, listener: PCItemClickListener?) {
        data?.let {
            if (!TextUtils.isEmpty(data.cardBgImg)) {
                mSdvNotOpenBg.setImageURI(data.cardBgImg)
            } else {
                val context = parent.context
                mSdvNotOpenBg.setImageURI("res://${context.packageName}/${R.drawable.bg_personal_card_bg2_unopened}")
            }
            mTvNotOpenDesc.text = data.cardName
            // An empty fontColor keeps the current colour; otherwise it must be a color string
            // that Color.parseColor accepts, such as "#RRGGBB".
            if (!TextUtils.isEmpty(data.fontColor)) {
                mTvNotOpenDesc.setTextColor(Color.parseColor(data.fontColor))
            }
            // The click captures this bind's data and cardStatus; when listener is null the click
            // does nothing.
            itemView.setOnClick(500) {
                listener?.onOpenCard(data.url, cardStatus, data.cardName)
            }
        }
    }
}
