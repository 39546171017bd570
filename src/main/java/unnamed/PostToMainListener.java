/*
 * When completion is reported, posts a PostedCallback wrapping this listener to the Handler taken
 * from the instance's client. The follow-up work then runs on that handler's thread, not on the
 * thread that completed.
 */
package unnamed;

import android.os.Handler;

public final class PostToMainListener implements ClientCallbacks.CompletionListener {
   public final ClientInstance instance;

   public PostToMainListener(ClientInstance instance) {
      this.instance = instance;
   }

   @Override
   public final void onComplete() {
      Handler handler = ApiClient.getHandler(this.instance.client);
      handler.post(new PostedCallback(this));
   }
}
