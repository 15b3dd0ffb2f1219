/*
 * Pairs each logo constant with its integer type code, 1 or 2.
 */
package com.dorrorel.holder.base

enum class XbbLogo(val type: Int) {
    LOGO_ESSENCE(1),
    LOGO_EDITOR_SELECTION(2),
}
