/*
 * Holds a start time and two callbacks, one for coordinates and one for layout results; the
 * constructor passes each callback to yo3.j with its name before storing it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LayoutCallbackHolder implements LayoutCallbackSource {

    public final long startTime;
    @NotNull
    public final Callback3<Coordinates> coordinatesCallback;
    @NotNull
    public final Callback3<LayoutResult> layoutResultCallback;

    public LayoutCallbackHolder(long startTime, @NotNull Callback3<? extends Coordinates> coordinatesCallback, @NotNull Callback3<LayoutResult> layoutResultCallback) {
        yo3.j(coordinatesCallback, "coordinatesCallback");
        yo3.j(layoutResultCallback, "layoutResultCallback");
        this.startTime = startTime;
        // The unchecked cast lets a callback of a Coordinates subtype be stored in the
        // Coordinates-typed field.
        this.coordinatesCallback = (Callback3<Coordinates>) coordinatesCallback;
        this.layoutResultCallback = layoutResultCallback;
    }

}
