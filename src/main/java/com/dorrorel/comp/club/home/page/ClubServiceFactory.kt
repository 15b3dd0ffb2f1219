/*
 * Supplies a ClubApiService on each call by having the shared Retrofit instance build an
 * implementation of that interface.
 */
package com.dorrorel.comp.club.home.page

import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.core.network.RetrofitManager

object ClubServiceFactory : Function0<ClubApiService> {
    override fun invoke(): ClubApiService {
        return RetrofitManager.retrofit.create(ClubApiService::class.java)
    }
}
