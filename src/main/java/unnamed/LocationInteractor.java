package unnamed;

import io.reactivex.Observable;

import java.util.List;

/**
 * The pharmacy city selection's data: the service's cities, and the cities the user picked
 * before.
 */
public interface LocationInteractor {

    /** The cities the service is offered in. */
    void loadCities(ServiceInfo serviceInfo, ServiceDataSource.Callback2<List<City2>> callback);

    /** The recently chosen cities. */
    Observable<List<City2>> loadRecentCities();

    /** Stores a chosen city among the recent ones; emits whether it was stored. */
    Observable<Boolean> saveRecentCity(City2 city);
}
