/*
 * Holds face-shape adjustment settings as parallel tables: entry i of the key, icon and label
 * arrays describes the same option, so all three must keep the same order and length of eight.
 * Default parameters use the same keys, each set to 0.5f.
 */
package com.dorrorel.activity.ui.shortvideo.component.beauty

import com.dorrorel.activity.R

val BEAUTY_PLASTICS = arrayOf("eyeSize", "chinSize", "noseSize", "mouthWidth", "archEyebrow", "jawSize", "eyeAngle", "eyeDis")
val BEAUTY_PLASTICS_ICON = intArrayOf(
    R.drawable.tutu_ic_plastic_eye,
    R.drawable.tutu_ic_plastic_chin,
    R.drawable.tutu_ic_plastic_nose,
    R.drawable.tutu_ic_plastic_mouth,
    R.drawable.tutu_ic_plastic_archeyebrow,
    R.drawable.tutu_ic_plastic_jaw,
    R.drawable.tutu_ic_plastic_eyeangle,
    R.drawable.tutu_ic_plastic_eyedis)
val BEAUTY_PLASTICS_STRING = intArrayOf(
    R.string.text_sv_plastic_eye,
    R.string.text_sv_plastic_chin,
    R.string.text_sv_plastic_nose,
    R.string.text_sv_plastic_mouth,
    R.string.text_sv_plastic_archeyebrow,
    R.string.text_sv_plastic_jaw,
    R.string.text_sv_plastic_eyeangle,
    R.string.text_sv_plastic_eyedis)
val BEAUTY_PLASTIC_DEFAULT_PARAMS = mapOf("eyeSize" to 0.5f, "chinSize" to 0.5f,"noseSize" to 0.5f, "mouthWidth" to 0.5f, "archEyebrow" to 0.5f, "jawSize" to 0.5f,"eyeAngle" to 0.5f, "eyeDis" to 0.5f)

/**
 * This and WHITE_DEFAULT_VALUE can be read anywhere but set only within this file.
 */
var DEFAULT_VALUE = 50
    private set
var WHITE_DEFAULT_VALUE = 25
    private set
