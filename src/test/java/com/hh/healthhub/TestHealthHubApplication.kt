package com.hh.healthhub

import com.lorlania.core.testserver.FakeAndroidKeyStore

/**
 * The application in tests (Robolectric takes Test<Application> when there is one): installs the
 * device's AndroidKeyStore, which a JVM lacks, before onCreate opens the SDK's encrypted preferences.
 */
class TestHealthHubApplication : HealthHubApplication() {
    override fun onCreate() {
        FakeAndroidKeyStore.install()
        super.onCreate()
    }
}
