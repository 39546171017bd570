/*
 * Reports whether the device has a secure lock screen, using KeyguardManager.isDeviceSecure on API
 * 23 and later and isKeyguardSecure on earlier releases.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public class KeyguardUtils {
    public static class ModernKeyguard {
        public static KeyguardManager getKeyguardManager(Context context) {
            return context.getSystemService(KeyguardManager.class);
        }

        public static boolean isDeviceSecure(KeyguardManager keyguardManager) {
            return keyguardManager.isDeviceSecure();
        }
    }

    public static class LegacyKeyguard {
        public static boolean isKeyguardSecure(KeyguardManager keyguardManager) {
            return keyguardManager.isKeyguardSecure();
        }
    }

    /**
     * From API 23 the service is fetched by class; earlier releases look it up by name and check
     * the type.
     */
    public static KeyguardManager getKeyguardManager(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ModernKeyguard.getKeyguardManager(context);
        }
        Object systemService = context.getSystemService(Context.KEYGUARD_SERVICE);
        // A lookup that returns anything other than a KeyguardManager, null included, yields null.
        if (systemService instanceof KeyguardManager) {
            return (KeyguardManager) systemService;
        }
        return null;
    }

    public static boolean isDeviceSecured(Context context) {
        KeyguardManager kgMgr = getKeyguardManager(context);
        // A missing keyguard service counts as not secured.
        if (kgMgr == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return ModernKeyguard.isDeviceSecure(kgMgr);
        }
        return LegacyKeyguard.isKeyguardSecure(kgMgr);
    }
}
