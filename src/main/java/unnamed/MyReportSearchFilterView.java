package unnamed;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.UbuntuRegularAutoCompleteTextView;
import java.util.List;
import javax.inject.Inject;
import unnamed.ReportFolder;
import unnamed.FolderItem;
import unnamed.FilterController;
import unnamed.FilterModel;
import unnamed.FolderItem;
import unnamed.DeviceUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.MyReportSearchFilterPresenter;
import unnamed.MyReportSearchFilterView;
import unnamed.AppPrefs;
import unnamed.RecordRepository;
import unnamed.ScreenTracker;
import unnamed.RecordSearchParams;
import unnamed.SearchSuggestion;
import unnamed.SearchSuggestionAdapter;
import unnamed.SearchFilterComponent;
import unnamed.SearchFilterModule;
import unnamed.StringUtils;
import timber.log.Timber;

/**
 * The My Reports search screen (MyReportSearchFilterActivity) as its presenter and its filter\nfragment drive it.
 */
public interface MyReportSearchFilterView {

    void registerRefreshReceiver();

    MyReportSearchFilterFragment getFilterFragment();

    void addFilter(RecordSearchParams filter);

    List<Integer> getSelectedReportIds();

    void setSelectedReportIds(List<Integer> selectedRecordIds);

    List<Integer> getCategoryIds();

    void setCategoryIds(List<Integer> categoryIds);

    List<Integer> getRecordTypeIds();

    List<Integer> getUserIds();

    List<Integer> getSelectedFolderIds();

    void setSelectedFolderIds(List<Integer> selectedFolderIds);

    List<Integer> getPartnerIds();

    List<FolderItem> getFolderItems();

    Long getFolderId();

    Long getCategoryId();

    void removeFilterAt(int index);

    List<Integer> getAssociatedAccountIds();

    boolean hasRecordTypeFilter();

    String getDurationType();

    void handleIntent();

    void setPendingRefresh(boolean pendingRefresh);

    boolean isSharedByMe();

    boolean isSharedWithMe();

    void setBusy(boolean isBusy);

    void clearSuggestions();

    void loadFilters();

    void setOverrideBackPressed(boolean overrideBackPressed);

    void reloadFilters(boolean forceLoadFilters);

    void refreshList();

    void refreshAdapter();

    void showEmptyState();

    void setEmptyState(boolean emptyState);

    void showList();

    void setSearchText(String searchText);

    String getNormalizedSearchText();

    String getSearchText();

    boolean isSearchActive();

    void openFolder(FolderItem reportItem);

    void showTagProcessDialog();

    void openRecordDetail(int recordId, Integer tagId);

    void showClearButton();

    void hideClearButton();

    void dismissProgress();

    Context getContext();

    void showProgress();

    void showFilters(List<RecordSearchParams> filters);

    View getFocusedView();

}
