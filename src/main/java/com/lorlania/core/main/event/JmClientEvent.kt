package com.lorlania.core.main.event

/**
 * Anything JMClient tells the app through observeJmClientEvent().
 */
interface JmClientEvent
