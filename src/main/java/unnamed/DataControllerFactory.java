/*
 * Builds a DataController from a DataSource2 and a Repository2: get() pulls one value from each
 * stored provider and hands both to newInstance, while the static create and newInstance let
 * callers build the factory or the controller directly.
 */
package unnamed;

import javax.inject.Provider;

public final class DataControllerFactory implements Provider {
  public final Provider<DataSource2> dataSourceProvider;

  public final Provider<Repository2> repositoryProvider;

  public DataControllerFactory(Provider<DataSource2> dataSourceProvider,
      Provider<Repository2> repositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataController get() {
    // Java evaluates arguments left to right, so the data source provider is asked before the
    // repository provider on every call.
    return newInstance(dataSourceProvider.get(), repositoryProvider.get());
  }

  public static DataControllerFactory create(Provider<DataSource2> dataSourceProvider,
      Provider<Repository2> repositoryProvider) {
    return new DataControllerFactory(dataSourceProvider, repositoryProvider);
  }

  public static DataController newInstance(DataSource2 dataSource, Repository2 repository) {
    return new DataController(dataSource, repository);
  }
}
