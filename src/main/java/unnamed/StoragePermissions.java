/*
 * Supplies the storage permissions to request, picked by the platform API level. It also reports
 * whether they are granted for a given context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class StoragePermissions implements PermissionProvider {

  public final String[] legacyPermissions = {
      PermissionType.PERMISSION_EXTERNAL_STORGE.getValue()
  };

  public final String[] scopedPermissions = {
      PermissionType.PERMISSION_READ_EXTERNAL_STORAGE.getValue()
  };

  @Override
  public String[] getPermissions() {
    // Build.VERSION_CODES.Q is API level 29, so level 29 and above receive the scoped list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return scopedPermissions;
    } else {
      // For Android versions lower than 10, use legacy method
      return legacyPermissions;
    }
  }

  @Override
  public boolean isGranted(Context context) {
    // A null context yields false without calling PermissionUtils.
    return context != null && PermissionUtils.isGranted(context);
  }
}
