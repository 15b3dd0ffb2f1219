/*
 * Forwards clicks on a SingleImageHolder row to the optional BaseFeedListener, passing the
 * adapter, the clicked view, the current position and the bound entity.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrorel.basic.utils.click
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.listener.BaseFeedListener

class SingleImageClickListener(
    context: Context,
    val holder: SingleImageHolder,
    val entity: BaseFeedEntity,
    val adapter: RecyclerView.Adapter<*>?,
    val listener: BaseFeedListener<BaseFeedEntity>?,
    args: Array<out Any?>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val view = click(v)
        // Forwards only when click returns a view; the position is read at click time, so it
        // follows moves made after binding.
        if (null != view)
            listener?.onItemClick(adapter, view, holder.adapterPosition, entity)
    }
}
