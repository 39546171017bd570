package unnamed;

import android.net.Uri;

import javax.annotation.Nullable;

/** A factory for {@link FlagValue} instances. */
public final class FlagConfig {
    /**
     * Always null, because the constructor parameter of the same name is never assigned.
     */
    public final String unusedPrefix = null;
    public final Uri uri;
    public final String prefix;
    public final String packageName;
    public final boolean skipGservices;
    public final boolean gservicesEnabled;
    public final boolean persistent;
    public final boolean preloaded;
    @Nullable
    public final ConfigProvider configProvider;

    /**
     * Only the uri is given here; every other field takes its default.
     */
    public FlagConfig(Uri uri) {
        this(null, uri, "", "", false, false, false, false, null);
    }

    /**
     * Returns a copy of this {@link FlagConfig} that skips Gservices.
     *
     * @throws IllegalStateException if a Gservices prefix is set.
     */
    public final FlagConfig withoutGservices() {
        if (!prefix.isEmpty()) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        // The copy keeps this uri and turns skipGservices on; every other field takes the fixed
        // defaults.
        return new FlagConfig(null, uri, prefix, packageName, true, false, false, false, null);
    }

    public final FlagValue doubleFlag(String flagName, double defaultValue) {
        return new DoubleFlagValue(this, flagName, defaultValue, true);
    }

    /**
     * As with doubleFlag, the given name and default are passed through; the last argument is
     * always true.
     */
    public final FlagValue longFlag(String flagName, long defaultValue) {
        return new LongFlagValue(this, flagName, defaultValue, true);
    }

    public final FlagValue stringFlag(String flagName, String defaultValue) {
        return new StringFlagValue(this, flagName, defaultValue, true);
    }

    public final FlagValue booleanFlag(String flagName, boolean defaultValue) {
        return new BooleanFlagValue(this, flagName, defaultValue, true);
    }

    // Every field except unusedPrefix is taken over from the arguments.
    public FlagConfig(String unusedPrefix, Uri uri, String prefix, String packageName, boolean skipGservices,
            boolean gservicesEnabled, boolean persistent, boolean preloaded, @Nullable ConfigProvider configProvider) {
        this.uri = uri;
        this.prefix = prefix;
        this.packageName = packageName;
        this.skipGservices = skipGservices;
        this.gservicesEnabled = gservicesEnabled;
        this.persistent = persistent;
        this.preloaded = preloaded;
        this.configProvider = configProvider;
    }
}
