/*
 * Internal event holding a nullable channel name plus integer uid and elapsed values.
 */
package com.lorlania.core.main.event

internal data class OnRejoinChannelSuccess(
    val channel: String?,
    val uid: Int,
    val elapsed: Int,
): JmClientEvent
