/*
 * A popup attached to an anchor view that offers three proportion choices as radio buttons and
 * reports the choice as a code: 1 for one_than_one, 2 for three_than_four, 3 for full_screen.
 * Click handlers are wired in onCreate and call whichever listener is stored at click time.
 */
package com.dorrorel.activity.ui.shortvideo.record.pop

import android.content.Context
import android.widget.RadioButton
import com.lxj.xpopup.core.AttachPopupView
import com.dorrorel.activity.R

class ProportionPop(context: Context) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_proportion
    }

    override fun onCreate() {
        super.onCreate()
        // Each handler sets the checked state of all three buttons by hand, so exactly one of them
        // stays checked after any click.
        findViewById<RadioButton>(R.id.one_than_one).setOnClickListener {
            findViewById<RadioButton>(R.id.one_than_one).isChecked = true
            findViewById<RadioButton>(R.id.three_than_four).isChecked = false
            findViewById<RadioButton>(R.id.full_screen).isChecked = false
            confirmProportionListener.invoke(1)
        }
        findViewById<RadioButton>(R.id.three_than_four).setOnClickListener {
            findViewById<RadioButton>(R.id.one_than_one).isChecked = false
            findViewById<RadioButton>(R.id.three_than_four).isChecked = true
            findViewById<RadioButton>(R.id.full_screen).isChecked = false
            confirmProportionListener.invoke(2)
        }
        findViewById<RadioButton>(R.id.full_screen).setOnClickListener {
            findViewById<RadioButton>(R.id.one_than_one).isChecked = false
            findViewById<RadioButton>(R.id.three_than_four).isChecked = false
            findViewById<RadioButton>(R.id.full_screen).isChecked = true
            confirmProportionListener.invoke(3)
        }
    }

    /**
     * Defaults to a no-op, so clicks before a listener is set only change the checked state. The
     * field is read at click time, so the listener can be set before or after onCreate.
     */
    private var confirmProportionListener: (Int) -> Unit = {}

    fun setOnConfirmProportionListener(v: (Int) -> Unit) {
        confirmProportionListener = v
    }

}
