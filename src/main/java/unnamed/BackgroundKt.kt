/*
 * Java-callable forms of Compose's background modifier (Color parameter and $default helper), for
 * the decompiled composables of org.galsavik.telemedicine. Colors come as their packed long value.
 */
@file:JvmName("BackgroundKt")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

fun backgroundDefault(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?): Modifier =
    background(modifier, color, if (mask and 2 != 0) RectangleShape else shape!!)
