/*
 * Collects a destination's settings and turns them into a destination object on build. build asks
 * the navigator for a new destination, sets its route and id only when they were given, and always
 * sets its label. It then copies the arguments, deep links and actions across. The maps are
 * LinkedHashMaps, so arguments and actions are applied in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DestinationBuilder<D extends Destination> {

    @NotNull
    public final DestinationNavigator<? extends D> navigator;
    /**
     * Holds -1 when the two-argument constructor was used.
     */
    public final int id;
    @Nullable
    public final String route;
    @Nullable
    public CharSequence label;
    @NotNull
    public Map<String, DestinationArgument> arguments;
    @NotNull
    public List<DeepLinkSpec> deepLinks;
    @NotNull
    public Map<Integer, DestinationAction> actions;

    public DestinationBuilder(@NotNull DestinationNavigator<? extends D> navigator, @Nullable String route) {
        // Passes -1 as the id, which build treats as "no id".
        this(navigator, -1, route);
    }

    public DestinationBuilder(@NotNull DestinationNavigator<? extends D> navigator, int id, @Nullable String route) {
        this.navigator = navigator;
        this.id = id;
        this.route = route;
        this.arguments = new LinkedHashMap<String, DestinationArgument>();
        this.deepLinks = new ArrayList<DeepLinkSpec>();
        this.actions = new LinkedHashMap<Integer, DestinationAction>();
    }

    @Nullable
    public final String getRoute() {
        return this.route;
    }

    @NotNull
    public D build() {
        // Each call creates a fresh destination and only reads the builder's fields, so build can
        // be called again and gives a separate object with the same settings.
        final D destination = this.navigator.createDestination();
        final String route = this.route;
        if (route != null) {
            destination.setRoute(route);
        }
        final int id = this.id;
        // -1 means no id was given
        if (id != -1) {
            destination.setId(id);
        }
        // The label is passed on even when it is null, unlike the route and the id, which are
        // skipped when absent.
        destination.setLabel(this.label);
        for (Map.Entry<String, DestinationArgument> entry : this.arguments.entrySet()) {
            destination.addArgument(entry.getKey(), entry.getValue());
        }
        for (DeepLinkSpec deepLink : this.deepLinks) {
            destination.addDeepLink(deepLink);
        }
        for (Map.Entry<Integer, DestinationAction> entry : this.actions.entrySet()) {
            // The Integer key is unboxed here; a null key in the map would throw a
            // NullPointerException at this point.
            final int intValue = entry.getKey();
            final DestinationAction action = entry.getValue();
            destination.putAction(intValue, action);
        }
        return destination;
    }
}
