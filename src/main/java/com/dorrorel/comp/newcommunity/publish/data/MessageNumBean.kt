/*
 * Passes a set of nullable message and notification counters between Android components as a
 * Parcelable. writeToParcel writes each of the eight fields as a presence flag, followed by its
 * value when it is present. The Parcel constructor, reached through CREATOR, reads the fields back
 * in the same fixed order.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class MessageNumBean(
        //消息
        var message: Int?,
        //个人消息
        var personalMessage: Int?,
        //系统通知
        var systemNotification: Int?,
        //我的粉丝
        var fansNum: Int?,
        //消息总数
        var allNum: Int?,
        //悬浮按钮消息数
        var floatNum: Int?,
        var type: Int?,
        var gogoOrderNum: Int?
) : Parcelable {
    /**
     * Each field is read as a flag int, and only a non-zero flag is followed by a value int, so
     * null comes back as null rather than 0; the eight reads must keep writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    /**
     * For message=5 and personalMessage=null the parcel starts 1, 5, 0, so adding, removing or
     * reordering a field here must change the constructor the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // run yields the non-null Unit from writeInt, so the elvis branch runs only when the field
        // itself is null.
        message?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }

        personalMessage?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
        systemNotification?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
        fansNum?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
        allNum?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
        floatNum?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
        type?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
        gogoOrderNum?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MessageNumBean> {
            override fun createFromParcel(parcel: Parcel): MessageNumBean {
                return MessageNumBean(parcel)
            }

            override fun newArray(size: Int): Array<MessageNumBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
