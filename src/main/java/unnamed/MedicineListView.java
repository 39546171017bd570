/*
 * Declares the calls that drive a list of OrderUpdate items with loading and error states.
 * getContext2 defaults to getAppContext.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface MedicineListView extends ContextProvider {
   void showLoading();

   void hideLoading();

   boolean isReady();

   void showItems(List<OrderUpdate> items);

   void showError(String message);

   void clearItems();

   void refresh();

   Context getAppContext();

   default Context getContext2() {
      return getAppContext();
   }
}
