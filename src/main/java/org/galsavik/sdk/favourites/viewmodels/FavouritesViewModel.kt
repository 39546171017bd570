/*
 * Wraps favourites repository calls as LiveData for observers: each method returns a new liveData
 * block that calls one repository method and emits what it returns. Most blocks emit
 * Result.Loading first so the UI can show progress, while the id and presence lookups emit only
 * their answer.
 */
package org.galsavik.sdk.favourites.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import org.galsavik.sdk.contacts.models.ModifyFavouriteModelResponse
import org.galsavik.sdk.favourites.data.FavouritesRepository
import org.galsavik.sdk.favourites.model.FavouritesRequestModel
import org.galsavik.sdk.favourites.model.FavouritesResponseModel
import org.galsavik.sdk.favourites.model.GetAllFavouritesModelResponse
import org.galsavik.sdk.network.Result

class FavouritesViewModel(private val repository: FavouritesRepository) : ViewModel() {

    fun getFavourites(queryString: String = "") = liveData {
        emit(Result.Loading)
        emit(repository.getFavourites(queryString))
    }

    /**
     * A null userId is passed on as an empty string, and the repository receives userId before
     * type, the reverse of this method's parameter order.
     */
    fun getFavouritesId(type: String = "", userId: String?) = liveData {
        emit(repository.getFavouritesId(userId ?: "", type))
    }

    fun isPresentInFavourites(type: String = "", userId: String?) = liveData {
        emit(repository.isPresentInFavourites(userId ?: "", type))
    }

    /**
     * Emits the same sequence as getFavourites but delegates to the repository's refresh call.
     */
    fun refreshFavourites(queryString: String = "") = liveData {
        emit(Result.Loading)
        emit(repository.refreshFavourites(queryString))
    }

    fun addToFavourites(resource: String, requestBody: FavouritesRequestModel) =
        liveData {
            emit(Result.Loading)
            emit(
                repository.addToFavourites(
                    resource,
                    requestBody
                )
            )
        }

    fun removeFromFavourites(resource: String, requestBody: FavouritesRequestModel) =
        liveData {
            emit(Result.Loading)
            emit(
                repository.removeFromFavourites(
                    resource,
                    requestBody
                )
            )
        }

    /**
     * Emits Loading, then the repository's answer for this single resource.
     */
    fun isFavourite(resource: String) =
        liveData {
            emit(Result.Loading)
            emit(
                repository.isFavourite(
                    resource
                )
            )
        }
}
