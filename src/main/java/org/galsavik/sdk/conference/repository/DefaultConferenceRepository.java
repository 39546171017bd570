/*
 * Implements ConferenceRepository by forwarding history requests to a ConferenceDataSource and
 * reading the classroom-mode flag from PrefHelper. Both collaborators come in through the
 * constructor and sit in final fields, so one instance keeps the same sources for its whole life.
 */
package org.galsavik.sdk.conference.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.meet.conference.repository.ConferenceRepository;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.conference.model.GetConferenceHistoryResponse;
import org.galsavik.sdk.network.Result;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

public final class DefaultConferenceRepository implements ConferenceRepository {

  @NotNull
  private final PrefHelper preferences;

  @NotNull
  private final ConferenceDataSource conferenceDataSource;

  public DefaultConferenceRepository(@NotNull PrefHelper preferences,
      @NotNull ConferenceDataSource conferenceDataSource) {
    // The null checks run before assignment, so a missing collaborator fails at construction
    // instead of at first use.
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(conferenceDataSource, "conferenceDataSource");
    this.preferences = preferences;
    this.conferenceDataSource = conferenceDataSource;
  }

  @Nullable
  @Override public Object getConferenceHistory(int presentPage, int offset, @NotNull String type,
      @NotNull Continuation<? super Result<GetConferenceHistoryResponse>> continuation) {
    // The continuation is passed through unchanged, so suspension and the returned value come
    // straight from the data source.
    return conferenceDataSource.getConferenceHistory(presentPage, offset, type, continuation);
  }

  @Override public boolean isAgoraConference() {
    throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
  }

  @Override public boolean isClassRoomModeEnabled() {
    // Nothing is cached here; preferences is asked on every call.
    return preferences.isClassRoomModeEnabled();
  }
}
