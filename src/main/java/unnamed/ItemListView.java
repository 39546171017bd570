/*
 * Contract between presentation logic and a list screen. Most methods push state into the view:
 * items, selections, time slots, progress, titles, messages, loading and errors. A few read values
 * back, such as the session, the item count, the time slots and whether a permission is held.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ItemListView {

    void setSession(City city);

    void setTabPosition(int integer);

    void showToast(String message);

    /**
     * Takes a width, a current value and a minimum width. Their units are not fixed by this
     * interface.
     */
    void updateProgress(int width, int current, int minWidth);

    void setTitle(String message);

    int getCount();

    void addItem(Context context, CartItem cartItem);

    void finish();

    void showMessage(String message);

    /**
     * Opens the detail of one item with its quantity bounds, its default quantity and its
     * position, and says whether it is a cart item.
     */
    void openItemDetail(Context context, CartItem itemPrice, String itemName, int minQuantity, int maxQuantity, int defaultQuantity, int position, boolean isCartItem);

    void refresh();

    void setItems(ArrayList<ConditionItem> items);

    void hideKeyboard();

    void setSelections(Map<String, List<Integer>> selections);

    void navigateTo(String url);

    void setTimeSlots(Context context, Map<String, List<Integer>> timeslots);

    void showItems(Context context, List<CartItem> items);

    void dismiss();

    void removeItem(Context context, CartItem cartItem);

    void showLoading();

    void showError(String errorMessage);

    City getSession();

    boolean hasPermission(String permission);

    Map<String, List<Integer>> getTimeSlots();

    void bindData(Suggestion suggestion);

    void clearItems();

}
