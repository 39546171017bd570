/*
 * Event that carries the type of an audio focus change.
 */
package com.lorlania.core.event

data class AudioFocusChanged(val focusChange: AudioFocusChangeType) : Event
