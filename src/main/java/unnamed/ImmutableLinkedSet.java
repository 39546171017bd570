/*
 * A persistent set that remembers insertion order. A persistent map holds each element's link node
 * with its previous and next neighbours, and first and last mark the two ends. addElement and
 * removeElement never change this set: they return a new one, or this same instance when nothing
 * changes. Iteration starts at first and follows the next links through the map, while size and
 * membership come from the map alone.
 */
package unnamed;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImmutableLinkedSet<E> extends AbstractSetBase<E> implements PersistentElementSet<E> {
    @NotNull
    public static final ImmutableLinkedSet.Factory Companion = new ImmutableLinkedSet.Factory((DefaultConstructorMarker) null);
    @NotNull
    public static final ImmutableLinkedSet EMPTY;
    /**
     * The first element in insertion order. In the empty set it holds SingletonHolder.INSTANCE
     * instead of an element.
     */
    @Nullable
    public final Object first;
    /**
     * The last element, which the next addition links after. It holds the same marker when the set
     * is empty.
     */
    @Nullable
    public final Object last;
    @NotNull
    public final PersistentTrieMap<E, LinkNode> map;

    @Override
    @NotNull
    public PersistentElementSet<E> addElement(E element) {
        // A duplicate leaves the set, and the element's position, unchanged.
        if (this.map.containsKey(element)) {
            return this;
        } else if (this.isEmpty()) {
            PersistentTrieMap<E, LinkNode> newMap = this.map.with(element, new LinkNode());
            return new ImmutableLinkedSet<>(element, element, newMap);
        } else {
            Object lastElement = this.last;
            LinkNode lastLinks = this.map.get(lastElement);
            // The old last element now points forward to the new one, which points back to it.
            PersistentTrieMap<E, LinkNode> newMap = this.map.with((E) lastElement, lastLinks.withNext(element))
                    .with(element, new LinkNode(lastElement));
            return new ImmutableLinkedSet<>(this.first, element, newMap);
        }
    }

    @Override
    @NotNull
    public PersistentElementSet<E> removeElement(E element) {
        LinkNode neighbor;
        // An absent element yields this same set.
        LinkNode links = this.map.get(element);
        if (links == null) {
            return this;
        } else {
            PersistentTrieMap map = this.map.without(element);
            // Relink the neighbours around the removed element.
            if (links.hasPrevious()) {
                Object previousLinks = map.get(links.getPrevious());
                neighbor = (LinkNode) previousLinks;
                neighbor = neighbor.withNext(links.getNext());
                map = map.with(links.getPrevious(), neighbor);
            }

            if (links.hasNext()) {
                Object nextLinks = map.get(links.getNext());
                neighbor = (LinkNode) nextLinks;
                neighbor = neighbor.withPrevious(links.getPrevious());
                map = map.with(links.getNext(), neighbor);
            }

            Object newFirst;
            // Removing the head makes its next element the new head, and removing the tail makes
            // its previous element the new tail. For example, removing b from a, b, c links a to c
            // and keeps a and c as the ends.
            if (!links.hasPrevious()) {
                newFirst = links.getNext();
            } else {
                newFirst = this.first;
            }

            Object newLast;
            if (!links.hasNext()) {
                newLast = links.getPrevious();
            } else {
                newLast = this.last;
            }

            return new ImmutableLinkedSet<>(newFirst, newLast, map);
        }
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    @NotNull
    public Iterator<E> iterator() {
        // Starts at first and walks the next links through the map.
        return new LinkedSetIterator<>(this.first, this.map);
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    static {
        // Both ends start as the marker object, over an empty map.
        EMPTY = new ImmutableLinkedSet<>(SingletonHolder.INSTANCE, SingletonHolder.INSTANCE, PersistentTrieMap.Companion.empty());
    }

    public ImmutableLinkedSet(@Nullable Object first, @Nullable Object last, @NotNull PersistentTrieMap<E, LinkNode> map) {
        super();
        this.first = first;
        this.last = last;
        this.map = map;
    }

    public static final ImmutableLinkedSet empty() {
        return EMPTY;
    }

    /**
     * Gives typed access to the shared empty set through Companion.
     */
    public static final class Factory {
        @NotNull
        public final <E> PersistentElementSet<E> empty() {
            return ImmutableLinkedSet.empty();
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
