/*
 * Holds a ClubApiService that Retrofit creates from the configuration's "retrofit" entry.
 */
package com.dorrorel.comp.club

import com.dorrorel.configuration.sGetConfiguration

import retrofit2.Retrofit

object ClubHandleUtil {
    /**
     * Built on first access; the cast throws if that entry is not a Retrofit instance.
     */
    private val mService: ClubApiService by lazy {
        (sGetConfiguration("retrofit") as Retrofit).create(ClubApiService::class.java)
    }
}
