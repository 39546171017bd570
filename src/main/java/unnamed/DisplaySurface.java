/*
 * Describes a surface by format, width and height plus a release call; DEFAULT is an implicitly
 * public static final reference to the shared Companion.INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface DisplaySurface {

    int getFormat();

    void release();

    int getWidth();

    int getHeight();

    @NotNull
    Companion DEFAULT = Companion.INSTANCE;


    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public Companion() {
        }
    }
}
