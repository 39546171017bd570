/*
 * Sets out what a composition host must do: register and unregister compositions, set their
 * content, track scope references, and report pending changes, its compound hash key and its
 * recomposer. The optional hooks have empty default bodies that only reject null arguments. By
 * default getScopeFor returns null and getProvidedValues returns an empty map, so a subclass
 * overrides only what it uses.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CompositionHost
{
   public abstract void registerComposition(@NotNull ManagedComposition composition);

   public abstract void unregisterComposition(@NotNull ManagedComposition composition);

   public abstract void setContent(@NotNull ManagedComposition composition, @NotNull TwoArgFunction<? super UiComposer, ? super Integer, UnitResult> content);

   public abstract void addReference(@NotNull ScopeReference reference);

   public abstract void removeReference(@NotNull ScopeReference reference);

   public void onEnter() {
   }

   @Nullable
   public ScopeRecord getScopeFor(@NotNull ScopeReference reference) {
      NullChecks.checkNotNullParameter(reference, "reference");
      // By default no reference has a scope record, so callers must handle a null result.
      return null;
   }

   public void onComposerStart(@NotNull UiComposer composer) {
      NullChecks.checkNotNullParameter(composer, "composer");
   }

   public void onComposerEnd(@NotNull UiComposer composer) {
      NullChecks.checkNotNullParameter(composer, "composer");
   }

   public void onDispose() {
   }

   public void collectTable(@NotNull Set<InspectionTable> table) {
      NullChecks.checkNotNullParameter(table, "table");
   }

   public abstract boolean hasPendingChanges();

   public abstract void recordScope(@NotNull ScopeReference scope, @NotNull ScopeRecord scopeRecord);

   @NotNull
   public ProvidedValueMap<LocalKey<Object>, StateHolder<Object>> getProvidedValues() {
      return ProvidedValues.empty();
   }

   public abstract int getCompoundHashKey();

   @NotNull
   public abstract RecomposerContext getRecomposer();

}
