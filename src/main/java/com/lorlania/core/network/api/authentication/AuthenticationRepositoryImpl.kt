/*
 * Implements the authentication repository by wrapping each AuthenticationService call in a lambda
 * passed to networkCall.sendRequest, returning the resulting Flow of Resource values. The
 * repository keeps no state beyond its two injected collaborators. The service call runs only when
 * sendRequest invokes the lambda.
 */
package com.lorlania.core.network.api.authentication

import com.lorlania.core.network.NetworkCall
import com.lorlania.core.network.Resource
import com.lorlania.core.network.api.authentication.model.AppConfiguration
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest
import com.lorlania.core.network.api.authentication.model.GuestLoginResponse
import com.lorlania.core.network.api.authentication.model.ValidateRoomRequest
import com.lorlania.core.network.api.authentication.model.ValidateRoomResponse
import kotlinx.coroutines.flow.Flow

class AuthenticationRepositoryImpl(
    private val networkCall: NetworkCall,
    private val authenticationService: AuthenticationService
) : AuthenticationRepository {
    /**
     * Passes the app version straight through; callers collect the returned Flow to receive the
     * configuration wrapped in Resource.
     */
    override suspend fun getAppConfigurationDetails(appVersion: String): Flow<out Resource<AppConfiguration>> {
        return networkCall.sendRequest {
            authenticationService.getAppConfigurationDetails(
                appVersion
            )
        }
    }

    override suspend fun guestLogin(createGuestLoginRequest: CreateGuestLoginRequest): Flow<out Resource<GuestLoginResponse>> {
        return networkCall.sendRequest { authenticationService.guestLogin(createGuestLoginRequest) }
    }

    /**
     * Same pattern as guestLogin: the validation request is forwarded unchanged, and sendRequest
     * decides how the outcome is wrapped.
     */
    override suspend fun validateExtTokenAndProvisionRoom(validateRoomRequest: ValidateRoomRequest): Flow<out Resource<ValidateRoomResponse>> {
        return networkCall.sendRequest {
            authenticationService.validateExtTokenAndProvisionRoom(
                validateRoomRequest
            )
        }
    }
}
