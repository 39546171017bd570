/*
 * Java-callable forms of Compose's RoundedCornerShape factories (Dp parameters and $default
 * helper), for the decompiled composables of org.galsavik.telemedicine.
 */
@file:JvmName("RoundedCornerShapeKt")

package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * size is read as dp and used for all four corners.
 */
fun RoundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))

fun RoundedCornerShapePercent(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)

/**
 * Each set bit in mask zeroes one corner: 1 is topStart, 2 topEnd, 4 bottomEnd and 8 bottomStart.
 * For example, mask 6 with every size 8f keeps 8dp on topStart and bottomStart and squares the
 * other two corners.
 */
fun RoundedCornerShapeDefault(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float, mask: Int, marker: Any?): RoundedCornerShape =
    RoundedCornerShape(
        Dp(if (mask and 1 != 0) 0f else topStart), Dp(if (mask and 2 != 0) 0f else topEnd),
        Dp(if (mask and 4 != 0) 0f else bottomEnd), Dp(if (mask and 8 != 0) 0f else bottomStart)
    )

/**
 * Compose's CircleShape is a RoundedCornerShape at 50 percent, so it fits this return type.
 */
fun getCircleShape(): RoundedCornerShape = CircleShape

/** Material 3 Shapes whose null sizes keep their defaults. */
fun shapes(extraSmall: CornerBasedShape?, small: CornerBasedShape?, medium: CornerBasedShape?, large: CornerBasedShape?, extraLarge: CornerBasedShape?): Shapes {
    // A default Shapes supplies the size for each null argument.
    val d = Shapes()
    return Shapes(extraSmall ?: d.extraSmall, small ?: d.small, medium ?: d.medium, large ?: d.large, extraLarge ?: d.extraLarge)
}
