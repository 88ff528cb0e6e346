/*
 * Retrofit GET to getIptvApp with three optional query parameters, where Retrofit leaves out null
 * ones, emitting an AppResult of PackageModel items.
 */
package com.app.data.repository.pkg

import com.app.data.model.PackageModel
import com.app.domain.entity.AppResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface PackageApiService {
    @GET("getIptvApp")
    fun getIptvApp(
        @Query("sign") sign: String?,
        @Query("pkg") pkg: String?,
        @Query("platform") platform: String?
    ): Observable<AppResult<PackageModel>>
}
