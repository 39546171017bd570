/*
 * Externalizable list of SerializableItem values, written as an int count followed by each item's
 * own external form and read back in the same order.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class SerializableItemList implements Externalizable {
    private static final long serialVersionUID = 1L;
    public List<SerializableItem> items = new ArrayList<>();

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException {
        // Read items are appended to the current list rather than replacing it, so reading into a
        // non-empty instance keeps the old entries; a count of zero or less reads nothing.
        int readInt = objectInput.readInt();
        for (int i = 0; i < readInt; i++) {
            SerializableItem item = new SerializableItem();
            item.readExternal(objectInput);
            this.items.add(item);
        }
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        int size = size();
        objectOutput.writeInt(size);
        for (int i = 0; i < size; i++) {
            this.items.get(i).writeExternal(objectOutput);
        }
    }

    public int size() {
        return this.items.size();
    }

    public List<SerializableItem> getItems() {
        return this.items;
    }
}
