/*
 * Shows an album as a title, a count and a fixed row of five square rounded thumbnails. The
 * thumbnails are sized from the screen width and rebuilt on every bind. Each square gets a white
 * rounded placeholder and loads the first picture of the thread at the same position, so albums
 * with fewer threads leave trailing squares on the placeholder.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.AlbumData

class CollectAlbumAdapter :
    BaseQuickAdapter<AlbumData, BaseViewHolder>(R.layout.new_community_item_collect_album) {

    override fun convert(helper: BaseViewHolder, item: AlbumData) {
        val llAlbum = helper.getView<LinearLayout>(R.id.ll_album)
        // The side of each square is the screen width minus 84dp, split five ways. For example,
        // 1080px at density 3 gives (1080 - 252) / 5 = 165px.
        val albumWidth: Int = (ScreenUtils.getScreenWidth() - dp2px(84)) / 5
        val layoutParams = llAlbum.layoutParams
        // The container height matches one square, so the row is exactly one thumbnail tall.
        layoutParams.height = albumWidth
        llAlbum.layoutParams = layoutParams
        // Recycled holders still carry the previous item's thumbnails. Without this clear, each
        // bind would append five more.
        llAlbum.removeAllViews()
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_count, item.num)
        for (i in 0 until 5) {
            val sdv = SimpleDraweeView(mContext)
            val params = LinearLayout.LayoutParams(albumWidth, albumWidth)
            // Only the squares after the first get a 10dp start margin, so the gaps fall between
            // squares and not at the row's edge.
            if (i != 0) {
                params.marginStart = dp2px(10)
            }
            llAlbum.addView(sdv, params)
            val roundingParams = RoundingParams.fromCornersRadius(dp2px(4).toFloat())
            sdv.hierarchy.roundingParams = roundingParams
            val placeholder = GradientDrawable()
            placeholder.setColor(Color.parseColor("#FFFFFF"))
            placeholder.cornerRadius = dp2px(4).toFloat()
            sdv.hierarchy.setPlaceholderImage(placeholder)
            // getOrNull and the safe calls yield a null URI when the thread, its pics or its first
            // picture is missing. The square then keeps the white placeholder.
            sdv.setImageURI(item.threads?.getOrNull(i)?.pics?.list?.firstOrNull()?.url)
        }
    }
}
