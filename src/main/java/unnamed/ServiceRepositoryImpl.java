/*
 * Fetches service listing data through ServiceApi and parses it with ServiceListingParser. The
 * class holds no state. Each Observable defers its work until subscription, and then runs the
 * fetch and parse synchronously inside the create block. Each load method emits one value and
 * completes, or emits one error. It checks isDisposed first, so a disposed emitter receives
 * nothing.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Each Observable-returning fetch wraps a static load method; fetchCityList alone reports through a
 * callback instead.
 */
public class ServiceRepositoryImpl implements DataSource2 {

    @Inject
    public ServiceRepositoryImpl() {
    }

    @Override
    public Observable<City3> fetchCities(ServiceInfo serviceInfo) {
        // Nothing is requested until subscription, and each new subscription repeats the request.
        return Observable.create(e -> loadProfile(serviceInfo, e));
    }

    @Override
    public Observable<ServiceListingResult> fetchSlots(ServiceInfo serviceInfo,
                                                ServiceListingSummary serviceListingSummary,
                                                City3 city, HashMap<Integer,
            HashSet<Integer>> selectedSlotsMap,
                                                int offset, int limit) {
        // The argument order differs from loadSlots, where city and selectedSlotsMap come before
        // serviceListingSummary.
        return Observable.create(e -> loadSlots(serviceInfo, city, selectedSlotsMap,
                serviceListingSummary, offset, limit, e));
    }

    @Override
    public Observable<List<ServiceFilter>> fetchFilters(ServiceInfo serviceInfo) {
        return Observable.create(e -> loadFilters(serviceInfo, e));
    }

    @Override
    public Observable<ServiceListing> fetchDetail(ServiceInfo serviceInfo, long id, City3 city) {
        return Observable.create(e -> loadDetail(serviceInfo, id, city, e));
    }

    @Override
    public void fetchCityList(ServiceInfo serviceInfo, Callback<List<City3>> callback) {
        // The request starts immediately, with no disposal check. Success parses the response, and
        // a JSONException from parsing is logged and then passed to callback.onError.
        ServiceApi.fetchCityList(serviceInfo.getBaseUrl(), serviceInfo.getAccessToken(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                try {
                    List<City3> cities = ServiceListingParser.parseCityList(response);
                    callback.onSuccess(cities);
                } catch (JSONException e) {
                    AppLogger.error(e);
                    callback.onError(e);
                }
            }

            @Override
            public void onFailure(String error, Object response) {
                // Only the error string is passed on; the response object is dropped.
                callback.onError(error);
            }

            @Override
            public void onException(String s, Exception e) {
                // Only the message s is passed on, not the exception.
                callback.onError(s);
            }
        });
    }

    @Override
    public Observable<List<ServiceListingSummary>> fetchList(ServiceInfo serviceInfo, City3 city,
                                                      String query) {
        return Observable.create(e -> loadList(serviceInfo, city, query, e));
    }

    /**
     * Only ApiException and JSONException go to e.onError; any other exception escapes
     * the method, unlike the other load methods, which catch every exception.
     */
    public static void loadSlots(ServiceInfo serviceInfo, City3 city,
                                 HashMap<Integer, HashSet<Integer>> selectedDateSlotIds,
                                 ServiceListingSummary serviceListingSummary, int offset,
                                 int limit, ObservableEmitter e) throws Exception {
        try {
            final ServiceListingResult serviceListingResult =
                    ServiceListingParser.parseServiceListingResult(ServiceApi.fetchSlots(serviceInfo, city,
                            selectedDateSlotIds, serviceListingSummary, offset, limit));
            // When e.isDisposed() is true, neither the result nor an error is passed to e, although the
            // request has already run.
            if (e.isDisposed()) return;
            e.onNext(serviceListingResult);
            e.onComplete();
        } catch (final ApiException | JSONException exception) {
            // The error path is checked as well, so a disposed emitter gets neither a value nor an
            // error.
            if (e.isDisposed()) return;
            e.onError(exception);
        }
    }

    public static void loadProfile(ServiceInfo serviceInfo, ObservableEmitter e) throws Exception {
        try {
            // Any exception from the request or the parsing lands in the catch below.
            final City3 city = ServiceListingParser.parseCity(ServiceApi.fetchCity(serviceInfo.getBaseUrl(), serviceInfo.getAccessToken()));
            if (e.isDisposed()) return;
            e.onNext(city);
            e.onComplete();
        } catch (final Exception exception) {
            if (e.isDisposed()) return;
            e.onError(exception);
        }
    }

    public static void loadFilters(ServiceInfo serviceInfo, ObservableEmitter e) throws Exception {
        try {
            // The same pattern as loadProfile, for the filter list.
            final List<ServiceFilter> list = ServiceListingParser.parseFilters(ServiceApi.fetchFilters(serviceInfo.getBaseUrl(), serviceInfo.getAccessToken()));
            if (e.isDisposed()) return;
            e.onNext(list);
            e.onComplete();
        } catch (final Exception exception) {
            if (e.isDisposed()) return;
            e.onError(exception);
        }
    }

    public static void loadDetail(ServiceInfo serviceInfo, long id, City3 city, ObservableEmitter e) throws Exception {
        try {
            // Looks up one listing by id and city, then emits the parsed detail.
            final ServiceListing detail =
                    ServiceListingParser.parseServiceListingDetails(ServiceApi.fetchDetail(serviceInfo.getBaseUrl(), serviceInfo.getAccessToken(), id, city));
            if (e.isDisposed()) return;
            e.onNext(detail);
            e.onComplete();
        } catch (final Exception exception) {
            if (e.isDisposed()) return;
            e.onError(exception);
        }
    }

    public static void loadList(ServiceInfo serviceInfo, City3 city, String query,
                                ObservableEmitter e) throws Exception {
        try {
            // Sends city and query with the request and emits the parsed summaries.
            final List<ServiceListingSummary> list =
                    ServiceListingParser.parseServiceListingSummaries(
                            ServiceApi.fetchList(serviceInfo.getBaseUrl(), serviceInfo.getAccessToken(),
                                    city, query));
            if (e.isDisposed()) return;
            e.onNext(list);
            e.onComplete();
        } catch (final Exception exception) {
            if (e.isDisposed()) return;
            e.onError(exception);
        }
    }
}
