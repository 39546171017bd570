/*
 * A data-less ExecutionContext element that is also its own key, with a shared INSTANCE for
 * lookups. Each context operation (get, minusKey, plus, fold) is forwarded to
 * ExecutionContext.Element.Defaults, with this marker passed as the element.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Context element without data that serves as its own key.
 */
public final class ContextMarker implements ExecutionContext.Element, ExecutionContext.Key<ContextMarker> {
    @NotNull
    public static final ContextMarker INSTANCE = new ContextMarker();

    public ContextMarker() {
        super();
    }

    @Override
    @Nullable
    public <E extends ExecutionContext.Element> E get(@NotNull ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.Defaults.get(this, key);
    }

    @Override
    @NotNull
    public ExecutionContext.Key<?> getKey() {
        // The marker serves as the key it is stored under, so no separate key object exists for
        // it.
        return this;
    }

    @Override
    @NotNull
    public ExecutionContext minusKey(@NotNull ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.Defaults.minusKey(this, key);
    }

    @Override
    @NotNull
    public ExecutionContext plus(@NotNull ExecutionContext context) {
        return ExecutionContext.Element.Defaults.plus(this, context);
    }

    @Override
    public <R> R fold(R initial, @NotNull BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        return ExecutionContext.Element.Defaults.fold(this, initial, operation);
    }
}
