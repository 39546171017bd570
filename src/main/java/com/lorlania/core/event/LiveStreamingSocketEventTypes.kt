package com.lorlania.core.event

/**
 * Live-stream states the room socket reports.
 */
enum class LiveStreamingSocketEventTypes {
    STREAM_CREATED,
    STREAM_UPDATED,
    STREAM_DELETED,
    STREAMING_STARTED_SUCCESSFULLY,
    STREAMING_STOPPED_SUCCESSFULLY,
    LIVE_STREAMING_ERROR,
}
