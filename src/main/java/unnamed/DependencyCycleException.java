/*
 * Processing error for a dependency cycle that keeps the given dependencies and lists them in its
 * message.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class DependencyCycleException extends ProcessingException {
    public final List<Dependency<?>> dependencies;

    public DependencyCycleException(List<Dependency<?>> dependencies) {
        // A null list throws NullPointerException here.
        super("Dependency cycle detected: " + Arrays.toString(dependencies.toArray()));
        this.dependencies = dependencies;
    }
}
