/*
 * Builds a PollGuestParticipantViewModel from an API service, an optional status string and a
 * GuestLogin, all fixed at construction. create returns that view model whatever class it is asked
 * for.
 */
package org.galsavik.meet.participants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.network.GuestLoginAPIService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class GuestLoginViewModelFactory implements ViewModelProvider.Factory {
    @NotNull
    private final GuestLoginAPIService guestLoginAPIService;
    @Nullable
    private final String status;
    @NotNull
    private final GuestLogin guestLogin;

    public GuestLoginViewModelFactory(
        @NotNull GuestLoginAPIService guestLoginAPIService,
        @Nullable String status,
        @NotNull GuestLogin guestLogin
    ) {
        this.guestLoginAPIService = guestLoginAPIService;
        this.status = status;
        this.guestLogin = guestLogin;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The cast to T is unchecked. A null status reaches the view model as an empty string,
        // while getStatus still returns null.
        return (T) new PollGuestParticipantViewModel(
            guestLoginAPIService,
            status != null ? status : "",
            guestLogin
        );
    }

    @NotNull
    public final GuestLogin getGuestLogin() {
        return guestLogin;
    }

    @NotNull
    public final GuestLoginAPIService getGuestLoginAPIService() {
        return guestLoginAPIService;
    }

    @Nullable
    public final String getStatus() {
        return status;
    }
}
