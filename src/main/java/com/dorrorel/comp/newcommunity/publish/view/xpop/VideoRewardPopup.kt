/*
 * Shows a bottom sheet where the user picks a one-bean or two-bean reward against the balance
 * iCount, and reports the choice through onVideoRewardBack. positon is shared between the two
 * image click handlers and the submit handler. Option n can only be chosen when iCount is at least
 * n. Submit passes 1 or 2 after the dismiss.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.utils.ToastUtil

class VideoRewardPopup(context: Context, iCount: Int, onVideoRewardBack: OnVideoRewardBack) :
    BottomPopupView(context) {

    /**
     * 0 means nothing is chosen; it becomes 1 or 2 only when the balance covers that option.
     */
    private var positon = 0
    var iCount = 0
    var onVideoRewardBack: OnVideoRewardBack

    override fun getImplLayoutId(): Int = R.layout.pop_reward

    init {
        this.iCount = iCount
        this.onVideoRewardBack = onVideoRewardBack

    }

    override fun onCreate() {
        super.onCreate()
        val tv_iCount = findViewById<TextView>(R.id.tv_iCount)
        tv_iCount.setText("剩余i豆：" + iCount.toString())
        // With a balance of 0, positon stays 0, so submit only shows the toast until a valid
        // option is tapped.
        if (iCount > 0) {
            positon = 1
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_one_select)
            findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_two_no)
        }

        findViewById<ImageView>(R.id.iv_one).setOnClickListener {
            // For example, with iCount 1 option one can be selected, but tapping option two shows
            // a toast and leaves the current choice unchanged.
            if (iCount < 1) {
                ToastUtil.toastShortMessage("您的i豆暂时不够")
            } else {
                positon = 1
                findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_one_select)
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_two_no)
            }
        }
        findViewById<ImageView>(R.id.iv_two).setOnClickListener {
            if (iCount < 2) {
                ToastUtil.toastShortMessage("您的i豆暂时不够")
            } else {
                positon = 2
                findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_one_no)
                findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_two_select)
            }
        }

        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if (positon == 0) {
                ToastUtil.toastShortMessage("请选择打赏的i豆")
            } else {
                // The callback fires only after the dismiss completes, always with 1 or 2.
                dismissWith {
                    onVideoRewardBack.onRewardPosition(positon)
                }
            }
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at half the screen height, for example 1000px on a 2000px screen.
        return (XPopupUtils.getScreenHeight(context) * .5f).toInt()
    }
}
