package unnamed;

import javax.inject.Inject;

/** Holds the listing's data source and executor for the map detail screens. */
public class MapDetailInteractorImpl implements MapDetailInteractor {

    public final ServiceDataSource dataSource;
    public final TaskExecutor executor;

    @Inject
    public MapDetailInteractorImpl(ServiceDataSource dataSource, TaskExecutor executor) {
        this.dataSource = dataSource;
        this.executor = executor;
    }
}
