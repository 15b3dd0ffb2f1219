/*
 * Exposes the IStart a fragment uses for launching, looked up by ActivityStartDelegate.
 */
package com.dorrorel.core.app

interface IStartHelper {
    val startDelegate: IStart
}
