/*
 * Contract for building a ViewNode from a type code, a non-null data object and a list of node
 * specs.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ViewFactory {
   @NotNull
   ViewNode createView(int type, @NotNull Object data, @NotNull List<? extends NodeSpec> specs);
}
