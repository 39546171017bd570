package com.hh.healthhub.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppPrefs;
import unnamed.FcmTokenService;
import unnamed.UserSession;
import unnamed.VersionCallback;

/**
 * Push registration: the token Firebase hands the app is kept in the session and sent to the
 * backend's device registration, whose URL is hidden, so the registration takes its error path
 * and tells the shell's callback; the Firebase job service finishes its job at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

  @Test
  public void tokenIsKeptAndItsRegistrationFailureReported() throws Exception {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    Context app = RuntimeEnvironment.getApplication();
    List<String> errors = new ArrayList<>();
    FcmTokenService.setCallback(new VersionCallback() {
      @Override public void onFailure(String message) {
        errors.add(message);
      }
    });
    FcmTokenService.onFcmTokenComplete(app, Tasks.forResult("push-token-1"));
    assertEquals("push-token-1", UserSession.syncId);
    assertEquals("push-token-1", AppPrefs.getEncryptedString(app, "syncId"));
    for (int i = 0; i < 50 && errors.isEmpty(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, errors.size());

    assertFalse(Robolectric.buildService(MyJobService.class).create().get().onStartJob(null));
  }
}
