/*
 * Subclass of NavController that overrides the lifecycle owner, back-press dispatcher and
 * view-model store setters, plus the back-press switch, only to mark them final; each forwards
 * straight to the superclass, so no further subclass can change how these are wired or how back
 * presses are turned on and off.
 */
package unnamed;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import org.jetbrains.annotations.NotNull;

public class BackAwareLayout extends NavController {
   @Override
   public final void setLifecycleOwner(@NotNull LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
   }

   @Override
   public final void setOnBackPressedDispatcher(@NotNull OnBackPressedDispatcher dispatcher) {
      super.setOnBackPressedDispatcher(dispatcher);
   }

   @Override
   public final void setViewModelStore(@NotNull ViewModelStore viewModelStore) {
      super.setViewModelStore(viewModelStore);
   }

   public BackAwareLayout(@NotNull Context context) {
      super(context);
   }

   @Override
   public final void enableOnBackPressed(boolean enabled) {
      super.enableOnBackPressed(enabled);
   }
}
