/*
 * Builds the liked-car row of the personal page and fills it from a PersonalInfoAfter. onBindView
 * first decides whether the car section is shown, using the login state and the car's mid. It then
 * fills the car's name, image and status badge from loveCarInfo. Last, it shows the move-car entry
 * only when a move-car URL exists. Every clickable area passes the tapped view to the same
 * PCItemAfterClickListener, so the listener must tell the areas apart by that view.
 */
package com.dorrorel.activity.ui.personal.after.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClickParams
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.data.entity.PersonalInfoAfter

class PCLikeCarAfterHolder(parent: ViewGroup) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pc_like_car_after, parent, false)) {
    private val llLikeCarAdd by bindView<LinearLayout>(R.id.ll_like_car_add)
    private val llLikeCarV8 by bindView<LinearLayout>(R.id.ll_like_car_v8)
    private val llLikeCarList by bindView<LinearLayout>(R.id.ll_like_car_list)
    private val llLikeMaster by bindView<LinearLayout>(R.id.ll_like_master)
    private val ll_move_car by bindView<LinearLayout>(R.id.ll_move_car)

    /**
     * These are the status codes compared against loveCarInfo.status. Codes 0 and 3 share the
     * neutral colour and background and differ only in their text. Code 1 uses the done look and
     * code 2 the doing look.
     */
    companion object {
        const val STATUS_UN_0 = 0
        const val STATUS_DONE_1 = 1
        const val STATUS_DOING_2 = 2
        const val STATUS_DONT_3 = 3
    }

    /**
     * Only login and mid decide whether the car section shows. A logged-out user sees GONE. A
     * logged-in user sees VISIBLE when info or loveCarInfo is null, GONE when mid is 0, and
     * VISIBLE for any other mid.
     */
    fun onBindView(listener: PCItemAfterClickListener, info: PersonalInfoAfter?) {
        if (LoginUtil.getInstance().checkLogin()) {
            if (info != null) {
                val loveCarInfo = info.loveCarInfo
                if (loveCarInfo != null && loveCarInfo.mid == 0) { // 如果mid为0，则不显示我爱车的部分
                    llLikeCarV8.visibility = View.GONE
                } else {
                    llLikeCarV8.visibility = View.VISIBLE
                }
            } else {
                llLikeCarV8.visibility = View.VISIBLE
            }
        } else {
            llLikeCarV8.visibility = View.GONE
        }

        if (info != null) {
            val loveCarInfo = info.loveCarInfo
            if (loveCarInfo != null) {
                itemView.findViewById<TextView>(R.id.tv_my_like_car_v8).text = loveCarInfo.pserName
                itemView.findViewById<SimpleDraweeView>(R.id.iv_like_car_v8).setImageURI(loveCarInfo.imgUrl)
                // A status outside 0 to 3 matches no branch, so the badge keeps the text, colour
                // and background it had from an earlier bind of this reused holder.
                when (loveCarInfo.status) {
                    STATUS_UN_0 -> {
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).text = itemView.context.resources.getString(R.string.text_personal_item_like_car_status_0)
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_303532))
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).background = sGetApplicationContext().resources.getDrawable(R.drawable.bg_person_like_car_status)
                    }
                    STATUS_DONE_1 -> {
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).text = itemView.context.resources.getString(R.string.text_personal_item_like_car_status_1)
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_2fbf96))
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).background = sGetApplicationContext().resources.getDrawable(R.drawable.bg_person_like_car_status_done)
                    }
                    STATUS_DOING_2 -> {
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_f7b500))
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).background = sGetApplicationContext().resources.getDrawable(R.drawable.bg_person_like_car_status_doing)
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).text = itemView.context.resources.getString(R.string.text_personal_item_like_car_status_2)
                    }
                    STATUS_DONT_3 -> {
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).text = itemView.context.resources.getString(R.string.text_personal_item_like_car_status_3)
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_303532))
                        itemView.findViewById<TextView>(R.id.tv_my_like_car_v8_status).background = sGetApplicationContext().resources.getDrawable(R.drawable.bg_person_like_car_status)
                    }
                }
                // The car section gets its click handler only when loveCarInfo is present.
                llLikeCarV8.setOnClickParams(500) {
                    listener.onClickListener(it)
                }
            }
        }

        // These three entries get their handlers on every bind, whether info is null or not and
        // whether the user is logged in or not.
        llLikeCarAdd.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        llLikeCarList.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        llLikeMaster.setOnClickParams(500) {
            listener.onClickListener(it)
        }
        // When info is null the safe call gives null, which counts as blank, so the move-car row
        // is hidden. A URL made only of spaces hides it too.
        if (info?.moveCarUrl.isNullOrBlank()) {
            ll_move_car.visibility = View.GONE
        } else {
            ll_move_car.visibility = View.VISIBLE
        }
        // This handler is set even when the row is hidden.
        ll_move_car.setOnClickParams(500) {
            listener.onClickListener(it)
        }
    }
}
