package unnamed;

import android.content.Context;

import java.util.List;

/** Shares records of a record screen with another app through a share link. */
public interface ShareHandler {

    void requestAppChooser();

    void closeAppChooser();

    void createShareLink(Context context, boolean passcodeEnabled, List<Integer> recordIds, String appName);
}
