/*
 * Immutable pair of a recreate flag and an optional Configuration. The one-argument constructor
 * leaves configuration null, so readers must allow for null.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChange {
   public final boolean forceRecreate;
   public final Configuration configuration;

   public ConfigChange(boolean recreate, Configuration config) {
      this.forceRecreate = recreate;
      this.configuration = config;
   }

   public ConfigChange(boolean recreate) {
      this.forceRecreate = recreate;
      this.configuration = (Configuration)null;
   }
}
