/*
 * Base view holder for feed items, generic over the bound entity type. Subclasses call these
 * helpers while binding. It wires whole-item clicks and a close button to a BaseFeedListener, and
 * both report the adapter position read at tap time. It recolors text views depending on whether
 * FootprintManager holds the item's type and id, and reads a user id and name out of a link. The
 * feedBack flag must be set before initFeedBack runs, because it is read only then.
 */
package com.dorrorel.holder.base

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.R
import com.dorrorel.holder.listener.BaseFeedHolderBinder
import com.dorrorel.holder.listener.BaseFeedListener
import org.json.JSONException
import org.json.JSONObject

/**
 * 通用的Feed Holder基类
 * 定义通用交互：点击事件、足迹颜色、反馈关闭
 * */
abstract class BaseFeedHolder<D : BaseFeedEntity?>(view: View)
    : BaseViewHolder(view), BaseFeedHolderBinder<D> {





    /**
     * 是否显示减少此内容或反馈
     */
    var feedBack = false


    /**
     * item点击事件
     */
    open fun initClick(adapter: RecyclerView.Adapter<*>?, listener: BaseFeedListener<BaseFeedEntity>?, data: D) {

        listener?.let { l ->
            itemView.setOnClickListener {
                // The listener fires only when the view's click() extension returns non-null.
                // adapterPosition is read at tap time, so it reflects moves since binding and may
                // be RecyclerView.NO_POSITION.
                if (it.click() != null) {
                    l.onItemClick(adapter, it, this.adapterPosition, data)
                }
            }
        }
    }

    /**引入FootPrintManager足迹管理器
     * @param id 标识
     * @param type 内容样式*/
    fun footPrint(ct: Context, type: Int, id: Long, mTvTitle: TextView) {
        // Each footPrint variant checks the same (type, id) pair and differs only in the colors it
        // picks. Here a hit gets a fixed color resource; otherwise a theme attribute is looked up,
        // with a color resource also passed.
        if (FootprintManager.contains(type, id)) {
            mTvTitle.setTextColor(ThemeUtil.getColor(ct, R.color.color_7A848D))

        } else {
            mTvTitle.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_primary, R.color.color_text_primary))

        }
    }

    /**
     * With no views passed, the loops do nothing, but the lookup still runs.
     */
    fun footPrint(ct: Context, type: Int, id: Long, vararg args: TextView) {
        if (FootprintManager.contains(type, id)) {
            for (arg in args) {
                arg.setTextColor(ThemeUtil.getColor(ct, R.color.color_7A848D))
            }

        } else {
            for (arg in args) {
                arg.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_primary, R.color.color_text_primary))
            }
        }
    }
    fun footPrintNew(ct: Context, type: Int, id: Long, vararg args: TextView) {
        if (FootprintManager.contains(type, id)) {
            for (arg in args) {
                arg.setTextColor(ThemeUtil.getColor(ct, R.attr.color_bg_already_read, R.color.color_bg_already_read))
            }

        } else {
            for (arg in args) {
                arg.setTextColor(ThemeUtil.getColor(ct, R.attr.color_text_primary, R.color.color_text_primary))
            }
        }
    }
    fun footPrintNewFeed(ct: Context, type: Int, id: Long, vararg args: TextView) {
        if (FootprintManager.contains(type, id)) {
            for (arg in args) {
                arg.setTextColor(ThemeUtil.getColor(ct, R.color.color_8991AA))
            }

        } else {
            for (arg in args) {
                arg.setTextColor(ThemeUtil.getColor(ct, R.color.color_222222))
            }
        }
    }

    //动态取用户名称和uid
    fun getCommentUserInfo(url: String): BaseFeedEntity {
        val post = PostEntity()
        // Only urls containing this exact prefix, matched case-sensitively, are parsed. Any other
        // url gets back a fresh PostEntity with nothing set here.
        if (url.contains("appxcar://m.dorrorel.com.cn.personal", false)) {
            val params = Uri.parse(url).normalizeScheme().getQueryParameter("params")
            try {
                val jsonParam = JSONObject(params)
                val uid = jsonParam.getString("uid")
                // getString also returns a numeric uid as text, so {"uid":42,"uname":"a"} gives
                // uid 42. A missing params value, bad JSON or a non-numeric uid is caught. A
                // failure on uname leaves the uid already set.
                post.uid = uid.toInt()
                post.userName = jsonParam.getString("uname")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return post
    }
    /**
     * 添加反馈退出 关闭行为
     */
    fun initFeedBack(mIvFeedBackClose: ImageView, listener: BaseFeedListener<BaseFeedEntity>?, data: BaseFeedEntity?) {
        // Visibility follows feedBack as it stands at this call. The click forwards 9998 as the
        // inner-click id, together with the position at tap time.
        mIvFeedBackClose.visibility = if (feedBack) View.VISIBLE else View.GONE
        mIvFeedBackClose.setOnClickListener {
            listener?.onItemInnerClick(9998, it, adapterPosition, data)
        }
    }

}
