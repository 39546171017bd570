package unnamed;

import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;

import android.view.View;

/**
 * A section of a dynamic tab (services, records, more): asks its host to show or hide the services
 * toggle, and tells which record row was tapped.
 */
public final class SectionView {

    private SectionView() {
    }

    public interface Listener {

        void onToggleRequested(ServicesFragment.ToggleCallback callback);

        void onRecordTapped(View view, int position, DashboardModuleItem item, String componentName, String tab);

    }

    /** Clicks of a dynamic module screen's sections: the services toggle and carousel items. */
    public interface SectionClickListener {

        void onServicesAction(ServicesFragment.ToggleCallback callback);

        void onCarouselClick(View view, int position, CarouselItem item, String parentName, String pageTitle);
    }
}
