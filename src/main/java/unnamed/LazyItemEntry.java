/*
 * Immutable g44 entry that pairs an optional key function and a required type function, both pn2
 * from Integer to Object, with a five-parameter ho2 content function. The constructor narrows the
 * wildcard generics to the stored exact types with unchecked casts.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyItemEntry implements g44 {
   @Nullable
   public final pn2<Integer, Object> key;
   @NotNull
   public final pn2<Integer, Object> type;
   @NotNull
   public final ho2<d44, Integer, lx0, Integer, un8> content;

   public LazyItemEntry(@Nullable pn2<? super Integer, ? extends Object> key, @NotNull pn2<? super Integer, ? extends Object> type,
         @NotNull ho2<? super d44, ? super Integer, ? super lx0, ? super Integer, un8> item) {
      // Only type and item are passed to yo3.j; key is not checked and may be null, which matches
      // getKey's @Nullable.
      yo3.j(type, "type");
      yo3.j(item, "item");
      this.key = (pn2<Integer, Object>) key;
      this.type = (pn2<Integer, Object>) type;
      this.content = (ho2<d44, Integer, lx0, Integer, un8>) item;
   }

   @Override
   @Nullable
   public pn2<Integer, Object> getKey() {
      return this.key;
   }

   @Override
   @NotNull
   public pn2<Integer, Object> getType() {
      return this.type;
   }

   @NotNull
   public final ho2<d44, Integer, lx0, Integer, un8> getItemContent() {
      return this.content;
   }
}
