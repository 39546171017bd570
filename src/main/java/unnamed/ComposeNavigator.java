/*
 * A navigator registered under the name "composable" whose destinations carry a composable content
 * function. It keeps the back stack only through its navigator state: navigate pushes each given
 * entry, popBackStack hands the target entry and save flag to the state's pop, and onEntryComplete
 * marks an entry complete there.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Navigator.Name("composable")
public final class ComposeNavigator extends Navigator<ComposeNavigator.ComposeDestination> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @Override
    public void navigate(@NotNull List<BackStackEntry> entries, @Nullable NavOptions navOptions, @Nullable Navigator.Extras extras) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        Iterator<BackStackEntry> it = entries.iterator();
        // navOptions and extras are ignored; entries are pushed one at a time in list order, so
        // the last entry in the list is pushed last.
        while (it.hasNext()) {
            getState().push(it.next());
        }
    }

    @Override
    public void popBackStack(@NotNull BackStackEntry popUpTo, boolean savedState) {
        Intrinsics.checkNotNullParameter(popUpTo, "popUpTo");
        getState().pop(popUpTo, savedState);
    }

    @Override
    @NotNull
    public ComposeDestination createDestination() {
        // Each new destination gets the default content from ComposeNavigatorSingletons, and since
        // content is final it cannot be swapped later on that destination.
        return new ComposeDestination(this, ComposeNavigatorSingletons.INSTANCE.getDefaultContent());
    }

    public final void onEntryComplete(@NotNull BackStackEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        getState().markComplete(entry);
    }

    public static final class ComposeDestination extends NavDestination {
        @NotNull
        public final Function3<BackStackEntry, Composer, Integer, Unit> content;

        public ComposeDestination(@NotNull ComposeNavigator navigator, @NotNull Function3<? super BackStackEntry, ? super Composer, ? super Integer, Unit> content) {
            super(navigator);
            Intrinsics.checkNotNullParameter(navigator, "navigator");
            Intrinsics.checkNotNullParameter(content, "content");
            // The cast narrows the wildcard-typed function to the exact field type; it cannot fail
            // at runtime because generic types are erased.
            this.content = (Function3<BackStackEntry, Composer, Integer, Unit>) content;
        }

        @NotNull
        public final Function3<BackStackEntry, Composer, Integer, Unit> getContent() {
            return this.content;
        }
    }

    /**
     * Holds nothing; the constructor taking a DefaultConstructorMarker only forwards to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
