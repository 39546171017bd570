/*
 * Holds one RootElement, passing it and the name "root" to yo3.j before storing it; getRoot
 * returns that same object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class RootHolder {
    @NotNull
    public final RootElement root;

    public RootHolder( @NotNull RootElement root) {
        yo3.j(root, "root");
        this.root = root;
    }

    @NotNull
    public final RootElement getRoot() {
        return this.root;
    }
}
