/*
 * Enum declaring the two constants W and TEN_W, with no fields or methods.
 */
package com.dorrorel.core.utils

enum class Level {
    W, TEN_W
}
