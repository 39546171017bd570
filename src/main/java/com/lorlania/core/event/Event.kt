package com.lorlania.core.event

/**
 * Device and room-state events shared inside the SDK.
 */
interface Event
