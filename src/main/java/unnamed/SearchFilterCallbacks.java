package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.screens.SelectedSearchFilterView;
import com.hh.healthhub.new_activity.views.UbuntuLightItalicTextView;
import java.util.List;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.CategoryManager;
import unnamed.AppMapping;
import unnamed.FilterController;
import unnamed.LocalizedStrings;
import unnamed.RecordSource;
import unnamed.FolderItem;
import unnamed.SearchFilter;
import unnamed.SearchFilterCallbacks;
import unnamed.StringUtils;
import androidx.core.content.res.ResourcesCompat;

/**
 * Told when a search filter chip is removed.
 */
public interface SearchFilterCallbacks {

    void onFilterRemoved(SearchFilter searchFilter);

}
