/*
 * Each a() call builds a new ic9 from four fc9 providers. The source and dependency providers are
 * called through their own a(), and the lazy-dependency and executor providers are passed through
 * cc9.c.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements fc9 {
    public final fc9<j99> sourceProvider;
    public final fc9<ci9> lazyDependencyProvider;
    public final fc9<xa9> dependencyProvider;
    public final fc9<Executor> executorProvider;

    public ServiceFactory(fc9<j99> sourceProvider, fc9<ci9> lazyDependencyProvider,
                          fc9<xa9> dependencyProvider, fc9<Executor> executorProvider) {
        this.sourceProvider = sourceProvider;
        this.lazyDependencyProvider = lazyDependencyProvider;
        this.dependencyProvider = dependencyProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object a() {
        // Arguments follow the field order: source, lazy dependency, dependency, executor.
        return new ic9(sourceProvider.a(), cc9.c(lazyDependencyProvider), dependencyProvider.a(),
                cc9.c(executorProvider));
    }
}
