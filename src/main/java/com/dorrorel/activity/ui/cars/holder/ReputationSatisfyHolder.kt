/*
 * Renders a label and its comment as one line, tinting only the label. The tint comes from
 * comparing the label with two string resources.
 */
package com.dorrorel.activity.ui.cars.holder

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.activity.R
import com.dorrorel.data.entity.ReputationLabel

class ReputationSatisfyHolder(context: Context, parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reputation_satisfy, parent, false)) {

    fun onBindView(data: ReputationLabel) {
        // Three spaces separate the label from the comment; a null comment appears as the text
        // "null".
        val span = "${data.ename}   ${data.comment}"
        val colorSpan = SpannableString(span)
        val color = Color.parseColor(getColors(data.ename, itemView.context))
        // The span covers only the first ename.length characters, so the spaces and comment keep
        // the TextView's own colour.
        colorSpan.setSpan(ForegroundColorSpan(color), 0, data.ename.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        itemView.findViewById<TextView>(R.id.tv_comment).text = colorSpan
    }

    /**
     * Matches ename against the unsatisfy text first, then the satisfy text. A match returns
     * "#FC4840" or "#0088ff", and any other label gets "#44494D".
     */
    private fun getColors(ename: String, context: Context): String {
        return if (context.resources.getString(R.string.text_reputation_unsatisfy) == ename) "#FC4840" else if (context.resources.getString(
                R.string.text_reputation_satisfy
            ) == ename
        ) "#0088ff" else "#44494D"
    }
}
