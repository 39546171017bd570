package com.lorlania.core.utils

/**
 * How the call's network is rated for the user, from the engines' quality numbers.
 */
enum class JMNetworkQuality {
    GOOD, POOR, BAD, DETECTING
}
