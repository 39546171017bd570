/*
 * Supplies a PreferenceHelper backed by encrypted shared preferences, creating the key, the
 * preference file and the helper only when getPreferenceHelper is first called. The helper's lazy
 * calls getSharedPreferences, which runs the file's lazy, so both are built in one step and cached
 * afterwards.
 */
package com.lorlania.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.lorlania.core.utils.preferences.PreferenceHelper;
import com.lorlania.core.utils.preferences.PreferenceHelperImpl;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class PreferencesModuleImpl implements PreferencesModule {

    @NotNull
    private final Context context;

    @NotNull
    private final Lazy<SharedPreferences> sharedPreferences;

    @NotNull
    private final Lazy<PreferenceHelperImpl> preferenceHelper;

    public PreferencesModuleImpl(@NotNull Context context) {
        this.context = context;

        sharedPreferences = LazyKt.lazy(() -> createEncryptedSharedPreferences());

        preferenceHelper = LazyKt.lazy(() -> new PreferenceHelperImpl(getSharedPreferences()));
    }

    /**
     * A failure from key or file creation leaves the lazy; Kotlin's lazy stores no value when its
     * initializer throws, so the next call tries again.
     */
    private SharedPreferences createEncryptedSharedPreferences() {
        try {
            // MasterKey keeps its key in the Android Keystore under this alias.
            MasterKey masterKey = new MasterKey.Builder(context, "_androidx_security_master_key_")
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            return EncryptedSharedPreferences.create(
                    context,
                    "lorlaNia_encrypted_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private SharedPreferences getSharedPreferences() {
        return sharedPreferences.getValue();
    }

    @Override
    @NotNull
    public PreferenceHelper getPreferenceHelper() {
        return preferenceHelper.getValue();
    }

    // Rethrows checked exceptions from the key and preference setup without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged with
        // no ClassCastException.
        throw (T) thrown;
    }
}
