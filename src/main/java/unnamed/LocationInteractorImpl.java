/*
 * Each interactor call forwards to one ServiceDataSource call and returns its result unchanged,
 * adding no caching, threading or error handling.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/** Reads and stores the cities through the service listing's {@link ServiceDataSource}. */
public class LocationInteractorImpl implements LocationInteractor {

    public final ServiceDataSource dataSource;

    @Inject
    public LocationInteractorImpl(ServiceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void loadCities(ServiceInfo serviceInfo, ServiceDataSource.Callback2<List<City2>> callback) {
        dataSource.fetchItemsAsync(serviceInfo, callback);
    }

    @Override
    public Observable<List<City2>> loadRecentCities() {
        return dataSource.fetchAllItems();
    }

    @Override
    public Observable<Boolean> saveRecentCity(City2 city) {
        // Saving maps onto isItemSaved; the emitted Boolean is whatever that data source call
        // reports.
        return dataSource.isItemSaved(city);
    }
}
