/*
 * Implements SearchRepository2 by sending booking requests through BookingApi and turning each
 * reply into a call on the caller's callback. Each request passes an anonymous Consent. Its
 * onSuccess parses the data with LabJsonParser, or with AccountRepository for home details. Its
 * onStatus forwards the tag, and for two methods a parsed error message, while onFailure forwards
 * the exception unchanged. The four cart methods first check connectivity with AppUtils2; when
 * offline they throw ServiceException with a localized message instead of calling back, and the
 * fetch methods skip this check. Parse errors are logged through Logger3 rather than thrown, so
 * callbacks can receive null or empty values.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONException;

public class CartRequestHandler implements SearchRepository2 {

    // INTERFACE METHODS V.
    @Override
    public void queryPackages(Context context, List<Integer> cartSelection,
                               String customerId, int dayOfMonth, int monthOfYear,
                               int month, int year, String emailId, final QueryCallback callback)
            throws ServiceException {
        // Connectivity is checked before anything else. When it fails, no callback method runs at
        // all, and the caller must handle the ServiceException thrown synchronously below.
        final boolean isConnected = AppUtils2.isNetworkAvailable(context);

        if (isConnected) {
            // onRequestStarted fires before the request is posted, and only on the connected path.
            callback.onRequestStarted();
            BookingApi.postPackageQuery(cartSelection, customerId, dayOfMonth, monthOfYear, month,
                    year, emailId, new Consent() {
                        @Override
                        public void onSuccess(Object data) {
                            // Starts as null and stays null if parseCartPackages throws, so
                            // onPackagesReceived must accept a null list.
                            List<CartItem> cartItems = null;

                            try {
                                cartItems = LabJsonParser.parseCartPackages(data);
                            } catch (JSONException e) {
                                Logger3.log("addPackageToCart >>> " + e.getMessage());
                            }

                            // Called whether or not parsing succeeded; the JSONException is only
                            // logged.
                            callback.onPackagesReceived(cartItems);
                        }

                        @Override
                        public void onStatus(String tag, Object response) {
                            Logger3.log("inside exceptionOccurred");
                            // Fallback for an unparseable error body: onError then receives the
                            // tag with an empty message, rather than not being called.
                            String errorMessage = "";

                            try {
                                errorMessage = LabJsonParser.parseErrorCode(response);
                            } catch (JSONException e) {
                                Logger3.log(e.getMessage());
                            }
                            callback.onError(tag, errorMessage);
                        }

                        @Override
                        public void onFailure(String tag, Exception exception) {
                            Logger3.log("inside exceptionOccurred");
                            // Transport failures are not parsed; the tag and exception go straight
                            // to the caller.
                            callback.onException(tag, exception);
                        }
                    });
        } else {
            // Offline path shared by the four cart methods. The message is fetched by the key
            // SERVER_CONNECTIVITY_ERROR and carried by the exception, so its text follows the
            // current localization.
            LocalizedStrings localizationManager = LocalizedStrings.getInstance();
            String errorMessage = localizationManager.getString("SERVER_CONNECTIVITY_ERROR");
            throw new ServiceException(errorMessage);
        }
    }

    @Override
    public void updateCart(Context context, int cartId, int pinCode, final UpdateCallback callback)
            throws ServiceException {
        // Unlike the other cart methods, updateCart does not call onRequestStarted before posting.
        boolean isConnected = AppUtils2.isNetworkAvailable(context);

        if (isConnected) {
            BookingApi.updateUserConsent(cartId, pinCode, new Consent() {
                @Override
                public void onSuccess(Object data) {
                    List<CartItem> cartItems = null;
                    // Both values come from the same data inside one try block, so their fallbacks
                    // depend on which parse throws.
                    String cartWarning = "";

                    try {
                        // If parseCartPackages throws, parseCartMessage is skipped and the
                        // callback gets a null list with an empty warning. If only
                        // parseCartMessage throws, the parsed list arrives with an empty warning.
                        cartItems = LabJsonParser.parseCartPackages(data);
                        cartWarning = LabJsonParser.parseCartMessage(data);
                    } catch (JSONException e) {
                        Logger3.log("addPackageToCart >>> " + e.getMessage());
                    }

                    callback.onCartReceived(cartItems, cartWarning);

                }

                @Override
                public void onStatus(String tag, Object response) {

                    // Same empty-message fallback as in queryPackages.
                    String errorMessage = "";

                    try {
                        errorMessage = LabJsonParser.parseErrorCode(response);
                    } catch (JSONException e) {
                        Logger3.log(e.getMessage());
                    }

                    callback.onError(tag, errorMessage);

                }

                @Override
                public void onFailure(String tag, Exception exception) {
                    callback.onException(tag, exception);

                }
            });
        } else {
            LocalizedStrings localizationManager = LocalizedStrings.getInstance();
            String errorMessage = localizationManager.getString("SERVER_CONNECTIVITY_ERROR");
            throw new ServiceException(errorMessage);
        }
    }

    @Override
    public void clearCartPackages(Context context, List<Integer> cartSelection, final ClearCallback callback)
            throws ServiceException {
        boolean isConnected = AppUtils2.isNetworkAvailable(context);

        if (isConnected) {
            callback.onRequestStarted();
            // Sends cartSelection through BookingApi.addCartPackage. The success data is not read,
            // so the callback's onSuccess takes no arguments.
            BookingApi.addCartPackage(cartSelection, new Consent() {
                @Override
                public void onSuccess(Object data) {
                    callback.onSuccess();
                }

                @Override
                public void onStatus(String tag, Object response) {
                    // The error response body is not parsed here; only the tag reaches the
                    // callback.
                    callback.onError(tag);
                }

                @Override
                public void onFailure(String tag, Exception exception) {
                    callback.onException(tag, exception);
                }
            });
        } else {
            LocalizedStrings localizationManager = LocalizedStrings.getInstance();
            String errorMessage = localizationManager.getString("SERVER_CONNECTIVITY_ERROR");
            throw new ServiceException(errorMessage);
        }
    }

    @Override
    public void removeCartPackages(Context context, List<Integer> removePackages, final RemoveCallback callback)
            throws ServiceException {
        boolean isConnected = AppUtils2.isNetworkAvailable(context);

        if (isConnected) {
            callback.onRequestStarted();
            // Posts removePackages through the same BookingApi.addCartPackage call used by
            // clearCartPackages, with the same callback mapping.
            BookingApi.addCartPackage(removePackages, new Consent() {
                @Override
                public void onSuccess(Object data) {
                    callback.onSuccess();
                }

                @Override
                public void onStatus(String tag, Object response) {
                    callback.onError(tag);
                }

                @Override
                public void onFailure(String tag, Exception exception) {
                    callback.onException(tag, exception);
                }
            });
        } else {
            LocalizedStrings localizationManager = LocalizedStrings.getInstance();
            String errorMessage = localizationManager.getString("SERVER_CONNECTIVITY_ERROR");
            throw new ServiceException(errorMessage);
        }
    }

    @Override
    public void fetchDefaultCity(final DefaultConfigCallback callback) {
        BookingApi.fetchStatus(new Consent() {
            @Override
            public void onSuccess(Object data) {
                // If parsing fails, a log line is written and the callback receives a null city.
                try {
                    City city = LabJsonParser.parseCity(data);
                    callback.onCityReceived(city);


                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                    callback.onCityReceived(null);

                }

            }

            @Override
            public void onStatus(String tag, Object response) {
                callback.onError(tag);

            }

            @Override
            public void onFailure(String tag, Exception exception) {
                callback.onException(tag, exception);

            }
        });
    }

    @Override
    public void fetchHomeDetails(final DetailsCallback callback) {
        BookingApi.fetchHomeData(new Consent() {
            @Override
            public void onSuccess(Object data) {
                // Stays null when the response text is empty or is not accepted by hasText, and
                // the callback is then called with null.
                DetailsRef reading = null;

                try {
                    // The response is turned into text, with "" as the fallback given to
                    // toStringOrDefault.
                    String jsonString = JsonStrings.toStringOrDefault(data, "");

                    if (StringUtils.hasText(jsonString)) {
                        // Parsing is delegated to the current AccountRepository instance rather
                        // than to LabJsonParser.
                        AccountRepository account = AccountRepository.getCurrentInstance();
                        reading = account.getReadingSource(jsonString);
                    }
                    callback.onDetailsReceived(reading);

                } catch (Exception e) {
                    // Any exception in the try block ends here, including one thrown by
                    // onDetailsReceived itself. If it happens before onDetailsReceived runs, the
                    // callback is not called at all.
                    Logger3.log(e.getMessage());

                }

            }

            @Override
            public void onStatus(String tag, Object type) {
                callback.onError(tag);

            }

            @Override
            public void onFailure(String tag, Exception exception) {
                callback.onException(tag, exception);

            }
        });
    }

    @Override
    public void fetchCityPackages(String location, int page, int pageCount,
                               final PackagesCallback callback) {
        // This is the only method here that checks its callback for null, so a null callback is
        // tolerated and the reply is simply dropped.
        BookingApi.fetchCityPackages(location, page, pageCount,
                new Consent() {
                    @Override
                    public void onSuccess(Object data) {
                        // Null if parseLabPackages throws; that failure is logged with
                        // logException, unlike the other parse failures.
                        List<CartItem> items = null;

                        try {
                            items = LabJsonParser.parseLabPackages(data);
                        } catch (JSONException e) {
                            Logger3.logException(e);
                        }

                        // The count is parsed separately, so a bad count does not stop the list.
                        // For example, a valid list with an unparseable count still reaches
                        // onPackagesReceived, just without an onPackagesCount call. When the count
                        // parses, it arrives before the list.
                        if (callback != null) {
                            try {
                                callback.onPackagesCount(LabJsonParser.parsePackagesCount(data));
                            } catch (JSONException e) {
                                Logger3.log(e.getMessage());
                            }
                        }

                        if (callback != null) {
                            callback.onPackagesReceived(items);
                        }

                    }

                    @Override
                    public void onStatus(String tag, Object type) {
                        if (callback != null) {
                            callback.onError(tag);
                        }

                    }

                    @Override
                    public void onFailure(String tag, Exception exception) {
                        if (callback != null) {
                            callback.onException(tag, exception);
                        }

                    }
                });
    }

    @Override
    public void fetchCart(boolean confirmCart, final CartCallback callback) {
        // The confirmCart flag is forwarded as is, and the reply is parsed as cart packages.
        BookingApi.confirmCart(confirmCart, new Consent() {
            @Override
            public void onSuccess(Object data) {
                Logger3.log("inside responseReceived");

                try {
                    // On a parse failure the callback receives a null list.
                    List<CartItem> cartItems = LabJsonParser.parseCartPackages(data);
                    callback.onCartReceived(cartItems);
                } catch (JSONException e) {

                    Logger3.log(e.getMessage());
                    callback.onCartReceived(null);

                }

            }

            @Override
            public void onStatus(String tag, Object response) {
                callback.onError(tag);

            }

            @Override
            public void onFailure(String tag, Exception exception) {
                callback.onException(tag, exception);

            }
        });
    }

    @Override
    public void fetchCity(String location, final CityCallback callback) {
        // The second argument to fetchCityByLocation is always null here.
        BookingApi.fetchCityByLocation(location, null, new Consent() {
            @Override
            public void onSuccess(Object data) {
                // As in fetchDefaultCity, a parse failure here still calls onCityReceived,
                // passing null.
                City city = null;

                try {
                    city = LabJsonParser.parseCity(data);
                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                }
                callback.onCityReceived(city);

            }

            @Override
            public void onStatus(String tag, Object type) {
                callback.onError(tag);

            }

            @Override
            public void onFailure(String tag, Exception exception) {
                callback.onException(tag, exception);

            }
        });
    }

    @Override
    public void fetchTestCategories(String cityName, final CityListCallback callback) {
        // The city name is sent to fetchCityDetails, and the reply is read as a list of test
        // categories.
        BookingApi.fetchCityDetails(cityName, new Consent() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // A parse failure is logged and the callback receives a null list.
                    List<ConditionItem> testConditions = LabJsonParser
                            .parseTestCategories(data);
                    callback.onCategoriesReceived(testConditions);
                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                    callback.onCategoriesReceived(null);
                }
            }

            @Override
            public void onStatus(String tag, Object type) {
                callback.onError(tag);
            }

            @Override
            public void onFailure(String tag, Exception exception) {
                callback.onException(tag, exception);
            }
        });
    }

    @Override
    public void searchSuggestions(String query, String queryId,
                                   final SuggestionsCallback callback) {
        // Both query and queryId are forwarded, and the parsed suggestions go to
        // onSuggestionsReceived.
        BookingApi.searchTerm(query, queryId, new Consent() {
            @Override
            public void onSuccess(Object data) {
                try {
                    // A parse failure is logged and the callback receives a null list.
                    List<Suggestion> suggestions = LabJsonParser.parseSuggestedItems(data);

                    callback.onSuggestionsReceived(suggestions);

                } catch (JSONException e) {
                    Logger3.log(e.getMessage());
                    callback.onSuggestionsReceived(null);
                }
            }

            @Override
            public void onStatus(String tag, Object type) {
                callback.onError(tag);

            }

            @Override
            public void onFailure(String tag, Exception exception) {
                callback.onException(tag, exception);

            }
        });
    }

    // INTERFACE METHODS ^.


}
