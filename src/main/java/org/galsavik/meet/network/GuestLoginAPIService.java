/*
 * Runs the guest flow against the backend: log in as a guest, report connection status, and then
 * fetch current participants. guestLogin posts the login request asynchronously and passes the
 * returned JWT and guest user id to the listener, or two nulls on network failure.
 * guestConnectionStatus posts a status built from a GuestLogin. When the backend reports success
 * and the status is "connected", it chains into fetchParticipants with the same GuestLogin. Every
 * request goes through NetworkManager's shared ApiService, and its callback runs on Retrofit's
 * callback executor.
 */
package org.galsavik.meet.network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.conference.model.FetchCurrentParticipantResponse;
import org.galsavik.meet.conference.model.GuestLoginResponse;
import org.galsavik.meet.conference.model.RoomConnectionGuestResponse;
import org.galsavik.meet.network.models.CreateGuestLoginApiRequest;
import org.galsavik.meet.network.models.FetchCurrentParticipant;
import org.galsavik.meet.network.models.RoomConnectionStatusGuest;
import org.galsavik.meet.participants.GuestLogin;

import android.util.Log;

import retrofit2.Response;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.Intrinsics;

public final class GuestLoginAPIService {
    /**
     * Resolves through Kotlin reflection to the simple class name, and is used as the log tag in
     * guestLogin's failure path.
     */
    private final String TAG;
    @NotNull
    private final GuestLoginAPIResponseListener guestLoginListener;

    /**
     * Throws at once if the listener is null, so later callbacks never need a null check on it.
     */
    public GuestLoginAPIService(@NotNull GuestLoginAPIResponseListener guestLoginListener) {
        Intrinsics.checkNotNullParameter(guestLoginListener, "guestLoginListener");
        this.guestLoginListener = guestLoginListener;
        this.TAG = Reflection.getOrCreateKotlinClass(GuestLoginAPIService.class).getSimpleName();
    }

    /**
     * Forwards both fields as they are, so either may reach the listener as null if the backend
     * omitted it.
     */
    private final void guestLoginParseResponse(GuestLoginResponse response) {
        String jwToken = response.getJwtToken();
        String guestUserId = response.getGuestUserId();
        this.guestLoginListener.guestLoginParseResponse(jwToken, guestUserId);
    }

    /**
     * Sends the same GuestLogin identity fields that guestConnectionStatus sends, with platform
     * "Android". The stored guest JWT is used unchanged as the Authorization value.
     */
    private final void fetchParticipants(String status, GuestLogin guestLogin) {
        FetchCurrentParticipant participant = new FetchCurrentParticipant(guestLogin.getLorlaNiaID(), guestLogin.getRoomID(), guestLogin.getRoomPin(), status, guestLogin.getDeviceId(), "Android", guestLogin.getParticipantURI(), guestLogin.getParticipantId(), guestLogin.getParticipantName());

        NetworkManager networkManager = NetworkManager.INSTANCE;
        ApiService it = networkManager.getApiService();
        // If NetworkManager yields no ApiService, call stays null and no request is sent.
        Call<FetchCurrentParticipantResponse> call = it != null ? it.fetchCurrentParticipants(guestLogin.getGuestJWToken(), participant) : null;

        if (call != null) {
            call.enqueue(new Callback<FetchCurrentParticipantResponse>() {
                @Override
                public void onFailure(@NotNull Call<FetchCurrentParticipantResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    String tag = GuestLoginAPIService.this.TAG;
                    String message = "Fetch participants onFailure -------> " + t.getLocalizedMessage();
                }

                @Override
                public void onResponse(@NotNull Call<FetchCurrentParticipantResponse> call, @NotNull Response<FetchCurrentParticipantResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    FetchCurrentParticipantResponse result = response.body();
                }
            });
        }
    }

    @NotNull
    public final GuestLoginAPIResponseListener getGuestLoginListener() {
        return this.guestLoginListener;
    }

