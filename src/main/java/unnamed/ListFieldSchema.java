/*
 * Changes list-typed fields of message objects in place, reading and writing each field at a raw
 * offset through UnsafeAccess. There are two shared singleton strategies. The full schema treats
 * every field as a ListSupport.GrowableList that can be frozen or copied. The lite schema copes
 * with plain, unmodifiable, viewable and primitive lists. Both swap in a writable copy when a
 * frozen list must grow, and after a merge both may leave a field sharing the other message's
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Utility class for working with fields of type {@link List}. */
public abstract class ListFieldSchema {

    public static final ListFieldSchema LITE_SCHEMA = new ListFieldSchemaLite();
    public static final ListFieldSchema FULL_SCHEMA = new ListFieldSchemaFull();

    public static ListFieldSchema getLite() {
        return LITE_SCHEMA;
    }

    public static ListFieldSchema getFull() {
        return FULL_SCHEMA;
    }

    public abstract void makeImmutable(Object message, long offset);

    public abstract <L> void mergeList(Object message, Object otherMessage, long offset);

    public abstract <L> List<L> mutableListAt(Object message, long offset);

    public static final class ListFieldSchemaFull extends ListFieldSchema {

        @Override
        public void makeImmutable(Object message, long offset) {
            listAt(message, offset).makeImmutable();
        }

        @Override
        public <E> void mergeList(Object message, Object otherMessage, long offset) {
            ListSupport.GrowableList<E> mine = listAt(message, offset);
            ListSupport.GrowableList<E> other = listAt(otherMessage, offset);

            int size = mine.size();
            int otherSize = other.size();
            // Elements are appended only when both sides are nonempty. A frozen list is first
            // copied with room for both; sizes 3 and 2 give capacity 5. The other message's list
            // is left untouched.
            if (size > 0 && otherSize > 0) {
                if (!mine.isModifiable()) {
                    mine = mine.copyWithCapacity(size + otherSize);
                }
                mine.addAll(other);
            }

            // If this message's list was empty, the field now points at the other message's list
            // object itself. If the other list was empty, mine is written back unchanged.
            ListSupport.GrowableList<E> merged = size > 0 ? mine : other;
            UnsafeAccess.putObject(message, offset, merged);
        }

        @Override
        public <L> List<L> mutableListAt(Object message, long offset) {
            ListSupport.GrowableList<?> list = listAt(message, offset);
            if (!list.isModifiable()) {
                int size = list.size();
                // A frozen list is replaced by a writable copy stored back in the field, so later
                // reads see the same mutable list. The capacity doubles the size (4 gives 8), with
                // 10 for an empty list.
                ListSupport.GrowableList<?> grow = list.copyWithCapacity(size == 0 ? 10 : size * 2);
                UnsafeAccess.putObject(message, offset, grow);
                return (List<L>) grow;
            }
            return (List<L>) list;
        }

        @SuppressWarnings("unchecked")
        public static <E> ListSupport.GrowableList<E> listAt(Object message, long offset) {
            return (ListSupport.GrowableList<E>) UnsafeAccess.getObject(message, offset);
        }

        public ListFieldSchemaFull() {}
    }

    @SuppressWarnings("unchecked")
    public static final class ListFieldSchemaLite extends ListFieldSchema {
        /**
         * The runtime class of a Collections.unmodifiableList wrapper; isAssignableFrom uses it to
         * spot lists already wrapped that way.
         */
        public static final Class<?> UNMODIFIABLE_LIST_CLASS =
                Collections.unmodifiableList(Collections.emptyList()).getClass();

        @Override
        public void makeImmutable(Object message, long offset) {
            List<?> list = (List<?>) UnsafeAccess.getObject(message, offset);
            List<?> immutable;
            // Viewable lists become their unmodifiable view. Primitive growable lists are frozen
            // in place without rewriting the field. Any other list not already wrapped gets
            // wrapped.
            if (list instanceof ViewableList) {
                immutable = ((ViewableList) list).getUnmodifiableView();
            } else {
                if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                    return; // Already immutable.
                } else if (list instanceof PrimitiveList && list instanceof ListSupport.GrowableList) {
                    ListSupport.GrowableList<?> mutableList = (ListSupport.GrowableList<?>) list;
                    if (mutableList.isModifiable()) {
                        mutableList.makeImmutable();
                    }
                    return;
                } else {
                    immutable = Collections.unmodifiableList(list);
                }
            }
            UnsafeAccess.putObject(message, offset, immutable);
        }

        @Override
        public <E> void mergeList(Object message, Object otherMessage, long offset) {
            List<E> other = listAt(otherMessage, offset);
            // growList runs first so the field holds a writable list sized for the incoming
            // elements; it replaces an empty field even when nothing is then added.
            List<E> mine = growList(message, offset, other.size());

            int size = mine.size();
            int otherSize = other.size();
            if (size > 0 && otherSize > 0) {
                mine.addAll(other);
            }

            // As in the full schema, an empty mine makes the field share the other list: [] merged
            // with [a, b] stores that same [a, b] list object.
            List<E> merged = size > 0 ? mine : other;
            UnsafeAccess.putObject(message, offset, merged);
        }

        @SuppressWarnings("unchecked")
        public static <E> List<E> listAt(Object message, long offset) {
            return (List<E>) UnsafeAccess.getObject(message, offset);
        }

        @Override
        public <L> List<L> mutableListAt(Object message, long offset) {
            return growList(message, offset, 10);
        }

        @SuppressWarnings("unchecked")
        public static <L> List<L> growList(Object message, long offset, int additionalCapacity) {
            List result;
            List<L> list = listAt(message, offset);
            // An empty field is always replaced by a fresh list of the matching kind, sized to
            // additionalCapacity, whether or not the old list was writable.
            if (list.isEmpty()) {
                if (list instanceof ViewableList) {
                    result = new ViewableArrayList(additionalCapacity);
                } else if (list instanceof PrimitiveList && list instanceof ListSupport.GrowableList) {
                    result = ((ListSupport.GrowableList<L>) list).copyWithCapacity(additionalCapacity);
                } else {
                    result = new ArrayList<L>(additionalCapacity);
                }
                UnsafeAccess.putObject(message, offset, result);
            } else {
                // Nonempty frozen lists are copied with room for the extra elements; 3 elements
                // plus 10 gives capacity 13. Any other list is taken as writable and returned as
                // it is.
                if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                    ArrayList<L> newList = new ArrayList<L>(list.size() + additionalCapacity);
                    newList.addAll(list);
                    result = newList;
                    UnsafeAccess.putObject(message, offset, newList);
                } else if (list instanceof UnmodifiableViewList) {
                    ViewableArrayList lazyList = new ViewableArrayList(list.size() + additionalCapacity);
                    lazyList.addAll((UnmodifiableViewList) list);
                    result = lazyList;
                    UnsafeAccess.putObject(message, offset, lazyList);
                } else if (list instanceof PrimitiveList && list instanceof ListSupport.GrowableList) {
                    ListSupport.GrowableList<L> mutableList = (ListSupport.GrowableList<L>) list;
                    if (!mutableList.isModifiable()) {
                        result = mutableList.copyWithCapacity(list.size() + additionalCapacity);
                        UnsafeAccess.putObject(message, offset, result);
                    } else {
                        result = list;
                    }
                } else {
                    result = list;
                }
            }

            return result;
        }

        public ListFieldSchemaLite() {}
    }
}
