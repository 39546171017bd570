/*
 * Router that takes the matches a RouteSink collects for an input and calls the handler registered
 * under each closed match's name. route handles closed segment matches first, then open matches,
 * and finally calls sink.finish. For an open match whose name has no handler, it recurses into the
 * match's children. Builder gathers handlers by path, keeps the first handler for each path, and
 * can build only once, producing a PatternRouter only when at least one route exists.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the {@link Router} which dispatches closed matches to handlers registered by name.
 */
public class PatternRouter extends Router
{
    public final Map<String, RouteHandler> routes;
    public final boolean strict;

    public PatternRouter(boolean strict, Map<String, RouteHandler> routeMap)
    {
        this.strict = strict;
        routes = routeMap;
    }

    @Override
    public void route(final RouteInput input, RouteSink sink)
    {
        // In strict mode the input's length is passed as the required length; otherwise -1 is
        // passed.
        final int reqLen = strict ? input.length() : -1;
        sink.collectClosedMatches(reqLen, new RouteSink.Callback<RouteMatchResult.Segment>()
        {
            @Override
            public void onMatched(List<RouteMatchResult.Segment> matches)
            {
                Iterator<RouteMatchResult.Segment> iterator = matches.iterator();
                while (iterator.hasNext())
                {
                    RouteMatchResult match = iterator.next();
                    // Matches that are not closed are skipped entirely.
                    if (!match.isClosed()) continue;
                    // In this first pass a closed segment whose name has no handler is dropped,
                    // and its children are not searched.
                    RouteHandler handler = findRoute(match.name());
                    if (handler != null) handler.handle(input, PatternRouter.this, match);
                }
            }
        });

        sink.collectOpenMatches(reqLen, new RouteSink.Callback<RouteMatchResult.Match>()
        {
            @Override
            public void onMatched(List<RouteMatchResult.Match> matches)
            {
                for (RouteMatchResult.Match match : matches)
                {
                    if (!match.isClosed()) continue;
                    RouteHandler handler = findRoute(match.name());
                    if (handler != null) handler.handle(input, PatternRouter.this, match);
                        //Recursively check children
                    else onMatched(match.getChildren());
                }
            }

        });


        // Runs only after both collection passes have been set up.
        sink.finish();
    }

    @Override
    public RouteHandler findRoute(String name)
    {
        // Exact name lookup; it returns null when no handler is registered under that name.
        return routes.get(name);
    }

    public static class Builder
    {
        public final Map<String, RouteHandler> routeMap = new HashMap<>(2);
        public boolean strict;
        public boolean enabled;
        public boolean built;

        public boolean isEnabled()
        {
            return enabled;
        }

        /**
         * Registers the route handler for each of its paths that has no handler yet.
         * @param routeHandler route handler entry
         */
        public void addRoute(RouteHandler routeHandler) {
            // The first handler wins. Example: A registering /x and /y, then B registering /y and
            // /z, gives /x→A, /y→A and /z→B.
            for (String path : routeHandler.getPaths()) {
                if (!routeMap.containsKey(path)) {
                    routeMap.put(path, routeHandler);
                }
            }
        }

        public Router build()
        {
            // A second call to build throws IllegalStateException.
            checkNotBuilt();
            built = true;
            // The unmodifiable wrapper is a view over routeMap, so an addRoute after build still
            // changes what the router sees. An empty map yields a NoOpRouter.
            return routeMap.size() > 0
                    ? new PatternRouter(strict, Collections.unmodifiableMap(routeMap))
                    : new NoOpRouter();
        }

        public final void checkNotBuilt()
        {
            if (built)
            {
                throw new IllegalStateException("Builder has been already built");
            }
        }
    }
}
