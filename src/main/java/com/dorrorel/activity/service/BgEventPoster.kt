/*
 * Reacts to each emitted background list by posting TabBgEvent(true) on the default EventBus.
 */
package com.dorrorel.activity.service

import com.dorrorel.activity.ui.motorcycle.TabBgEvent
import com.dorrorel.comp.db.data.BackgroundInfo
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

internal object BgEventPoster : Consumer<List<BackgroundInfo>> {
    override fun accept(t: List<BackgroundInfo>) {
        // Contents unused; empty lists also post.
        EventBus.getDefault().post(TabBgEvent(true))
    }
}
