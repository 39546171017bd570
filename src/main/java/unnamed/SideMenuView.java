package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.CollectionHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;
import java.util.HashMap;
import java.util.Map;
import unnamed.CollectionItemData;
import unnamed.CollectionViewListener;
import unnamed.DashboardModuleItem;
import unnamed.ListViewCallbacks;
import unnamed.SideMenuData;
import unnamed.SideMenuPresenter;
import unnamed.SideMenuPresenterImpl;
import unnamed.SideMenuView;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;

/**
 * The side menu, given the menu data to show.
 */
public interface SideMenuView {

    void renderMenu(SideMenuData menuData);

}
