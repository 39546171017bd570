/*
 * Sends package, cart and city requests through ServerApi and relays each outcome to a
 * caller-supplied listener. Each method wraps its call in an anonymous ResponseCallback that maps
 * success, exception and error onto the listener, parsing the response with LabJsonParser where a
 * result is expected. The first two methods check connectivity and throw ServiceException before
 * anything else, then call onStart; fetchCart and fetchPackageDetail do neither. Outcomes reach
 * the caller only through the listener, never as return values.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONException;

public class PackageService implements PackageApi {

    @Override
    public void fetchPackages(Context context, List<Integer> products, final CartUpdateListener listener) throws ServiceException {
        // Connectivity is checked before onStart, so when the network is down the caller gets the
        // ServiceException and the listener receives no callback at all.
        if (!AppUtils2.isNetworkAvailable(context)) {
            throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }

        listener.onStart();

        ServerApi.addCartPackage(products, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The response object is discarded; success carries no data to the listener.
                listener.onSuccess();
            }

            @Override
            public void onException(String error, Exception exception) {
                listener.onException(error, exception);
            }

            @Override
            public void onError(String error, Object obj) {
                listener.onError(error);
            }
        });
    }

    @Override
    public void addPackageToCart(Context context, List<Integer> products, String areaId,
                                 String cityId, int catId, int sortBy, int start, int count,
                                 final PackageListListener listener) throws ServiceException{
        if (!AppUtils2.isNetworkAvailable(context)) {
            throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }

        listener.onStart();

        ServerApi.postPackageQuery(products, cityId, catId, sortBy, start, count, areaId, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Starts as null and stays null if parsing throws, yet onSuccess is still called,
                // so a listener must accept a null list after a malformed response.
                List<CartItem> packageList = null;
                try {
                    packageList = LabJsonParser.parsePackageList(obj);
                } catch (JSONException e) {
                    Logger3.log("addPackageToCart >>> " + e.getMessage());
                }
                listener.onSuccess(packageList);
            }

            @Override
            public void onException(String error, Exception exception) {
                Logger3.log("inside exceptionOccurred");
                listener.onException(error, exception);
            }

            @Override
            public void onError(String error, Object obj) {
                // Defaults to the empty string so a failed parse of the error body still hands the
                // listener a non-null second argument.
                String json = "";
                try {
                    json = LabJsonParser.parseErrorMessage(obj);
                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                }
                listener.onError(error, json);
            }
        });
    }

    @Override
    public void fetchCart(String latLang, final CityApi.CityListener listener) {
        // Passes null as the second ServerApi argument and never checks connectivity or calls
        // onStart.
        ServerApi.fetchCityByLocation(latLang, null, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                City packageList = null;
                try {
                     packageList = LabJsonParser.parseCity(obj);
                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                }

                // listener may be null in this method, so every callback checks it and silently
                // drops the result when it is absent; a parse failure reaches onSuccess as a null
                // City.
                if (listener != null) {
                    listener.onSuccess(packageList);
                }
            }

            @Override
            public void onException(String error, Exception exception) {
                if (listener != null) {
                    listener.onException(error, exception);
                }
            }

            @Override
            public void onError(String error, Object obj) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }

    @Override
    public void fetchPackageDetail(int packageId, String centerId, int startValue, int countValue, int sortBy,
                                    final PackageDetailListener listener, boolean includeReport, String sourceName) {
        // includeReport and sourceName are forwarded as the trailing arguments, after the
        // callback.
        ServerApi.updateCartDetails(packageId, centerId, startValue, countValue, sortBy, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                Logger3.log("Package Detail Response" + obj);
                // onSuccess runs only if parsing succeeds. On a JSONException the failure is
                // logged and passed to the listener's onException.
                try {
                    CartItem pack = LabJsonParser.parsePackageDetail(obj);
                    listener.onSuccess(pack);
                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                    listener.onException(e.getMessage(), e);
                }
            }

            @Override
            public void onException(String error, Exception exception) {
                // The exception is logged in full before being forwarded unchanged.
                Logger3.logException(exception);
                listener.onException(error,exception);
            }

            @Override
            public void onError(String error, Object obj) {
                Logger3.log("JORDAN Package Detail Error " + error);
                listener.onError(error);
            }
        }, includeReport, sourceName);
    }
}
