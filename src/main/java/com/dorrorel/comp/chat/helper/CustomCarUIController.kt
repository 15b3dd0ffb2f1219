/*
 * Renders one custom chat message into the content area that the chat UI supplies. It inflates a
 * layout, attaches it to the parent and fills its text from the message, or with a fixed
 * unsupported-message label when data is null.
 */
package com.dorrorel.comp.chat.helper

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.comp.chat.R
import com.dorrorel.configuration.sGetApplicationContext

class CustomCarUIController {
    private val TAG = CustomCarUIController::class.java.simpleName

    fun onDraw(parent: ICustomMessageViewGroup, data: CustomMessage?) {
        val view = LayoutInflater.from(sGetApplicationContext()).inflate(
            R.layout.chat_custom_message_car_layout,
            null,
            false
        )
        parent.addMessageContentView(view)
        val tv: TextView = view.findViewById(R.id.test_custom_message_tv) as TextView
        if (data == null) {
            tv.setText("不支持的自定义消息")
        } else {
            tv.setText(data.text)
        }
        view.isClickable = true
        // A click on a null message logs an error and shows a short toast, while a click on a
        // non-null message does nothing more.
        view.setOnClickListener {
            if (data == null) {
                Log.e(TAG, "Do what?")
                ToastUtil.toastShortMessage("不支持的自定义消息")
                return@setOnClickListener
            }
        }
    }
}
