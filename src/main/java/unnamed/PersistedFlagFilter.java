/*
 * Predicate over the flags from FlagRepositoryFactory. test passes records whose state is enabled,
 * and invert negates a Boolean.
 */
package unnamed;

import android.content.Context;

public class PersistedFlagFilter extends BasePredicate<Boolean> {
   public PersistedFlagFilter(Context context, TaskExecutor2 executor) {
      super(FlagRepositoryFactory.create(context, executor).getFlags());
   }

   @Override
   public boolean test(FlagRecord flag) {
      return flag.state.isEnabled();
   }

   @Override
   public boolean invert(Boolean input) {
      return !input;
   }
}
