/*
 * Supplies an ItemDao by asking the given module to build one from the database;
 * checkNotNullFromProvides throws if the module returns null.
 */
package unnamed;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DependencyFactory implements Provider {
    public static ItemDao provideItemDao(DatabaseModule module, AppDatabase database) {
        return Preconditions.checkNotNullFromProvides(module.provideItemDao(database));
    }

    // Provision goes through the static method only
    @Override
    public Object get() {
        throw new UnsupportedOperationException();
    }
}
