package unnamed;

public class LazyProvider2<T> implements Provider<T> {

    // Marker meaning that the instance has not been created yet.
    public static final Object UNINITIALIZED = new Object();

    // The created instance, or UNINITIALIZED.
    public volatile Object instance = UNINITIALIZED;

    // Provider that creates the instance; cleared once it has been used.
    public volatile Provider<T> provider;

    public LazyProvider2(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        // returns the instance and if the instance is uninit then try to init the singleton and
        // return it.
        Object result = instance;

        // The volatile read skips the lock once the instance is set. The second check under the
        // lock makes provider.get() run at most once.
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // If provider.get() throws, instance stays UNINITIALIZED and the provider is
                    // kept, so the next get() tries again. A null result is stored like any other
                    // value.
                    result = provider.get();
                    instance = result;
                    provider = null; // reclaiming memory.
                }
            }
        }
        return (T) result;
    }

}
