package com.galsavik.jmmediasdk.utils

object JMMediaConstants {
    enum class NetworkType {
        NONE, WIFI, LTE
    }

    /**
     * Media kinds as named on the media socket ("audio", "video", "share").
     */
    enum class MediaType(val label: String) {
        AUDIO("audio"), VIDEO("video"), SHARE("share")
    }
}
