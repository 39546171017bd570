/*
 * Throwable whose message is the string given at construction. Equality, hash and toString all
 * depend on that message alone, so two instances with the same text are equal whatever their stack
 * traces.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkException extends Throwable {
   @NotNull
   public final String errorMessage;

   @NotNull
   public String getMessage() {
      return this.errorMessage;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NetworkException)) {
         return false;
      } else {
         NetworkException exception = (NetworkException)other;
         return Intrinsics.areEqual(this.getMessage(), exception.getMessage());
      }
   }

   public int hashCode() {
      return this.getMessage().hashCode();
   }

   @NotNull
   public String toString() {
      return "NetworkException(message=" + this.getMessage() + ')';
   }

   public NetworkException(@NotNull String message) {
      // The no-argument super() stores no detail message; getMessage is overridden to return
      // errorMessage instead.
      super();
      this.errorMessage = message;
   }

}
