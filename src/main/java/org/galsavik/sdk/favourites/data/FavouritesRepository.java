/*
 * Declares the favourites data operations as Kotlin suspend functions seen from Java: each method
 * takes a trailing Continuation and returns Object, which is either the finished value or the
 * coroutine suspension marker. Add, remove, fetch and refresh resume with a network Result. The
 * lookup methods resume with a plain Boolean or String, and saveFavourites resumes with Unit.
 */
package org.galsavik.sdk.favourites.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.contacts.models.ModifyFavouriteModelResponse;
import org.galsavik.sdk.favourites.model.FavouritesRequestModel;
import org.galsavik.sdk.favourites.model.FavouritesResponseModel;
import org.galsavik.sdk.favourites.model.GetAllFavouritesModelResponse;
import org.galsavik.sdk.network.Result;

public interface FavouritesRepository {
    @NotNull
    Object removeFromFavourites(@NotNull String token, @NotNull FavouritesRequestModel favouritesRequestModel, @NotNull Continuation<? super Result<? extends ModifyFavouriteModelResponse>> continuation);

    @NotNull
    Object addToFavourites(@NotNull String token, @NotNull FavouritesRequestModel favouritesRequestModel, @NotNull Continuation<? super Result<? extends ModifyFavouriteModelResponse>> continuation);

    /**
     * Unlike add and remove, the token here and in refreshFavourites may be null.
     */
    @NotNull
    Object getFavourites(@Nullable String token, @NotNull Continuation<? super Result<? extends GetAllFavouritesModelResponse>> continuation);

    @NotNull
    Object refreshFavourites(@Nullable String token, @NotNull Continuation<? super Result<? extends GetAllFavouritesModelResponse>> continuation);

    @NotNull
    Object isFavourite(@NotNull String id, @NotNull Continuation<? super Result<FavouritesResponseModel>> continuation);

    /**
     * Keyed by both id and type, whereas isFavourite takes only the id and resumes with a Result.
     */
    @NotNull
    Object isPresentInFavourites(@NotNull String id, @NotNull String type, @NotNull Continuation<? super Boolean> continuation);

    @NotNull
    Object getFavouritesId(@NotNull String id, @NotNull String type, @NotNull Continuation<? super String> continuation);

    @NotNull
    Object saveFavourites(@NotNull GetAllFavouritesModelResponse getAllFavouritesModelResponse, @NotNull Continuation<? super Unit> continuation);
}
