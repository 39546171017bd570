package org.galsavik.sdk.widget.composite.model

/**
 * Readonly data class {@link MicState} represents each mic state that is displayed within
 * the UI
 * @param id Id to uniquely identify each microphone
 * @property name User friend name to display for each microphone
 * @property muted Tells if the microphone is muted or unmuted
 */

data class MicState(
    val id: String = "",
    val name: String = "",
    val muted: Boolean = false
) {
    /**
     * One shared default instance with blank id and name, unmuted; empty always returns this same
     * object.
     */
    companion object {
        private val Empty = MicState()

        val empty: MicState
            get() = Empty
    }
}
