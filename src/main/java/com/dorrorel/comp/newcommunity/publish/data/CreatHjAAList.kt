package com.dorrorel.comp.newcommunity.publish.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * One entry of a collection's content list. The screens only count and pass the entries on, so it
 * reads no fields.
 */
@Parcelize
class CreatHjAAList : Parcelable
