/*
 * Runs the caller's content lambda with a scope that carries the measured constraints, for one
 * subcomposition. It is built during measurement with the outer call's dirty mask. It either skips
 * when the composer allows it, or invokes the content with tracing around it.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

// Composes the box content inside the scope that carries the measured constraints.
public final class BoxWithConstraintsContent extends Lambda implements Function2 {
    public final Function3<BoxWithConstraintsScope, Composer, Integer, Unit> content;
    public final BoxWithConstraintsScopeImpl scope;
    public final int dirty;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int changed) {
        // The content is skipped only when the masked bits (0x1, 0x2, 0x8) equal exactly 2 and the
        // composer reports that it is skipping; otherwise it runs.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1945019079, changed, -1,
                        "androidx.compose.foundation.layout.BoxWithConstraints.<anonymous>.<anonymous>.<anonymous> (BoxWithConstraints.kt:68)");
            }
            // Moves the outer call's content slot (0x1c00) down into the 0x70 slot; for example, a
            // dirty value of 0xc00 shifted right by 6 gives 0x30, which survives the 0x70 mask.
            content.invoke(scope, composer, dirty >> 6 & 0x70);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    public BoxWithConstraintsContent(Function3<? super BoxWithConstraintsScope, ? super Composer, ? super Integer, Unit> content,
            BoxWithConstraintsScopeImpl scope, int dirty) {
        super(2);
        this.content = (Function3<BoxWithConstraintsScope, Composer, Integer, Unit>) content;
        this.scope = scope;
        this.dirty = dirty;
    }
}
