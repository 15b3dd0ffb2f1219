/*
 * Supplies a new XPlayerManager each time it is invoked as a function.
 */
package com.dorrorel.comp.player

object PlayerFactory : () -> XPlayerManager {
    override fun invoke(): XPlayerManager {
        return XPlayerManager()
    }
}
