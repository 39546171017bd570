/*
 * Abstract store: find a ListItem by two ints, add one, remove by int.
 */
package unnamed;

public abstract class ListStore {
    public abstract ListItem findItem(int i, int i2);

    public abstract void addItem(ListItem listItem);

    public abstract void removeItem(int i);

}
