/*
 * An ordered, growable JSON array whose elements are kept in a list. Equality and hash code both
 * follow that list, so two arrays are equal when they hold equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonTreeElement implements Iterable<JsonTreeElement> {
    public final List<JsonTreeElement> elements = new ArrayList<>();

    public void add(JsonTreeElement element) {
        JsonTreeElement value;
        // A null is stored as the shared JSON null value, so the list never holds a Java null.
        if (element == null) {
            value = JsonNullValue.INSTANCE;
        } else {
            value = element;
        }

        this.elements.add(value);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof JsonArray && ((JsonArray)o).elements.equals(this.elements);
    }

    @Override
    public int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public Iterator<JsonTreeElement> iterator() {
        return this.elements.iterator();
    }
}
