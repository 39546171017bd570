package com.lorlania.core.network.api.authentication;

import com.lorlania.core.network.api.authentication.model.AppConfiguration;
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest;
import com.lorlania.core.network.api.authentication.model.GuestLoginResponse;
import com.lorlania.core.network.api.authentication.model.ValidateRoomRequest;
import com.lorlania.core.network.api.authentication.model.ValidateRoomResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ep2;
import unnamed.f41;
import unnamed.ji5;
import unnamed.p40;
import unnamed.uv2;

/**
 * These paths have no leading slash, unlike those in ChatMessageService.
 */
public interface AuthenticationService {
    /**
     * os_type=watchparty is fixed in the path, so every config request carries it; version is
     * passed through uv2.
     */
    @ep2("api/config?os_type=watchparty")
    @Nullable
    Object getAppConfigurationDetails(@uv2("version") @NotNull String version, @NotNull f41<? super AppConfiguration> continuation);

    @ji5("api/roomconnectionstatus/login")
    @Nullable
    Object guestLogin(@p40 @NotNull CreateGuestLoginRequest createGuestLoginRequest, @NotNull f41<? super GuestLoginResponse> continuation);

    @ji5("api/thirdparty/validateExtTokenAndProvisionRoom")
    @Nullable
    Object validateExtTokenAndProvisionRoom(@p40 @NotNull ValidateRoomRequest validateRoomRequest, @NotNull f41<? super ValidateRoomResponse> continuation);

}
