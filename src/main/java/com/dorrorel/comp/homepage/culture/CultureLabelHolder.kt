/*
 * Fills one culture label cell with the label's name and loads its icon by URI; a null label
 * leaves both views unchanged.
 */
package com.dorrorel.comp.homepage.culture

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.CultureLabelEntityCulture

class CultureLabelHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindView(data: CultureLabelEntityCulture?) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_name).text = data.name
            itemView.findViewById<SimpleDraweeView>(R.id.sdv_icon).setImageURI(data.imageUrl)
        }
    }
}
