package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.myreports.ui.bottombar.ReportBottomNavigationBar;
import com.hh.healthhub.myreports.ui.bottomsheet.RecordEditBottomSheet;
import com.hh.healthhub.myreports.ui.bottomsheet.ReportItemBottomSheetFragment;
import com.hh.healthhub.myreports.ui.bottomsheet.ReportShareBottomSheetDialogFragment;
import com.hh.healthhub.myreports.ui.bottomsheet.SortByBottomSheetDialogFragment;
import com.hh.healthhub.myreports.ui.search.MyReportSearchFilterActivity;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;
import com.hh.healthhub.new_activity.activities.IdWalletActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.RecordShareActivity;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.fab.AddFloatingActionButton;
import com.hh.healthhub.outsideappsharing.view.AppChooserBottomSheetDialogFragment;
import com.hh.healthhub.utils.multiple_image_pick.CustomGalleryActivity;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.inject.Inject;
import org.json.JSONObject;
import unnamed.ActivityModule;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AddRecordMenu;
import androidx.appcompat.app.AlertDialog;
import unnamed.AlertDialogHelper;
import unnamed.AlertUtils;
import unnamed.Analytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.UserSession;
import unnamed.BottomBarItem;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.CategoryItem2;
import androidx.core.content.ContextCompat;
import unnamed.DialogCallback;
import unnamed.EmptyStateView;
import unnamed.FilePathUtils;
import unnamed.FolderDialogCallback;
import unnamed.FolderItem;
import unnamed.FolderPosition;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HealthRecord;
import unnamed.ImageCaptureHelper;
import unnamed.ImagePickerCallbacks;
import unnamed.ItemActionListener;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.PermissionUtils;
import unnamed.PrefKeys;
import unnamed.AppPrefs;
import unnamed.ReportAction;
import unnamed.ReportListCallback;
import unnamed.ReportsPresenter;
import unnamed.ReportsView;
import unnamed.ScreenTracker;
import unnamed.SharedApp;
import unnamed.ShuffleImageCallback;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.StringUtils;
import unnamed.TextUtils2;
import unnamed.StringUtils;
import timber.log.Timber;

/**
 * The My Reports screen (MyReportsActivity) as its presenter drives it.
 */
public interface ReportsView {

    Context getContext();

    void updateToolbarTitle();

    void onReloadRequested();

    void onRecordsMarked(int count);

    void setAddButtonVisible(boolean show);

    void setAddButtonSuppressed(boolean isVisible);

    boolean hasSharedRecords();

    List<FolderItem> getSharedRecords();

    boolean hasSharedFolders();

    List<FolderItem> getSharedFolders();

    void addItemToShare(FolderItem item);

    void showNoUserSelectedMessage();

    void shareTextToSelectedApp(JSONObject pdfData);

    boolean hasContactsPermission(String permissions);

    boolean shouldSkipTagProcess();

    void showTagProcessDialog();

    void onItemOptionHandled();

    void dismissItemOptions();

    boolean hasPendingEdits();

    void refreshEditSheet();

    void handleBackNavigation();

    void showReportsDeletedMessage();

    void showReportsUpdatedMessage();

    void showEditSheet(FolderItem item);

    void handleReportAction(ReportAction reportAction, FolderItem item);

    void showErrorMessage(String errorMessage);

    void updateReportItem(FolderItem folderItem);

    void openIdWallet();

    void showShareSheet(FolderItem item);

    void showShareOptions();

    void showAppChooser();

    void showAppChooserForItem(FolderItem item);

    void closeAppChooser();

    void openMoveRecords(List<FolderItem> reports);

    void onBookmarkRequested(boolean newFolder, FolderItem folderItem);

    void onSuccess();

    void showInformationDialog();

    void openRecordShareScreen(int shareType);

    void notifyReportsChanged();

    void showReports(List<FolderItem> reports);

    void showEmptyState();

    void hideEmptyState();

    void closeSelectionMode();

    void clearShareSelection();

    void onRecordEditClosed();

    void dismissEditSheet();

    void dismissFolderDialog();

    boolean isNetworkAvailable();

    void reloadCurrentFolder();

    void showMessage(String message);

    Context getActivityContext();

    void enableBottomBarItems();

    void disableBottomBarItems();

    void resetBottomBarItems();

    void enableMoveAndBookmarkItems();

    void requestPermission(String permission, int permissionCode);

    void hideLoading();

    void showNoInternetMessage();

    void showLoading();

    void startSelectionMode();

    void onSelectionActionCompleted();

}
