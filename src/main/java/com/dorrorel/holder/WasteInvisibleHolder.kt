/*
 * Inflates item_wasted_holder for a feed entry and binds nothing to it, so the row gets no data,
 * click handling or footprint call.
 */
package com.dorrorel.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

/*
    用于完全不会显示的 feed，不绑定任何数据
 */
class WasteInvisibleHolder(context: Context, parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity?>(LayoutInflater.from(context).inflate(R.layout.item_wasted_holder, parent, false)) {

    /**
     * Left empty on purpose. It ignores data, listener and args.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {

    }
}
