@file:JvmName("AccessRequestDesDialogKt")

package com.dorrorel.lib.widgets.view

import android.os.Bundle

import androidx.fragment.app.FragmentManager

/**
 * Permission type codes passed in the "types" list; iconForType, titleForType and
 * descriptionForType map each code to its row content.
 */
const val TYPE_MOBILE = 1

const val TYPE_STORAGE = 2

const val TYPE_POSITION = 3

const val TYPE_CAMERA = 4

const val TYPE_ADDRESS_BOOK = 5

const val TYPE_RECORD = 6


fun showAccessRequestDesDialog(fragmentManager: FragmentManager, types: ArrayList<Int>, listener: AccessRequestDesDialog.OnAccessRequestDesClickListener) {
    val dialog = AccessRequestDesDialog()
    val bundle = Bundle()
    bundle.putIntegerArrayList("types", types)
    dialog.arguments = bundle
    dialog.show(fragmentManager, "user_permission", listener)
}
