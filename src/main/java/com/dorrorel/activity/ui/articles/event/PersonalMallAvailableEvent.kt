/*
 * Carries a mall-URL availability flag, set from the constructor argument.
 */
package com.dorrorel.activity.ui.articles.event

class PersonalMallAvailableEvent constructor(available: Boolean) {
    var mallUrlAvailable = true

    init {
        mallUrlAvailable = available
    }
}
