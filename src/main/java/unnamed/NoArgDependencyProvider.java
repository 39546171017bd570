/*
 * Creates a fresh NoArgDependency on every get call. getInstance returns the one provider held by
 * SingletonHolder, which is built by that holder's static initializer the first time the holder
 * class is used.
 */
package unnamed;

import javax.inject.Provider;

public final class NoArgDependencyProvider implements Provider {
    public static final class SingletonHolder {
        public static final NoArgDependencyProvider INSTANCE;

        static {
            INSTANCE = new NoArgDependencyProvider();
        }

        public static NoArgDependencyProvider getINSTANCE() {
            return SingletonHolder.INSTANCE;
        }
    }

    @Override
    public NoArgDependency get() {
        return NoArgDependencyProvider.newInstance();
    }

    public static NoArgDependencyProvider getInstance() {
        return SingletonHolder.getINSTANCE();
    }

    public static NoArgDependency newInstance() {
        return new NoArgDependency();
    }
}
