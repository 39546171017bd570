/*
 * Exposes room-detail lookups to the UI as LiveData by wrapping suspend calls on the repository in
 * coroutine liveData builders; each method returns a fresh LiveData whose block runs once it gains
 * an active observer.
 */
package org.galsavik.sdk.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.profile.RoomDetailsRequest
import org.galsavik.sdk.profile.RoomDetailsResponse
import org.galsavik.sdk.profile.repository.RoomDetailsRepository
import org.galsavik.sdk.schedule.model.DecodeShortUrlResponse

class RoomDetailsViewModel(private val roomDetailsRepository: RoomDetailsRepository) :
    ViewModel() {

    fun getRoomDetails(usePersonal:Boolean?): LiveData<Result<RoomDetailsResponse>> {
        return liveData {
            // Loading goes out first so observers can show progress before the repository result
            // replaces it.
            emit(Result.Loading)
            emit(roomDetailsRepository.getRoomDetails(usePersonal))
        }
    }

    fun getRoomDetailsWithCaptcha(captchaId: String,captchaText: String, roomDetailsRequest:RoomDetailsRequest, isLoggedIn: Boolean): LiveData<Result<DecodeShortUrlResponse>> {
        return liveData {
            // Unlike getRoomDetails, this and getRoomInfo emit no Loading state, so observers see
            // only the final result.
            emit(roomDetailsRepository.getRoomDetailsWithCaptcha(captchaId,captchaText,roomDetailsRequest, isLoggedIn))
        }
    }

    fun getRoomInfo(roomDetailsRequest: RoomDetailsRequest,  isBRPolling: Boolean, blockwaitingroomsocket: Boolean, roomID :String, isLoggedIn:Boolean): LiveData<Result<DecodeShortUrlResponse>> {
        return liveData {
            emit(roomDetailsRepository.getRoomDetails(roomDetailsRequest,isBRPolling,blockwaitingroomsocket,roomID,isLoggedIn))
        }
    }
}
