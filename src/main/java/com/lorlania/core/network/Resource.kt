package com.lorlania.core.network

/**
 * What a NetworkCall flow emits: Loading first, then the body (Success) or the failure (Error).
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T, val message: String? = null) : Resource<T>()

    data class Error(
        val throwable: Throwable,
        val status: Status = Status.ERROR,
        val message: String? = throwable.message,
    ) : Resource<Nothing>() {
        val error: Throwable get() = throwable
    }

    object Loading : Resource<Nothing>()

    object FetchCompleted : Resource<Nothing>()

    enum class Status { ERROR, NO_INTERNET }
}
