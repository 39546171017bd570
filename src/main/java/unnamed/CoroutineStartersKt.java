/*
 * Both methods wrap block, receiver and completion through zo3.a and then zo3.b. startCoroutine
 * resumes that continuation at once with jx6.b(un8.a), while createCoroutine returns it inside a
 * u37 with ap3.c() and does not resume it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStartersKt {
   public static final <R, T> void startCoroutine(@NotNull do2<? super R, ? super f41<? super T>, ? extends Object> block, R receiver, @NotNull f41<? super T> completion) {
      f41 continuation = zo3.b(zo3.a(block, receiver, completion));
      continuation.resumeWith(jx6.b(un8.a));
   }

   @NotNull
   public static final <R, T> f41<un8> createCoroutine(@NotNull do2<? super R, ? super f41<? super T>, ? extends Object> block, R receiver, @NotNull f41<? super T> completion) {
      return new u37<>(zo3.b(zo3.a(block, receiver, completion)), ap3.c());
   }
}
