/*
 * Builds a vi7 from start, stop and fraction f by combining their c, d and b values, each through
 * its own helper, with null as the fourth argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LerpKt {
    @NotNull
    public static final vi7 lerp(@NotNull vi7 start, @NotNull vi7 stop, float f) {
        yo3.j(start, "start");
        yo3.j(stop, "stop");
        return new vi7(bs0.i(start.c(), stop.c(), f), pb5.d(start.d(), stop.d(), f), rk4.a(start.b(), stop.b(), f), null);
    }
}
