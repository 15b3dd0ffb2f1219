/*
 * Pairs a category name with its sticker groups, read from matching JSON keys through Gson
 * annotations.
 */
package com.dorrorel.activity.ui.shortvideo.component.sticker.model

import com.google.gson.annotations.SerializedName
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup
import java.io.Serializable

/**
 * The stickers list defaults to null, so callers must null-check it before iterating.
 */
data class StickerCategory(@SerializedName("categoryName") var categoryName: String = "",
                           @SerializedName("stickers") var stickers: List<StickerGroup>? = null) : Serializable
