/*
 * Computes a text field's border stroke as Compose state. animateBorderStrokeAsState checks
 * whether the interaction source is active and picks the focused or unfocused thickness. When
 * enabled, it animates toward that thickness with a tween given 150 as its duration; when
 * disabled, it holds the unfocused thickness. The width and the border colour from textFieldStyle
 * are combined into a BorderStroke state. a forwards its arguments unchanged, and c reads a
 * Boolean state.
 */
package unnamed;

public final class TextFieldDefaultsKt {
    public static final State<BorderStroke> animateBorderStrokeAsState(boolean enabled, boolean isError, InteractionSource interactionSource, TextFieldStyle textFieldStyle, float focusedBorderThickness, float unfocusedBorderThickness, Composer $composer, int $changed) {
        State unfocusedBorderThicknessState;
        // Each start of a replaceable group must be paired with an end. The branches below open
        // their own groups with distinct keys so the composer can tell them apart.
        $composer.startReplaceableGroup(1097899920);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1097899920, $changed, -1, "androidx.compose.material.animateBorderStrokeAsState (TextFieldDefaults.kt:834)");
        }
        // In the $changed convention each parameter has three bits starting at bit 1, so shifting
        // by 6 and masking with 14 selects the bits of interactionSource, the third parameter.
        State<Boolean> interactionSource2 = InteractionSourceUtils2.collectIsActiveAsState(interactionSource, $composer, ($changed >> 6) & 14);
        // The masks 14, 112, 896 and 7168 keep the bits of the first four parameters, which hold
        // the same positions in borderColor's call.
        State<Color> colorValue = textFieldStyle.borderColor(enabled, isError, interactionSource, $composer, ($changed & 14) | ($changed & 112) | ($changed & 896) | ($changed & 7168));
        // For example, with focused 2 and unfocused 1, the target is 2 while the source is active
        // and 1 otherwise.
        float stroke2 = c(interactionSource2) ? focusedBorderThickness : unfocusedBorderThickness;
        if (enabled) {
            $composer.startReplaceableGroup(1685712037);
            unfocusedBorderThicknessState = AnimationUtils2.animateDpAsState(stroke2, AnimationSpecs.tweenDefaults(150, 0, null, 6, null), null, $composer, 48, 4);
            $composer.endReplaceableGroup();
        } else {
            $composer.startReplaceableGroup(1685712135);
            // Shifting by 15 selects the bits of unfocusedBorderThickness, the sixth parameter.
            unfocusedBorderThicknessState = StateFactory.rememberState(Color2.ofDp(unfocusedBorderThickness), $composer, ($changed >> 15) & 14);
            $composer.endReplaceableGroup();
        }
        State borderWidth$delegate = unfocusedBorderThicknessState;
        // The resulting width and the current colour are read here, so a change in either produces
        // a new BorderStroke value.
        State borderStroke$delegate = StateFactory.rememberState(new BorderStroke(((Color2) borderWidth$delegate.getValue()).toFloat(), new pq7(colorValue.getValue().w(), null), null), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return borderStroke$delegate;
    }

    public static final State a(boolean enabled, boolean isError, InteractionSource interactionSource, TextFieldStyle textFieldStyle, float focusedBorderThickness, float unfocusedBorderThickness, Composer $composer, int $changed) {
        return animateBorderStrokeAsState(enabled, isError, interactionSource, textFieldStyle, focusedBorderThickness, unfocusedBorderThickness, $composer, $changed);
    }

    public static final boolean c(State<Boolean> $this$getValue) {
        return $this$getValue.getValue().booleanValue();
    }
}
