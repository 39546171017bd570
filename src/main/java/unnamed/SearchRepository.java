package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Lab package requests of the package list screen (SearchPresenterImpl): the cart's packages, a
 * page of search results for the city session with sort order and time slot filters, search
 * suggestions, and one package's details. Each answers through its callback.
 */
public interface SearchRepository {

    void loadItems(Context context, List<Integer> cartIds, ListCallback callback) throws ServiceException;

    void search(String providerId, String sortOrder, String searchText, Map<String, List<Integer>> timeSlots,
                String sessionId, int pageIndex, int pageSize, DetailCallback callback);

    void suggest(String text, String sessionId, SuggestCallback callback);

    void fetchItemDetail(Context context, List<Integer> cartIds, String bizCode, int demographic, int tabId,
                         int tabPos, int subItemPosition, String customerNotes, ItemCallback callback)
            throws ServiceException;

    interface ListCallback {
        void onStart();

        void onSuccess();

        /** The server's error text. */
        void onError(String desc);

        void onFailure(String msg, Exception e);
    }

    interface DetailCallback {
        /** The total number of results. */
        void onProgress(int count);

        void onSuccess(List<CartItem> items);

        void onError(String desc);

        void onFailure(String msg, Exception e);
    }

    interface SuggestCallback {
        void onSuccess(List<Suggestion> suggestions);

        void onError(String desc);

        void onFailure(String msg, Exception e);
    }

    interface ItemCallback {
        void onStart();

        void onSuccess(List<CartItem> items);

        /** The server's error text and code. */
        void onError(String desc, String code);

        void onFailure(String msg, Exception e);
    }
}
