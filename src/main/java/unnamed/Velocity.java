/*
 * Packs a two-dimensional velocity into one long, with the float bits of x in the high 32 bits and
 * y in the low 32. Both a boxed wrapper and static _impl functions work on the raw long, in the
 * style of a Kotlin value class. plus, minus and times unpack each axis, compute, and repack with
 * PackedVelocity.pack. Equality compares whole packed longs, so it is a bitwise test: 0.0 and -0.0
 * differ, while a NaN equals itself when the bits match.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Velocity {
   public final long packedValue;
   /**
    * Zero packs two positive zeros, so a velocity holding -0.0 on either axis is not equal to
    * Zero.
    */
   public static final long Zero = PackedVelocity.pack(0.0F, 0.0F);
   @NotNull
   public static final Velocity.Companion Companion = new Velocity.Companion(null);

   public Velocity(long packedValue) {
      this.packedValue = packedValue;
   }

   public final long getPackedValue() {
      return this.packedValue;
   }

   public static final Velocity box_impl(long v) {
      return new Velocity(v);
   }

   public static long constructor_impl(long packedValue) {
      return packedValue;
   }

   @NotNull
   public static String toString_impl(long v) {
      // Example: a value packed from 1.5 and -2.0 prints as "(1.5, -2.0) px/sec".
      return "(" + getX_impl(v) + ", " + getY_impl(v) + ") px/sec";
   }

   /**
    * The current value v is not read, so the result depends only on x and y.
    */
   public static final long copy(long v, float x, float y) {
      return PackedVelocity.pack(x, y);
   }

   // Bit 0 of the mask keeps the current x, bit 1 keeps the current y.
   public static long copy$default(long v, float x, float y, int mask, Object ignored) {
      // Example: copy$default(v, 0, 5, 1, null) keeps the x of v and sets y to 5; with mask 3 both
      // arguments are ignored and v is rebuilt from its own values.
      if ((mask & 1) != 0) {
         x = getX_impl(v);
      }

      if ((mask & 2) != 0) {
         y = getY_impl(v);
      }

      return copy(v, x, y);
   }

   @Override
   @NotNull
   public String toString() {
      return toString_impl(this.packedValue);
   }

   @Override
   public int hashCode() {
      return hashCode_impl(this.packedValue);
   }

   public static int hashCode_impl(long $this) {
      // Hashes the whole packed long, so values that are equal under equals_impl always hash the
      // same.
      return Long.hashCode($this);
   }

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.packedValue, other);
   }

   public static boolean equals_impl(long v, Object other) {
      if (!(other instanceof Velocity)) {
         return false;
      } else {
         // A boxed Velocity is unwrapped and its raw bits compared with v.
         return v == ((Velocity)other).getPackedValue();
      }
   }

   public static final boolean equals_impl0(long v, long other) {
      return v == other;
   }

   // x is stored in the high 32 bits
   public static final float getX_impl(long $this) {
      FloatBits floatBits = FloatBits.INSTANCE;
      // Casting to int after the shift keeps just the former high 32 bits, which are then read as
      // float bits.
      return Float.intBitsToFloat((int)($this >> 32));
   }

   // y is stored in the low 32 bits
   public static final float getY_impl(long $this) {
      FloatBits floatBits = FloatBits.INSTANCE;
      // Masking with 2^32 - 1 clears the high half before the cast, so only y's bits remain.
      return Float.intBitsToFloat((int)($this & 4294967295L));
   }

   public static final long minus(long v, long other) {
      // Example: (3, 4) minus (1, 1) unpacks each axis and repacks (2, 3).
      return PackedVelocity.pack(getX_impl(v) - getX_impl(other), getY_impl(v) - getY_impl(other));
   }

   public static final long plus(long v, long other) {
      return PackedVelocity.pack(getX_impl(v) + getX_impl(other), getY_impl(v) + getY_impl(other));
   }

   /**
    * Example: (2, 3) times 0.5 gives (1, 1.5); a scale of 0 gives +0.0 or -0.0 depending on each
    * axis's sign.
    */
   public static final long times(long v, float scale) {
      return PackedVelocity.pack(getX_impl(v) * scale, getY_impl(v) * scale);
   }

   public static final long getZero$cp() {
      return Zero;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Returns the packed Zero constant through the static accessor, not a boxed Velocity.
       */
      public final long getZero() {
         return Velocity.getZero$cp();
      }

      public Companion(ug1 marker) {
         this();
      }
   }
}
