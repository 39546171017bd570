/*
 * Reports debug logging as enabled only when settings are on and Android allows the configured tag
 * at level 3, which is Log.DEBUG.
 */
package unnamed;

import android.util.Log;

public final class DebugLogChecker implements LoggabilityCheck {
    public final LogSettings settings;

    /**
     * The LogModule argument is accepted but never stored.
     */
    public DebugLogChecker(LogModule offlineInstantiation, LogSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean isDebugLoggable() {
        return this.settings.isEnabled() && Log.isLoggable(this.settings.getConfig().getTag(), 3);
    }
}
