/*
 * Callback interface with two hooks, one for opening barrage and one for closing it.
 */
package com.dorrorel.comp.player.barrage

interface IVideoBarrageListener{
    fun onOpenBarrage()

    fun onCloseBarrage()
}
