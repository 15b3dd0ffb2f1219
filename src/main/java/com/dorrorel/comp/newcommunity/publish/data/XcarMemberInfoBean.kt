/*
 * Parcels an Info payload with an error code and message, writing the payload first through its
 * own writeToParcel.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class XcarMemberInfoBean(
    var data: Info,
    var errorCode: Int,
    var errorMsg: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    data.writeToParcel(parcel, 0)
    parcel.writeInt(errorCode)
    parcel.writeString(errorMsg)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<XcarMemberInfoBean> {
    override fun createFromParcel(pin: Parcel): XcarMemberInfoBean {
      // Arguments are evaluated left to right, so Info must read exactly what it wrote before the
      // code and message are read.
      return XcarMemberInfoBean(Info.CREATOR.createFromParcel(pin), pin.readInt(), pin.readString())
    }

    override fun newArray(size: Int): Array<XcarMemberInfoBean?> = Array(size) { null }
  }
}
