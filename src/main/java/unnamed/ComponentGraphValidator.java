/*
 * Checks a list of components for dependency cycles. It builds a graph whose nodes are components
 * and links each node to the providers of the types it requires. It then keeps removing nodes that
 * no other node depends on. If this stops before the count reaches the size of the input list, the
 * nodes left with both kinds of edge are thrown in a DependencyCycleException. Building the graph
 * also rejects a second optional provider of the same type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goes through the components and their dependencies to find dependency cycles
 */
public class ComponentGraphValidator {

    /**
     * Map key that pairs a provided type with whether its provider is required, so required and
     * optional providers of one type are filed apart. Two keys match only when both parts are
     * equal.
     */
    public static class ComponentKey {
        public final ProvidedType<?> key;
        public final boolean required;

        public ComponentKey(ProvidedType<?> key, boolean required) {
            this.key = key;
            this.required = required;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ComponentKey) {
                ComponentKey entry = (ComponentKey) obj;
                return entry.key.equals(key) && entry.required == required;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Mixes the type's hash with the flag's hash, so keys that are equal under equals
            // always produce the same value.
            return (key.hashCode() ^ 0xf4243) * 1000003 ^ Boolean.valueOf(required).hashCode();
        }

    }

    /**
     * One component in the graph, with edges in both directions. validate drains dependents while
     * peeling, so a node is spent after one validation pass.
     */
    public static class GraphNode {
        public final Dependency<?> component;
        public final Set<GraphNode> dependencies = new HashSet<>();
        public final Set<GraphNode> dependents = new HashSet<>();

        public GraphNode(Dependency<?> component) {
            this.component = component;
        }

        public void addDependency(GraphNode node) {
            dependencies.add(node);
        }

        public void addDependent(GraphNode node) {
            dependents.add(node);
        }

        public Dependency<?> getComponent() {
            return component;
        }

        public Set<GraphNode> getDependencies() {
            return dependencies;
        }

        public boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }

        public boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        public void removeDependent(GraphNode node) {
            dependents.remove(node);
        }

    }

    public static void validate(List<Dependency<?>> components) {
        Set<GraphNode> nodes = buildGraph(components);
        // Starts from nodes that no other node depends on, since these can be removed without
        // leaving any dependent behind.
        Set<GraphNode> leaves = findLeaves(nodes);
        int visited = 0;
        while (!leaves.isEmpty()) {
            GraphNode node = leaves.iterator().next();
            leaves.remove(node);
            visited++;
            // Removing this node from each dependency's dependents may leave that dependency with
            // none, which makes it the next removable node. For A depends on B depends on C, A is
            // taken first, then B, then C, giving visited 3.
            for (GraphNode dependency : node.getDependencies()) {
                dependency.removeDependent(node);
                if (dependency.hasNoDependents()) {
                    leaves.add(dependency);
                }
            }
        }
        // If every component was removed, no cycle was left. The count is compared against the
        // size of the input list.
        if (visited == components.size()) {
            return;
        }
        List<Dependency<?>> cyclicComponentList = new ArrayList<>();
        // Nodes that were peeled have no dependents left, so only nodes that were never reached
        // remain here. Of those, the ones that still have both dependents and dependencies are
        // reported.
        for (GraphNode node : nodes) {
            if (!node.hasNoDependents() && !node.hasNoDependencies()) {
                cyclicComponentList.add(node.getComponent());
            }
        }
        throw new DependencyCycleException(cyclicComponentList);
    }

    public static Set<GraphNode> findLeaves(Set<GraphNode> nodes) {
        Set<GraphNode> leaves = new HashSet<>();
        for (GraphNode node : nodes) {
            if (node.hasNoDependents()) {
                leaves.add(node);
            }
        }
        return leaves;
    }

    /**
     * Runs in two passes. The first indexes every node under each (type, required) key it
     * provides. The second wires edges by looking up each required dependency in that index.
     */
    public static Set<GraphNode> buildGraph(List<Dependency<?>> components) {
        Map<ComponentKey, Set<GraphNode>> idToNodeEntry =
                new HashMap<>(components.size());
        for (Dependency<?> component : components) {
            GraphNode node = new GraphNode(component);
            for (ProvidedType<?> key : component.getProvidedTypes()) {
                // Non-optional components are filed under required keys and optional ones under
                // non-required keys, so the same type can have one provider of each kind.
                ComponentKey entry = new ComponentKey(key, !component.isOptional());
                if (!idToNodeEntry.containsKey(entry)) {
                    idToNodeEntry.put(entry, new HashSet<GraphNode>());
                }
                Set<GraphNode> nodes = idToNodeEntry.get(entry);
                // if the entries list isn't empty, there's another component
                // with the same key. This is only allowed if the entry is required.
                if (!nodes.isEmpty() && !entry.required) {
                    throw new IllegalArgumentException(String.format(
                            "Multiple components provide %s.", key));
                }
                nodes.add(node);
            }
        }
        // A node that provides several types is visited once per type. The sets make the repeated
        // edge additions harmless.
        for (Set<GraphNode> nodes : idToNodeEntry.values()) {
            for (GraphNode node : nodes) {
                for (DependencyInfo info : node.getComponent().getDependencyInfos()) {
                    // Dependencies that are not required add no edge and so can never be part of a
                    // reported cycle.
                    if (!info.isRequired()) {
                        continue;
                    }
                    // The dependency's direct flag serves as the required half of the key. Direct
                    // dependencies therefore match non-optional providers, and the others match
                    // optional ones.
                    Set<GraphNode> dependencies = idToNodeEntry.get(
                            new ComponentKey(info.getProvidedType(), info.isDirect()));
                    // When no component provides the type, no edge is added and nothing is
                    // reported here.
                    if (dependencies == null) {
                        continue;
                    }
                    for (GraphNode dependency : dependencies) {
                        node.addDependency(dependency);
                        dependency.addDependent(node);
                    }
                }
            }
        }
        // Merges the per-key sets into one set, so a node listed under several keys appears only
        // once.
        Set<GraphNode> nodes = new HashSet<>();
        for (Set<GraphNode> nodeSet : idToNodeEntry.values()) {
            nodes.addAll(nodeSet);
        }
        return nodes;
    }

}
