/*
 * List field access on message objects through raw field offsets. clearList makes the list at an
 * offset immutable, and mergeList appends the source message's list to the destination's.
 */
package unnamed;

public final class ListSchema extends BaseListSchema {

    public ListSchema(SchemaAccessMarker marker) {
        // The marker argument is not passed on; the base class receives null.
        super(null);
    }

    @Override
    public final void clearList(Object message, long offset) {
        ((ProtoList) UnsafeUtil.getObject(message, offset)).makeImmutable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void mergeList(Object destination, Object source, long offset) {
        ProtoList destinationList = (ProtoList) UnsafeUtil.getObject(destination, offset);
        ProtoList sourceList = (ProtoList) UnsafeUtil.getObject(source, offset);

        int size1 = destinationList.size();
        int size2 = sourceList.size();
        // Nothing is copied when either list is empty. An immutable destination is replaced by a
        // mutable copy sized for both lists.
        if (size1 > 0 && size2 > 0) {
            if (!destinationList.isMutable()) {
                destinationList = destinationList.mutableCopyWithCapacity(size1 + size2);
            }
            destinationList.addAll(sourceList);
        }
        // An empty destination takes the source list object itself. For example, sizes 0 and 3
        // store the source's list, and sizes 2 and 0 keep the destination's list.
        UnsafeUtil.putObject(destination, offset, size1 > 0 ? destinationList : sourceList);
    }

}
