/*
 * Binds the focus-feed row that shows a recommendation image. The image URI comes from the second
 * bind argument. When the first argument is true, tapping the image sends code 24, the holder
 * position and the entity to the feed listener.
 */
package com.dorrorel.activity.ui.bbs.focus.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.bindView
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.holder.base.BaseFeedHolder
import com.dorrorel.holder.listener.BaseFeedListener

/**
 * Description:未登录状态有推荐的关注布局
 */
class FocusHeaderHolder(parent: ViewGroup) : BaseFeedHolder<BaseFeedEntity>(LayoutInflater.from(parent.context).inflate(R.layout.item_article_focus_no_login, parent, false)) {
    private val mSdv by bindView<SimpleDraweeView>(R.id.imv_no_login)
    private val mTvLogin by bindView<TextView>(R.id.tv_login)
    private val mTvFocusPeople by bindView<TextView>(R.id.tv_focus_people)


    /**
     * Binding needs exactly two extra arguments, a login flag and an image URI string; with any
     * other count the views keep what an earlier bind gave them.
     */
    override fun onBindView(adapter: RecyclerView.Adapter<*>?, data: BaseFeedEntity?, listener: BaseFeedListener<BaseFeedEntity>?, vararg args: Any?) {
        if (args.size == 2) {
            // A null or non-Boolean first argument counts as not logged in, so no click listener
            // is attached by this bind.
            val isLogin = args[0] as? Boolean
            val recItem = args[1] as? String
            if (isLogin == true) {
                mSdv.setOnClickListener({
                    listener?.onItemInnerClick(24, mSdv,
                            adapterPosition, data)
                })
            }
            mSdv.setImageURI(recItem)
        }
    }
}
