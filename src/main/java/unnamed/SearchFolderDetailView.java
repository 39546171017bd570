package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import java.util.List;
import javax.inject.Inject;
import unnamed.DaggerFolderDetailComponent;
import unnamed.EmptyStateView;
import unnamed.FolderItem;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.ReportFilterModel;
import unnamed.FolderItem;
import unnamed.SearchFolderDetailPresenter;
import unnamed.SearchFolderDetailView;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.StringUtils;
import unnamed.FolderDetailModule;
import androidx.activity.result.ActivityResultLauncher;

/**
 * A folder opened from the My Reports search (SearchFolderDetailActivity) as its presenter drives it.
 */
public interface SearchFolderDetailView {

    void finishWithResult();

    void showProgress();

    void showRecords( List<FolderItem> filteredRecords);

    void hideProgress();

    void closeScreen();

    void openRecordDetail(int position, Integer pos);

    void showEmptyState();

    void hideEmptyState();

}
