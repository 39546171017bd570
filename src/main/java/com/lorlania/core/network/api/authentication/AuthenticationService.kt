/*
 * Retrofit interface for the authentication endpoints. Each suspend call returns the parsed body
 * and throws on a non-2xx reply.
 */
package com.lorlania.core.network.api.authentication

import com.lorlania.core.network.api.authentication.model.AppConfiguration
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest
import com.lorlania.core.network.api.authentication.model.GuestLoginResponse
import com.lorlania.core.network.api.authentication.model.ValidateRoomRequest
import com.lorlania.core.network.api.authentication.model.ValidateRoomResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationService {
    /**
     * The os_type query is fixed in the path, so every config request carries it. The path has no
     * leading slash, so Retrofit resolves it under the base URL's path.
     */
    @GET("api/config?os_type=watchparty")
    suspend fun getAppConfigurationDetails(@Header("version") version: String): AppConfiguration

    @POST("api/roomconnectionstatus/login")
    suspend fun guestLogin(@Body createGuestLoginRequest: CreateGuestLoginRequest): GuestLoginResponse

    @POST("api/thirdparty/validateExtTokenAndProvisionRoom")
    suspend fun validateExtTokenAndProvisionRoom(@Body validateRoomRequest: ValidateRoomRequest): ValidateRoomResponse
}
