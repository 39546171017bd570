/*
 * Carries a free-text message as one kind of JMMeetingJoinError.
 */
package com.lorlania.core.main

data class OtherError(val errorMessage: String) : JMMeetingJoinError
