/*
 * Builds ParticipantsViewModel instances for a ViewModelProvider, from a guest JWT and Context
 * held from construction.
 */
package org.galsavik.sdk.participants;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ParticipantViewModelFactory implements ViewModelProvider.Factory {
    /**
     * May be null; it is passed unchanged to each view model created.
     */
    @Nullable
    private final String guestJwtToken;
    @NotNull
    private final Context context;

    public ParticipantViewModelFactory(@Nullable String guestJwtToken, @NotNull Context context) {
        this.guestJwtToken = guestJwtToken;
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // modelClass is not checked: the result is always a new ParticipantsViewModel, cast to T.
        return (T) new ParticipantsViewModel(this.guestJwtToken, this.context);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final String getGuestJwtToken() {
        return this.guestJwtToken;
    }
}
