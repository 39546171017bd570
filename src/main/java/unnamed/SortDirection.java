/*
 * Represents a sort direction as a plain int in the style of a Kotlin inline value class, with the
 * constants 0, 1 and 2. constructor_impl passes the int through and equals_impl0 compares raw
 * ints. Companion returns the constants through the $p accessors instead of reading the fields
 * itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SortDirection {
   public static final int Unspecified = constructor_impl(0);
   public static final int Ascending = constructor_impl(1);
   public static final int Descending = constructor_impl(2);
   @NotNull
   public static final SortDirection.Companion Companion = new SortDirection.Companion(null);

   /**
    * No range check is made, so any int passes through, not only 0 to 2.
    */
   public static int constructor_impl(int value) {
      return value;
   }

   /**
    * Example: equals_impl0(Ascending, 1) is true, because both are the raw int 1.
    */
   public static final boolean equals_impl0(int value, int other) {
      return value == other;
   }

   public static final int getUnspecified$p() {
      return Unspecified;
   }

   public static final int getAscending$p() {
      return Ascending;
   }

   public static final int getDescending$p() {
      return Descending;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(ug1 marker) {
         this();
      }

      public final int getUnspecified() {
         return SortDirection.getUnspecified$p();
      }

      public final int getAscending() {
         return SortDirection.getAscending$p();
      }

      public final int getDescending() {
         return SortDirection.getDescending$p();
      }
   }
}
