/*
 * Contract for an attachment list: removal listeners are registered under an integer id, items
 * move between two positions, and an item list is uploaded with a Context. Progress and results
 * come back only through the matching listener's callbacks.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public interface AttachmentManager {
    public static interface ReorderListener {
        void onReordered(AttachmentItem old, AttachmentItem newItem);

        void onStart();
    }

    public static interface RemoveListener {
        void onRemoved(AttachmentItem item);

        void onStart();
    }

    public static interface UploadListener {
        void onError(String error);

        void onFinished();
    }

    void registerListener(int listenerId, RemoveListener listener);

    void unregisterListener(int listenerId, RemoveListener listener);

    void reorderItem(int fromPosition, int toPosition, ReorderListener listener);

    void startUpload(Context context, ArrayList<AttachmentItem> items, UploadListener listener);
}
