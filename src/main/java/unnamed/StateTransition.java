/*
 * Extends ma8 with building an n51 from an n51.b element and with copying itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StateTransition<S> extends ma8<S> {
   @NotNull
   n51 createTransition(@NotNull n51.b element);

   @NotNull
   StateTransition<S> copy();
}
