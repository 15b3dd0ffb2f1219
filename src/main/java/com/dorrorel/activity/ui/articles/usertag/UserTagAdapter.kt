/*
 * Shows selectable tags in a RecyclerView, each row with an image, a name and a selected marker.
 * The adapter keeps a nullable list that refreshData refills in place. Each holder reflects an
 * item's isSelected flag through the row's selected state and the enabled state of its label and
 * icon. Taps go to a UserTagClickListener, and the adapter leaves any change of selection to that
 * listener.
 */
package com.dorrorel.activity.ui.articles.usertag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.articles.usertag.entity.UserTagItemResp
import com.dorrorel.basic.utils.bindView

class UserTagAdapter(
    var data: ArrayList<UserTagItemResp>?,
    val listener: UserTagClickListener
) : RecyclerView.Adapter<UserTagAdapter.UserTagHolder>() {

    /**
     * A null argument is ignored and the current rows stay; otherwise the list is created if
     * absent, cleared, refilled and fully redrawn.
     */
    fun refreshData(dt: List<UserTagItemResp>?) {
        dt?.let {
            if (data == null) data = arrayListOf()
            data?.clear()
            data?.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserTagHolder(parent)

    /**
     * Zero rows until data has been set.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onBindViewHolder(holder: UserTagHolder, position: Int) {
        holder.onBindView(data?.get(position), listener)
    }

    class UserTagHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_user_tag, parent, false)
    ) {
        private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
        private val mTvTag: TextView by bindView(R.id.tv_tag)
        private val mIvSelected: ImageView by bindView(R.id.iv_selected)

        fun onBindView(data: UserTagItemResp?, listener: UserTagClickListener) {
            data?.run {
                mSdv.setImageURI(tagImage)
                mTvTag.text = tagName
                itemView.run {
                    // Both branches set all three states, so a recycled row never keeps the look
                    // of its previous item.
                    if (data.isSelected) {
                        isSelected = true
                        mTvTag.isEnabled = true
                        mIvSelected.isEnabled = true
                    } else {
                        isSelected = false
                        mTvTag.isEnabled = false
                        mIvSelected.isEnabled = false
                    }
                }
                itemView.setOnClickListener {
                    // adapterPosition is read when the click happens, so the reported position
                    // follows the row's current place rather than the one at bind time.
                    listener.onTagClick(itemView, data, adapterPosition)
                }
            }
        }
    }

    interface UserTagClickListener {
        fun onTagClick(view: View, data: UserTagItemResp, position: Int)
    }
}
