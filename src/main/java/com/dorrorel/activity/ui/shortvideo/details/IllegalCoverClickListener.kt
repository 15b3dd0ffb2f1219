/*
 * Singleton click handler that does nothing, so a view it is set on absorbs taps without any
 * action.
 */
package com.dorrorel.activity.ui.shortvideo.details

import android.view.View

object IllegalCoverClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //只消费点击，不做处理
    }
}
