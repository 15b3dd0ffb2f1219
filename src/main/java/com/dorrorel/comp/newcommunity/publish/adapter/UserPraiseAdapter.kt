/*
 * Binds praise items into cells, sizing each image from the first picture's width and height and
 * showing a circular avatar, title, name and like count. A selection mode shows a check icon on
 * every cell. Tapping the icon toggles the item's tid in a shared list and reports the whole list
 * to the checked-change listener. Opening or closing the mode clears the list, reports it empty
 * and rebinds all rows so the icon shows or hides. Tapping like passes the item's tid to the like
 * listener.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.PraiseContent

class UserPraiseAdapter : BaseQuickAdapter<PraiseContent, BaseViewHolder>(R.layout.new_community_item_content) {
    /**
     * Holds the tids of checked items; the listener is always handed this same list instance, not
     * a copy.
     */
    private val selectList = ArrayList<String>()
    private var checkMode = false
    private var checkListener: ((list: List<String>) -> Unit)? = null
    private var likeListener: ((String) -> Unit)? = null

    fun setOnCheckedChangeListener(listener: (list: List<String>) -> Unit) {
        checkListener = listener
    }

    fun openCheckMode() {
        checkMode = true
        // Cleared before notifying, so the listener always receives an empty list when the mode
        // changes.
        selectList.clear()
        checkListener?.invoke(selectList)
        notifyDataSetChanged()
    }

    fun closeCheckMode() {
        checkMode = false
        selectList.clear()
        checkListener?.invoke(selectList)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PraiseContent) {
        helper.setVisible(R.id.iv_check, checkMode)
        val draweeView = helper.getView<SimpleDraweeView>(R.id.iv_content)
        // If there is no first picture, width and height fall back to "1", giving a "1:1" ratio; a
        // 720 by 1280 picture gives "720:1280".
        val width = item.pics?.list?.firstOrNull()?.width ?: "1"
        val height = item.pics?.list?.firstOrNull()?.height ?: "1"
        val ratio = "$width:$height"
        val url = item.pics?.list?.firstOrNull()?.url
        val constraintLayoutParams = draweeView.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.dimensionRatio = ratio
        draweeView.layoutParams = constraintLayoutParams
        draweeView.setImageURI(url)
        // Only type "3" shows the video badge.
        helper.setVisible(R.id.iv_video, item.type == "3")
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_name, item.tuname)
        // The circular hierarchy with placeholder is rebuilt on every bind.
        val hierarchy: GenericDraweeHierarchy = GenericDraweeHierarchyBuilder(mContext.resources)
            .setPlaceholderImage(R.drawable.ic_chat_default_avatar_small)
            .setRoundingParams(RoundingParams.asCircle())
            .build()
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).hierarchy = hierarchy
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item.avatar)
        helper.setText(R.id.tv_like, item.praise_num.toString())
        // The icon is drawn from selectList on each bind, so recycled views never keep another
        // item's checked state.
        if (selectList.contains(item.tid)) {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
        }
        // The listener is replaced on each bind and captures this row's item; it updates the icon
        // in place without a rebind, then reports the current list.
        helper.getView<View>(R.id.iv_check).setOnClickListener {
            if (selectList.contains(item.tid)) {
                selectList.remove(item.tid)
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
            } else {
                selectList.add(item.tid)
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
            }
            checkListener?.invoke(selectList)
        }
        helper.getView<View>(R.id.iv_like).setOnClick { likeListener?.invoke(item.tid) }
    }

    fun setLikeListener(listener: (String) -> Unit) {
        this.likeListener = listener
    }
}
