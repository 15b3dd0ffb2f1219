/*
 * Declares a marker annotation with no elements.
 */
package com.dorrorel.activity.ui.personal;

public @interface DeleteOldPersonal {
}
