package com.lorlania.core.network.api.authentication;

import com.lorlania.core.network.Resource;
import com.lorlania.core.network.api.authentication.model.AppConfiguration;
import com.lorlania.core.network.api.authentication.model.CreateGuestLoginRequest;
import com.lorlania.core.network.api.authentication.model.GuestLoginResponse;
import com.lorlania.core.network.api.authentication.model.ValidateRoomRequest;
import com.lorlania.core.network.api.authentication.model.ValidateRoomResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.cg2;
import unnamed.f41;

/**
 * Each call matches an AuthenticationService endpoint, but the result comes back as a cg2 of
 * Resource rather than the bare response model.
 */
public interface AuthenticationRepository {

    @Nullable
    Object getAppConfigurationDetails(@NotNull String version, @NotNull f41<? super cg2<? extends Resource<AppConfiguration>>> continuation);

    @Nullable
    Object guestLogin(@NotNull CreateGuestLoginRequest createGuestLoginRequest, @NotNull f41<? super cg2<? extends Resource<GuestLoginResponse>>> continuation);

    @Nullable
    Object validateExtTokenAndProvisionRoom(@NotNull ValidateRoomRequest validateRoomRequest, @NotNull f41<? super cg2<? extends Resource<ValidateRoomResponse>>> continuation);
}
