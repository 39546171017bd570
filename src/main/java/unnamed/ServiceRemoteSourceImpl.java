package unnamed;

import android.os.Message;

import com.hh.healthhub.service_listing.pharmacy_listing.model.ServiceFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * The service listing over the app backend (ServiceRequests, replies read by
 * ServiceListingParser2); the cities the user picked are kept in the AccountRepository.
 * Request failures reach the subscriber as errors.
 */
public class ServiceRemoteSourceImpl implements ServiceRemoteSource {
    private final AccountRepository repository;

    public ServiceRemoteSourceImpl(AccountRepository repository) {
        this.repository = repository;
    }

    /** The service's current city, from its details. */
    @Override
    public Observable<City2> fetchItem(ServiceInfo serviceInfo) {
        return Observable.create(e -> {
            try {
                City2 city = ServiceListingParser2.parseCityResponse(
                        ServiceRequests.getServiceDetails(serviceInfo.getType(), serviceInfo.getVersion()));
                if (city != null) {
                    e.onNext(city);
                }
                e.onComplete();
            } catch (NetworkException exception) {
                e.onError(new ApiException(exception.getMessage()));
            }
        });
    }

    /**
     * The cities the service is offered in, fetched off the calling thread; the callback, which
     * shows them, runs on the main thread.
     */
    @Override
    public void fetchItemsAsync(ServiceInfo serviceInfo, Callback2<List<City2>> callback) {
        Schedulers.io().scheduleDirect(() -> {
            try {
                List<City2> cities = ServiceListingParser2.parseCities(
                        ServiceRequests.getServices(serviceInfo.getType(), serviceInfo.getVersion()));
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onSuccess(cities));
            } catch (NetworkException exception) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(exception.getMessage()));
            } catch (Exception exception) {
                AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(exception));
            }
        });
    }

    /** The cities the user picked before, latest last. */
    @Override
    public Observable<List<City2>> fetchAllItems() {
        return Observable.fromCallable(repository::getSavedCities);
    }

    @Override
    public Observable<List<ServiceFilter>> fetchServiceFilters(ServiceInfo serviceInfo) {
        return Observable.create(e -> {
            try {
                e.onNext(ServiceListingParser2.parseFilters(
                        ServiceRequests.getServiceDetails(serviceInfo.getType(), serviceInfo.getVersion())));
                e.onComplete();
            } catch (NetworkException exception) {
                e.onError(new ApiException(exception.getMessage()));
            }
        });
    }

    /** Keeps the city among the picked ones; true once stored. */
    @Override
    public Observable<Boolean> isItemSaved(City2 item) {
        return Observable.fromCallable(() -> {
            repository.saveCity(item);
            return true;
        });
    }

    /** One page of the listings in the city, within the filters; token names the page after the first. */
    @Override
    public Observable<TitledItems> fetchResultPage(ServiceInfo serviceInfo, PageInfo pageInfo, City2 item,
                                                   HashMap<Integer, HashSet<Integer>> filters, int pageSize, String token) {
        return Observable.create(e -> {
            try {
                TitledItems page = ServiceListingParser2.parseServiceListingPage(
                        ServiceRequests.getSearchResults(serviceInfo, item, filters, null, pageSize, token));
                if (page != null) {
                    e.onNext(page);
                }
                e.onComplete();
            } catch (NetworkException exception) {
                e.onError(new ApiException(exception.getMessage()));
            }
        });
    }

    /** The listing of the place (placeId) in the city. */
    @Override
    public Observable<ServiceListItem> fetchRecord(ServiceInfo serviceInfo, String placeId, City2 item) {
        return Observable.create(e -> {
            try {
                e.onNext(ServiceListingParser2.parseServiceListingResponse(ServiceRequests.getServicesByPlace(
                        serviceInfo.getType(), serviceInfo.getVersion(), placeId, item)));
                e.onComplete();
            } catch (NetworkException exception) {
                e.onError(new ApiException(exception.getMessage()));
            }
        });
    }

    /** Applies the filters: what = 200 when the server took them, 404 with its message when it refused. */
    @Override
    public Observable<Message> fetchMessage(ServiceInfo serviceInfo, HashMap<Integer, HashSet<Integer>> map) {
        return Observable.create(e -> {
            Message message = Message.obtain();
            try {
                JSONObject reply = ServiceRequests.getFilteredServices(serviceInfo, map);
                message.what = 200;
                message.obj = reply;
            } catch (ApiException exception) {
                message.what = 404;
                message.obj = exception.getMessage();
            } catch (NetworkException exception) {
                e.onError(new ApiException(exception.getMessage()));
                return;
            }
            e.onNext(message);
            e.onComplete();
        });
    }
}
