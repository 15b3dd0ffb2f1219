/*
 * Holds the chosen background music: its path, name, percent, duration and start position, plus
 * volumes for the original sound and the music. clear() resets it in place, and copy() writes
 * every field into another record.
 */
package com.dorrorel.activity.ui.shortvideo.edit.record

data class MusicRecord(
    var musicPath : String? = null,
    var musicName : String? = null,
    var musicPercent : Float = 0f,
    var musicDuration : Long? = null,
    var musicBeginPos : Long = 0,
    var originalVolume : Float = 0.5f,
    var musicVolume : Float = 0.5f
){
    fun clear() {
        this.musicName = null
        this.musicPath = null
        this.musicPercent = 0f
        this.musicDuration = null
        this.musicBeginPos = 0
        // Both volumes reset to 0.5, matching the constructor defaults, not to zero.
        this.originalVolume = 0.5f
        this.musicVolume = 0.5f
    }

    // Copies this record's values into the given record
    fun copy(musicRecord : MusicRecord) {
        musicRecord.musicPath = this.musicPath
        musicRecord.musicName = this.musicName
        musicRecord.musicPercent = this.musicPercent
        musicRecord.musicDuration = this.musicDuration
        musicRecord.musicBeginPos = this.musicBeginPos
        musicRecord.originalVolume = this.originalVolume
        musicRecord.musicVolume = this.musicVolume
    }
}
