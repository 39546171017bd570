package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.abstractcontainer.ui.AbstractContainerActivity;
import java.util.ArrayList;
import java.util.Set;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.ApiCallback;
import unnamed.FolderRecordDataSource;
import unnamed.HealthRecord;
import unnamed.LocalizedStrings;
import unnamed.RecordDataSource;
import unnamed.RecordRepository;
import unnamed.ScreenTracker;
import unnamed.ShareApi;
import unnamed.ShareChannel;
import unnamed.SharedFolder;
import unnamed.SharedFolderHeaderView;
import unnamed.SharedRecordsProvider;
import unnamed.UnshareHelper;
import unnamed.UnshareHelperImpl;
import unnamed.UnshareView;

/**
 * A shared-by-me folder screen as the unshare helper reports back to it.
 */
public interface UnshareView {

    void onDataRefreshed();

    void showErrorAndRefresh(String str);

}
