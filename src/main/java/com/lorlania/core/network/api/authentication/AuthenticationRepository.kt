/*
 * Declares the authentication calls as flows of Resource: the app configuration for a version,
 * guest login, and external-token validation with room provisioning. Each takes the same argument
 * as its AuthenticationService counterpart.
 */
package com.lorlania.core.network.api.authentication

import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest
import com.lorlania.core.network.api.authentication.model.GuestLoginResponse
import com.lorlania.core.network.api.authentication.model.ValidateRoomRequest
import com.lorlania.core.network.api.authentication.model.ValidateRoomResponse
import kotlinx.coroutines.flow.Flow

interface AuthenticationRepository {
    /**
     * The version string is the one the service sends as its version header.
     */
    suspend fun getAppConfigurationDetails(version: String): Flow<Resource<AppConfiguration>>

    suspend fun guestLogin(createGuestLoginRequest: CreateGuestLoginRequest): Flow<Resource<GuestLoginResponse>>

    suspend fun validateExtTokenAndProvisionRoom(validateRoomRequest: ValidateRoomRequest): Flow<Resource<ValidateRoomResponse>>
}
