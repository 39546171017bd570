/*
 * A composable body that only calls the inner text field it is given, passing on the composer and
 * that argument's change bits. It skips itself when the argument is unchanged and the composer is
 * skipping. invoke adapts the untyped three-argument call to render and returns UnitResult.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InnerTextFieldLambda extends ArityLambda implements ThreeArgFunction {
	public static final InnerTextFieldLambda INSTANCE = new InnerTextFieldLambda();
	
	public InnerTextFieldLambda() {
		super(3);
	}
	
	public final void render(@NotNull TwoArgFunction<? super UiComposer, ? super Integer, UnitResult> innerTextField, @Nullable UiComposer $composer, int $changed) {
		NullChecks.checkNotNullParameter(innerTextField, "innerTextField");
		if (($changed & 14) == 0) {
			// When the caller supplied no change state for the argument, the composer is asked:
			// changed adds 4, unchanged adds 2.
			$changed |= $composer.changed(innerTextField) ? 4 : 2;
		}
		
		// For example, with an unchanged argument and no other bits set, $changed is 2, so the
		// masked value is not 18 and the body runs.
		if (($changed & 91) == 18 && $composer.getSkipping()) {
			$composer.skipToGroupEnd();
		} else {
			if (CompositionTracing.isTraceInProgress()) {
				CompositionTracing.traceEventStart(1894572096, $changed, -1, "androidx.compose.foundation.text.ComposableSingletons$CoreTextFieldKt.lambda-1.<anonymous> (CoreTextField.kt:192)");
			}
			
			innerTextField.invoke($composer, $changed & 14);
			if (CompositionTracing.isTraceInProgress()) {
				CompositionTracing.traceEventEnd();
			}
		}
	}
	
	@Override
	public Object invoke(Object p1, Object p2, Object p3) {
		this.render((TwoArgFunction)p1, (UiComposer)p2, ((Number)p3).intValue());
		return UnitResult.INSTANCE;
	}
}
