/*
 * Notified when a mission completes, with an integer score and a description.
 */
package com.dorrorel.comp.views.floating

interface IMission {
    fun onMissionComplete(score: Int, description: String)
}
