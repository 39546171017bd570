/*
 * Java-callable forms of Compose's Color members (a value class: its companion's getters, box and
 * copy have JVM names Java cannot call), for the decompiled composables of
 * org.galsavik.telemedicine. Colors are their packed long value.
 */
@file:JvmName("ColorValue")

package unnamed

import androidx.compose.ui.graphics.Color

fun white(): Color = Color.White

fun black(): Color = Color.Black

fun cyan(): Color = Color.Cyan

fun transparent(): Color = Color.Transparent

fun box(color: Long): Color? = Color(color.toULong())

fun copyAlpha(color: Long, alpha: Float): Color = Color(color.toULong()).copy(alpha = alpha)
