package com.lorlania.core.mediaEngine.jmmedia

import com.galsavik.jmmediasdk.UserInfo

/**
 * Triggered when a new user joins the conference. It contains information about the user.
 */
internal data class JMuserJoined(val user: UserInfo):JMMediaEvent
