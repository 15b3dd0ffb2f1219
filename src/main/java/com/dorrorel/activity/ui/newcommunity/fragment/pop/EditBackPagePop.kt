/*
 * A bottom sheet shown when leaving the edit page. One button calls the save callback and one
 * calls the leave-without-saving callback; the sheet does not dismiss itself on either. The third
 * button only dismisses it.
 */
package com.dorrorel.activity.ui.newcommunity.fragment.pop

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick

/**
 *@description 编辑页点击返回弹窗
 */
class EditBackPagePop(context: Context) : BottomPopupView(context) {




    /**
     * Both callbacks default to no-ops. They are read when a click fires, so they can be set
     * before or after creation.
     */
    var saveFinishListener: () -> Unit = {}
    var unSaveListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView>(R.id.save_finish).setOnClick(500) {
            saveFinishListener()
        }
        findViewById<TextView>(R.id.un_save).setOnClick(500) {
            unSaveListener()
        }
        findViewById<TextView>(R.id.exit_edit_clean).setOnClick(500) {
            dismiss()
        }

    }

    fun setOnSaveFinishListener(v: () -> Unit) {
        saveFinishListener = v
    }

    fun setOnUnSaveListener(v: () -> Unit) {
        unSaveListener = v
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_edit_back_page
    }
}
