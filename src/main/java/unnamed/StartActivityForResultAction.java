/*
 * Pending action whose redirect starts the stored intent for a result from the stored fragment
 * with the stored request code; a null intent makes redirect do nothing.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/* Pending action that starts an activity for result */
public final class StartActivityForResultAction extends PendingAction {
      public final Intent intent;
      public final Fragment fragment;
      public final int requestCode;

      @Override
      public final void redirect() {
         if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
         }

      }

      public StartActivityForResultAction(Intent intent, Fragment fragment, int requestCode) {
         super();
         this.intent = intent;
         this.fragment = fragment;
         this.requestCode = requestCode;
      }
}
