package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;
import java.util.ArrayList;
import unnamed.UserSession;
import unnamed.AnalyticsTracker;
import unnamed.CarouselItem;
import unnamed.CollectionItemData;
import unnamed.DeepLinkRouter;
import unnamed.HPPagerAdapter;
import unnamed.HealthPatriListener;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import androidx.core.content.ContextCompat;

/**
 * Told which health-patri card was tapped.
 */
public interface HealthPatriListener {

    void onNavigate(CarouselItem data);

}
