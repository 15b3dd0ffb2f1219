/*
 * Binds one subject-detail entry per row. The cover is sized from the first image size, then the
 * cover and avatar URIs are loaded. Title, user name and praise count are filled in, and the like
 * icon and video badge are toggled.
 */
package com.dorrorel.comp.newcommunity.publish.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.data.SubjectDetailItemBean

class SubjectDetailListAdapter : BaseQuickAdapter<SubjectDetailItemBean, BaseViewHolder>(R.layout.item_subject_list) {

    override fun convert(helper: BaseViewHolder, item: SubjectDetailItemBean) {
        val image = helper.getView<SimpleDraweeView>(R.id.iv_content)
        // Width and height are strings joined into a ConstraintLayout ratio, e.g. 720 and 1280
        // give "720:1280"; with an empty size list both default to "1", so the cover renders
        // square.
        val width = item.imageSize.firstOrNull()?.width ?: "1"
        val height = item.imageSize.firstOrNull()?.height ?: "1"
        val ratio = width + ":" + height

        val params = image.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        image.layoutParams = params

        val params2 = image.layoutParams as ConstraintLayout.LayoutParams
        params2.dimensionRatio = ratio
        image.layoutParams = params2

        image.setImageURI(item.cover)

        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_name, item.userName)
        helper.setText(R.id.tv_like, item.praiseCount)
        val uid = item.uid
        val currentUid = LoginUtil.getInstance().uid
        // The filled like icon shows only when the entry's uid as a string equals the logged-in
        // uid; anything else, including a null login uid, shows the empty icon.
        if (uid.toString() == currentUid) {
            helper.getView<ImageView>(R.id.iv_like).setImageResource(R.drawable.new_community_like_yes)
        } else {
            helper.getView<ImageView>(R.id.iv_like).setImageResource(R.drawable.new_community_like_no)
        }
        helper.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(item.headPortrait)

        // Only isVideo equal to 1 shows the video badge; every other value hides it with GONE.
        if (item.isVideo == 1) {
            helper.getView<ImageView>(R.id.ivVideo).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.ivVideo).visibility = View.GONE
        }
    }
}
