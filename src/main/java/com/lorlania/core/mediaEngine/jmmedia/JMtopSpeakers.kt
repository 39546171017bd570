package com.lorlania.core.mediaEngine.jmmedia

import com.galsavik.jmmediasdk.ActiveParticipant

/**
 * Triggered when the top speakers in the conference are identified. It contains a list of active participants.
 */
internal data class JMtopSpeakers(val listActiveParticipant:List<ActiveParticipant>?):JMMediaEvent
