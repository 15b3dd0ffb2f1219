/*
 * Binds the recommended-users row by passing a list of PushUserResp into a nested vertical
 * RecyclerView backed by FocusPushUserAdapter. The adapter is created once and reused across binds
 * of the same holder, while a fresh LinearLayoutManager is installed on every bind.
 */
package com.dorrorel.activity.ui.bbs.focus.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.R
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.entity.PushUserResp
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Description:推荐用户
 */
class FocusPushUserHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(com.dorrorel.activity.R.layout.item_focus_push_user, parent, false)) {
    /**
     * Created on the first bind that has a list; the listener handed in then stays for the
     * holder's lifetime, and later listeners are not applied.
     */
    private var mAdapter: FocusPushUserAdapter? = null
    /**
     * The rv id is taken from com.dorrorel.comp.db.R, while the layout comes from
     * com.dorrorel.activity.R.
     */
    private val mRv by bindView<RecyclerView>(R.id.rv)

    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        // A null first argument skips the bind; the list cast is unchecked, so its element type is
        // not verified.
        if (args.isNotEmpty()) {
            (args[0] as List<PushUserResp>?)?.run {
                val context: Context = itemView.context
                val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                layoutManager.isAutoMeasureEnabled = true//设置让recyclerview高度自适应
                layoutManager.isSmoothScrollbarEnabled = true//启用平滑滚动条
                mRv.layoutManager = layoutManager
                if (mAdapter == null) {
                    mAdapter = FocusPushUserAdapter()
                    mAdapter?.listener = listener
                }
                // The adapter is attached only once, and both branches push the new list, which
                // replaces the old rows.
                if (mRv.adapter == null) {
                    mRv.adapter = mAdapter
                    mAdapter?.refreshData(this)
                } else {
                    mAdapter?.refreshData(this)
                }
            }
        }
    }
}
