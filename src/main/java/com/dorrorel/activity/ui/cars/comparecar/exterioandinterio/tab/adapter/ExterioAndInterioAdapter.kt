/*
 * Binds a list of ModelImgListResp to rows that each show an image and a title. The adapter keeps
 * its own copy of the list, and refresh or clear replace that copy. Rows with an imgUrl show the
 * picture and title and report taps to the listener. Rows without one show a placeholder drawable
 * and cannot be tapped.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.tab.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.activity.R
import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.ModelImgListResp

import kotlinx.android.synthetic.main.item_exterio_and_interio.view.*

class ExterioAndInterioAdapter(modelImgListResp: List<ModelImgListResp>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The adapter owns this copy; refresh replaces what it holds with the entries of the list
    // passed in.
    private  val mModelImgListResp = ArrayList<ModelImgListResp>()
    private var mItemClickListener: ExtrioAndInterioItemClickListener? = null

    // A null list at construction leaves the adapter with zero rows.
    init {
        refresh(modelImgListResp)
    }

    fun setItemClickListener(listener: ExtrioAndInterioItemClickListener) {
        this.mItemClickListener = listener
    }

    // Empties the copy first, then copies the new entries in and redraws all rows.
    fun refresh(data: List<ModelImgListResp>?) {
        mModelImgListResp.clear()
        if (data != null) {
            mModelImgListResp.addAll(data)
            notifyDataSetChanged()
        }
    }


    // Empties the list and redraws, so the RecyclerView shows no rows.
    fun clear() {
        mModelImgListResp.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = mModelImgListResp.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exterio_and_interio, parent, false)
        return ExterioAndInterioHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val modelImgListResp = mModelImgListResp[position]
        (holder as ExterioAndInterioAdapter.ExterioAndInterioHolder).bindView(modelImgListResp)
    }


    interface ExtrioAndInterioItemClickListener {
        fun onItemClick(data: ModelImgListResp)
    }


    inner class ExterioAndInterioHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindView(modelImgListResp: ModelImgListResp) {
            val imgUrl = modelImgListResp.imgUrl
            // Both null and "" count as missing, and such rows get the placeholder instead of a
            // picture.
            if (!TextUtils.isEmpty(imgUrl)) {
                itemView.sdv_image.setImageURI(imgUrl)
                itemView.tv_img_title.text = modelImgListResp.title
                itemView.tv_img_title.visibility = View.VISIBLE
                // Captures this row's own entry, so the tap reports the data that was bound to it.
                itemView.setOnClickListener {
                    mItemClickListener?.onItemClick(modelImgListResp)
                }
            } else {
                itemView.sdv_image.setActualImageResource(R.drawable.ic_exterio_and_interio_place_holder)
                itemView.tv_img_title.visibility = View.GONE
                // Holders are recycled, so the listener left by an earlier image row must be
                // removed here or placeholders would respond to taps.
                itemView.setOnClickListener(null)
            }

        }
    }
}
