/*
 * Wraps a page of Parcelable items, made of two optional lists and a hasMore value, so the page
 * can be parcelled. writeToParcel writes each list, then hasMore, and createFromParcel reads the
 * same sequence back. writeParcelable stores each item's class name with it, so CREATOR can
 * rebuild items without knowing T; it returns ListResponse<Parcelable>.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class ListResponse<T : Parcelable>(
        var list: List<T>?,
        var lists: List<T>?,
        var hasMore: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListResponse<Parcelable>> {
            override fun createFromParcel(parcel: Parcel): ListResponse<Parcelable> {
                val list =
                    if (parcel.readInt() != 0) {
                        var numList = parcel.readInt()
                        // The capacity is set from the stored size, and the loop reads exactly
                        // that many items; for example, size 3 reads three parcelables and stops
                        // at 0.
                        ArrayList<Parcelable>(numList)
                            .apply {
                                while (numList != 0) {
                                    // ListResponse's class loader resolves each item's class from
                                    // the name stored with it.
                                    add(parcel.readParcelable(ListResponse::class.java.classLoader))
                                    numList--
                                }
                            }
                    }
                    else null

                // This is read second because writeToParcel writes lists after list.
                val lists =
                    if (parcel.readInt() != 0) {
                        var numLists = parcel.readInt()
                        ArrayList<Parcelable>(numLists).apply {
                            while (numLists != 0) {
                                add(parcel.readParcelable(ListResponse::class.java.classLoader))
                                numLists--
                            }
                        }
                    }
                    else null

                return ListResponse(
                    list,
                    lists,
                    parcel.readInt() // hasMore: Int
                )
            }

            override fun newArray(size: Int): Array<ListResponse<Parcelable>?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    // Each list is written as a presence flag, then its size and items
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.list?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: run { dest.writeInt(0) }
        this.lists?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                dest.writeParcelable(it, flags)
            }
        } ?: run { dest.writeInt(0) }
        // hasMore is written after both list blocks, matching the final read in createFromParcel.
        dest.writeInt(hasMore)
    }
}
