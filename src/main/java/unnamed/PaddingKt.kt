/*
 * Java-callable forms of Compose's padding modifiers and PaddingValues (Dp parameters and $default
 * helpers), for the decompiled composables of org.galsavik.telemedicine. A set bit of mask takes
 * the argument's default (0 dp).
 */
@file:JvmName("PaddingKt")

package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Each Float counts dp and is wrapped in Dp, so 8f pads all four sides by 8.dp.
 */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start = Dp(start), top = Dp(top), end = Dp(end), bottom = Dp(bottom))

/**
 * Bit 1 of mask zeroes horizontal and bit 2 zeroes vertical; marker is not read. With mask 2,
 * horizontal 16f and vertical 4f, the result is 16 dp at the sides and 0 dp above and below.
 */
fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, marker: Any?): Modifier =
    padding(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

/**
 * Bits 1, 2, 4 and 8 of mask zero start, top, end and bottom, in that order; mask 5 keeps only top
 * and bottom.
 */
fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
    padding(modifier, if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top,
        if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom)

fun padding(modifier: Modifier, values: androidx.compose.foundation.layout.PaddingValues): Modifier = modifier.padding(values)

/**
 * Gives the same dp on every side, for use with the PaddingValues overload of padding above.
 */
fun PaddingValues(all: Float): androidx.compose.foundation.layout.PaddingValues =
    androidx.compose.foundation.layout.PaddingValues(Dp(all))
