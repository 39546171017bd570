/*
 * Supplies a non-null list of ListItem for an int and a long argument.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemSource extends ItemBase {
    @NotNull
    List<ListItem> getItems(int i, long j);
}
