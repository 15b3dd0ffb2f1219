/*
 * A function object that builds a new default Gson instance on every invocation.
 */
package com.dorrorel.activity.ui.discovery

import com.google.gson.Gson

object GsonSupplier : () -> Gson {
    override fun invoke() = Gson()
}
