/*
 * Immutable value holding how many image downloads may run in parallel, with a companion factory
 * that builds the default of four; equality and hashing depend on that single count alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImagePreloadConfig {
    @NotNull
    public static final Companion Companion = new Companion(null);
    public final int parallelDownloads;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this overload just delegates to the no-argument
         * constructor.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ImagePreloadConfig createDefault() {
            return new ImagePreloadConfig(4);
        }
    }

    public ImagePreloadConfig(int i) {
        this.parallelDownloads = i;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            return (obj instanceof ImagePreloadConfig) && this.parallelDownloads == ((ImagePreloadConfig) obj).parallelDownloads;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Returning the count itself keeps hashCode consistent with equals, so configs with equal
        // counts hash alike.
        return this.parallelDownloads;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InAppImagePreloadConfig(");
        stringBuilder.append("parallelDownloads=");
        stringBuilder.append(this.parallelDownloads);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
