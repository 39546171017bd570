/*
 * Java-callable forms of Compose's border modifier and BorderStroke (Dp and Color parameters), for
 * the decompiled composables of org.galsavik.telemedicine.
 */
@file:JvmName("BorderKt")

package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(Dp(width), Color(color.toULong()), shape)

fun border(modifier: Modifier, stroke: androidx.compose.foundation.BorderStroke, shape: Shape): Modifier = modifier.border(stroke, shape)

fun BorderStroke(width: Float, color: Long): androidx.compose.foundation.BorderStroke =
    androidx.compose.foundation.BorderStroke(Dp(width), Color(color.toULong()))
