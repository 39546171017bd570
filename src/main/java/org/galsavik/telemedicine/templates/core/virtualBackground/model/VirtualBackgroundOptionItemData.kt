/*
 * Pairs a background option with the icon and label shown for it.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.model

import androidx.compose.ui.graphics.painter.Painter

data class VirtualBackgroundOptionItemData(
    val option: VirtualBackgroundModel,
    val icon: Painter,
    val label: String
)
