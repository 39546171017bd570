/*
 * Declares one suspend lookup that fetches a page of conference history, chosen by page, offset
 * and a type string, wrapped in a Result.
 */
package org.galsavik.sdk.conference.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.conference.model.GetConferenceHistoryResponse;
import org.galsavik.sdk.network.Result;

import kotlin.coroutines.Continuation;

public interface ConferenceDataSource {

  @NotNull
  Object getConferenceHistory(int presentPage, int offset, @NotNull String type,
                              @NotNull Continuation<? super Result<GetConferenceHistoryResponse>> continuation);
}
