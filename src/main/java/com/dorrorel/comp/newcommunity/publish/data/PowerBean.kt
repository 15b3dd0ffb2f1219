/*
 * Carries a record of string fields, an int and a list of UsersGrade entries, and lets Android's
 * Parcel move it between components. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together. The grade list is sent as its size, followed by each entry written by that entry's own
 * writeToParcel.
 */
package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcel
import android.os.Parcelable

data class PowerBean (

    var create_time: String,
    var grade_id: String,
    var id: String,
    var name: String,
    var notes: String,
    var sign: String,
    var tupid: Int,
    var update_time: String,
    var usersGrade: List<UsersGrade>,
    var users_type: String

):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the only schema. Adding, removing or reordering a write without
     * the matching read in createFromParcel misaligns every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create_time)
        parcel.writeString(grade_id)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(notes)
        parcel.writeString(sign)
        parcel.writeInt(tupid)
        parcel.writeString(update_time)
        // The count goes first so the reader knows how many entries to rebuild; an empty list
        // writes 0 and no entries.
        parcel.writeInt(usersGrade.size)
        for (i in usersGrade){
            // Entries are written inline with flags 0, so UsersGrade.CREATOR must consume exactly
            // what UsersGrade.writeToParcel produces.
            i.writeToParcel(parcel, 0)
        }
        parcel.writeString(users_type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerBean> = object : Parcelable.Creator<PowerBean> {
            override fun createFromParcel(parcel: Parcel): PowerBean {
                val creat = parcel.readString()
                val grade = parcel.readString()
                val id = parcel.readString()
                val name = parcel.readString()
                val notes = parcel.readString()
                val sign = parcel.readString()
                val tupid = parcel.readInt()
                val updateTime = parcel.readString()
                // grade list is written as a count followed by the entries
                val size = parcel.readInt()
                // For example, a size of 3 reads three entries back to back, and the next
                // readString then yields users_type.
                val grades = ArrayList<UsersGrade>(size).apply {
                    for (i in (0 until size)){
                        add(UsersGrade.CREATOR.createFromParcel(parcel))
                    }
                }
                val type = parcel.readString()
                return PowerBean(creat,grade,id,name,notes,sign,tupid,updateTime,grades,type)
            }

            // Backs typed array creation; every slot starts as null.
            override fun newArray(size: Int): Array<PowerBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
