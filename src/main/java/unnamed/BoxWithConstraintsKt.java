/*
 * Lays out a box whose content is composed only during measurement, so the content can read the
 * incoming constraints. It builds a dirty mask with one three-bit slot per parameter and skips
 * when every slot is unchanged or defaulted. Otherwise it applies defaults and remembers a box
 * measure policy plus a measure lambda keyed on content and policy. It hands that lambda to
 * SubcomposeLayout, then registers a restart block that re-invokes the call with the same
 * arguments.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BoxWithConstraintsKt {

    // A box whose content is composed during measurement with access to the incoming constraints.
    public static final void BoxWithConstraints(@Nullable Modifier modifier, @Nullable Alignment contentAlignment,
            boolean propagateMinConstraints,
            @NotNull Function3<? super BoxWithConstraintsScope, ? super Composer, ? super Integer, Unit> content,
            @Nullable Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(1781813501);
        // A set bit in defaults means the caller omitted that argument; its slot is then marked
        // with value 3 (here 6, which is bits 1 and 2), so it counts as stable.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // When the caller supplied no change information for the slot, the composer is asked:
            // 4 marks the value as changed and 2 marks it as the same.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int alignmentDefault = defaults & 2;
        if (alignmentDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(contentAlignment) ? 32 : 16;
        }
        int propagateDefault = defaults & 4;
        if (propagateDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(propagateMinConstraints) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(content) ? 2048 : 1024;
        }
        // The mask checks bit 0 plus the low and high bit of each slot; 1170 (0x492) means every
        // slot has its low bit set and high bit clear, which is true only for same or defaulted
        // values, so any changed argument prevents the skip.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are substituted only on this non-skipping path, because a skipped call
            // keeps the previous composition.
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (alignmentDefault != 0) {
                contentAlignment = Alignment.Companion.o();
            }
            if (propagateDefault != 0) {
                propagateMinConstraints = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1781813501, dirty, -1,
                        "androidx.compose.foundation.layout.BoxWithConstraints (BoxWithConstraints.kt:58)");
            }
            // Shifting by 3 moves the alignment slot (0x70) to 0xe and the propagate slot (0x380)
            // to 0x70, which are the positions of rememberBoxMeasurePolicy's first two parameters;
            // for example, 0x1b0 becomes 0x36.
            int shiftedDirty = dirty >> 3;
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, propagateMinConstraints,
                    restartComposer, shiftedDirty & 0x70 | shiftedDirty & 0xe);
            restartComposer.startReplaceableGroup(511388516);
            // The non-short-circuit | makes both changed checks run on every pass.
            boolean invalid = restartComposer.changed(content) | restartComposer.changed(measurePolicy);
            Object remembered = restartComposer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // Copied into a local so the measure block can capture it.
                int capturedDirty = dirty;
                // Measures by subcomposing the content with a scope holding the current constraints.
                final class MeasureBlock extends Lambda implements Function2 {
                    /**
                     * On each measure pass, builds a scope for the current constraints and
                     * subcomposes the content under the single key Unit.INSTANCE. It then measures
                     * the resulting measurables with the remembered policy.
                     */
                    @NotNull
                    public final MeasureResult measure(@NotNull SubcomposeMeasureScope measureScope, long constraints) {
                        Intrinsics.checkNotNullParameter(measureScope, "$this$SubcomposeLayout");
                        BoxWithConstraintsScopeImpl boxScope = new BoxWithConstraintsScopeImpl(measureScope, constraints, null);
                        List<Measurable> measurables = measureScope.subcompose(Unit.INSTANCE,
                                (Function2<? super Composer, ? super Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1945019079, true,
                                new BoxWithConstraintsContent(content, boxScope, capturedDirty)));
                        return measurePolicy.b(measureScope, measurables, constraints);
                    }

                    public MeasureBlock() {
                        super(2);
                    }

                    @Override
                    public Object invoke(Object scope, Object constraints) {
                        // Unwraps the Constraints value into its packed long before measuring.
                        return measure((SubcomposeMeasureScope) scope, ((Constraints) constraints).s());
                    }
                }
                remembered = new MeasureBlock();
                // Stored so later recompositions reuse the same block while content and policy are
                // unchanged.
                restartComposer.updateRememberedValue(remembered);
            }
            restartComposer.endReplaceableGroup();
            // Passes only the modifier slot of the dirty mask as SubcomposeLayout's change flags.
            SubcomposeLayoutKt.SubcomposeLayout(modifier, (Function2) remembered, restartComposer, dirty & 0xe, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // These locals capture the arguments as they stand after any defaults were applied, for
        // use by the restart block.
        Modifier restartModifier = modifier;
        Alignment restartAlignment = contentAlignment;
        boolean restartPropagate = propagateMinConstraints;
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // Recomposes this call with the same arguments.
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer restartedComposer, int force) {
                    // OR-ing in bit 0 carries into dirty, so the skip test at the top can never
                    // match on a restart; the force argument itself is ignored.
                    BoxWithConstraintsKt.BoxWithConstraints(restartModifier, restartAlignment, restartPropagate, content,
                            restartedComposer, changed | 1, defaults);
                }
            }
            updateScope.updateScope(new RestartBlock());
        }
    }
}
