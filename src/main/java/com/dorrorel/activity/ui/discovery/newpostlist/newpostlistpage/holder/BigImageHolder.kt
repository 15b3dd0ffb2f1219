/*
 * Turns a PostEntity into a list row that uses the big-image layout. The constructor inflates the
 * row into the given parent without attaching it, as RecyclerView expects. onBindView then writes
 * the title, the first image URL and the label into views found through bindView. checkTrail,
 * which onBindView does not call, sets the title color from FootprintManager.
 */
package com.dorrorel.activity.ui.discovery.newpostlist.newpostlistpage.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.common.FootprintManager
import com.dorrorel.comp.theme.ThemeUtil
import com.dorrorel.core.internal.RecyclerHolderBinder
import com.dorrorel.data.R
import com.dorrorel.data.model.PostEntity
import com.dorrorel.holder.utils.setTvLabel

class BigImageHolder(
    mContext: Context,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        mContext
    ).inflate(R.layout.item_post_big_image, parent, false)
), RecyclerHolderBinder<PostEntity> {

    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    override fun onBindView(context: Context, data: PostEntity) {
        mTvTitle.text = data.title

        val imageUrlList = data.imageUrlList
        // Only the first URL is loaded, and a null or empty list leaves the image view unchanged.
        if (null != imageUrlList && imageUrlList.isNotEmpty()) {
            mSdv.setImageURI(imageUrlList[0])
        }

        setTvLabel(mTvLabel, data.adLogoShow, data.label)
    }

    private fun checkTrail(context: Context, data: PostEntity?) {
        // A post for which FootprintManager.contains(2, id) is true gets the secondary title
        // color, and any other post gets the primary one; a null post passes a null id.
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
