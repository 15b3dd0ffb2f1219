/*
 * Turns a PostEntity into a list row from the three-image layout, whose three image views
 * bindViews collects in the order sdv1, sdv2, sdv3. onBindView skips a null post, then sets the
 * title, the label text and the first three images. checkTrail, which onBindView does not call,
 * sets the title color from FootprintManager.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.bindViews
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.R
import com.dorrorel.data.model.PostEntity

class ThreeImageHolder(
    mContext: Context,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        mContext
    ).inflate(R.layout.item_post_three_image, parent, false)
), RecyclerHolderBinder<PostEntity> {

    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdvs: List<SimpleDraweeView> by bindViews(
        R.id.sdv1,
        R.id.sdv2,
        R.id.sdv3
    )
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    override fun onBindView(context: Context?, data: PostEntity?) {
        if (null == data) {
            return
        }
        mTvTitle.text = data.title

        // The label text is set directly, so adLogoShow is not read here, unlike the other two
        // holders, which pass it to setTvLabel.
        mTvLabel.text = data.label

        val imageUrlList = data.imageUrlList
        // Images are set only when there are at least three URLs; the first three are shown. A list
        // of two loads none of the slots.
        if (null != imageUrlList && imageUrlList.size >= 3) {
            // For a list of five URLs, entries 0, 1 and 2 fill sdv1 to sdv3 in order, and entries
            // 3 and 4 are dropped.
            mSdvs[0].setImageURI(imageUrlList[0])
            mSdvs[1].setImageURI(imageUrlList[1])
            mSdvs[2].setImageURI(imageUrlList[2])
        }
    }

    private fun checkTrail(context: Context, data: PostEntity?) {
        // A true result from FootprintManager.contains(2, id) gives the secondary title color, and
        // a false one gives the primary.
        if (FootprintManager.contains(2, data?.id)) {
            mTvTitle.setTextColor(
                ThemeUtil.getColor(
                    context,
                    R.attr.color_text_secondary,
                    R.color.color_text_secondary
                )
            )
        } else {
            mTvTitle.setTextColor(
                ThemeUtil.getColor(
                    context,
                    R.attr.color_text_primary,
                    R.color.color_text_primary
                )
            )
        }
    }
}
