/*
 * Holds one shared composable lambda, built once when the class loads by wrapping
 * InnerTextFieldLambda.INSTANCE with the same key its trace events use. Every caller therefore
 * gets the same instance, whether through the static field or through the getter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons2 {
	@NotNull
	public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();
	@NotNull
	public static ThreeArgFunction<TwoArgFunction<? super UiComposer, ? super Integer, UnitResult>, UiComposer, Integer, UnitResult> innerTextFieldLambda = (ThreeArgFunction<TwoArgFunction<? super UiComposer, ? super Integer, UnitResult>, UiComposer, Integer, UnitResult>)ComposableLambdas.composableLambda(1894572096, false, InnerTextFieldLambda.INSTANCE);
	
	@NotNull
	public final ThreeArgFunction<TwoArgFunction<? super UiComposer, ? super Integer, UnitResult>, UiComposer, Integer, UnitResult> getInnerTextFieldLambda() {
		return innerTextFieldLambda;
	}
}
