/*
 * Supplies a BaseCacheStuffer.Proxy whose drawing-preparation and resource-release hooks both do
 * nothing for every danmaku, whatever thread calls them.
 */
package com.dorrorel.activity.ui.discovery

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer

class DanmakuCacheStufferAdapter : BaseCacheStuffer.Proxy() {
    override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {}
    override fun releaseResource(danmaku: BaseDanmaku) {}
}
