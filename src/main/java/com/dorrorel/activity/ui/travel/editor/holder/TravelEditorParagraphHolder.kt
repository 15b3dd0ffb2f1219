/*
 * Binds a Paragraph's content into a read-only title TextView and sends taps to the UI helper's
 * onParagraphEdit with the content, the holder's position and paragraphTagExt. Only the UI helper
 * is stored, and the adapter helper is ignored, so taps do nothing until setEditorUIHelper has
 * been called.
 */
package com.dorrorel.activity.ui.travel.editor.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dorrorel.activity.ui.travel.editor.TravelEditorAdapterHelper
import com.dorrorel.activity.ui.travel.editor.TravelEditorUIHelper
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.data.Paragraph
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.R

class TravelEditorParagraphHolder(parent: ViewGroup)
    : TravelEditorViewHolder(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_travel_editor_paragraph, parent, false)), RecyclerHolderBinder<Paragraph> {

    val mTvTitle by bindView<TextView>(R.id.tv_title)

    var mUIHelper: TravelEditorUIHelper? = null

    override fun setEditorHelper(listener: TravelEditorAdapterHelper?) {
    }

    override fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        mUIHelper = listener
    }

    override fun onBindView(context: Context, data: Paragraph) {
        mTvTitle.text = data.content

        // The listener is replaced on every bind, so a tap reports the most recently bound data,
        // while adapterPosition is read at tap time rather than at bind time.
        itemView.setOnClickListener {
            mUIHelper?.onParagraphEdit(data.content, adapterPosition, data.paragraphTagExt)
        }
    }
}
