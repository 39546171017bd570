/*
 * Supplies a guest JWT, a context, a preferences helper and a conference chat repository to each
 * SDKChatViewModel the ViewModelProvider asks for. All four are fixed at construction and exposed
 * only through getters, so every model this factory builds receives the same instances.
 */
package org.galsavik.sdk.chat.viewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.conference.repository.ConferenceChatRepository;

public final class SDKChatViewModelFactory implements ViewModelProvider.Factory {

    @NotNull
    private final String guestJwtToken;
    /**
     * Holding the Context here keeps it reachable for as long as the factory itself is alive.
     */
    @NotNull
    private final Context context;
    @NotNull
    private final PrefHelper prefHelper;
    @NotNull
    private final ConferenceChatRepository conferenceChatRepository;


    public SDKChatViewModelFactory(@NotNull String guestJwtToken, @NotNull Context context, @NotNull PrefHelper prefHelper, @NotNull ConferenceChatRepository conferenceChatRepository) {
        this.guestJwtToken = guestJwtToken;
        this.context = context;
        this.prefHelper = prefHelper;
        this.conferenceChatRepository = conferenceChatRepository;
    }

    @Override
    @NotNull
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        // The requested class is not checked: whatever modelClass is passed, an SDKChatViewModel
        // is built and cast unchecked to T.
        return (T) new SDKChatViewModel(this.guestJwtToken, this.context, this.prefHelper, this.conferenceChatRepository);
    }

    @NotNull
    public final ConferenceChatRepository getConferenceChatRepository() {
        return this.conferenceChatRepository;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final String getGuestJwtToken() {
        return this.guestJwtToken;
    }

    @NotNull
    public final PrefHelper getPrefHelper() {
        return this.prefHelper;
    }
}
