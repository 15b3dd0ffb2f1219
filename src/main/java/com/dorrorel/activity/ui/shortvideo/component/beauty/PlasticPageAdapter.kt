/*
 * Renders one row per entry of BEAUTY_PLASTICS, taking each row's label and icon from
 * BEAUTY_PLASTICS_STRING and BEAUTY_PLASTICS_ICON at the same position. A single selected index,
 * shared by all holders, sets the selected state of each row's icon container. Clicking an
 * unselected row reports its BEAUTY_PLASTICS entry to the listener, stores the index and redraws
 * every row, while resetSelected clears the selection from outside.
 */
package com.dorrorel.activity.ui.shortvideo.component.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick

class PlasticPageAdapter : RecyclerView.Adapter<PlasticPageAdapter.PlasticPageHolder>() {

    inner class PlasticPageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tutu_item_plastic_page, parent, false)) {
        private val mLlIcon: LinearLayout by bindView(R.id.ll_icon)

        private val mIvIcon: ImageView by bindView(R.id.iv_icon)

        private val mTvName: TextView by bindView(R.id.tv_name)

        fun onBindView() {
            mTvName.text = itemView.context.getText(BEAUTY_PLASTICS_STRING[adapterPosition])
            mIvIcon.setImageResource(BEAUTY_PLASTICS_ICON[adapterPosition])
            // Only the row whose position equals mSelectedIndex is marked, so with -1 no row
            // matches and none looks selected.
            mLlIcon.isSelected = mSelectedIndex == adapterPosition
            itemView.setOnClick(100) {
                // Tapping the row that is already selected does nothing, so the listener is not
                // told about the same entry twice in a row.
                if (mSelectedIndex != adapterPosition) {
                    mListener?.onPlasticItemClick(BEAUTY_PLASTICS[adapterPosition])
                    mSelectedIndex = adapterPosition
                    notifyDataSetChanged()
                }
            }
        }
    }

    private var mListener: PlasticItemClickListener? = null
    /**
     * -1 means nothing is selected; this is both the starting value and the value resetSelected
     * restores.
     */
    private var mSelectedIndex: Int = -1

    interface PlasticItemClickListener {
        fun onPlasticItemClick(plastic: String)
    }

    fun setPlasticItemClickListener(listener: PlasticItemClickListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlasticPageHolder {
        return PlasticPageHolder(parent)
    }

    override fun getItemCount(): Int {
        return BEAUTY_PLASTICS.size
    }

    override fun onBindViewHolder(holder: PlasticPageHolder, position: Int) {
        holder.onBindView()
    }

    fun resetSelected() {
        mSelectedIndex = -1
        notifyDataSetChanged()
    }
}
