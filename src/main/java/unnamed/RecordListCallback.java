package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.SectionListView;
import com.hh.healthhub.sharedrecords.activity.SharedByMeFolderDetailsActivity;
import com.hh.healthhub.sharedrecords.activity.SharedWithMeFolderDetailsActivity;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import unnamed.ActivityComponent;
import unnamed.ActivityModule;
import unnamed.AppUtils;
import unnamed.HealthRecord;
import unnamed.LocalizedStrings;
import unnamed.MarkedRecordPresenter;
import unnamed.AppPrefs;
import unnamed.RecordListAdapter;
import unnamed.RecordListCallback;
import unnamed.RecordRepository;

/**
 * Answer of a marked-records load.
 */
public interface RecordListCallback {

    void onRecordsLoaded(List<HealthRecord> records);

    void onNoRecords();

}
