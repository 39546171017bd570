/*
 * Builds a new ViewModelImpl on every get call from four providers. The session repository and
 * logger are fetched at once. The settings repository and storage helper are wrapped in
 * DoubleCheck lazies, so each is fetched on first use and then kept by its lazy.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
public final class ViewModelFactory3 implements Provider {
    public final Provider<SessionRepository> sessionProvider;
    public final Provider<SettingsRepository> settingsProvider;
    public final Provider<StorageHelper> storageProvider;
    public final Provider<LoggerImpl> loggerProvider;

    public ViewModelFactory3(Provider<SessionRepository> sessionProvider, Provider<SettingsRepository> settingsProvider,
                             Provider<StorageHelper> storageProvider, Provider<LoggerImpl> loggerProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        SessionRepository sessionRepository = this.sessionProvider.get();
        // A fresh Lazy is made on each call, so every ViewModelImpl resolves these values on its
        // own.
        Lazy settingsProviderLazy = DoubleCheck.lazy(this.settingsProvider);
        Lazy storageHelperLazy = DoubleCheck.lazy(this.storageProvider);
        LoggerImpl loggerImpl = this.loggerProvider.get();
        return new ViewModelImpl(sessionRepository, settingsProviderLazy, storageHelperLazy, loggerImpl);
    }
}
