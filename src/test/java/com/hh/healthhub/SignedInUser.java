package com.hh.healthhub;

import android.content.Context;
import java.util.HashMap;
import org.robolectric.RuntimeEnvironment;
import unnamed.UserSession;

/** Signs a user in as the login would, for the tests of the screens behind the login. */
public final class SignedInUser {

  private SignedInUser() {
  }

  public static Context signIn() throws InterruptedException {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    profile.put("dob", "1990-01-01");
    profile.put("gender", "2");
    UserSession.updateFromProfileMap(profile, RuntimeEnvironment.getApplication());
    return RuntimeEnvironment.getApplication();
  }
}
