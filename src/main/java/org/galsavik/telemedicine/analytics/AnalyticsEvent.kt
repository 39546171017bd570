package org.galsavik.telemedicine.analytics

/**
 * One tracking event of the call screens, handed to the host app through
 * LorlaNiaListener.onAnalyticsEvent: the event (see EventName) and the page it happened on (see
 * PageName).
 */
data class AnalyticsEvent(
    val eventName: String,
    val screenName: String
)
