/*
 * Declares the conference mode checks and a paged history lookup. getConferenceHistory takes a
 * Continuation, so Kotlin callers see it as a suspend function that ends with a Result wrapping
 * one history response.
 */
package org.galsavik.meet.conference.repository;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.conference.model.GetConferenceHistoryResponse;
import org.galsavik.sdk.network.Result;

/**
 * Conference mode flags plus a paged history lookup for one lorlaniaId.
 */
public interface ConferenceRepository {
    boolean isClassRoomModeEnabled();
    boolean isAgoraConference();
    /**
     * length, start and lorlaniaId are passed as query inputs; the outcome arrives through the
     * Continuation rather than as a plain return value.
     */
    @NotNull
    Object getConferenceHistory(int length, int start, @NotNull String lorlaniaId, @NotNull Continuation<? super Result<GetConferenceHistoryResponse>> $completion);
}
