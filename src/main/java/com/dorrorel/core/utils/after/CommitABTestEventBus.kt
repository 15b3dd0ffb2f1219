/*
 * Carries one A/B test value as a string in an immutable data class, with equality and copy
 * generated from that single field.
 */
package com.dorrorel.core.utils.after

data class CommitABTestEventBus(
    val commitABTest:String
){

}
