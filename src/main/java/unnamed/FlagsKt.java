/*
 * Static entry points for reading named flags by type. Int, long and boolean reads go through
 * FlagParser with a bound and, for numbers, a min and max range. Strings come straight from
 * FlagSource, and the $default variants pass their mask and extra arguments on to FlagParser's
 * matching $default forms.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlagsKt {
    public static final int getDefaultInt() {
        return FlagSource.getDefaultInt();
    }

    public static int getIntFlag$default(String name, int bound, int min, int max, int mask, Object extra) {
        return FlagParser.getInt$default(name, bound, min, max, mask, extra);
    }

    public static final int getIntFlag(@NotNull String name, int bound, int min, int max) {
        return FlagParser.getInt(name, bound, min, max);
    }

    public static long getLongFlag$default(String name, long bound, long min, long max, int mask, Object extra) {
        return FlagParser.getLong$default(name, bound, min, max, mask, extra);
    }

    public static final long getLongFlag(@NotNull String name, long bound, long min, long max) {
        return FlagParser.getLong(name, bound, min, max);
    }

    @Nullable
    public static final String getStringFlag(@NotNull String name) {
        return FlagSource.getString(name);
    }

    public static final boolean getBooleanFlag(@NotNull String name, boolean bound) {
        return FlagParser.getBoolean(name, bound);
    }
}
