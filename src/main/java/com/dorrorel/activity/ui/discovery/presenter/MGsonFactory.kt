/*
 * Supplies a new default Gson instance on every invocation.
 */
package com.dorrorel.activity.ui.discovery.presenter

import com.google.gson.Gson

internal object MGsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
