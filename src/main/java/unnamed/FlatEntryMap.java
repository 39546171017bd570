/*
 * Abstract map base whose entrySet, keySet, size and values are final and delegate to abstract
 * raw-typed hooks, casting keys and values back to the map's type parameters. Inherited
 * AbstractMap lookups such as get and containsKey iterate entrySet, so subclasses supply all data
 * through entrySetImpl and the other hooks.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class FlatEntryMap<K, V> extends AbstractMap<K, V> implements MapMarker {
   @Override
   public final Set<Map.Entry<K, V>> entrySet() {
      return this.entrySetImpl();
   }

   public abstract Set entrySetImpl();

   @Override
   public final Set<K> keySet() {
      return (Set<K>) this.keySetImpl();
   }

   public abstract Set<Object> keySetImpl();

   @Override
   public final int size() {
      return this.sizeImpl();
   }

   public abstract int sizeImpl();

   @Override
   public final Collection<V> values() {
      return (Collection<V>) this.valuesImpl();
   }

   public abstract Collection<Object> valuesImpl();
}
