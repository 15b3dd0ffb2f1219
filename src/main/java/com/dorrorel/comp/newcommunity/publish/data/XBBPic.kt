/*
 * Carries one picture's width, height and URL as strings through an Android Parcel.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class XBBPic(
    var width: String,
    var height: String,
    var url: String

) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeString(width)
    writeString(height)
    writeString(url)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<XBBPic> {
    /**
     * Reads the three strings in the order writeToParcel wrote them, so reordering either side
     * would swap fields.
     */
    override fun createFromParcel(parcel: Parcel) = XBBPic(parcel.readString(), parcel.readString(), parcel.readString())


    override fun newArray(size: Int): Array<XBBPic?> = Array(size) { null }
  }
}
