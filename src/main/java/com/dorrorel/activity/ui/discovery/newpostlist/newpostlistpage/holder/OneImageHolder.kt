/*
 * Turns a PostEntity into a list row built from the one-image layout, which is inflated into the
 * parent without attaching it. onBindView accepts a null context and a null post. A null post
 * returns before any view changes; otherwise the title, the first image URL and the label are
 * written. checkTrail, which onBindView does not call, sets the title color from FootprintManager.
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

class OneImageHolder(
    mContext: Context,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(
        mContext
    ).inflate(R.layout.item_post_one_image, parent, false)
), RecyclerHolderBinder<PostEntity> {

    private val mTvTitle: TextView by bindView(R.id.tv_title)
    private val mSdv: SimpleDraweeView by bindView(R.id.sdv)
    private val mTvLabel: TextView by bindView(R.id.tv_label)

    override fun onBindView(context: Context?, data: PostEntity?) {
        // Returning early means a null post changes no view, so the row keeps what it showed
        // before.
        if (null == data) {
            return
        }
        mTvTitle.text = data.title

        val imageUrlList = data.imageUrlList
        // A null or empty list loads no image, and any URLs after the first are ignored.
        if (null != imageUrlList && imageUrlList.isNotEmpty()) {
            mSdv.setImageURI(imageUrlList[0])
        }

        setTvLabel(mTvLabel, data.adLogoShow, data.label)
    }

    private fun checkTrail(context: Context, data: PostEntity?) {
        // The title turns secondary when FootprintManager.contains(2, id) is true and primary
        // otherwise.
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
