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
import com.hh.healthhub.dynamic.ui.heallthtip.view.CustomeExpandableView;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.Analytics;
import unnamed.CollectionItem;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.DashboardTipItem;
import unnamed.DismissibleView;
import unnamed.EventMessage;
import unnamed.ExpandableHeaderView;
import unnamed.ExpandableListener;
import unnamed.FooterData;
import unnamed.HpItem;
import unnamed.ItemBinder;
import unnamed.ItemClickListener;
import unnamed.PageResponse;
import unnamed.RecordItem;
import unnamed.SectionView;
import unnamed.ServicesCallback;
import unnamed.ServicesPageData;
import unnamed.ServicesPresenter;
import unnamed.ServicesPresenterImpl;
import unnamed.ButtonData;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/**
 * The Services tab (ServicesFragment) as its presenter feeds it: the page, its refreshes and\nevents.
 */
public interface ServicesCallback {

    void onPageLoaded(PageResponse page);

    void onPageRefreshed(PageResponse pageResponse);

    void onPageDataReceived(ServicesPageData data);

    void onEventReceived(EventMessage event);

    void onToggleRequested(ServicesFragment.ToggleCallback callback);

}
