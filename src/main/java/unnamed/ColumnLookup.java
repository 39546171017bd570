/*
 * A one-argument function that maps an item index to that item's row when vertical is true, or to
 * its column otherwise; GridLayoutInfo uses it to group visible items into lines.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ColumnLookup extends ArityLambda implements Function1 {
    private final boolean vertical;
    private final List<GridItemInfo> items;

    ColumnLookup(boolean vertical, List<? extends GridItemInfo> items) {
        super(1);
        this.vertical = vertical;
        this.items = (List) items;
    }

    @Override
    public Object invoke(Object index) {
        // Unboxes the generic Number argument and delegates to the int overload; any other
        // argument type fails with ClassCastException.
        return invoke(((Number) index).intValue());
    }

    @NotNull
    public final Integer invoke(int index) {
        return vertical
                ? this.items.get(index).getRow()
                : this.items.get(index).getColumn();
    }
}
