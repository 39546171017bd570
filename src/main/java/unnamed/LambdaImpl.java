/*
 * Base for lambda objects that run as continuations and report a fixed parameter count through
 * getArity.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LambdaImpl extends ContinuationBase implements ArityFunction<Object> {
    private final int arity;

    public LambdaImpl(int arity, @Nullable Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override // unnamed.ArityFunction
    public int getArity() {
        return this.arity;
    }

    @Override // unnamed.ContinuationBase
    @NotNull
    public String toString() {
        // With a completion set, the continuation's own toString is used; otherwise LambdaRenderer
        // produces the text.
        if (getCompletion() != null) {
            return super.toString();
        }
        String rendered = LambdaRenderer.render(this);
        Intrinsics.i(rendered, "renderLambdaToString(this)");
        return rendered;
    }

    /**
     * Shorthand for a lambda with no completion.
     */
    public LambdaImpl(int arity) {
        this(arity, null);
    }
}
