package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for item storage. The list queries are declared non-null, while getItemId may return
 * null.
 */
public interface ItemStore {

    @NotNull
    List<Item2> getItemsInRange(long range, int limit);

    @NotNull
    List<Item2> getItemsPage(long pageNumber, int startOrIndex, int pageSize);

    @NotNull
    List<Item2> getItemsByType(int type);

    void addItem(@NotNull Item2 item);

    void removeItem(@NotNull Item2 item);

    void clear();

    int getItemCount();

    @Nullable
    Item2 getItemId(int index);

    void removeAt(int index);

    int getPositionOf(int hashCode);
}
