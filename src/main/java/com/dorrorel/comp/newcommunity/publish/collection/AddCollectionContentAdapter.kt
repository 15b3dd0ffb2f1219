/*
 * Binds collection items to list rows and tracks which items the user ticks. Each row shows a
 * cover image whose aspect ratio comes from the first picture's width and height, plus the title
 * and like, collect and comment counts. Tapping a row adds or removes its tid in selectList and
 * swaps the check icon at once. When a row is bound again, its icon is redrawn from selectList.
 */
package com.dorrorel.comp.newcommunity.publish.collection

import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.XBBPics

class AddCollectionContentAdapter :
    BaseQuickAdapter<CollectionContent, BaseViewHolder>(R.layout.new_community_item_collection_content) {

    /**
     * Tids of ticked items, read by convert so recycled rows show the right check icon.
     */
    val selectList: ArrayList<String> = arrayListOf()
    override fun convert(helper: BaseViewHolder, item: CollectionContent) {
        val dvContent = helper.getView<SimpleDraweeView>(R.id.iv_content)

        // Malformed pics JSON gives null, so the row still binds with a 1:1 ratio and no image.
        val pics = try {
            GsonUtils.fromJson(item.pics, XBBPics::class.java)
        } catch (e: Exception) {
            null
        }

        // For example, width 720 and height 1280 give "720:1280"; a missing side falls back to 1.
        val ratio = (pics?.list?.firstOrNull()?.width ?: "1") + ":" + (pics?.list?.firstOrNull()?.height ?: "1")
        val coverUrl = pics?.list?.firstOrNull()?.url
        val lp = dvContent.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = ratio
        dvContent.layoutParams = lp
        dvContent.setImageURI(coverUrl)

        helper.setText(R.id.tv_title, item.title)
        // A null or non-numeric count shows as 0.
        helper.setText(R.id.tv_like, "点赞：${item.praise_num?.toIntOrNull() ?: 0}")
        helper.setText(R.id.tv_collect, "收藏：${item.coll_num_true?.toIntOrNull() ?: 0}")
        helper.setText(R.id.tv_comment, "评论：${item.com_num?.toIntOrNull() ?: 0}")
        if (selectList.contains(item.tid)) {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
        }
        // The listener is set on every bind, so it acts on the item currently shown in the row.
        helper.itemView.setOnClickListener {
            if (selectList.contains(item.tid)) {
                item.tid?.run { selectList.remove(this) }
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_uncheck)
            } else {
                selectList.add(item.tid ?: "")
                helper.setImageResource(R.id.iv_check, R.drawable.new_community_ic_checked)
            }
        }
    }
}
