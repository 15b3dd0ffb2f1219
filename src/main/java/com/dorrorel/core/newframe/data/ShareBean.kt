/*
 * Parcelable share payload of title, text, image URL and web link, with the parceling code
 * generated by @Parcelize.
 */
package com.dorrorel.core.newframe.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareBean(
    var title: String,
    var content: String,
    var imageUrl: String,
    var webLink: String
) : Parcelable
