/*
 * Declares three operations on cart items: fetching a list, updating one item, and switching
 * syncing on or off. Each reports through its own callback type, and each can throw
 * ServiceException.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface PanoramaDataService {

  interface FetchCallback {
    void onSuccess(List<CartItem> items);
    void onError(String itemId, Exception e);
    void onProgress(String message);
  }

  /**
   * Besides success and error, sync reports a start carrying a file id and a final completion.
   */
  interface SyncCallback {
    void onStart(String fileId);

    void onError(String s, Exception e);

    void onSuccess(final List<CartItem> items);

    void onComplete();
  }

  interface ItemCallback {
    void onItemAdded(CartItem cartItem);
    void onItemUpdated(CartItem cartItem);
    void onItemProgress(String message);
    void onItemFailed(String itemId, Exception e);
  }

  void fetchItems(Context context, int screenWidth, List<CartItem> items, FetchCallback cb) throws ServiceException;

  void updateItem(Context ctx, CartItem item, ItemCallback callback) throws ServiceException;

  void setSyncEnabled(Context ctx, boolean enabled, SyncCallback cb) throws ServiceException;
}
