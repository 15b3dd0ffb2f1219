/*
 * Holds nullable references to a group row's divider, title, expand text and expand icon.
 */
package com.dorrorel.activity.ui.pub.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class GroupViewHolder {
    var divider: View? = null
    var tvTittle: TextView? = null
    var tvExpand: TextView? = null
    var ivExpand: ImageView? = null
}
