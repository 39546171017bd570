/*
 * Wraps an operation's state: loading, success with data, or error with a throwable.
 */
package org.galsavik.telemedicine.model

sealed class Resource<out T : Any?> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val error: Throwable) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
}
