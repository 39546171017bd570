package com.lorlania.core.main

/**
 * Why joining a meeting failed.
 */
interface JMMeetingJoinError

/** Guest registration failed. */
object FailedToRegister : JMMeetingJoinError

/** The SDK configuration could not be read. */
object InvalidConfigurationError : JMMeetingJoinError

/** The meeting id or pin is wrong. */
object InvalidMeetingDetails : JMMeetingJoinError

/** The meeting is over. */
object MeetingExpired : JMMeetingJoinError

/** The room is full. */
object ParticipantLimitReached : JMMeetingJoinError
