/*
 * Carries a required error message as a JMMeetingJoinError when joining a call fails.
 */
package com.lorlania.core.main

data class FailedToJoinCall(
    val errorMessage: String
) : JMMeetingJoinError
