/*
 * Hands the city to the data source's isItemSaved on RxJava's io scheduler and tracks the
 * subscription so that release can stop it.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/** Stores the detected city through the listing's {@link ServiceDataSource}; results are only logged. */
public class MapInteractorImpl implements MapInteractor {

    public final ServiceDataSource dataSource;
    public final CompositeDisposable disposables;

    @Inject
    public MapInteractorImpl(ServiceDataSource dataSource, CompositeDisposable disposables) {
        this.dataSource = dataSource;
        this.disposables = disposables;
    }

    @Override
    public void saveCity(City2 city) {
        disposables.add(dataSource.isItemSaved(city)
                .subscribeOn(Schedulers.io())
                .subscribe(saved -> Logger3.a("Map city stored: " + saved),
                        error -> Logger3.a("Map city not stored")));
    }

    @Override
    public void release() {
        // clear disposes every tracked subscription but leaves the container open, so saveCity can
        // still add work after release.
        disposables.clear();
    }
}
