/*
 * Top-level helpers that compare Build.VERSION.SDK_INT with a release's version code. Each is true
 * when the device runs that release or a later one. One more helper returns the name of the
 * external-storage read permission.
 */
package com.dorrorel.basic.utils

import android.Manifest
import android.os.Build

fun hasJellyBean(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN

fun hasJellyBeanMR1(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1

fun hasKitKat(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

fun hasL(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

fun hasM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun hasN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun READ_EXTERNAL_STORAGE(): String = Manifest.permission.READ_EXTERNAL_STORAGE
