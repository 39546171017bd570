package com.hh.healthhub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.util.HashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.SessionStore2;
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

  /**
   * The login's session token (null: none): with one the app's requests go out at once, and a test
   * hands in the backend's reply to a request by its path (Backend.replies).
   */
  public static void session(String token) {
    SessionStore2.getInstance().setToken(token);
    SessionStore2.getInstance().setExpiry(Long.MAX_VALUE);
  }

  /** Puts the device online: the active network gets the INTERNET capability the screens check. */
  public static void online() {
    ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
  }
}