    /**
     * status may be null and is sent as given. guestLogin must supply a non-null GuestLogin whose
     * getGuestJWToken is used as the Authorization header.
     */
    public final void guestConnectionStatus(@Nullable String status, @NotNull GuestLogin guestLogin) {
        Intrinsics.checkNotNullParameter(guestLogin, "guestLogin");
        RoomConnectionStatusGuest request = new RoomConnectionStatusGuest(guestLogin.getLorlaNiaID(), guestLogin.getRoomID(), guestLogin.getRoomPin(), status, guestLogin.getDeviceId(), "Android",
                guestLogin.getParticipantURI(), guestLogin.getParticipantId(), guestLogin.getParticipantName(), false,false, false);

        NetworkManager networkManager = NetworkManager.INSTANCE;
        ApiService it = networkManager.getApiService();
        Call<RoomConnectionGuestResponse> call = it != null ? it.guestRoomConnectionStatus(guestLogin.getGuestJWToken(), request) : null;

        if (call != null) {
            call.enqueue(new Callback<RoomConnectionGuestResponse>() {
                @Override
                public void onFailure(@NotNull Call<RoomConnectionGuestResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    String tag = GuestLoginAPIService.this.TAG;
                    String message = "Guest Connected onFailure -------> " + t.getLocalizedMessage();
                }

                @Override
                public void onResponse(@NotNull Call<RoomConnectionGuestResponse> call, @NotNull Response<RoomConnectionGuestResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    RoomConnectionGuestResponse result = response.body();
                    // areEqual treats a null body as not equal to true, so a missing body skips
                    // the fetch. For example, "Connected" with isSuccess true triggers
                    // fetchParticipants, while "disconnected" or isSuccess false does not.
                    if (Intrinsics.areEqual(result != null ? result.isSuccess() : null, true)
                            && StringsKt.equals(status, "connected", true)
                    ) {
                        GuestLoginAPIService.this.fetchParticipants(status, guestLogin);
                    }
                }
            });
        }
    }

    /**
     * All arguments may be null and are copied into the request without checks.
     */
    public final void guestLogin(@Nullable String roomId, @Nullable String roomPin, @Nullable String deviceId, @Nullable String selectedAvatarURI, @Nullable String userName, @Nullable String avatarUri) {

        CreateGuestLoginApiRequest request = new CreateGuestLoginApiRequest(roomId, deviceId, selectedAvatarURI, roomPin, userName, "", "null", avatarUri, "Android");
        ApiService apiService = NetworkManager.INSTANCE.getApiService();
        Call<GuestLoginResponse> call = apiService != null ? apiService.guestLogin(request) : null;

        if (call != null) {
            call.enqueue(new Callback<GuestLoginResponse>() {
                @Override
                public void onFailure(@NotNull Call<GuestLoginResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    String tag = GuestLoginAPIService.this.TAG;
                    String message = "Guest Login API onFailure -------> " + t.getLocalizedMessage();
                    Log.e(tag, message, t);
                    // Reports failure as a null token and null user id, so a listener can treat a
                    // null token as a failed login.
                    GuestLoginAPIService.this.guestLoginListener.guestLoginParseResponse(null, null);
                }

                @Override
                public void onResponse(@NotNull Call<GuestLoginResponse> call, @NotNull Response<GuestLoginResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    GuestLoginResponse result = response.body();
                    // Only HTTP 200 with a parsed body reaches the listener. Any other code, such
                    // as 401, or an empty body, ends without a listener call.
                    if (response.code() == 200  && result != null) {
                        GuestLoginAPIService.this.guestLoginParseResponse(result);
                    }
                }
            });
        }
    }

    /**
     * Receives the guest login result. Both values are null after a network failure.
     */
    public interface GuestLoginAPIResponseListener {
        void guestLoginParseResponse(@Nullable String jwToken, @Nullable String guestUserId);
    }
}
