/*
 * Fetches the recording list for a room on a background coroutine and hands the outcome to callers
 * through LiveData. getListRecording builds a request, awaits the private suspend call, then posts
 * either the response or null, while failures also post their message to the shared
 * networkErrorLiveData.
 */
package org.galsavik.sdk.recording

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.galsavik.sdk.network.NetworkManager
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.network.models.ListRecordingRequest
import org.galsavik.sdk.network.models.ListRecordingResponse
import org.galsavik.sdk.participants.RemoteDataSource

class FetchRecordingData(val context: Context) : RemoteDataSource {
    /**
     * Shared across every getListRecording call, so observers see the latest error from any of
     * them.
     */
    var networkErrorLiveData = MutableLiveData<String>()

    private suspend fun listRecording(
            lorlaniaId: String, roomPin: String,historyId: String, appId: String, authToken: String
    ): Result<ListRecordingResponse> {
        val listRecordingRequest = ListRecordingRequest(lorlaniaId, roomPin,historyId)
        return getResult(context) {
            NetworkManager.apiService.listRecording(appId, authToken, listRecordingRequest)
        }
    }

    fun getListRecording(
            lorlaniaId: String, roomPin: String,historyId: String, appId: String, authToken: String
    ): LiveData<ListRecordingResponse?> {
        val listRecordingLiveData = MutableLiveData<ListRecordingResponse?>()
        // Work runs on the IO dispatcher, so results are delivered with postValue rather than
        // setValue.
        GlobalScope.launch(Dispatchers.IO) {
            val response = listRecording(lorlaniaId, roomPin,historyId, appId, authToken)
            when (response) {
                is Result.Success -> {
                    listRecordingLiveData.postValue(response.data)
                }
                is Result.Failure -> {
                    parseErrorMessage(response.networkError.errorMessage)
                    networkErrorLiveData.postValue(response.networkError.errorMessage)
                    // Posting null after the error tells list observers the fetch finished without
                    // data.
                    listRecordingLiveData.postValue(null)
                }
                else -> {}
            }
        }
        // Returned before the fetch completes; its value arrives later.
        return listRecordingLiveData
    }

    fun parseErrorMessage(rawString: String?): String? {
        return rawString
    }
}
