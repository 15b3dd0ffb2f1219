/*
 * One file-level timestamp throttles all callers. A call is accepted and recorded only after
 * enough milliseconds have passed since the last accepted one. Example with the default 1500: if
 * the last accepted call was at 1000, a call at 2400 is rejected and one at 2500 passes.
 */
package com.dorrorel.basic.utils

private const val CLICK_THRESHOLD = 1500
private var lastTime = 0L

fun <T> T.click(): T? {
    val current = System.currentTimeMillis()
    return if ((current - lastTime) < CLICK_THRESHOLD) null else this.apply { lastTime = current }
}

/**
 * Plain-call form of T.click(): callers write click(view) as well as view.click().
 */
@JvmName("clickOf")
fun <T> click(t: T): T? = t.click()

fun resetClickTime() {
    lastTime = 0L
}

fun <T> T.click(threshold: Int): T? {
    val current = System.currentTimeMillis()
    return if ((current - lastTime) < threshold) null else this.apply { lastTime = current }
}

@JvmName("clickOf")
fun <T> click(t: T, threshold: Int): T? = t.click(threshold)

/**
 * Requires strictly more than 1500 ms, so a gap of exactly 1500 fails here but passes T.click().
 */
fun click(): Boolean {
    val current = System.currentTimeMillis()
    return if ((current - lastTime) > CLICK_THRESHOLD) {
        lastTime = current
        true
    } else false
}
