/*
 * Parcels a picture's int width, height and URL, and tests whether the picture is tall.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class XBBPicInt(
    var width: Int,
    var height: Int,
    var url: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeInt(width)
    writeInt(height)
    writeString(url)
  }

  /**
   * Height 1200 over width 600 gives 2.0, so true; width 0 gives Infinity (true), or NaN (false)
   * when height is also 0.
   */
  fun isLongPic(): Boolean {
    return height.toDouble() / width > 1.5
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<XBBPicInt> {
    override fun createFromParcel(parcel: Parcel) = XBBPicInt(parcel.readInt(), parcel.readInt(), parcel.readString())


    override fun newArray(size: Int): Array<XBBPicInt?> = Array(size) { null }
  }
}
