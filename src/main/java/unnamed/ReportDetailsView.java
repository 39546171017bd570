package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import java.util.List;
import javax.inject.Inject;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AlertUtils;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.HealthDateFormatter;
import unnamed.DateUtils3;
import unnamed.DetailedReport;
import unnamed.DialogCallback;
import unnamed.FolderItem;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.ReportComponent;
import unnamed.ReportDetailsPresenter;
import unnamed.ReportDetailsView;
import unnamed.ReportModule;
import unnamed.SharedUser;
import unnamed.StringUtils;

/**
 * The report details screen (ReportDetailsActivity) as its presenter drives it.
 */
public interface ReportDetailsView {

    void showConnectivityError();

    void showProgress();

    void dismissProgress();

    void onReportUpdated(FolderItem report);

    void showReportDetails(DetailedReport report);

    void showError(String message);

    boolean isNetworkAvailable();

    void showSharedWith(List<SharedUser> list);

    void updateSharedWithVisibility();

    void onUnshareSuccess();

    void confirmUnshare(SharedUser sharedWithItem);

}
