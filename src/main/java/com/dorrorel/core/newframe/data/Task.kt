/*
 * Immutable record of eight required fields with no defaults, compared and copied by value.
 */
package com.dorrorel.core.newframe.data

data class Task(
    val icon: String,
    val title: String,
    val subtitle: String,
    val isFinish: Int,
    val message: String,
    val type: Int,
    val url: String,
    val usageScenarioType: Int
)
