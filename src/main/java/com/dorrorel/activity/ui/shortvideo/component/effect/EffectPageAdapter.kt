/*
 * Holds a copy of one category's effects and binds each effect to a row showing its name and
 * preview image. A touch on a row goes to the listener given to setEffectTouchListener, along with
 * the effect id and a color chosen by the row's position. refreshData replaces the whole list and
 * redraws every row.
 */
package com.dorrorel.activity.ui.shortvideo.component.effect

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.basic.utils.bindView

class EffectPageAdapter : RecyclerView.Adapter<EffectPageAdapter.EffectPageHolder>() {
    /**
     * This is the adapter's own list; refreshData changes its contents but never replaces the list
     * object.
     */
    private val mData = ArrayList<ItemModel>()
    /**
     * Stays null until a listener is set, and touches are then reported as not handled.
     */
    private var mListener: OnEffectTouchListener? = null

    fun setEffectTouchListener(listener: OnEffectTouchListener?) {
        mListener = listener
    }

    /**
     * A null category, or one whose effects are null, leaves the current rows as they are, while
     * an empty effects list clears them.
     */
    fun refreshData(item: CategoryModel?) {
        val effects = item?.effects
        if (effects != null) {
            mData.clear()
            mData.addAll(effects)
            notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectPageAdapter.EffectPageHolder {
        return EffectPageHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: EffectPageAdapter.EffectPageHolder, position: Int) {
        holder.onBindView(mData[position])
    }

    /**
     * The row layout is inflated without being attached to the parent, because RecyclerView
     * attaches it itself.
     */
    inner class EffectPageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tutu_item_effect_page, parent, false)) {
        private val mLlIcon by bindView<LinearLayout>(R.id.ll_icon)
        private val mIvIcon by bindView<SimpleDraweeView>(R.id.iv_icon)
        private val mTvName  by bindView<TextView>(R.id.tv_name)

        fun onBindView(data: ItemModel?) {
            if (data != null) {
                mTvName.text = data.name
                mIvIcon.setImageURI(data.previewImage)
                // The first item is never shown as selected
                if (adapterPosition != 0) {
                    mLlIcon.isSelected = data.isSelected
                } else {
                    mLlIcon.isSelected = false
                }

                // The touch listener is set again on every bind so it captures the current item's
                // id, but the color index is read from the holder's position at the moment of the
                // touch.
                itemView.setOnTouchListener { v, event ->
                    val handled = mListener?.onTouch(v, event, data.id, EFFECT_COLOR[adapterPosition]) ?: false
                    return@setOnTouchListener handled
                }
            }
        }

        /**
         * Marks only the item with a matching id as selected and redraws all rows, so onBindView
         * applies the new isSelected values.
         */
        private fun refreshSelected(id: String) {
            for (model in mData) {
                model.isSelected = (model.id == id)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * onTouch returns whether the touch was consumed; onDeleteClicked is called by the page's
     * clear button.
     */
    interface OnEffectTouchListener {
        fun onTouch(view: View, event: MotionEvent, effectCode: String, color: Int): Boolean

        fun onDeleteClicked()
    }
}
