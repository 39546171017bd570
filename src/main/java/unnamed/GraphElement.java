/*
 * Abstract base for drawable graph elements. Each instance is stamped at construction with
 * Clock.DEFAULT.nanoTime(), and subclasses implement drawLayer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class GraphElement {

    @NotNull
    public static final Companion Companion = new Companion(null);

    public final long creationTime = Clock.DEFAULT.nanoTime();

    public GraphElement() {
    }

    /**
     * The marker argument is ignored. This overload only delegates to the no-argument constructor.
     */
    public GraphElement(ConstructorMarker marker) {
        this();
    }

    public abstract void drawLayer(long value, @NotNull DrawStyle style, float ratio);

    public static final class Companion {

        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
