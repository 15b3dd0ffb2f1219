package com.dorrorel.lib.widgets.view.text

/**
 * Receives the ID and name of the clicked user.
 */
interface IUserClickListener {
    /**
     * Callback method to be invoked when the user is enabled and clicked
     *
     * @param id   The user ID.
     * @param name The user name.
     */
    fun onUserClick(id: Long, name: String)
}
