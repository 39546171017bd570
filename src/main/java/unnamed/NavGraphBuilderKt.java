/*
 * Registers a composable destination on the m15 receiver. addComposableRoute creates a gx0.b from
 * $this.e().d(gx0.class) and the content lambda, sets its route, adds each argument and deep link,
 * and hands the result to the receiver. addComposableRouteDefaults substitutes pr0.k() for
 * arguments or deepLinks according to mask flags before delegating.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NavGraphBuilderKt {
    public static final void addComposableRoute(@NotNull m15 $this$addComposableRoute, @NotNull String route, @NotNull List<s05> arguments, @NotNull List<h15> deepLinks, @NotNull fo2<? super c15, ? super lx0, ? super Integer, un8> content) {
        yo3.j($this$addComposableRoute, "<this>");
        yo3.j(route, "route");
        yo3.j(arguments, "arguments");
        yo3.j(deepLinks, "deepLinks");
        yo3.j(content, "content");
        j15 composable = new gx0.b($this$addComposableRoute.e().d(gx0.class), content);
        composable.J(route);
        for (s05 navArgument : arguments) {
            // Each s05 contributes the pair returned by its a() and b() accessors.
            composable.d(navArgument.a(), navArgument.b());
        }
        Iterator<h15> iterator = deepLinks.iterator();
        while (iterator.hasNext()) {
            h15 navDeepLink = iterator.next();
            composable.f(navDeepLink);
        }
        // The destination reaches the receiver only after its route, arguments and deep links are
        // all set.
        $this$addComposableRoute.c(composable);
    }

    public static void addComposableRouteDefaults(m15 builder, String route, List arguments, List deepLinks, fo2 content, int mask, Object marker) {
        // Flag value 2 replaces arguments and flag value 4 replaces deepLinks. For example, mask 6
        // replaces both, while mask 0 passes the caller's lists through. marker is never read.
        if ((mask & 2) != 0) {
            arguments = pr0.k();
        }

        if ((mask & 4) != 0) {
            deepLinks = pr0.k();
        }

        addComposableRoute(builder, route, arguments, deepLinks, content);
    }
}
