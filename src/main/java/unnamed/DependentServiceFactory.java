/*
 * Each a() call builds a new id9 from the five fc9 providers kept in final fields. The source,
 * service and dependency providers are called through their own a(), and the results are passed
 * in. The lazy-dependency and executor providers are passed through cc9.c instead.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DependentServiceFactory implements fc9 {
    public final fc9<j99> sourceProvider;
    public final fc9<ci9> lazyDependencyProvider;
    public final fc9<ic9> serviceProvider;
    public final fc9<Executor> executorProvider;
    public final fc9<xa9> dependencyProvider;

    public DependentServiceFactory(fc9<j99> sourceProvider, fc9<ci9> lazyDependencyProvider,
                                   fc9<ic9> serviceProvider, fc9<Executor> executorProvider,
                                   fc9<xa9> dependencyProvider) {
        this.sourceProvider = sourceProvider;
        this.lazyDependencyProvider = lazyDependencyProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object a() {
        // The argument order must match id9's constructor: source, lazy dependency, service,
        // executor, dependency.
        return new id9(sourceProvider.a(), cc9.c(lazyDependencyProvider),
                serviceProvider.a(), cc9.c(executorProvider), dependencyProvider.a());
    }
}
