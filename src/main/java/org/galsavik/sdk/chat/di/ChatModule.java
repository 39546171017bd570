/*
 * Singleton provider for chat dependencies: it turns a Retrofit instance annotated @Default into a
 * ChatApiService and wraps a ChatDataSource in a DefaultChatRepository returned as
 * ConferenceChatRepository.
 */
package org.galsavik.sdk.chat.di;

import org.jetbrains.annotations.NotNull;
import org.galsavik.meet.conference.data.remote.ChatApiService;
import org.galsavik.meet.conference.repository.DefaultChatRepository;
import org.galsavik.sdk.conference.repository.ChatDataSource;
import org.galsavik.sdk.conference.repository.ConferenceChatRepository;

import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;

public final class ChatModule {
    @NotNull
    public static final ChatModule INSTANCE = new ChatModule();

    private ChatModule() {
    }

    @NotNull
    public final ChatApiService provideChatApiService(@NotNull @Default Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // retrofit.create builds an implementation of the interface from its annotated methods;
        // the following check fails with the given message if it returned null.
        Object service = retrofit.create(ChatApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ChatApiService::class.java)");
        return (ChatApiService) service;
    }

    @NotNull
    public final ConferenceChatRepository provideChatRepository(@NotNull ChatDataSource chatDataSource) {
        Intrinsics.checkNotNullParameter(chatDataSource, "chatDataSource");
        return new DefaultChatRepository(chatDataSource);
    }
}
