/*
 * Pairs each user check state with an integer status code, numbered 0 through 5 in declaration
 * order.
 */
package com.dorrorel.comp.self.media.data

enum class SelfMediaUserCheckStatus(var status: Int) {

    UNKONW(0),
    CHECKING(1),
    SUCCESS(2),
    FAILURE(3),
    TWICE_CHECK(4),
    TWICE_CHECK_FAILURE(5)

}
