/*
 * Compound view that inflates an image-and-text layout into itself and fills both parts from
 * either a ready bitmap or a URL that Glide loads asynchronously.
 */
package com.dorrorel.core.view

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dorrorel.basic.ui.R

class ImgTxtItemView(context: Context) : LinearLayout(context) {

    init {
        // Attaching to this as root puts the children inside this view, which the findViewById
        // lookups rely on.
        LayoutInflater.from(context).inflate(R.layout.item_imgtxt_view, this)
    }


    fun setImageTxt(bitmap: Bitmap, txt: String) {
        val imgView = this.findViewById<ImageView>(R.id.item_imgtxt_img)!!
        imgView.setImageBitmap(bitmap)
        val textView = this.findViewById<TextView>(R.id.item_imgtxt_txt)!!
        textView.text = txt

    }

    fun setImageTxt(url: String, txt: String) {
        val imgView = this.findViewById<ImageView>(R.id.item_imgtxt_img)!!
        // The text is set at once, while the image appears later.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(imgView);
        val textView = this.findViewById<TextView>(R.id.item_imgtxt_txt)!!
        textView.text = txt

    }
}
