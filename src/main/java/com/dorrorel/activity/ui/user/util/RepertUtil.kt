package com.dorrorel.activity.ui.user.util

import com.dorrorel.comp.db.data.Action

/**
 * Keeps the seven-day activity pages from showing twice: shown pages are stored as Action rows.
 */
object RepertUtil {

    /** The links, in order and without repeats, whose url is not among the shown actions. */
    fun actionList(links: List<String>?, shown: List<Action>): List<String> {
        val shownUrls = shown.map { it.url }.toSet()
        return links.orEmpty().filter { it !in shownUrls }.distinct()
    }
}
