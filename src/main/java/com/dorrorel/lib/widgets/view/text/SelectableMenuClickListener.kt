package com.dorrorel.lib.widgets.view.text

/**
 * Called with the tapped entry's index and text, before the menu dismisses.
 */
fun interface SelectableMenuClickListener {
    /**
     * Callback method to be invoked when menu is clicked
     *
     * @param which The index of menu item.
     * @param item  The menu item text.
     */
    fun onMenuItemClicked(which: Int, item: String)
}
