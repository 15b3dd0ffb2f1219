/*
 * Holds one effect's settings: an effect code, a start and stop position, and a colour with the
 * percentages where it starts and stops. Every field is mutable, so clear() resets an instance in
 * place to the constructor defaults.
 */
package com.dorrorel.activity.ui.shortvideo.edit.record

data class EffectRecord (
    var effectCode : String? = null,
    var startPos : Float = 0F,
    var stopPos : Float = 0F,
    var color: Int = 0,
    var colorStartPercent : Float = 0f,
    var colorStopPercent : Float = 0f
){
    fun clear() {
        effectCode = null
        startPos = 0F
        stopPos = 0F
        color = 0
        colorStartPercent = 0f
        colorStopPercent = 0f
    }

    /**
     * Equal only when the other object has exactly the same class and all six properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EffectRecord

        if (effectCode != other.effectCode) return false
        if (startPos != other.startPos) return false
        if (stopPos != other.stopPos) return false
        if (color != other.color) return false
        if (colorStartPercent != other.colorStartPercent) return false
        if (colorStopPercent != other.colorStopPercent) return false

        return true
    }

    /**
     * Combines the six properties with the multiply-by-31 scheme, so changing any field after the
     * record is stored in a hash-based set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = effectCode?.hashCode() ?: 0
        result = 31 * result + startPos.hashCode()
        result = 31 * result + stopPos.hashCode()
        result = 31 * result + color
        result = 31 * result + colorStartPercent.hashCode()
        result = 31 * result + colorStopPercent.hashCode()
        return result
    }
}
