package com.dorrorel.activity.ui.user

import android.content.Intent
import android.os.Bundle
import com.dorrorel.comp.navigator.ContextHelper

/**
 * Starts MessageIndexActivity with args as extras, passing 1 to startActivity.
 */
fun onMessageIndexOpen(helper: ContextHelper, args: Bundle) {
    val intent = Intent(helper.context, MessageIndexActivity::class.java)
    intent.putExtras(args)
    helper.startActivity(intent, 1)
}
