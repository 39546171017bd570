package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Presenter of PermissionManagerActivity: shows the screen, asks for the mandatory permissions on
 * proceed and tells whether they are all granted.
 */
public interface PermissionPresenter {

    void init(Context context);

    void onProceed(View view);

    boolean hasMandatoryPermissions(Context context);
}
