/*
 * Builds a tf3 for the given config. It uses p64 when xd4's h() check passes, else tz0 with the
 * database adapter and device info. It then passes the chosen class's simple name to config.G
 * under ON_USER_LOGIN.
 */
package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

public class RepositoryFactory {
   public static tf3 createRepository(Context context, CleverTapInstanceConfig config, em1 dbAdapter, ct8 deviceInfo) {
       xd4 validator = new xd4(context, config, dbAdapter);
       tf3 repo = validator.h() ? new p64(config) : new tz0(context, config, dbAdapter, deviceInfo);
       config.G("ON_USER_LOGIN", "Repo provider: " + repo.getClass().getSimpleName());
       return repo;
   }
}
