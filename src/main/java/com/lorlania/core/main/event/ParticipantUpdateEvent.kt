package com.lorlania.core.main.event

/**
 * A change to the room's participants pushed by the socket.
 */
interface ParticipantUpdateEvent
