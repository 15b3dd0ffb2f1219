/*
 * Handles taps on a picture's remove icon in the post editor's image grid. The picture is removed
 * from the fragment's mPublishPicList, and the adapter is told about the removal and the shift. If
 * the grid then holds fewer than 20 items and has no footer, the add-picture footer is put back
 * with a click handler that opens the picker.
 */
package com.dorrorel.activity.ui.newcommunity.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.dorrorel.activity.R
import com.dorrorel.comp.newcommunity.publish.fragment.openForResult

/**
 * 发帖-移除图片 点击监听器
 */
internal class ImageItemChildClickListener(private val fragment: NewPublishFragment) : BaseQuickAdapter.OnItemChildClickListener{


    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
        when (view.id) {
            R.id.iv_remove -> {
                // Removal and notification must use the same position. With 5 pictures, removing
                // index 2 leaves a size of 4, so the range change covers positions 2 and 3: the
                // two items that shifted down.
                fragment.mPublishPicList.removeAt(position)
                fragment.mImageAdapter.notifyItemRemoved(position)
                fragment.mImageAdapter.notifyItemRangeChanged(position, fragment.mPublishPicList.size - position)
                // 图片未满时重新显示添加图片的footer
                if (fragment.mImageAdapter.data.size < 20 && fragment.mImageAdapter.footerLayoutCount == 0) {
                    // The footerLayoutCount check above stops a second footer being added after
                    // each removal.
                    fragment.mImageAdapter.addFooterView(fragment.footView)
                    fragment.mImageAdapter.footerLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            NBSActionInstrumentation.onClickEventEnter(v, this)
                            fragment.mEtContent.clearFocus()
                            fragment.closeKeyboard()
                            fragment.exitInputMode()
                            // The current picture count is passed so the picker knows how many are
                            // already chosen.
                            openForResult(fragment, fragment.image_requ_code, fragment.mPublishPicList.size)
                            NBSActionInstrumentation.onClickEventExit()
                        }
                    })
                }
            }
        }
    }

}
