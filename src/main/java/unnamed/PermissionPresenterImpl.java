/*
 * Implements the permission screen's presenter by forwarding screen setup and permission requests
 * to its PermissionView and checking grants through PermissionUtils2.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * The mandatory permissions are storage access (media access from Android 13,
 * PermissionUtils.TIRAMISU_PERMISSIONS).
 */
public class PermissionPresenterImpl implements PermissionPresenter {
    public static final String[] MANDATORY_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final PermissionView view;

    public PermissionPresenterImpl(PermissionView view) {
        this.view = view;
    }

    @Override
    public void init(Context context) {
        view.initViews();
    }

    @Override
    public void onProceed(View v) {
        view.requestPermissions(MANDATORY_PERMISSIONS);
    }

    @Override
    public boolean hasMandatoryPermissions(Context context) {
        // The checked set depends on the API level. For example, on API 34 only READ_MEDIA_IMAGES
        // must be granted, while on API 30 both storage permissions must be.
        return PermissionUtils2.hasPermissions(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? PermissionUtils.TIRAMISU_PERMISSIONS : MANDATORY_PERMISSIONS);
    }
}
