package com.lorlania.core.mediaEngine.agora

/**
 * Stream quality asked for a remote user's video: the high or the low simulcast stream.
 */
enum class VideoQuality {
    HIGH, LOW
}
