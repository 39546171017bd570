package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import unnamed.CleverTapDeepLinkHandler;
import unnamed.DeepLinkHandler;
import unnamed.DeepLinkListener;
import unnamed.StringConstants2;
import unnamed.UserSession;

/**
 * Told the intent a deep link resolved to.
 */
public interface DeepLinkListener {

    void onDeepLinkResolved(Intent intent);

}
