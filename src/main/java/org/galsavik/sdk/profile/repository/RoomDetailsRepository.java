/*
 * Declares the data source for room details as three coroutine methods in Kotlin's calling
 * convention: the caller passes a Continuation and gets back either the Result or the suspension
 * marker. One overload returns a RoomDetailsResponse, while the captcha variant and the
 * request-based overload return a DecodeShortUrlResponse.
 */
package org.galsavik.sdk.profile.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.profile.RoomDetailsRequest;
import org.galsavik.sdk.profile.RoomDetailsResponse;
import org.galsavik.sdk.schedule.model.DecodeShortUrlResponse;

import kotlin.coroutines.Continuation;

public interface RoomDetailsRepository {

    @NotNull
    Object getRoomDetails(@Nullable Boolean state, @NotNull Continuation<? super Result<RoomDetailsResponse>> continuation);

    @NotNull
    Object getRoomDetailsWithCaptcha(@NotNull String latitude, @NotNull String longitude, @NotNull RoomDetailsRequest roomDetailsRequest, boolean state, @NotNull Continuation<? super Result<DecodeShortUrlResponse>> continuation);

    @NotNull
    Object getRoomDetails(@NotNull RoomDetailsRequest roomDetailsRequest, boolean isExisting, boolean toJoinMeeting, @NotNull String meetingId, boolean upgrade, @NotNull Continuation<? super Result<DecodeShortUrlResponse>> continuation);
}
