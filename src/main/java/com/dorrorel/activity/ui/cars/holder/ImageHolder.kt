/*
 * Shows one image string in the row's SimpleDraweeView via setImageURI, looking the view up again
 * on each bind.
 */
package com.dorrorel.activity.ui.cars.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R

class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun onBind(img: String) {
        val sdv_image = itemView.findViewById<SimpleDraweeView>(R.id.sdv_image)
        sdv_image.setImageURI(img)
    }

}
