/*
 * Empty view contract for the tab host presenter; it declares no callbacks.
 */
package com.dorrorel.activity.ui.culturesubpage;

interface CultureSubpageInteractor {
}
