/*
 * Sealed set of actions sent from the conference template to the video screen, so a when over them
 * can be checked exhaustively.
 */
package org.galsavik.telemedicine.coreTemplate.conference

sealed interface CoreTemplateToVideoScreenEvent {
    /**
     * The object events carry no value, so the receiver must work out the new camera or mic state
     * itself.
     */
    object OnCamControlChangeEvent : CoreTemplateToVideoScreenEvent
    object OnMicControlChangeEvent : CoreTemplateToVideoScreenEvent
    object InviteParticipantEvent : CoreTemplateToVideoScreenEvent
    object CloseMeetingEvent : CoreTemplateToVideoScreenEvent
    /**
     * Carries the raw volume setting, and nothing here checks its range.
     */
    data class ChangePartyVolumeEvent(val progressVolume: Int) : CoreTemplateToVideoScreenEvent
    object InitMediaHelper : CoreTemplateToVideoScreenEvent
    /**
     * Carries the wanted audio-only state instead of asking for a toggle.
     */
    data class OnAudioOnlyModeEvent(val isAudioOnlyEnabled:Boolean): CoreTemplateToVideoScreenEvent
    object OnChatChangeEvent: CoreTemplateToVideoScreenEvent
    object OnScreenShareStartEvent: CoreTemplateToVideoScreenEvent
    object OnScreenShareStopEvent: CoreTemplateToVideoScreenEvent
}
