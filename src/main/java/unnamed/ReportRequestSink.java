/*
 * Contract for requesting items filtered by query, statuses, owners, owner types, images,
 * collections, a time range, three more integer lists, sort direction and a group flag.
 * requestItems answers with one position through PositionCallback. requestItemsWithCallback adds a
 * starting position and a count, and answers with items through ItemsCallback.
 */
package unnamed;

import java.util.List;

public interface ReportRequestSink {

    void requestItems(String query,
                             List<Integer> statuses,
                             List<Long> owners,
                             List<Integer> ownerTypes,
                             List<Integer> images,
                             List<Integer> collections,
                             Long time_from,
                             Long time_to,
                             List<Integer> colls0,
                             List<Integer> colls1,
                             List<Integer> colls2,
                             boolean orderDescending,
                             boolean isGroup,
                             ReportRequestSink.PositionCallback callback);

    void requestItemsWithCallback(int position,
                             int count,
                             String query,
                             List<Integer> statuses,
                             List<Long> owners,
                             List<Integer> ownerTypes,
                             List<Integer> images,
                             List<Integer> collections,
                             Long time_from,
                             Long time_to,
                             List<Integer> colls0,
                             List<Integer> colls1,
                             List<Integer> colls2,
                             boolean orderDescending,
                             boolean isGroup,
                             ReportRequestSink.ItemsCallback callback);

    interface PositionCallback {
        void onPosition(int position);
    }

    /**
     * Results arrive as ImageListItem lists through onItems, with a separate argument-less
     * onComplete signal.
     */
    interface ItemsCallback {
        void onItems(List<ImageListItem> items);
        void onComplete();
    }
}
