/*
 * Either no video, or a state carrying a short name string.
 */
package org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen

sealed interface VidyoUiState {
    object NoVideoState : VidyoUiState
    data class ShortNameState(val shortName: String) : VidyoUiState
}
