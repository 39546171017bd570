package com.lorlania.core.network

import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs one API call as a flow of Resource: Loading, then Success with the body or Error with what
 * was thrown. With no network the call is not made and Error carries Status.NO_INTERNET.
 */
class NetworkCall(private val internetHelper: InternetHelper) {
    fun <T> sendRequest(apiCall: suspend () -> T): Flow<Resource<T>> = flow {
        if (!internetHelper.isInternetAvailable()) {
            emit(Resource.Error(IOException("No internet connection"), Resource.Status.NO_INTERNET))
            return@flow
        }
        emit(Resource.Loading)
        try {
            emit(Resource.Success(apiCall()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }.flowOn(Dispatchers.IO)
}
