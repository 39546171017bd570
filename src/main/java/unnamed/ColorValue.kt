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

fun surface(colors: androidx.compose.material.Colors): Color = colors.surface

fun onPrimary(colors: androidx.compose.material.Colors): Color = colors.onPrimary

fun onBackground(colors: androidx.compose.material.Colors): Color = colors.onBackground

fun background(scheme: androidx.compose.material3.ColorScheme): Color = scheme.background

/** A tint filter of the colour (ColorFilter.tint with its default blend mode). */
fun tint(color: Long): androidx.compose.ui.graphics.ColorFilter = androidx.compose.ui.graphics.ColorFilter.tint(Color(color.toULong()))
