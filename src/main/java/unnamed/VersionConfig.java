/*
 * Builds version 1.8.10 as a new Version on each createVersion call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class VersionConfig {
   @NotNull
   public static final VersionConfig INSTANCE = new VersionConfig();

   @NotNull
   public static final Version createVersion() {
      return new Version(1, 8, 10);
   }
}
