/*
 * Groups the Compose state for the virtual background UI: visibility, current error and apply
 * button enablement.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Starts hidden, with ErrorType.NONE and the apply button disabled.
 */
data class VirtualBackgroundStates(
    val toShow: MutableState<Boolean> = mutableStateOf(false),
    var errorType: MutableState<ErrorType> = mutableStateOf(ErrorType.NONE),
    var enableApplyButton: MutableState<Boolean> = mutableStateOf(false)
)
