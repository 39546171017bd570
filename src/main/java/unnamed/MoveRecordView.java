package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Inject;
import unnamed.AppUtils;
import unnamed.EmptyStateView;
import unnamed.FolderDialogCallback;
import unnamed.FolderItem;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.MoveRecordComponent;
import unnamed.MoveRecordModule;
import unnamed.MoveRecordPresenter;
import unnamed.MoveRecordView;
import unnamed.StringUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

/**
 * The move-records screen (MoveRecordActivity) as its presenter drives it.
 */
public interface MoveRecordView {

    void showProgress();

    void hideProgress();

    void showItems(List<FolderItem> items);

    void showEmptyState();

    void hideEmptyState();

    void finishWithResult();

    void showConnectivityError();

    void showMoveSuccess();

    void showError(String message);

    boolean isNetworkAvailable();

    String getByMeText();

    void dismissFolderDialog();

    void onLoadComplete();

}
