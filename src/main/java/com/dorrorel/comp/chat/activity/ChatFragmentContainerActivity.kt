/*
 * Base container for chat screens that starts the IM SDK on creation and uses one theme for day
 * and night.
 */
package com.dorrorel.comp.chat.activity

import android.os.Bundle
import com.dorrorel.comp.chat.ImInitUtil
import com.dorrorel.comp.chat.R
import com.dorrorel.core.AbsContainerActivity

open class ChatFragmentContainerActivity : AbsContainerActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so ChatDetailActivity's login check comes after this
        // initialisation.
        ImInitUtil.getInstance().initImSdk()
    }

    override fun getDayTheme() = R.style.AppTheme

    override fun getNightTheme() = R.style.AppTheme
}
