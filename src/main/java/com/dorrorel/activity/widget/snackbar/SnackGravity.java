/*
 * Two placements for a snack bar; SnackUtil always builds its bar with TOP.
 */
package com.dorrorel.activity.widget.snackbar;

public enum SnackGravity {
    TOP, BOTTOM
}
