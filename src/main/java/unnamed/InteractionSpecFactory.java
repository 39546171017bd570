/*
 * Picks an animation spec for an interaction based on its concrete type. Any type outside the four
 * checked here gives null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

    public final class InteractionSpecFactory {
        @NotNull
        public static final InteractionSpecFactory INSTANCE = new InteractionSpecFactory();

        @Nullable
        public final AnimationVector<Color2> getPressSpec(@NotNull AnimationSource interaction) {
            // Press, ModuleStub, hover and focus interactions all get defaultSpec, so the only
            // thing that matters is whether the interaction is one of those four types.
            return interaction instanceof PressInteraction ? InteractionSpecs.defaultSpec() : (interaction instanceof ModuleStub ? InteractionSpecs.defaultSpec() : (interaction instanceof HoverInteraction ? InteractionSpecs.defaultSpec() : (interaction instanceof FocusInteraction ? InteractionSpecs.defaultSpec() : null)));
        }

        @Nullable
        public final AnimationVector<Color2> getHoverSpec(@NotNull AnimationSource interaction) {
            // Hover gets hoveredSpec, while press, ModuleStub and focus get pressedSpec. The check
            // order decides the result only for an object that is an instance of more than one of
            // these types.
            return interaction instanceof PressInteraction ? InteractionSpecs.pressedSpec() : (interaction instanceof ModuleStub ? InteractionSpecs.pressedSpec() : (interaction instanceof HoverInteraction ? InteractionSpecs.hoveredSpec() : (interaction instanceof FocusInteraction ? InteractionSpecs.pressedSpec() : null)));
        }
    }
