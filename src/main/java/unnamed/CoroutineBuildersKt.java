/*
 * Static entry points that pass each call unchanged to CommonBuilders, or to BlockingBuilders for
 * the blocking variants, so callers reach every task builder through one class. Each builder has
 * an untyped *Defaults partner that also passes an int mask and a marker object; this class does
 * not read either one. Results come straight back from the delegate, with nothing wrapped or
 * checked here.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineBuildersKt {

    @NotNull
    public static final <T> DeferredValue<T> async(@NotNull TaskScope scope, @NotNull TaskContext context, @NotNull TaskStart start,
            @NotNull BinaryFunction<? super TaskScope, ? super ContinuationHandle<? super T>, ? extends Object> block) {
        return CommonBuilders.async(scope, context, start, block);
    }

    /**
     * Untyped partner of async; the mask and marker go to CommonBuilders.asyncDefaults as they
     * are.
     */
    public static DeferredValue asyncDefaults(TaskScope scope, TaskContext context, TaskStart start, BinaryFunction block, int mask, Object marker) {
        return CommonBuilders.asyncDefaults(scope, context, start, block, mask, marker);
    }

    @NotNull
    public static final TaskHandle launch(@NotNull TaskScope scope, @NotNull TaskContext context, @NotNull TaskStart start,
            @NotNull BinaryFunction<? super TaskScope, ? super ContinuationHandle<? super UnitValue>, ? extends Object> block) {
        return CommonBuilders.launch(scope, context, start, block);
    }

    /**
     * Untyped partner of launch, with the same pass-through of mask and marker.
     */
    public static TaskHandle launchDefaults(TaskScope scope, TaskContext context, TaskStart start, BinaryFunction block, int mask, Object marker) {
        return CommonBuilders.launchDefaults(scope, context, start, block, mask, marker);
    }

    /**
     * Goes to BlockingBuilders instead of CommonBuilders and declares InterruptedException, which
     * callers must handle.
     */
    public static final <T> T runBlocking(@NotNull TaskContext context,
            @NotNull BinaryFunction<? super TaskScope, ? super ContinuationHandle<? super T>, ? extends Object> block) throws InterruptedException {
        return BlockingBuilders.runBlocking(context, block);
    }

    public static Object runBlockingDefaults(TaskContext context, BinaryFunction block, int mask, Object marker) throws InterruptedException {
        return BlockingBuilders.runBlockingDefaults(context, block, mask, marker);
    }

    /**
     * Returns Object instead of T because the delegate's result, given the caller's continuation,
     * is passed back as it is.
     */
    @Nullable
    public static final <T> Object runSuspending(@NotNull TaskContext context,
            @NotNull BinaryFunction<? super TaskScope, ? super ContinuationHandle<? super T>, ? extends Object> block,
            @NotNull ContinuationHandle<? super T> continuation) {
        return CommonBuilders.runSuspending(context, block, continuation);
    }
}
