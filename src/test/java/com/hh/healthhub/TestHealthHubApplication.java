package com.hh.healthhub;

/**
 * The Application of the Robolectric tests (Robolectric takes "Test" + the manifest's application
 * class when the test class path holds one): the app as it is, started on a JVM that first gets the
 * in-memory key store below in place of the device's AndroidKeyStore, which the video-call core's
 * encrypted preferences open when the Application builds its modules.
 */
public class TestHealthHubApplication extends HealthHubApplication {
  @Override
  public void onCreate() {
    FakeAndroidKeyStore.install();
    super.onCreate();
  }
}
