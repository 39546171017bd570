/*
 * Holds two mutable lists of untyped objects, items and selected, each empty when an instance is
 * constructed.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ItemLists {

    @NotNull
    public ArrayList<Object> items = new ArrayList<>();

    @NotNull
    public ArrayList<Object> selected = new ArrayList<>();

    public ItemLists() {
    }
}
