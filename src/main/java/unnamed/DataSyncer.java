/*
 * Contract for a syncer that schedules a run with a delay and reports through SyncCallback,
 * uploads a string, and fetches a FetchResult.
 */
package unnamed;

import org.json.JSONException;

public interface DataSyncer {
   void schedule(long delay, SyncCallback callback);

   void upload(String data) throws JSONException;

   FetchResult fetchData() throws JSONException;

   /**
    * Callback receiving start, progress and failure notices for a scheduled sync.
    */
   public interface SyncCallback {
      void onSyncStarted(String message);

      void onSyncProgress(long progress);

      void onSyncFailed(String message, Exception error);
   }
}
