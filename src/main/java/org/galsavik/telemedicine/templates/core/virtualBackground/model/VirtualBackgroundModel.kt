/*
 * Holds one virtual background option and its selection.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType

/**
 * isSelected is Compose state, so changing it triggers recomposition; isUserSelected is a plain
 * flag, so changing it does not.
 */
data class VirtualBackgroundModel(
    val type: VirtualBackgroundType,
    val imagePath: String = "",
    var isSelected: MutableState<Boolean> = mutableStateOf(false),
    var isUserSelected: Boolean = false
)
