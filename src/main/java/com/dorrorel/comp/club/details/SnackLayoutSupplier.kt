/*
 * Lets a host hand out the CompatCoordinatorLayout used for snack messages.
 */
package com.dorrorel.comp.club.details

import com.dorrorel.lib.widgets.view.refresh.CompatCoordinatorLayout

interface SnackLayoutSupplier {

    fun getSnackLayout(): CompatCoordinatorLayout
}
