/*
 * Dependency-injection factory that builds a new ContextRepository on each get(), from a Context
 * and a PreferencesSource drawn from two providers.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<ContextRepository> {
    public final Provider<Context> contextProvider;
    public final Provider<PreferencesSource> dependencyProvider;

    public ContextBoundFactory(Provider<Context> provider, Provider<PreferencesSource> provider2) {
        this.contextProvider = provider;
        this.dependencyProvider = provider2;
    }

    public static ContextBoundFactory create(Provider<Context> provider, Provider<PreferencesSource> provider2) {
        return new ContextBoundFactory(provider, provider2);
    }

    /**
     * The second argument is typed Object and cast to PreferencesSource, so any other type fails
     * with ClassCastException.
     */
    public static ContextRepository newInstance(Context context, Object obj) {
        return new ContextRepository(context, (PreferencesSource) obj);
    }

    @Override
    public ContextRepository get() {
        // Both providers are queried on every call and no instance is cached.
        return newInstance(this.contextProvider.get(), this.dependencyProvider.get());
    }
}
