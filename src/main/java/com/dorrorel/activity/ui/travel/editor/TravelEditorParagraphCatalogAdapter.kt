/*
 * Shows a list of CatalogEntity rows, one TravelEditorParagraphCatalogHolder per entry. Each bind
 * passes the shared TravelEditorUIHelper to the holder, so a row tap reaches the helper.
 */
package com.dorrorel.activity.ui.travel.editor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.data.entity.CatalogEntity
import java.util.ArrayList

class TravelEditorParagraphCatalogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace or fill this list directly, and any notify call has to be made by them.
     */
    var mList: ArrayList<CatalogEntity> = ArrayList()
    var mEditorUIHelper: TravelEditorUIHelper? = null

    fun setEditorUIHelper(listener: TravelEditorUIHelper?) {
        this.mEditorUIHelper = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TravelEditorParagraphCatalogHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TravelEditorParagraphCatalogHolder) {
            holder.onBind(mList[position])
            // This runs after onBind, but it still takes effect, because the click lambda reads
            // the helper field only when the row is tapped.
            holder.setEditorUIHelper(mEditorUIHelper)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
