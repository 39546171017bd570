/*
 * Wraps a RecordList as a read-only, random-access java.util.List. Reads, size and platform-list
 * conversion go to the delegate, iterators walk this wrapper, and adding a record throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableProtoList extends AbstractList
    implements RandomAccess, RecordList {
  public final RecordList delegate;
  
  public UnmodifiableProtoList(RecordList delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public Object getRecord(int index) {
    return delegate.getRecord(index);
  }

  @Override
  public int size() {
    return delegate.size();
  }

  @Override
  public Object get(int index) {
    // The delegate must be a RecordArrayList here, or the cast throws ClassCastException.
    return ((RecordArrayList) delegate).get(index);
  }

  @Override
  public Iterator iterator() {
    return new ReadOnlyStringIterator(this);
  }

  @Override
  public ListIterator listIterator(int index) {
    return new ReadOnlyStringListIterator(this, index);
  }

  @Override
  public RecordList copyList() {
    // Returns this same wrapper rather than a new list.
    return this;
  }

  @Override
  public void addRecord(Record value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List toPlatformList() {
    return delegate.toPlatformList();
  }
}
