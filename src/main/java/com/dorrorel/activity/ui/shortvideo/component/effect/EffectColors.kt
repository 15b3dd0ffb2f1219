package com.dorrorel.activity.ui.shortvideo.component.effect

/**
 * Colour of each scene effect, by its position in the effect list. The range an effect covers is
 * marked on the timeline in this colour, so neighbouring effects must differ.
 */
val EFFECT_COLOR = intArrayOf(
        0xCCFF5A5F.toInt(), 0xCCFFB400.toInt(), 0xCC00A699.toInt(), 0xCC3B82F6.toInt(),
        0xCC8B5CF6.toInt(), 0xCCEC4899.toInt(), 0xCC22C55E.toInt(), 0xCCF97316.toInt(),
        0xCC06B6D4.toInt(), 0xCC84CC16.toInt(), 0xCCA855F7.toInt(), 0xCCEAB308.toInt())
