package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.BaseFragment;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import com.hh.healthhub.dynamic.ui.heallthtip.view.CustomeExpandableView;
import com.hh.healthhub.dynamic.ui.myhealth.HPContainerView;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.ButtonData;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.DashboardTipItem;
import unnamed.DismissibleView;
import unnamed.EventMessage;
import unnamed.ExpandableListener;
import unnamed.ExpandableHeaderView;
import unnamed.FooterData;
import unnamed.HpItem;
import unnamed.ItemBinder;
import unnamed.ItemClickListener;
import unnamed.Analytics;
import unnamed.PageResponse;
import unnamed.RecordItem;
import unnamed.RecordsCallback;
import unnamed.RecordsPageData;
import unnamed.RecordsPresenter;
import unnamed.RecordsPresenterImpl;
import unnamed.RefreshListener;
import unnamed.SectionView;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/**
 * The My Records tab (MyRecordsFragment) as its presenter feeds it: the page, its refreshes and\nevents.
 */
public interface RecordsCallback {

    void onPageLoaded(PageResponse page);

    void onPageRefreshed(PageResponse pageResponse);

    void onPageDataReceived(RecordsPageData data);

    void onEventReceived(EventMessage event);

    void onToggleRequested(ServicesFragment.ToggleCallback callback);

}
