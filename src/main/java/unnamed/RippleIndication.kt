/*
 * Provides an abstract ripple indication in which subclasses build the ripple node. createItem
 * resolves the color and alpha from the current LocalRippleTheme and passes them on as State
 * objects. It then feeds interactions from the source into the node inside a LaunchedEffect. A
 * Press starts the ripple, Release and Cancel both end it for the original press, and any other
 * interaction goes to handleInteraction. equals and hashCode use the three constructor values.
 */
package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

abstract class RippleIndication(
    val enabled: Boolean,
    val radius: Dp,
    val color: State<Color>,
) : ItemFactory {

    /**
     * Subclasses get the color and alpha as State objects, so the node can read current values
     * instead of fixed ones.
     */
    @Composable
     abstract fun createRipple(
        interactionSource: InteractionSource,
        bounded: Boolean,
        radius: Dp,
        color: State<Color>,
        rippleAlpha: State<RippleAlpha>,
    ): AbstractRippleNode

    @Composable
    override fun createItem(interactionSource: InteractionSource): FactoryItem {
        val theme = LocalRippleTheme.current
        // If the color is Color.Unspecified, the theme's default color is used instead.
        val colorValue =
            if (color.value == Color.Unspecified) theme.defaultColor() else color.value
        // rememberUpdatedState keeps the same State object across recompositions, so the ripple
        // sees new color and alpha values without being recreated.
        val colorState = rememberUpdatedState(colorValue)
        val rippleAlpha = rememberUpdatedState(theme.rippleAlpha())
        val ripple = createRipple(
            interactionSource, enabled, radius, colorState, rippleAlpha
        )

        // Update the ripple with the new data via an effect.
        LaunchedEffect(ripple, interactionSource) {
            // Collection runs until the effect is cancelled, which happens when the ripple or the
            // interaction source changes and restarts the effect.
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> ripple.onPressed(interaction, this@LaunchedEffect)
                    is PressInteraction.Release -> ripple.onReleased(interaction.press)
                    is PressInteraction.Cancel -> ripple.onReleased(interaction.press)
                    else -> ripple.handleInteraction(interaction, this@LaunchedEffect)
                }
            }
        }
        return ripple
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleIndication) return false

        if (enabled != other.enabled) return false
        if (radius != other.radius) return false
        // This compares the State objects themselves, not the colors they currently hold.
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals using the 31 multiplier, which keeps hashCode
        // consistent with equals.
        var result = enabled.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }
}
