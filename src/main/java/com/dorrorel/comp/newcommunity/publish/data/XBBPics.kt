/*
 * Parcels a count and a list of XBBPic as the count, the list length, then each picture, and reads
 * them back in the same order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class XBBPics(
    var count: Int,
    var list: List<XBBPic>
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(count)
    parcel.writeInt(list.size)
    list.forEach {
      it.writeToParcel(parcel, 0)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<XBBPics> {
    override fun createFromParcel(pin: Parcel): XBBPics {
      val count = pin.readInt()
      // The loop runs on this stored length, not on count; count 9 with two pictures is parcelled
      // as 9, 2, then six strings.
      val size = pin.readInt()
      val list = ArrayList<XBBPic>(size)
      for (i in 0 until size) list.add(i, XBBPic.CREATOR.createFromParcel(pin))
      return XBBPics(count, list)
    }

    override fun newArray(size: Int): Array<XBBPics?> = Array(size) { null }
  }
}
