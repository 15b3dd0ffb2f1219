/*
 * A RecyclerView row of personal shortcut entries whose taps are passed to a listener that the
 * adapter sets after construction. The init block wires each entry's click once per holder, and
 * each handler reads mListener only when tapped. setData fills the drafts and orders labels with
 * counts when they are positive, and shows or hides the message badge.
 */
package com.dorrorel.activity.ui.user.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.user.adapter.PersonalCenterAdapter
import com.dorrorel.basic.utils.bindView

class PersonalServiceHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_personal_service, parent, false)) {

    /**
     * Null until setListener is called; taps before that are dropped by the safe calls in the init
     * handlers.
     */
    private var mListener: PersonalCenterAdapter.OnItemClickListener<Any>? = null
    private val mBadgeMessage: TextView by bindView(R.id.badge_message)

    /**
     * A null argument does not clear an earlier listener, so the previous one stays active.
     */
    fun setListener(listener: PersonalCenterAdapter.OnItemClickListener<Any>?) {
        if (null != listener) {
            this.mListener = listener
        }
    }

    /**
     * Null data leaves every view unchanged.
     */
    fun setData(data: PersonalSysNavigationHolder.HolderBuilder?) {
        if (data != null) {
            itemView.findViewById<View>(R.id.tv_my_drafts).let {
                (it as TextView).text = if (data.number > 0)
                    String.format(itemView.context.getString(R.string.text_personal_item_my_drafts),
                        data.number
                    )
                else
                    itemView.context.getString(R.string.text_personal_item_my_drafts_no)
            }
            // This label also opens orders on tap, so its text changes but its click handler stays
            // the same.
            itemView.findViewById<View>(R.id.tv_my_order).let {
                (it as TextView).text = if (data.orderCount > 0)
                    String.format(
                        itemView.context.getString(R.string.text_personal_order_has_count),
                        data.orderCount
                    )
                else
                    itemView.context.getString(R.string.text_personal_order)
            }
            // INVISIBLE keeps the badge's space in the layout, so the row does not shift when the
            // badge toggles.
            mBadgeMessage.visibility = if (data.isShowMessageBadge) View.VISIBLE else View.INVISIBLE

        }
    }

    /**
     * Runs once per holder, so rebinding with new data never adds click handlers again.
     */
    init {
        itemView.findViewById<TextView>(R.id.tv_favorite).setOnClickListener {
            mListener?.onOpenMyFavorite()
        }
        itemView.findViewById<TextView>(R.id.tv_my_car).setOnClickListener {
            mListener?.onOpenMyCar()
        }
        itemView.findViewById<TextView>(R.id.tv_my_order).setOnClickListener {
            mListener?.onOpenOrder()
        }
        itemView.findViewById<TextView>(R.id.tv_my_drafts).setOnClickListener {
            mListener?.onOpenMyDrafts()
        }
        itemView.findViewById<TextView>(R.id.tv_my_tools).setOnClickListener {
            mListener?.onOpenTools()
        }
        itemView.findViewById<TextView>(R.id.tv_my_focus).setOnClickListener {
            mListener?.onOpenFocusList()
        }
        itemView.findViewById<TextView>(R.id.tv_my_history).setOnClickListener {
            mListener?.onOpenHistory()
        }
        // The whole message container takes the tap, not just the badge text.
        itemView.findViewById<FrameLayout>(R.id.rl_message_container).setOnClickListener {
            mListener?.onOpenMessage()
        }
    }
}
