/*
 * A bottom sheet with three buttons: two of them call callbacks set by the caller, and the third
 * only dismisses the sheet. The callbacks start as no-ops. Each click handler reads its property
 * when the click fires, so a listener assigned after onCreate still takes effect.
 */
package com.dorrorel.activity.ui.newcommunity.fragment.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick

class BackTopPagePop(context: Context) : BottomPopupView(context) {

    /**
     * Kept only so setVisibe can reach this button later. It stays null until onCreate runs, so
     * calling setVisibe before then does nothing.
     */
    private var returnToEdit: TextView? = null

    var returnToEditListener: () -> Unit = {}
    var saveAndExitListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        returnToEdit = findViewById(R.id.return_to_edit)
        findViewById<TextView>(R.id.return_to_edit).setOnClick(500) {
            returnToEditListener()
        }
        findViewById<TextView>(R.id.save_and_exit).setOnClick(500) {
            saveAndExitListener()
        }
        findViewById<TextView>(R.id.exit_edit_clean).setOnClick(500) {
            dismiss()
        }

    }

    fun setOnReturnToEditListener(v: () -> Unit) {
        returnToEditListener = v
    }

    fun setOnSaveAndExitListener(v: () -> Unit) {
        saveAndExitListener = v
    }

    /**
     * Only makes the return button visible. Nothing here hides it again.
     */
    fun setVisibe(){
        returnToEdit?.visibility = View.VISIBLE
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_backtoppage
    }
}
