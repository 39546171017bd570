package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;
import com.hh.healthhub.new_activity.fragments.ui.SharedFolderCommonFragment;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.SlidingTabLayout;
import java.util.ArrayList;
import java.util.List;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import unnamed.FragmentTabAdapter;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.AppPrefs;
import unnamed.ScreenTracker;
import unnamed.ShareConstants;
import unnamed.SharedFoldersPresenter;
import unnamed.SharedFoldersPresenterImpl;
import unnamed.SharedFoldersView;
import unnamed.StringUtils;

/**
 * The shared-records screen (SharedFoldersListActivity, tabs shared by me / with me) as its presenter drives it.
 */
public interface SharedFoldersView {

    void dismissLoading();

    void onSharedByMeListLoaded(List<Object> list);

    void onSharedWithMeListLoaded(List<Object> list);

    void refreshSharedByMeFragment();

    void refreshSharedWithMeFragment();

    void showMessage(String str);

    void showSharedByMeTab();

    void showSharedWithMeTab();

}
