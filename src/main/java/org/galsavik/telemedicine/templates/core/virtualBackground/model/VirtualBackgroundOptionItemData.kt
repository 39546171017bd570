package org.galsavik.telemedicine.templates.core.virtualBackground.model

import unnamed.Icon

/**
 * Copies share the wrapped option, including its isSelected state object.
 */
data class VirtualBackgroundOptionItemData(
    val option: VirtualBackgroundModel,
    val icon: Icon,
    val label: String
)
