/*
 * Holds one mutable value and prints it with String.valueOf, so a null value prints as "null".
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder4<T> implements Serializable {
  public T tuplePair;

  @Override
  public String toString() {
    return String.valueOf(tuplePair);
  }
}
