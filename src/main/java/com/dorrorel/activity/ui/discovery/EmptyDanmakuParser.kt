/*
 * A danmaku parser whose parse() always returns a new, empty Danmakus collection and reads no
 * data.
 */
package com.dorrorel.activity.ui.discovery

import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser

class EmptyDanmakuParser : BaseDanmakuParser() {
    override fun parse() = Danmakus()
}
