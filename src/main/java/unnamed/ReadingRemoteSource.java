/*
 * Sends cart operations to the remote BookingApi and reports the results through the caller's
 * callbacks. Before each request the network is checked, and a ServiceException is thrown when
 * none is available. Each request then runs asynchronously through a Consent listener, which
 * forwards status messages and errors. Where a successful response is parsed into cart items, a
 * JSON failure is reported as an error with an empty message.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

// Remote data source, a simple wrapper around CartApi calls
public class ReadingRemoteSource implements PanoramaDataService {

  @Override
  public void fetchItems(Context ctx, int cityId, List<CartItem> tabLabItems, FetchCallback callback)
      throws ServiceException {
    List<Integer> cartPackages;
    cartPackages = new ArrayList<>();
    // When tabLabItems is null nothing else runs: there is no network check, no request and no
    // callback.
    if (tabLabItems != null) {
      for (int j = 0; j < tabLabItems.size(); j++) {
        CartItem ln = tabLabItems.get(j);
          // Null entries are skipped, so for the list [a, null, b] only the package ids of a and b
          // are sent.
          if(ln != null){
         cartPackages.add(ln.getPackageId());
          }
      }

      // Checked only after the ids are collected. With no network the exception is thrown and no
      // callback is called.
      if (!AppUtils2.isNetworkAvailable(ctx)) {
        throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
      }
      BookingApi.updateCartCity(cartPackages, cityId, new Consent() {
        @Override
        public void onSuccess(Object responseData) {
          try {
            // The response is parsed into CartItems. This local list shadows the tabLabItems
            // argument.
            List<CartItem> tabLabItems = LabJsonParser.parseCartPackages(responseData);

            callback.onSuccess(tabLabItems);
          } catch (JSONException e) {
            Logger3.logException(e);
            callback.onError("", e);
          }
        }

        @Override
        public void onStatus(String msg, Object wtObject) {
          callback.onProgress(msg);
        }

        @Override
        public void onError(String errorMessage, Exception e) {
          callback.onError(errorMessage, e);

        }

      });

    }
  }

  @Override public void updateItem(Context ctx, CartItem cartItem, ItemCallback callback)
      throws ServiceException {
    if(!AppUtils2.isNetworkAvailable(ctx)){
      throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }
    List<Integer> id = new ArrayList<>();
    id.add(cartItem.getPackageId());

    // onItemUpdated is reported before the request is sent, so the caller receives it even if the
    // add later fails.
    callback.onItemUpdated(cartItem);
    BookingApi.addCartPackage(id, new Consent() {
      @Override
      public void onStatus(String msg, Object wtObject) {
            callback.onItemProgress(msg);
      }

      @Override public void onError(String errorMessage, Exception e) {
            callback.onItemFailed(errorMessage, e);
      }

      @Override public void onSuccess(Object responseData) {
           callback.onItemAdded(cartItem);
      }
    });
  }

  @Override
  public void setSyncEnabled(Context ctx, boolean syncEnabled, SyncCallback syncCallback)
      throws ServiceException {
    if(!AppUtils2.isNetworkAvailable(ctx)){
      throw new ServiceException(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }
    // onComplete fires before confirmCart is sent. The real outcome arrives later through
    // onSuccess or onError.
    syncCallback.onComplete();
    BookingApi.confirmCart(syncEnabled, new Consent() {
      @Override
      public void onStatus(String msg, Object wtObject) {
        Logger3.log("inside exceptionOccurred");
        syncCallback.onStart(msg);
      }

      @Override
      public void onError(String errorMessage, Exception e) {
        Logger3.log("inside exceptionOccurred");
        syncCallback.onError(errorMessage,e);
      }

      @Override
      public void onSuccess(Object responseData) {
        Logger3.log("inside responseReceived");
        try {
          List<CartItem> cartItems = LabJsonParser.parseCartPackages(responseData);

          syncCallback.onSuccess(cartItems);
        } catch (JSONException e) {
          // A parse failure is logged and reaches syncCallback with an empty message.
          Logger3.log(e.getMessage());
          syncCallback.onError("", e);

        }
      }
    });
  }
}
