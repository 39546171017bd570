/*
 * Contract for a store of in-app notification items that can be queried by range, page or type and
 * changed by item or by index. List queries are declared non-null, while a lookup by index may
 * return null.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemStore {

    @NotNull
    List<InAppNotificationItem> getItemsInRange(long range, int limit);

    @NotNull
    List<InAppNotificationItem> getItemsPage(long pageNumber, int startOrIndex, int pageSize);

    @NotNull
    List<InAppNotificationItem> getItemsByType(int type);

    void addItem(@NotNull InAppNotificationItem item);

    void removeItem(@NotNull InAppNotificationItem item);

    void clear();

    int getItemCount();

    @Nullable
    InAppNotificationItem getItemId(int index);

    void removeAt(int index);

    /**
     * Takes a hash code rather than an item; how it matches is left to implementations.
     */
    int getPositionOf(int hashCode);
}
